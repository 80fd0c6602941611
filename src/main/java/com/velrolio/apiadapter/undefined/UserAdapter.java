/*
 * Implements the adapter's user operations with test dialogs instead of a real login. login asks
 * for a user name and connects the dialog's buttons to the login listeners. logout asks for
 * confirmation and connects the logout listeners. setGameRoleInfo only logs and passes the role to
 * CheckTool. The listeners write userInfo on this shared instance, and getUserInfo returns it.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.velrolio.apiadapter.IUserAdapter;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.UserInfo;

public class UserAdapter implements IUserAdapter {
    private final String TAG = "quicksdk apiadapter.undefined";
    /**
     * Null until a login is confirmed and again after a confirmed logout; it is package-private so
     * the listeners can set it.
     */
    UserInfo userInfo = null;

    public static UserAdapter getInstance()
    {
        // Returns the single instance the holder creates, so the listeners and the callers see the
        // same userInfo.
        return AdapterHolder.instance;
    }

    public UserAdapter()
    {
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    /**
     * 登陆
     * 一般是弹出登陆框组件
     * @param activity
     */
    @Override
    public void login(final Activity activity) {
        Log.d(TAG, "login");
        /* 测试工具类调用 */
        CheckTool.getInstance(activity).checkLogin();

        final EditText editText = new EditText(activity);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
        // Positive confirms with the typed name, neutral reports a failure, and negative or a
        // cancel without a button reports a cancel.
        inputDialog.setTitle("请输入测试用户名").setIcon(android.R.drawable.ic_dialog_info)
                .setView(editText).setPositiveButton("完成登陆", new LoginConfirmListener(this, activity, editText))
                .setNeutralButton("登陆失败", new LoginFailedListener(this))
                .setNegativeButton("取消登陆", new LoginCancelListener(this))
                .setOnCancelListener(new LoginDialogCancelListener(this)).show();
    }

    /**
     * 用户登出
     * 弹出确认框
     * @param activity
     */
    @Override
    public void logout(final Activity activity) {
        Log.d(TAG, "logout");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定").setMessage("确定要退出登陆吗？")
                .setPositiveButton("确定", new LogoutConfirmListener(this, activity))
                .setNegativeButton("取消", new LogoutCancelListener(this)).show();
    }

    /**
     * 传入游戏角色信息
     * @param activity
     * @param gameRoleInfo
     * @param createRole
     */
    @Override
    public void setGameRoleInfo(final Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        Log.d(TAG, "setGameRoleInfo");
        /* 测试工具类调用 */
        CheckTool.getInstance(activity).checkSetGameRoleInfo(gameRoleInfo, createRole);
    }
}
