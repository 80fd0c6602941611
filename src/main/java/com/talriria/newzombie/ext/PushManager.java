/*
 * Holds one shared push agent and forwards settings to it; init must run first, since every other
 * method does nothing, or returns null, while the agent is unset.
 */
package com.talriria.newzombie.ext;

import android.content.Context;

import com.umeng.message.PushAgent;

public class PushManager {

    private static PushAgent umengPushAgent = null;

    public static void init(Context context) {
        umengPushAgent = PushAgent.getInstance(context);
    }

    public static void setDebugMode(boolean isDebug) {
        if (umengPushAgent != null) {
            umengPushAgent.setDebugMode(isDebug);
        }
    }

    public static void onActivityCreate() {
        if (umengPushAgent != null) {
            umengPushAgent.onAppStart();
        }
    }

    public static void setPushAppKeyAndSecret(String appKey, String appSecret) {
        if (umengPushAgent != null) {
            // Setting the key and secret also forces debug mode on, whatever setDebugMode set
            // before.
            umengPushAgent.setDebugMode(true);
            umengPushAgent.setAppkeyAndSecret(appKey, appSecret);
        }
    }

    public static void setChannel(String channel) {
        if (umengPushAgent != null) {
            umengPushAgent.setMessageChannel(channel);
        }
    }

    public static void enable() {
        if (umengPushAgent != null) {
            umengPushAgent.enable();
            // Enabling also reports an app start, as onActivityCreate does.
            umengPushAgent.onAppStart();
        }
    }

    public static String getDeviceToken() {
        // Null before init; otherwise the agent's registration id.
        return umengPushAgent != null ? umengPushAgent.getRegistrationId() : null;
    }

}
