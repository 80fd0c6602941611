/*
 * SDK entry points for the test channel. init resets CheckTool, runs its init checks and reports
 * success at once. exit hands control to CheckTool's report dialog. The exit dialog flag is off,
 * and update checks only log.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.util.Log;

import com.velrolio.Platform;
import com.velrolio.apiadapter.ISdkAdapter;

/**
 * sdk接口
 */
public class SdkAdapter implements ISdkAdapter {

    private final String TAG = "quicksdk apiadapter.undefined";

    public SdkAdapter() {
    }

    @Override
    public void checkUpdate(Activity activity) {
        Log.d(TAG, "checkUpdate");
    }

    @Override
    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        CheckTool.getInstance(activity).checkExit();
    }

    @Override
    public String getChannelSdkVersion() {
        return "0.0.2";
    }

    @Override
    public String getSdkSubVersion() {
        return "0.0.1";
    }

    @Override
    public void init(Activity activity) {
        Log.d(TAG, "init");
        // Calling destroy before checkInit drops the old instance, so each init starts with an
        // empty report and zeroed counters before this call is counted.
        CheckTool.getInstance(activity).destroy();
        CheckTool.getInstance(activity).checkInit();
        // Success is reported synchronously, with no channel work, whenever an init notifier is
        // set.
        if (Platform.getInstance().getInitNotifier() != null) {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return false;
    }

}
