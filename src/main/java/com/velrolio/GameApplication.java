/*
 * Application subclass that prepares configuration early. AppConfig is initialised with the base
 * context in attachBaseContext, which Android calls before onCreate. onCreate then builds the
 * adapter factory and lets its activity adapter run application-level setup.
 */
package com.velrolio;

import android.app.Application;
import android.content.Context;

import com.velrolio.apiadapter.IAdapterFactory;
import com.velrolio.utility.AdapterFactoryLoader;
import com.velrolio.utility.AppConfig;

public class GameApplication extends Application {

	private IAdapterFactory adapterFactory = null;

	@Override
	protected void attachBaseContext(Context base) {
		AppConfig.getInstance().init(base);
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		this.adapterFactory = AdapterFactoryLoader.createAdapterFactory();
		this.adapterFactory.adtActivity().onApplicationInit(this);
		super.onCreate();
	}

}
