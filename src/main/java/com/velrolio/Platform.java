/*
 * Process-wide holder for the game's callbacks and a few switches. Each setter stores a notifier
 * or forwards a flag to AppConfig, then returns the singleton so calls can be chained. Other
 * classes, such as Payment, read the notifiers back through the getters. isShowExitDialog combines
 * the config flag with the channel SDK's own setting.
 */
package com.velrolio;

import com.velrolio.notifier.ChargeNotifier;
import com.velrolio.notifier.ExitNotifier;
import com.velrolio.notifier.InitNotifier;
import com.velrolio.notifier.LoginNotifier;
import com.velrolio.notifier.LogoutNotifier;
import com.velrolio.notifier.PayNotifier;
import com.velrolio.utility.AppConfig;

public class Platform {

	private static Platform instance = null;

	/**
	 * Every notifier starts null; Payment checks the pay notifier for null and logs instead of
	 * calling it.
	 */
	private InitNotifier initNotifier = null;
	private LoginNotifier loginNotifier = null;
	private LogoutNotifier logoutNotifier = null;
	private ExitNotifier exitNotifier = null;
	private PayNotifier payNotifier = null;
	private ChargeNotifier chargeNotifier = null;

	private Platform() {

	}

	public static Platform getInstance() {
		if (instance == null) {
			instance = new Platform();
		}
		return instance;
	}

	public ChargeNotifier getChargeNotifier() {
		return this.chargeNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return this.exitNotifier;
	}

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return this.loginNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return this.logoutNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public boolean isShowExitDialog() {
		// True when either the game asked for an exit dialog or the channel SDK shows its own. For
		// example, config false and SDK true gives true.
		return AppConfig.getInstance().isShowExitDialog()
				|| Sdk.getInstance().isSDKShowExitDialog();
	}

	public Platform setChargeNotifier(ChargeNotifier notifier) {
		this.chargeNotifier = notifier;
		// Returns the static instance rather than this. They are the same object, since the
		// constructor is private and only getInstance creates one.
		return instance;
	}

	public Platform setDebugMode(boolean isDebugMode) {
		AppConfig.getInstance().setDebugMode(isDebugMode);
		return instance;
	}

	public Platform setExitNotifier(ExitNotifier notifier) {
		this.exitNotifier = notifier;
		return instance;
	}

	public Platform setInitNotifier(InitNotifier initNotifier) {
		this.initNotifier = initNotifier;
		return instance;
	}

	public Platform setIsLandScape(boolean isLandScape) {
		AppConfig.getInstance().setIsLandScape(isLandScape);
		return instance;
	}

	public Platform setLoginNotifier(LoginNotifier notifier) {
		this.loginNotifier = notifier;
		return instance;
	}

	public Platform setLogoutNotifier(LogoutNotifier notifier) {
		this.logoutNotifier = notifier;
		return instance;
	}

	public Platform setPayNotifier(PayNotifier notifier) {
		this.payNotifier = notifier;
		return instance;
	}

	/**
	 * Decides whether Payment.pay goes through Connect with the user's credentials or calls the
	 * adapter directly.
	 */
	public Platform setQuickSDKServerCheck(boolean isOn) {
		AppConfig.getInstance().setQuickSDKServerCheck(isOn);
		return instance;
	}

	public Platform setShowExitDialog(boolean show) {
		AppConfig.getInstance().setShowExitDialog(show);
		return instance;
	}
}
