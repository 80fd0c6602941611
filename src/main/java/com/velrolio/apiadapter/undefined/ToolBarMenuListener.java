/*
 * Runs the action picked in the toolbar menu. which is the item's index in the menu list: test
 * records, log out, switch account, toggle exit dialog.
 */
package com.velrolio.apiadapter.undefined;

import android.content.DialogInterface;
import android.util.Log;

import com.velrolio.Platform;
import com.velrolio.utility.AppConfig;

class ToolBarMenuListener implements DialogInterface.OnClickListener {
    final ToolBar toolBar;

    ToolBarMenuListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0:
                Log.d("quicksdk apiadapter.undefined", "显示测试记录");
                CheckTool.getInstance(toolBar.activity).showDialog(null);
                break;
            case 1:
                Log.d("quicksdk apiadapter.undefined", "发送了注销账号的通知");
                // Sends logout success directly, without clearing the adapter's user or closing
                // the toolbar.
                if(Platform.getInstance().getLogoutNotifier() != null) {
                    Platform.getInstance().getLogoutNotifier().onSuccess();
                }
                break;
            case 2:
                Log.d("quicksdk apiadapter.undefined", "重新调用了登录");
                // Opens the same login dialog again, so confirming it replaces the stored user.
                UserAdapter.getInstance().login(toolBar.activity);
                break;
            case 3:
                Log.d("quicksdk apiadapter.undefined", "退出对话框切换");
                // Flips the flag: when AppConfig reports it on, Platform sets it off, and the
                // other way round. A toast posted to the UI thread says which way it went.
                if(AppConfig.getInstance().isShowExitDialog()) {
                    toolBar.activity.runOnUiThread(new ToolBarToastRunnable(toolBar, "设置为渠道没有退出框"));
                    Platform.getInstance().setShowExitDialog(false);
                } else {
                    toolBar.activity.runOnUiThread(new ToolBarToastRunnable(toolBar, "设置为渠道有退出框"));
                    Platform.getInstance().setShowExitDialog(true);
                }
                break;
        }

    }
}
