/*
 * Extension adapter for this channel that logs each request and supports no functions. Callers
 * should check isFunctionSupported first; it is false for every id here.
 */
package com.velrolio.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import com.velrolio.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {

	private final String channelName = "channel extend";

	private static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public ExtendAdapter() {
	}

	@Override
	public String callFunction(Activity activity, int function_id) {
		Log.d(channelName, "callFunction" + function_id);

		// Every function id, including unknown ones, gets an empty string rather than null.
		return "";
	}

	@Override
	public boolean isFunctionSupported(int function_id) {
		Log.d(channelName, "isFunctionSupported:" + function_id);
		// Hard-coded false, so callers never reach callFunction through a support check.
		return false;
	}

}
