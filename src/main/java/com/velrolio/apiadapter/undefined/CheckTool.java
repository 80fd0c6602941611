/*
 * Records integration errors and hints as the SDK entry points are called, and shows them all in
 * one dialog when the game exits. Each check appends a dashed entry to a single shared
 * StringBuilder. Flags and counters remember what was called, so later checks (login, onStart,
 * exit) can report what is missing or repeated. One static instance serves every adapter:
 * SdkAdapter.init resets it and runs checkInit, ActivityAdapter drives the onCreate/onStart check,
 * and SdkAdapter.exit ends with checkExit.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrolio.Extend;
import com.velrolio.FuncType;
import com.velrolio.Platform;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;
import com.velrolio.utility.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @description 测试工具，辅助检查sdk的接入情况
 */
public class CheckTool {

    private final String TAG = "quicksdk apiadapter.undefined";
    /**
     * Shared through getInstance and bound to the Activity of its first call until destroy nulls
     * it.
     */
    private static CheckTool instance;
    Activity activity;
    /**
     * Report text built by setContent and shown by showDialog. It is never cleared on an instance;
     * it goes away only when destroy lets a new instance replace this one.
     */
    StringBuilder content;
    private boolean showing = false;
    /**
     * Counts setGameRoleInfo calls since the last login; checkLogin resets it to zero.
     */
    private int roleInfoCallCount = 0;

    private boolean toastEnabled = true;

    public CheckTool(Activity activity) {
        super();
        this.activity = activity;
        content = new StringBuilder();
    }

    private String getContent() {
        return content.toString();
    }

