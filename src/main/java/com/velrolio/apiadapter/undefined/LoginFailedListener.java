/*
 * Serves the login dialog's neutral button, which simulates a failed login by passing a fixed
 * failure message and trace to the registered login notifier.
 */
package com.velrolio.apiadapter.undefined;

import android.content.DialogInterface;

import com.velrolio.Platform;

class LoginFailedListener implements DialogInterface.OnClickListener {
    final UserAdapter adapter;

    LoginFailedListener(UserAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (Platform.getInstance().getLoginNotifier() != null) {
            Platform.getInstance().getLoginNotifier().onFailed("登陆失败信息，正在测试登陆失败", "登陆失败的trace");
        }
    }
}
