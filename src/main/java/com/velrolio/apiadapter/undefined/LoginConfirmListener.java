/*
 * Completes the test login from the dialog's positive button. It builds a UserInfo from the typed
 * name on the shared adapter, shows the floating toolbar, and passes the user to Connect with the
 * platform's login notifier.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.velrolio.Platform;
import com.velrolio.entity.UserInfo;
import com.velrolio.net.Connect;

class LoginConfirmListener implements DialogInterface.OnClickListener {
    final UserAdapter adapter;
    private final Activity activity;
    private final EditText editText;

    LoginConfirmListener(UserAdapter adapter, Activity activity, EditText editText) {
        this.adapter = adapter;
        this.activity = activity;
        this.editText = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ToolBar.getInstance(activity).show();
        adapter.userInfo = new UserInfo();
        adapter.userInfo.setUserName(editText.getText().toString());
        // The UID comes from the name's hash, so the same name gives the same UID; for example, a
        // hash of -42 gives "42".
        adapter.userInfo.setUID(String.valueOf(Math.abs(adapter.userInfo.getUserName().hashCode()))); //用以抹去负号
        adapter.userInfo.setToken("000000001");
        Connect.getInstance().login(activity, adapter.userInfo, Platform.getInstance().getLoginNotifier());
    }
}
