/*
 * Handles the login dialog's negative button by reporting a cancelled login to the platform's
 * login notifier, when one is registered.
 */
package com.velrolio.apiadapter.undefined;

import android.content.DialogInterface;

import com.velrolio.Platform;

class LoginCancelListener implements DialogInterface.OnClickListener {
    final UserAdapter adapter;

    LoginCancelListener(UserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onCancel();
        }
    }
}
