/*
 * Moves the floating toolbar window with the finger, centring the button under each touch point.
 */
package com.velrolio.apiadapter.undefined;

import android.view.MotionEvent;
import android.view.View;

class ToolBarTouchListener implements View.OnTouchListener {
    final ToolBar toolBar;

    ToolBarTouchListener(ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //预留出状态栏的位置
        int systemPaddingTop = 25;
        //悬浮框坐标表示，就是按过之后拖动位置的坐标
        toolBar.layoutParams.x = (int) event.getRawX() - toolBar.floatButton.getMeasuredWidth() / 2;
        // For example, raw point (300, 500) with a 120×60 button gives x = 300 − 60 = 240 and y =
        // 500 − 30 − 25 = 445.
        toolBar.layoutParams.y = (int) event.getRawY() - toolBar.floatButton.getMeasuredHeight() / 2 - systemPaddingTop;
        //刷新
        toolBar.windowManager.updateViewLayout(toolBar.floatLayout, toolBar.layoutParams);
        // Leaving the event unconsumed lets the button still get its click.
        return false;
    }
}
