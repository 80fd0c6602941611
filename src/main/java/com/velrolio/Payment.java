/*
 * Starts a purchase through the channel adapter. pay builds a PayNotifier that forwards failure
 * and cancel to the notifier registered on Platform, or logs when none is set. When AppConfig
 * enables the server check, the logged-in user's credentials and the order go to Connect.pay. On
 * success, the adapter's pay runs with the returned order id and extra. Otherwise the adapter's
 * pay runs at once.
 */
package com.velrolio;

import android.app.Activity;
import android.util.Log;

import com.velrolio.apiadapter.IAdapterFactory;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;
import com.velrolio.entity.UserInfo;
import com.velrolio.net.Connect;
import com.velrolio.notifier.PayNotifier;
import com.velrolio.utility.AdapterFactoryLoader;
import com.velrolio.utility.AppConfig;

public class Payment {

    private static Payment instance = null;
    private final String tag = "game payment";
    IAdapterFactory adapterFactory = null;

    private Payment() {
        adapterFactory = AdapterFactoryLoader.createAdapterFactory();
    }

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(final Activity activity, final OrderInfo orderInfo,
                    final GameRoleInfo gameRoleInfo) {
        // Local notifier handed to Connect. It captures activity, orderInfo and gameRoleInfo so
        // the success path can finish the payment through the adapter.
        PayNotifier payNotifier = new PayNotifier() {

            @Override
            public void onFailed(String orderId, String message, String detail) {
                if (Platform.getInstance().getPayNotifier() != null) {
                    Platform.getInstance().getPayNotifier()
                            .onFailed(orderId, message, detail);
                } else {
                    Log.d(tag, "支付失败:" + message + ",trace:" + detail);
                }
            }

            @Override
            public void onSuccess(String orderId, String gameOrderId, String extra) {
                // The adapter is reached only when Platform holds a pay notifier. With none
                // registered, a successful server order goes no further and nothing is logged.
                if (Platform.getInstance().getPayNotifier() != null) {
                    adapterFactory.adtPay().pay(activity, orderId, extra,
                            orderInfo, gameRoleInfo);
                }
            }

            @Override
            public void onCancel(String orderId) {
                if (Platform.getInstance().getPayNotifier() != null) {
                    Platform.getInstance().getPayNotifier().onCancel(orderId);
                } else {
                    Log.d(tag, "取消支付");
                }
            }
        };

        // A null from the adapter becomes the empty string, so Connect.pay receives a non-null
        // extra.
        String extraParams = adapterFactory.adtPay().getPayParams();
        if (extraParams == null){
            extraParams = "";
        }


        if (AppConfig.getInstance().isQuickSDKServerCheck()) {
            UserInfo userInfo = adapterFactory.adtUser().getUserInfo(activity);
            // Without a logged-in user, no server request is made. The failure carries the game's
            // order id from orderInfo and goes through the same forwarding as a server failure.
            if (userInfo == null) {
                payNotifier.onFailed(orderInfo.getCpOrderID(), "用户未登陆", "");
            } else {
                Connect.getInstance().pay(activity, userInfo.getUID(),
                        userInfo.getUserName(),
                        userInfo.getToken(), orderInfo, gameRoleInfo,
                        extraParams, payNotifier);
            }
        } else {
            // With the server check off, the adapter is called with empty order id and extra, and
            // the notifier built above is never used.
            adapterFactory.adtPay().pay(activity, "", "", orderInfo,
                    gameRoleInfo);
        }

    }
}
