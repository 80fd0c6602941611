/*
 * Shows a long toast with the given message, centred on screen; callers post it through the
 * activity's runOnUiThread.
 */
package com.velrolio.apiadapter.undefined;

import android.view.Gravity;
import android.widget.Toast;

class ToolBarToastRunnable implements Runnable {
    final ToolBar toolBar;
    private final String message;

    ToolBarToastRunnable(ToolBar toolBar, String message) {
        this.toolBar = toolBar;
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(toolBar.activity, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
