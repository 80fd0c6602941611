/*
 * Simulates payment for the test channel. pay records the order in CheckTool and then shows a
 * dialog where the tester picks the outcome. Each button, and cancelling the dialog, reports that
 * outcome to the pay notifier registered on Platform. charge only logs, and getPayParams returns
 * null. Every notifier call is skipped when no pay notifier is set. The button callbacks read the
 * order later, so it must be non-null.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.velrolio.Platform;
import com.velrolio.User;
import com.velrolio.apiadapter.IPayAdapter;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;

/**
 * 支付接口
 */
public class PayAdapter implements IPayAdapter {
    
    private final String TAG = "quicksdk apiadapter.undefined";

    @Override
    public void charge(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        Log.d(TAG, "charge");
    }

    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * partnerId and roleInfo are passed only to checkPay, which does not read them.
     */
    @Override
    public void pay(final Activity activity, final String orderID, final String partnerId, 
            final OrderInfo order, GameRoleInfo roleInfo) {
        Log.d(TAG, "pay");
        // 参数检测
        CheckTool.getInstance(activity).checkPay(orderID, partnerId, order, roleInfo);

        // The dialog does not block: pay returns at once, and the result reaches the game later
        // through the notifier, from whichever callback fires.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("测试支付").setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("支付测试:请直接选择支付结果。")
                .setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Success is reported only when User says the player is logged in.
                        // Otherwise the order fails with a not-logged-in message, or the failure
                        // is only logged if no notifier is set.
                        if (User.getInstance().isLogin(activity)) {
                            if (Platform.getInstance().getPayNotifier() != null) {
                                Platform.getInstance().getPayNotifier()
                                        .onSuccess(orderID, order.getCpOrderID(),
                                                order.getExtrasParams());
                            }
                        } else {
                            if (Platform.getInstance().getPayNotifier() != null) {
                                Platform.getInstance().getPayNotifier()
                                        .onFailed(order.getCpOrderID(), "用户未登陆", "");
                            } else {
                                Log.d(TAG, "支付失败，用户未登陆");
                            }
                        }
                    }
                }).setNeutralButton("支付失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Failure reports the cp order ID, a failure message and a fixed trace
                        // string.
                        if (Platform.getInstance().getPayNotifier() != null) {
                            Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "支付失败", "trace");
                        }
                    }
                }).setNegativeButton("取消支付", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (Platform.getInstance().getPayNotifier() != null) {
                            Platform.getInstance().getPayNotifier().onCancel(order.getCpOrderID());
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                    // Cancelling the dialog without pressing a button, for example with the back
                    // key, also reports onCancel for the cp order ID.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (Platform.getInstance().getPayNotifier() != null) {
                            Platform.getInstance().getPayNotifier()
                                    .onCancel(order.getCpOrderID());
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (Platform.getInstance().getPayNotifier() != null) {
                            Platform.getInstance().getPayNotifier().onCancel(order.getCpOrderID());
                        }
                    }
                }).show();
    }

}
