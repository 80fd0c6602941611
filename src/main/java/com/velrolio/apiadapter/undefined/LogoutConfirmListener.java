/*
 * Carries out a confirmed logout: it clears the user held by the shared adapter, detaches the
 * floating toolbar, and then reports success to the logout notifier when one is registered.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.content.DialogInterface;

import com.velrolio.Platform;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    final UserAdapter adapter;

    LogoutConfirmListener(UserAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // From here on, getUserInfo returns null until the next confirmed login.
        adapter.userInfo = null;
        ToolBar.getInstance(activity).close();

        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onSuccess();
        }
    }
}
