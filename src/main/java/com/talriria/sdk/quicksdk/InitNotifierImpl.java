/*
 * Turns the platform's init outcome into a JSON result holding a success or failure constant, and
 * hands it to any stored callback through doResult.
 */
package com.talriria.sdk.quicksdk;

import com.talriria.sdk.Constants;
import com.velrolio.notifier.InitNotifier;

import org.json.JSONObject;

public class InitNotifierImpl extends BaseNotifierImpl implements
		InitNotifier {

	@Override
	public void onFailed(String msg, String trace) {
		try {
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_FAILED);
			
			// Only the code reaches the caller; the message and trace are dropped.
			doResult(result);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}

	@Override
	public void onSuccess() {
		try {
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_SUCCESS);
			doResult(result);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}

}
