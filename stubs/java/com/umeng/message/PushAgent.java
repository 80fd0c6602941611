/*
 * Stand-in for the push service's agent: the push service is not part of this build. It keeps what
 * it is told, and issues a device token of its own once it is enabled.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private boolean debugMode;
    private String appKey;
    private String appSecret;
    private String messageChannel;
    private String registrationId;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void onAppStart() {
        Log.d(TAG, "app start, channel " + messageChannel + ", registration " + registrationId);
    }

    public void setAppkeyAndSecret(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void setMessageChannel(String channel) {
        this.messageChannel = channel;
    }

    public void enable() {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        if (debugMode) {
            Log.d(TAG, "enabled for app key " + appKey + ", token " + registrationId);
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
