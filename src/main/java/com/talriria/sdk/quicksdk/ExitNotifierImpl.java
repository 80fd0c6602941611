/*
 * Reports the platform's exit outcome. On success it fires the exit event through SDKBridge with a
 * success result; failure is ignored.
 */
package com.talriria.sdk.quicksdk;

import com.talriria.sdk.Constants;
import com.talriria.sdk.SDKBridge;
import com.velrolio.notifier.ExitNotifier;

import org.json.JSONObject;

public class ExitNotifierImpl extends BaseNotifierImpl implements
		ExitNotifier {
	@Override
	public void onFailed(String msg, String trace) {
		
	}

	@Override
	public void onSuccess() {
		try {
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_SUCCESS);
			// The result goes out only as an event; doResult is not called, so no stored callback
			// is answered.
			SDKBridge.fireEvent(Constants.EVENT_SDK_EXIT, result);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}
}
