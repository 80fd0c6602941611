/*
 * Handles channel login and logout and keeps the logged-in user for getUserInfo. Login stores the
 * activity and starts the SDK login. On success the shared callback builds a user whose token is
 * the SDK session id, hands it to Connect with the platform login notifier, and shows the float
 * button. Logout, here or from SdkAdapter's listener, clears the stored user; role data goes to
 * the SDK as extended data.
 */
package com.velrolio.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.UCCallbackListener;

import com.velrolio.Platform;
import com.velrolio.apiadapter.IUserAdapter;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.UserInfo;
import com.velrolio.net.Connect;

import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {

	private final String channelName = "channel apiadapter.uc";
	
	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public UserAdapter() {
	}

	/**
	 * Stays null until a login callback reports code 0 and goes back to null on logout, so
	 * getUserInfo returns null when no one is logged in.
	 */
	UserInfo userInfo = null;

	public void clearUserInfo() {
		userInfo = null;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		Log.d(channelName, "getUserInfo");
		return userInfo;
	}

	/**
	 * Set by login and read later by the callback for Connect and the float button, so the
	 * callback relies on login having run first.
	 */
	Activity currentActivity;

	@Override
	public void login(final Activity activity) {
		try {
			currentActivity = activity;
			UCGameSdk.defaultSdk().login(loginCallback);

		} catch (Exception e) {
			if (Platform.getInstance().getLoginNotifier() != null) {
				Platform.getInstance().getLoginNotifier()
						.onFailed(e.getMessage(), Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * A single listener is shared by every login call, so all results flow through the same code
	 * path.
	 */
	UCCallbackListener loginCallback = new UCCallbackListener() {
		
		@Override
		public void callback(int code, Object data) {
			// The raw listener hands over an Object; it is cast to String and sent to the typed
			// overload, which would throw if the SDK passed any other type.
			callback(code, (String)data);
		}
		
		public void callback(int code, String msg) {
			Log.d(channelName, "code:" + code + ";msg:" + msg);
			if (code == 0) {
				userInfo = new UserInfo();
				// Only the token carries the SDK session; UID is always "1" and name "noName", so
				// Connect.login gets this user with the session id as token.
				userInfo.setUID("1");
				userInfo.setUserName("noName");
				userInfo.setToken(UCGameSdk.defaultSdk().getSid());
				Connect.getInstance().login(currentActivity, userInfo,
						Platform.getInstance().getLoginNotifier());
				UCGameSdk.defaultSdk().createFloatButton(currentActivity);
				// The float button is created and shown at position 100.0, 50.0 only after a
				// successful login.
				UCGameSdk.defaultSdk().showFloatButton(currentActivity, 100.0, 50.0);
			}
			// Code -10 means the SDK is not initialised and is reported as a failure; -11 is a
			// cancel. Codes other than 0, -10 and -11 are only logged.
			if (code == -10) {
				if(Platform.getInstance().getLoginNotifier() != null){
					Platform.getInstance().getLoginNotifier().onFailed("没有初始化", "");
				}
			}
			if (code == -11) {
				Log.d(channelName,"登录取消");
				if(Platform.getInstance().getLoginNotifier() != null){
					Platform.getInstance().getLoginNotifier().onCancel();
				}
			}
		}
	};
	
	@Override
	public void logout(Activity activity) {
		Log.d(channelName, "logout");
		try {
			// Success is reported right after the SDK logout call returns, once the float button
			// is hidden and the cached user cleared; any exception along the way becomes onFailed.
			UCGameSdk.defaultSdk().logout();
			UCGameSdk.defaultSdk().hideFloatButton(activity);
			UserAdapter.getInstance().clearUserInfo();
			if(Platform.getInstance().getLogoutNotifier()!=null){
				Platform.getInstance().getLogoutNotifier().onSuccess();
			}
		} catch (Exception e) {
			if (Platform.getInstance().getLogoutNotifier() != null) {
				Platform.getInstance()
						.getLogoutNotifier()
						.onFailed(e.getMessage(),
								Log.getStackTraceString(e));
			}
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean createRole) {
		Log.d(channelName, "setGameRoleInfo");
		try {
			JSONObject extenddata = new JSONObject();
			extenddata.put("roleId", gameRoleInfo.getGameRoleID()); //角色ID
			extenddata.put("roleName", gameRoleInfo.getGameRoleName()); //角色名称
			extenddata.put("roleLevel", gameRoleInfo.getGameRoleLevel()); //角色等级
			// The server id must parse as an integer; if it does not, the exception is caught
			// below, only printed, and nothing is submitted.
			extenddata.put("zoneId", Integer.parseInt(gameRoleInfo.getServerID())); //分区ID
			extenddata.put("zoneName", gameRoleInfo.getServerName()); //分区名称
			// Role data is always sent under the "loginGameRole" key, whatever createRole is.
			UCGameSdk.defaultSdk().submitExtendData("loginGameRole", extenddata);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
