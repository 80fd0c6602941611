/*
 * Handles login outcomes from the platform's User flow. Each outcome builds a JSON result, answers
 * any callback stored by QuickSDKProxy.doLogin through doResult, then fires a login-family event
 * through SDKBridge. Cancel and failure call User.login again with the stored activity. Success
 * stores the user in the proxy and reports its uid and token.
 */
package com.talriria.sdk.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.talriria.sdk.Constants;
import com.talriria.sdk.SDKBridge;
import com.velrolio.User;
import com.velrolio.entity.UserInfo;
import com.velrolio.notifier.LoginNotifier;

import org.json.JSONObject;

public class LoginNotifierImpl extends BaseNotifierImpl implements
		LoginNotifier {

	/**登录取消*/
	@Override
	public void onCancel() {
		try {
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_USER_LOGIN_CANCELLED);
			doResult(result);
			SDKBridge.fireEvent(Constants.EVENT_SDK_LOGIN, result);
			// Relies on setContext, which QuickSDKProxy.init calls; before that, context is null
			// here.
			User.getInstance().login(context);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}

	@Override
	public void onFailed(String msg, String trace) {
		try {
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_USER_LOGIN_FAILED);
			doResult(result);
			SDKBridge.fireEvent(Constants.EVENT_SDK_LOGIN, result);
			User.getInstance().login(context);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		try {
			Log.d("QuickSDKProxy", "LoginNotifier:onSuccess()");
			int eventType = Constants.EVENT_SDK_LOGIN;
			QuickSDKProxy proxy = (QuickSDKProxy) SDKBridge.getProxyByMethod(Constants.METHOD_LOGIN);
			// A uid still held by the proxy means a user was already signed in, so this success is
			// fired as an account switch. It must be read before setUserInfo overwrites it.
			if (proxy.getUid() != null
					&& proxy.getUid().isEmpty() == false) {
				Log.d("QuickSDKProxy", "LoginNotifier:onSuccess() clearUserInfo");
				eventType = Constants.EVENT_SDK_SWITCH_ACCOUNT;
			}

			proxy.setUserInfo(userInfo);
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_SUCCESS);
			result.put("user_id", userInfo.getUID());
			result.put("access_token", userInfo.getToken());
			doResult(result);
			SDKBridge.fireEvent(eventType, result);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Activity handed back to User.login on cancel and failure.
	 */
	private Activity context;
	
	public void setContext(Activity context) {
		this.context = context;
	}
}
