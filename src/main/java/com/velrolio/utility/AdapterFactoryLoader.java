/*
 * Picks the channel adapter factory by reflection. The channel name from the app config selects a
 * class named AdapterFactory in a subpackage of apiadapter, which is created with its no-argument
 * constructor.
 */
package com.velrolio.utility;

import android.text.TextUtils;

import com.velrolio.apiadapter.IAdapterFactory;

public final class AdapterFactoryLoader
{
  private static final String DEFAULT_CHANNEL = "undefined";
  
  public static IAdapterFactory createAdapterFactory()
  {
    IAdapterFactory iadapter = null;
    
    String channelName = DEFAULT_CHANNEL;
    try
    {
      channelName = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
    }
    catch (Exception e)
    {
      channelName = DEFAULT_CHANNEL;
    }
    // A missing key yields an empty string from getConfigValue, so this also maps that case to the
    // default channel.
    channelName = TextUtils.isEmpty(channelName) ? DEFAULT_CHANNEL : channelName;
    
    String className = "com.velrolio.apiadapter." + channelName + "." + "AdapterFactory";
    try
    {
      Class<?> clazz = Class.forName(className);
      iadapter = (IAdapterFactory)clazz.newInstance();
    }
    catch (Exception e)
    {
      // Any failure to find, create or cast the class leaves the result null, so callers must
      // handle a null factory.
      e.printStackTrace();
    }
    return iadapter;
  }
}
