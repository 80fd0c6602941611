/*
 * Gives callers the adapter set for this channel. Each method returns the shared singleton of one
 * adapter class, so repeated calls give the same objects and the state they share.
 */
package com.velrolio.apiadapter.uc;

import com.velrolio.apiadapter.IActivityAdapter;
import com.velrolio.apiadapter.IAdapterFactory;
import com.velrolio.apiadapter.IExtendAdapter;
import com.velrolio.apiadapter.IPayAdapter;
import com.velrolio.apiadapter.ISdkAdapter;
import com.velrolio.apiadapter.IUserAdapter;

/**
 * Holds no state, so any number of factory instances return the same five adapters.
 */
public class AdapterFactory implements IAdapterFactory {
	@Override
	public IActivityAdapter adtActivity() {
		return ActivityAdapter.getInstance();
	}

	@Override
	public IExtendAdapter adtExtend() {
		return ExtendAdapter.getInstance();
	}

	@Override
	public IPayAdapter adtPay() {
		return PayAdapter.getInstance();
	}

	@Override
	public ISdkAdapter adtSdk() {
		return SdkAdapter.getInstance();
	}

	@Override
	public IUserAdapter adtUser() {
		return UserAdapter.getInstance();
	}
}