    /**
     * Recurses through the view tree so that every TextView at any depth gets the size. Views that
     * are neither containers nor TextViews are left unchanged.
     */
    private void setViewTextSize(View v, int sizeSp) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setViewTextSize(vg.getChildAt(i), sizeSp);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTextSize(sizeSp);
        }
    }

    private int initCallCount = 0;

    /**
     * The toast is posted to the UI thread because checks may arrive from other threads, which
     * isRunOnUiThread only records.
     */
    private void showToast(final String msg) {
        if (toastEnabled) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * Creates the shared instance lazily. The activity argument matters only on that first call;
     * later calls with another Activity still get the tool bound to the earlier one.
     */
    public static CheckTool getInstance(Activity activity) {
        if (instance == null) {
            instance = new CheckTool(activity);
        }
        return instance;
    }

    /**
     * True from the latest init until the next login check, so the orientation and announcement
     * checks run once per init.
     */
    private boolean loginCheckPending = true;

    /**
     * ENTER_PLATFORM and funcType 109 (marked as the announcement in ExtendAdapter) each set their
     * called flag, show a toast and add a report entry. Any other type only goes through the
     * UI-thread check.
     */
    public void checkCallFunction(int funcType) {
        this.isRunOnUiThread("callFunction");

        switch (funcType) {
            case FuncType.ENTER_PLATFORM:
                Log.d(TAG, "callFunction:调用个人中心");
                this.personalCenterCalled = true;
                this.showToast("个人中心接口被调用");
                break;
            case 109:
                Log.d(TAG, "callFunction:调用公告");
                this.announcementCalled = true;
                this.showToast("公告接口被调用");
                break;

            default:
                break;
        }

        switch (funcType) {
            case FuncType.ENTER_PLATFORM:
                this.setContent("个人中心接口被调用");
                break;
            case 109:
                this.setContent("公告接口被调用");
                break;

            default:
                break;
        }
    }

    /**
     * Builds the exit report from the state gathered so far. A missing personal-center call or
     * role-info upload becomes a hint, and more than one counted init becomes an error. Either
     * dialog button then closes the toolbar and reports exit success if an exit notifier is set;
     * the copy button first copies the report.
     */
    public void checkExit() {
        this.isRunOnUiThread("exit");
        if (!this.personalCenterCalled) {
            this.setContent("提示：个人中心接口没有被调用");
        }
        if (!this.roleInfoReported) {
            this.setContent("提示：上传游戏角色信息接口没有被调用");
        }
        if (this.initCallCount > 1) {
            this.setContent("接入错误：初始化被调用了多次");
        }
        this.showDialog(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ToolBar.getInstance(activity).close();
                if (Platform.getInstance().getExitNotifier() != null) {
                    Platform.getInstance().getExitNotifier().onSuccess();
                }
            }
        });
    }


    /**
     * Counts the call and logs the orientation and exit-dialog settings. It then records the
     * product code and key in the report and re-arms the login check.
     */
    public void checkInit() {
        this.isRunOnUiThread("init");
        this.initCallCount++;
        Log.d(TAG, "isLandScape:" + AppConfig.getInstance().isLandScape());
        Log.d(TAG, "isShowExitDialog:" + AppConfig.getInstance().isShowExitDialog());
        this.setContent("code:" + AppConfig.getInstance().getProductCode());
        this.setContent("key:" + AppConfig.getInstance().getProductKey());

        if (Extend.getInstance().isFunctionSupported(FuncType.ENTER_PLATFORM)) {
            Log.d(TAG, "支持个人中心接口");
        }
        if (Extend.getInstance().isFunctionSupported(109)) {
            Log.d(TAG, "支持公告接口");
        }
        this.loginCheckPending = true;
    }

    /**
     * On the first login after init, compares the actual screen orientation with isLandScape and
     * flags a mismatch either way. For example, a landscape activity with isLandScape false adds
     * an error. It also adds a hint if the announcement was not called before login. Every login
     * resets the role-info counter and disarms this check until the next init.
     */
    @SuppressWarnings("deprecation")
    public void checkLogin() {
        this.isRunOnUiThread("login");
        if (loginCheckPending) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!AppConfig.getInstance().isLandScape()) {
                    this.setContent("接入错误:isLandScape应设置为true");
                }
            } else {
                if (AppConfig.getInstance().isLandScape()) {
                    this.setContent("接入错误:isLandScape应设置为false");
                }
            }

            if (!this.announcementCalled) {
                this.setContent("提示：公告接口没有被调用");
            }
        }

        this.roleInfoCallCount = 0;
        this.loginCheckPending = false;
    }

    /**
     * onCreate arms this flag and onStart consumes it. If no init has been counted by the first
     * onStart after a create, the report says init belongs in onCreate. Later onStart calls
     * without a new onCreate skip the check.
     */
    private boolean startCheckPending = true;

    public void checkOnCreate() {
        this.startCheckPending = true;
    }

    public void checkOnStart() {
        if (this.startCheckPending) {
            if (this.initCallCount == 0) {
                this.setContent("接入错误：init接口应在游戏的Activity的onCreate方法中被调用");
            }
            this.startCheckPending = false;
        }
    }

    /**
     * Writes the order fields into one report entry and into the log. orderInfo must be non-null
     * because its getters are called directly; partnerId and roleInfo are not read.
     */
    public void checkPay(String orderId, String partnerId, OrderInfo orderInfo,
            GameRoleInfo roleInfo) {
        this.isRunOnUiThread("pay");
        StringBuilder sb = new StringBuilder();
        sb.append("支付信息参数\r\n");
        sb.append("orderId:").append(orderId).append("\r\n");
        sb.append("amount:").append(orderInfo.getAmount()).append("\r\n");
        sb.append("count:").append(orderInfo.getCount()).append("\r\n");
        sb.append("cpOrderId:").append(orderInfo.getCpOrderID()).append("\r\n");
        sb.append("goodsDes:").append(orderInfo.getGoodsDesc()).append("\r\n");
        sb.append("goodsId:").append(orderInfo.getGoodsID()).append("\r\n");
        sb.append("goodsName:").append(orderInfo.getGoodsName()).append("\r\n");
        sb.append("price:").append(orderInfo.getPrice()).append("\r\n");
        sb.append("quantifier:").append(orderInfo.getQuantifier());
        Log.d(TAG, sb.toString());
        this.setContent(sb.toString());
    }

    private boolean roleInfoReported = false;

    /**
     * Each call increments the per-login counter. The toast carries only the count, the createRole
     * flag and the server ID, because it is shown before the remaining fields are appended. A null
     * or blank server name adds an error entry ahead of the full role entry. roleInfo must be
     * non-null.
     */
    public void checkSetGameRoleInfo(GameRoleInfo roleInfo, boolean createRole) {
        this.roleInfoReported = true;
        this.roleInfoCallCount++;
        StringBuilder sb = new StringBuilder();
        sb.append("角色信息\r\n");
        sb.append("调用次数：").append(this.roleInfoCallCount).append("\r\n");
        sb.append("createRole:").append(createRole).append("\r\n");
        sb.append("ServerID:").append(roleInfo.getServerID()).append("\r\n");
        showToast(sb.toString());
        sb.append("GameBalance:").append(roleInfo.getGameBalance()).append("\r\n");
        sb.append("GameRoleID:").append(roleInfo.getGameRoleID()).append("\r\n");
        sb.append("GameRoleLevel:").append(roleInfo.getGameRoleLevel()).append("\r\n");
        sb.append("GameRoleName:").append(roleInfo.getGameRoleName()).append("\r\n");
        sb.append("PartyName:").append(roleInfo.getPartyName()).append("\r\n");
        sb.append("VipLevel:").append(roleInfo.getVipLevel()).append("\r\n");
        sb.append("ServerName:").append(roleInfo.getServerName()).append("\r\n");
        if (roleInfo.getServerName() == null || "".equals(roleInfo.getServerName().trim())) {
            this.setContent("接入错误：serverName不能为空");
        }
        this.setContent(sb.toString());
        Log.d(TAG, sb.toString());
    }

    public void copy(String content) {
        // Prefixes the copied report with the current local time; the pattern uses hh, the 12-hour
        // hour field.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String time = format.format(new Date());
        ClipboardManager cmb = (ClipboardManager) activity.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("test", time + "\r\n" + content));
    }

    /**
     * Nulls the static instance so the next getInstance builds a tool with an empty report and
     * zeroed counters. The flag resets below affect only this discarded object.
     */
    public void destroy() {
        instance = null;
        this.announcementCalled = false;
        this.personalCenterCalled = false;
        this.roleInfoReported = false;
        this.initCallCount = 0;
    }

    /**
     * Compares the calling thread with the main looper's thread. Off the main thread it records an
     * error naming the API and returns false; the shown callers ignore the result and carry on.
     */
    public boolean isRunOnUiThread(String apiName) {
        boolean result = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (!result) {
            this.setContent("接入错误：" + apiName + "接口应在UI线程上调用");
        }

        return result;
    }

    public boolean isShow() {
        return this.showing;
    }

    /**
     * Each entry is preceded by a dashed separator line, and both use CRLF line ends.
     */
    public void setContent(String msg) {
        this.content.append("----\r\n").append(msg).append("\r\n");
    }

    private boolean announcementCalled = false;
    private boolean personalCenterCalled = false;

    /**
     * Shows the whole report. The copy button copies the text and then runs the listener, while
     * the cancel button runs the listener directly; with a null listener, both buttons just close
     * the dialog. The text is shrunk to 12sp after show, once the dialog's content views are in
     * place.
     */
    public void showDialog(final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        AlertDialog dialog = builder
                .setMessage(this.content.toString())
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        copy(getContent());
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                }).setNegativeButton("取消", listener).show();
        setViewTextSize(dialog.getWindow().getDecorView(), 12);
    }
}
