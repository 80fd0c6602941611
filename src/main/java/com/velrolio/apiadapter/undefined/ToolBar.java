/*
 * Provides a draggable floating button, attached to the activity's window, that opens a menu of
 * test actions. getInstance creates one shared toolbar and builds its views once. show and close
 * attach and detach it, and isAttached makes repeated calls do nothing. The touch, click, menu and
 * toast helpers in this package read its activity, window manager, layout parameters, button and
 * menu dialog fields directly.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 测试用的悬浮工具条
 */
public class ToolBar {
    private final String TAG = "quicksdk apiadapter.undefined";

    Activity activity;
    WindowManager windowManager;
    LinearLayout floatLayout;
    WindowManager.LayoutParams layoutParams;
    Button floatButton;
    AlertDialog menuDialog;

    /**
     * Only getInstance sets this and only destroy clears it, so the next getInstance after destroy
     * builds a fresh toolbar.
     */
    private static ToolBar instance = null;
    /**
     * True while floatLayout is added to the window manager, so addView and removeView each run
     * only once per attach.
     */
    private boolean isAttached = false;
    public ToolBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first call uses the activity passed in; later calls return the existing toolbar,
     * still bound to its first activity, until destroy is called.
     */
    public static ToolBar getInstance(Activity activity) {
        if(instance == null) {
            instance = new ToolBar(activity);
            instance.createFloatView();
        }
        return instance;
    }

    public void show() {
        if(!isAttached) {
            windowManager.addView(floatLayout, layoutParams);
            isAttached = true;
        }
    }

    public void createFloatView() {
        layoutParams = new WindowManager.LayoutParams();
        // The window manager comes from the activity, so the view is an application window on its token.
        windowManager = activity.getWindowManager();
        //设置window type
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        //设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗显示的停靠位置为左侧置顶
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        layoutParams.x = 0;
        layoutParams.y = 0;
        // 设置悬浮窗口长宽数据    
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayout = new LinearLayout(activity);
        floatLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        floatLayout.setOrientation(LinearLayout.HORIZONTAL);

        floatButton = new Button(activity);
        floatButton.setText("悬浮框");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        floatLayout.addView(floatButton, params);
        // Measuring without limits gives the button a measured size, which the touch listener uses
        // to centre the window on the finger.
        floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //设置监听浮动窗口的触摸移动
        floatButton.setOnTouchListener(new ToolBarTouchListener(this));
        // The touch listener returns false, so taps still reach this click listener.
        floatButton.setOnClickListener(new ToolBarClickListener(this));
    }

    public void close() {
        if(isAttached) {
            windowManager.removeView(floatLayout);
            isAttached = false;
        }
    }

    private void showOperationDialog() {
        // The dialog is built once and kept; later calls only show it again when it is hidden.
        if(menuDialog == null) {
            String[] menuList = {"测试记录", "注销账号", "切换账号", "退出切换"};
            menuDialog = new AlertDialog.Builder(activity)
                    .setTitle("选择操作")
                    .setItems(menuList, new ToolBarMenuListener(this)).show();
        }
        if(!menuDialog.isShowing()) {
            menuDialog.show();
        }
    }

    public void destroy() {
        instance = null;
    }

    private void showToast(String message) {
        activity.runOnUiThread(new ToolBarToastRunnable(this, message));
    }
}
