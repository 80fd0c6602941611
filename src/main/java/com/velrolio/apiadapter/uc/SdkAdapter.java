/*
 * Starts the channel SDK with ids from the app config and relays its init, logout and exit results
 * to the platform notifiers. Call init before login or pay, since the SDK answers calls made
 * before initialisation with an error code. Init also registers the SDK logout listener, which
 * clears the user cached in UserAdapter. Exit waits for the SDK's exit dialog result before
 * reporting success.
 */
package com.velrolio.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.velrolio.Platform;
import com.velrolio.apiadapter.ISdkAdapter;
import com.velrolio.utility.AppConfig;

public class SdkAdapter implements ISdkAdapter {

	private final String channelName = "channel apiadapter.uc";

	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public SdkAdapter() {
	}

	@Override
	public void init(final Activity act) {
		try {
			Log.d(channelName, "init");
			
			GameParamInfo gameParamInfo = new GameParamInfo();
			// Both ids come from config as strings; a missing or non-numeric value throws here,
			// which lands in the catch below and is reported as an init failure.
			gameParamInfo.setCpId(Integer.parseInt(AppConfig
					.getInstance().getConfigValue("channel_cp_id")));
			gameParamInfo
					.setGameId(Integer.valueOf(AppConfig
							.getInstance().getConfigValue("channel_game_id")));
			gameParamInfo.setServerId(0);
			gameParamInfo.setOrientation(AppConfig.getInstance()
					.isLandScape() ? UCOrientation.LANDSCAPE
					: UCOrientation.PORTRAIT);
			// Debug-level SDK logging is always requested.
			UCGameSdk.defaultSdk().initSdk(act, UCLogLevel.DEBUG, false,
					gameParamInfo, new UCCallbackListener<String>() {

						@Override
						public void callback(int code, final String s) {
							// Only -100 (failed) and 0 (succeeded) reach the init notifier; any
							// other code is ignored. Both cases are posted to the activity's UI
							// thread, so notifier code may touch views.
							switch (code) {
							// initialization failed
							case -100:
								act.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (Platform.getInstance()
												.getInitNotifier() != null) {
											Platform.getInstance()
													.getInitNotifier()
													.onFailed("初始化失败", s);
										}
									}
								});
								break;
							// initialization succeeded
							case 0:
								act.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (Platform.getInstance()
												.getInitNotifier() != null) {
											Platform.getInstance()
													.getInitNotifier()
													.onSuccess();
										}
									}
								});
								break;
							default:
								break;
							}
						}
					});

			// This listener handles logouts started from the channel side, not only those from
			// UserAdapter.logout. Code 0 hides the float button and clears the cached user before
			// notifying success; any other code reports failure with the code and message.
			UCGameSdk.defaultSdk().setLogoutNotifyListener(new UCCallbackListener<String> () {

				@Override
				public void callback(int code, String msg) {
					Log.d(channelName, "code:" + code + ";msg:" + msg);
					if (code == 0) {
						UCGameSdk.defaultSdk().hideFloatButton(act);
						UserAdapter.getInstance().clearUserInfo();
						if(Platform.getInstance().getLogoutNotifier()!=null){
							Platform.getInstance().getLogoutNotifier().onSuccess();
						}
					}else{
						if(Platform.getInstance().getLogoutNotifier()!=null){
							Platform.getInstance().getLogoutNotifier().onFailed("code:"+code+";msg:"+msg, "");
						}
					}
				}
	        });
			
		} catch (Exception e) {
			if (Platform.getInstance().getInitNotifier() != null) {
				Platform.getInstance()
						.getInitNotifier()
						.onFailed(e.getMessage(),
								Log.getStackTraceString(e));
			}
		}
	}

	@Override
	public void checkUpdate(Activity act) {

	}

	@Override
	public void exit(final Activity act) {
		try {
			// The SDK shows its own exit dialog, which is why isShowExitDialog returns true. Code
			// -703 means the player chose to stay and is reported as a failure with empty texts.
			// Code -702 means the exit is confirmed, so the float button is destroyed before
			// success is reported.
			UCGameSdk.defaultSdk().exitSDK(act, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					switch (code) {
						case -703:
							// 不关闭
							if (Platform.getInstance().getExitNotifier() != null) {
								Platform.getInstance()
										.getExitNotifier().onFailed("", "");
							}
							break;
						// exit confirmed
						case -702:
							UCGameSdk.defaultSdk().destoryFloatButton(act);
							if (Platform.getInstance().getExitNotifier() != null) {
								Platform.getInstance()
										.getExitNotifier().onSuccess();
							}
							break;
						default:
							break;
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCMissActivityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return true;
	}

	@Override
	public String getChannelSdkVersion() {
		// Fixed channel SDK version string reported to the platform.
		return "5.0.2.4";
	}

	@Override
	public String getSdkSubVersion() {
		return "0.0.1";
	}

}
