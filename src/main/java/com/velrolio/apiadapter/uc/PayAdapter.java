/*
 * Turns a platform order into a channel payment request and sends it to the channel SDK. The SDK
 * callback's result code is mapped onto the platform pay notifier, the same listener used for
 * every order. Errors thrown while starting the payment are reported as failures, and a null order
 * fails at once without contacting the SDK. The charge method does nothing for this channel.
 */
package com.velrolio.apiadapter.uc;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;

import com.velrolio.Platform;
import com.velrolio.apiadapter.IPayAdapter;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;

public class PayAdapter implements IPayAdapter {

	private final String channelName = "channel apiadapter.uc";

	private static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public PayAdapter() {
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo) {

	}

	@Override
	public void pay(final Activity activity, final String custom, String productInfo,
			final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(channelName, "pay");
		// With no order there is no CP order id to report, so the failure carries an empty id.
		// Without a registered notifier the failure is only logged.
		if (orderInfo == null) {
			if(Platform.getInstance().getPayNotifier()!=null){
	            Platform.getInstance().getPayNotifier().onFailed("", "充值失败", "订单信息为空");
			}else{
				Log.e(channelName, "充值失败，订单信息为空");
			}
		} else {

			PaymentInfo paymentInfo = new PaymentInfo();
			// Role id, name and level are read from gameRoleInfo, so it must be non-null whenever
			// orderInfo is.
			paymentInfo.setRoleId(gameRoleInfo.getGameRoleID());
			paymentInfo.setRoleName(gameRoleInfo.getGameRoleName());
			paymentInfo.setGrade(gameRoleInfo.getGameRoleLevel());
			// A non-empty custom string wins; for example custom "" with CP order id "A1" sends
			// "A1" as both the custom info and the CP transaction number.
			paymentInfo.setCustomInfo(TextUtils.isEmpty(custom)?orderInfo.getCpOrderID():custom);
			// Server id is always sent as 0 here, as in SdkAdapter's init parameters.
			paymentInfo.setServerId(0);
			paymentInfo
					.setTransactionNumCP(TextUtils.isEmpty(custom)?orderInfo.getCpOrderID():custom);
			// The order amount is cast to float because that is the type the channel payment
			// object accepts.
			paymentInfo.setAmount((float) orderInfo.getAmount());

			try {
				UCGameSdk.defaultSdk().pay(paymentInfo,
						new UCCallbackListener<cn.uc.gamesdk.open.OrderInfo>() {

							@Override
							public void callback(int code,cn.uc.gamesdk.open.OrderInfo orderResult) {
								// Only three SDK codes are acted on: 0 is success, -10 means the
								// SDK was not initialised, -500 means the user left the payment
								// screen. Any other code is dropped, and no notifier call is made.
								switch (code) {
								// payment succeeded
								case 0:
									if (orderResult != null) {
										if (Platform.getInstance()
												.getPayNotifier() != null) {
											// The reported order id follows the same rule as the
											// request: custom if non-empty, otherwise the
											// channel's own order id from the result. A success
											// with a null result is silently dropped.
											Platform.getInstance().getPayNotifier()
													.onSuccess(TextUtils.isEmpty(custom)?orderResult.getOrderId():custom,
															orderInfo.getCpOrderID(),
															orderInfo.getExtrasParams());
										}
									}
									break;
								// sdk not initialized
								case -10:
									if (Platform.getInstance().getPayNotifier() != null) {
										Platform.getInstance().getPayNotifier()
												.onFailed(
														orderInfo.getCpOrderID(),
														"未初始化", "");
									}
									break;
								// user left the payment screen
								case -500:
									if (Platform.getInstance().getPayNotifier() != null) {
										Platform.getInstance().getPayNotifier()
												.onCancel(
														orderInfo.getCpOrderID());
									}
									break;
								default:
									break;
								}
							}
						});
			} catch (Exception e) {
				if (Platform.getInstance().getPayNotifier() != null) {
					Platform.getInstance()
							.getPayNotifier()
							.onFailed(orderInfo.getCpOrderID(), e.getMessage(),
									Log.getStackTraceString(e));
				}
			}
		}
	}

	@Override
	public String getPayParams() {
		return null;
	}
}
