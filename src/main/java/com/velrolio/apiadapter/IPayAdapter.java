/*
 * Payment entry points a channel adapter implements for placing orders with the channel's payment
 * service.
 */
package com.velrolio.apiadapter;

import android.app.Activity;

import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;

public interface IPayAdapter {
	public void charge(final Activity activity, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo);

	public void pay(final Activity activity, String custom, String productInfo,
			OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

	/**
	 * Gives channel-specific payment parameters as a string.
	 */
	public String getPayParams();
}
