/*
 * Places one order as a Runnable and reports the outcome to Connect's handler as messages. run
 * calls the request manager with the player's login, order and role data. It then posts a success
 * message carrying the SDK order ID, or a failure message carrying error text and a trace. On
 * every path it ends by posting the message that hides the loading view.
 */
package com.velrolio.net;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;
import com.velrolio.notifier.PayNotifier;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能说明：PayTask 下单
 */
final class PayTask implements Runnable {

	final Connect connect;

	private final Context context;
	private final String uid;
	private final String userName;
	private final String token;
	private final OrderInfo orderInfo;
	private final GameRoleInfo gameRoleInfo;
	private final String payParams;
	private final PayNotifier listener;

	PayTask(Connect connect, Context context, String uid, String userName, String token, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo, String payParams, PayNotifier listener) {
		this.connect = connect;
		this.context = context;
		this.uid = uid;
		this.userName = userName;
		this.token = token;
		this.orderInfo = orderInfo;
		this.gameRoleInfo = gameRoleInfo;
		this.payParams = payParams;
		this.listener = listener;
	}

	@Override
	public final void run() {

		@SuppressWarnings("rawtypes")
		HashMap args = new HashMap();
		args.put("notifier", this.listener);
		args.put("cpOrderID", this.orderInfo.getCpOrderID());

		try {
			Log.i("game connect", "order pay request begin.");

			ApiResponse response = connect.requestManager.orderPay(this.context, this.uid, this.userName,
					this.token, this.orderInfo, this.gameRoleInfo, this.payParams);

			if (response.isSuccess()) {
				// getData is cast to a JSONObject; if order_id is missing, getString throws and
				// the catch below turns that into a failure message.
				args.put("sdkOrderID", ((JSONObject) response.getData()).getString("order_id"));
				args.put("extrasParams", this.orderInfo.getExtrasParams());
				connect.handler.sendMessage(connect.handler.obtainMessage(Connect.msgPaySuccess, args));
			} else {
				String error = "";
				String errorCode = "";
				// Without an error object the code stays empty and the trace reads just code=.
				if (response.getError() != null) {
					error = response.getError().optString("message");
					errorCode = response.getError().optString("id");
				} else {
					error = "未知错误";
				}
				args.put("error", error);
				args.put("trace", "code=" + errorCode);
				connect.handler.sendMessage(connect.handler.obtainMessage(Connect.msgPayFailed, args));
			}

		} catch (Exception ex) {

			ex.printStackTrace();

			args.put("error", ex.getMessage());
			args.put("trace", Log.getStackTraceString(ex));
			connect.handler.sendMessage(connect.handler.obtainMessage(Connect.msgPayFailed, args));
		} finally {

			// Sits in finally so the loading view is hidden after success, failure and exceptions
			// alike.
			connect.handler.sendEmptyMessage(Connect.msgHideLoading);
		}
	}
}
