package com.velrolio.apiadapter;

/**
 * Builds the adapters of one channel; AdapterFactoryLoader finds the channel's factory by name.
 */
public interface IAdapterFactory {
	/**
	 * A channel factory supplies all five adapters, one per area.
	 */
	public IActivityAdapter adtActivity();
	public IExtendAdapter adtExtend();
	public IPayAdapter adtPay();
	public ISdkAdapter adtSdk();
	public IUserAdapter adtUser();
}
