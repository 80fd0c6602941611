/*
 * Treats declining the logout confirmation as a failed logout, sending a fixed message and trace
 * to the logout notifier when one is registered; the stored user is kept.
 */
package com.velrolio.apiadapter.undefined;

import android.content.DialogInterface;

import com.velrolio.Platform;

class LogoutCancelListener implements DialogInterface.OnClickListener {

    final UserAdapter adapter;

    LogoutCancelListener(UserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Platform.getInstance().getLogoutNotifier() != null) {
            Platform.getInstance().getLogoutNotifier().onFailed("退出登陆失败，取消退出登陆", "trace:无");
        }
    }
}
