package com.velrolio.utility;

import android.text.TextUtils;

import com.velrolio.apiadapter.IAdapterFactory;

public final class AdapterFactoryLoader
{
  private static final String DEFAULT_CHANNEL = "undefined";
  
  public static IAdapterFactory createAdapterFactory()
  {
    IAdapterFactory iadapter = null;
    
    String channleName = "undefined";
    try
    {
      channleName = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
    }
    catch (Exception e)
    {
      channleName = "undefined";
    }
    channleName = TextUtils.isEmpty(channleName) ? "undefined" : channleName;
    
    String className = "com.velrolio.apiadapter." + channleName + "." + "AdapterFactory";
    try
    {
      Class<?> clazz = Class.forName(className);
      iadapter = (IAdapterFactory)clazz.newInstance();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return iadapter;
  }
}
