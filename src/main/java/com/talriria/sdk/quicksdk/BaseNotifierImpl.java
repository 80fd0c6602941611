package com.talriria.sdk.quicksdk;

import com.talriria.sdk.MethodCallback;

import org.json.JSONObject;

public class BaseNotifierImpl
{
	private MethodCallback callback = null;

	public void setCallback(MethodCallback callback)
	{
		this.callback = callback;
	}
	
	protected void doResult(JSONObject result)
	{
		// No callback set means the result is dropped silently; a callback gets one result only,
		// since onFinish releases its Lua function.
		if (callback != null)
		{
			callback.onFinish(result);
			callback = null;
		}
	}
}
