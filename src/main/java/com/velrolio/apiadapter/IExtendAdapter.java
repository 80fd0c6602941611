/*
 * Generic channel extension calls, addressed by integer function id.
 */
package com.velrolio.apiadapter;

import android.app.Activity;

/**
 * 
 * 扩展
 */

public interface IExtendAdapter {
	public String callFunction(final Activity activity, int function_id);
	public boolean isFunctionSupported(int function_id);
}
