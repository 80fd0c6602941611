/*
 * On logout success, clears the session held by the login proxy and fires the logout event with a
 * success result; failures are ignored.
 */
package com.talriria.sdk.quicksdk;

import android.util.Log;

import com.talriria.sdk.Constants;
import com.talriria.sdk.SDKBridge;
import com.velrolio.notifier.LogoutNotifier;

import org.json.JSONObject;

public class LogoutNotifierImpl extends BaseNotifierImpl implements
		LogoutNotifier {

	@Override
	public void onFailed(String msg, String trace) {

	}

	@Override
	public void onSuccess() {
		try {
			// The cast holds because QuickSDKProxy registers itself for METHOD_LOGIN.
			QuickSDKProxy proxy = (QuickSDKProxy) SDKBridge
					.getProxyByMethod(Constants.METHOD_LOGIN);
			proxy.clearUserInfo();
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_SUCCESS);
			Log.d("QuickSDKProxy", "LogoutNotify:onSuccess");
			SDKBridge.fireEvent(Constants.EVENT_SDK_LOGOUT, result);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}
}
