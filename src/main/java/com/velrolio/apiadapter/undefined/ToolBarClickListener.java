/*
 * Opens the toolbar's operation menu when the floating button is tapped. The dialog is built on
 * first use and stored on the toolbar so later taps reuse it.
 */
package com.velrolio.apiadapter.undefined;

import android.app.AlertDialog;
import android.view.View;

class ToolBarClickListener implements View.OnClickListener{
    final ToolBar toolBar;

    ToolBarClickListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View view) {
        if(toolBar.menuDialog == null) {
            String[] menuList = {"测试记录", "注销账号", "切换账号", "退出切换"};
            toolBar.menuDialog = new AlertDialog.Builder(toolBar.activity)
                    .setTitle("选择操作")
                    .setItems(menuList, new ToolBarMenuListener(toolBar))
                    .show();
        }
        // A reused dialog that is already on screen is not shown a second time.
        if(!toolBar.menuDialog.isShowing()) {
            toolBar.menuDialog.show();
        }
    }
}
