/*
 * Hands the framework one adapter per API area for the test channel. The activity, SDK, pay and
 * extend adapters are built anew on every call. The user adapter is one shared singleton, so the
 * state it holds survives repeated lookups.
 */
package com.velrolio.apiadapter.undefined;

import android.util.Log;

import com.velrolio.apiadapter.IActivityAdapter;
import com.velrolio.apiadapter.IAdapterFactory;
import com.velrolio.apiadapter.IExtendAdapter;
import com.velrolio.apiadapter.IPayAdapter;
import com.velrolio.apiadapter.ISdkAdapter;
import com.velrolio.apiadapter.IUserAdapter;

/**
 * 用于测试SDK接入的适配器工厂。
 * 
 */
public class AdapterFactory implements IAdapterFactory {
	
	private final String TAG = "quicksdk apiadapter.undefined";

	@Override
	public IActivityAdapter adtActivity() {
		Log.d(TAG, "IActivityAdapter");
		return new ActivityAdapter();
	}
	
	@Override
	public ISdkAdapter adtSdk() {
		Log.d(TAG, "ISdkAdapter");
		return new SdkAdapter();
	}
	
	@Override
	public IPayAdapter adtPay() {
		Log.d(TAG, "IPayAdapter");
		return new PayAdapter();
	}
	
	@Override
	public IUserAdapter adtUser() {
		Log.d(TAG, "IUserAdapter");
		// Returned as the singleton because ActivityAdapter.onResume reads user info from this
		// same instance.
		return UserAdapter.getInstance();
	}
	

	@Override
	public IExtendAdapter adtExtend() {
		Log.d(TAG, "IExtendAdapter");
		return new ExtendAdapter();
	}

}
