/*
 * Lazily created singleton for extra channel functions. Function calls and support checks go to
 * the extend adapter of a factory built in the constructor. Channel type and extra config values
 * are read from AppConfig.
 */
package com.velrolio;

import android.app.Activity;

import com.velrolio.apiadapter.IAdapterFactory;
import com.velrolio.utility.AdapterFactoryLoader;
import com.velrolio.utility.AppConfig;

public class Extend {

    private static Extend instance = null; // Extend唯一入口
    private IAdapterFactory adapterFactory = null;

    /**
     * The factory is created once per instance, so the adapter chosen on the first getInstance
     * serves every later call.
     */
    private Extend() {
        adapterFactory = AdapterFactoryLoader.createAdapterFactory();
    }

    public static Extend getInstance() {
        if (null == instance) {
            instance = new Extend();
        }
        return instance;
    }

    public String callFunction(Activity activity, int type)
    {
        return adapterFactory.adtExtend().callFunction(activity, type);
    }

    public int getChannelType()
    {
        return AppConfig.getInstance().getChannelType();
    }


    public String getExtrasConfig(String key)
    {
        return AppConfig.getInstance().getConfigValue(key);
    }

    public boolean isFunctionSupported(int type) {
        return adapterFactory.adtExtend().isFunctionSupported(type);
    }
}
