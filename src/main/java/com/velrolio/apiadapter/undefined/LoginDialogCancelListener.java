/*
 * Reports a cancelled login when the login dialog is closed without a button, such as with the
 * back key, if a login notifier is registered.
 */
package com.velrolio.apiadapter.undefined;

import android.content.DialogInterface;

import com.velrolio.Platform;

class LoginDialogCancelListener implements DialogInterface.OnCancelListener {
    final UserAdapter adapter;

    LoginDialogCancelListener(UserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onCancel();
        }
    }
}
