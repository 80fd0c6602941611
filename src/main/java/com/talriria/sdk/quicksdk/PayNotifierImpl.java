/*
 * Maps the three payment outcomes to result codes and passes each to the callback stored by
 * QuickSDKProxy.doPay through doResult. The order id, uid, extra data and messages are dropped.
 */
package com.talriria.sdk.quicksdk;

import com.talriria.sdk.Constants;
import com.velrolio.notifier.PayNotifier;

import org.json.JSONObject;

public class PayNotifierImpl extends BaseNotifierImpl implements
		PayNotifier  {

	@Override
	public void onCancel(String order) {
		try {
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_PAY_CANCELLED);
			doResult(result);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}

	@Override
	public void onFailed(String order, String msg, String trace) {
		// doPay also calls this directly when building the order throws, so a malformed request
		// gets this same code.
		try {
			JSONObject result = new JSONObject();
			result.put("result", Constants.ERROR_PAY_FAILED);
			doResult(result);
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}

	@Override
	public void onSuccess(String uid, String order, String extra) {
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
