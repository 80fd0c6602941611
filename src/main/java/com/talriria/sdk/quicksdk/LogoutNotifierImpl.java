package com.talriria.sdk.quicksdk;

import android.util.Log;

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
			// The user info is cleared before event 1 fires; the callback set by doLogout is never
			// called here.
			QuickSDKProxy proxy = (QuickSDKProxy) SDKBridge
					.getProxyByMethod(1);
			proxy.clearUserInfo();
			JSONObject result = new JSONObject();
			result.put("result", 0);
			Log.d("QuickSDKProxy", "LogoutNotify:onSuccess");
			SDKBridge.fireEvent(1, result);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}
}
