/*
 * Prepares data for server requests. encryptRequest merges device, app and SDK fields from
 * DeviceInfo and AppConfig with the caller's parameters into one JSON object. It encrypts that
 * object with DES under the product key and returns Base64 text. sign builds a key-sorted query
 * string from the parameters, appends the product key and returns its MD5 hex. Both read the
 * product key from AppConfig, and encryptRequest also needs the context that AppConfig.init
 * stores.
 */
package com.velrolio.utility;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class RequestSigner
{
  private static final boolean DEBUG_ENABLED = false;
  private static final String LOG_TAG = "game utility";
  
  /**
   * Joins key=value pairs in ascending key order with & and no URL encoding. For example {b=2,
   * a=1} gives "a=1&b=2", and an empty map gives an empty string.
   */
  private static String buildSortedQuery(HashMap params)
  {
    List<String> paramKeys = new ArrayList(params.keySet());
    Collections.sort(paramKeys);
    String paramStr = "";
    for (int i = 0; i < paramKeys.size(); i++)
    {
      String key = paramKeys.get(i);
      String value = (String)params.get(key);
      if (i == paramKeys.size() - 1) {
        paramStr = paramStr + key + "=" + value;
      } else {
        paramStr = paramStr + key + "=" + value + "&";
      }
    }
    return paramStr;
  }
  
  public static String encryptRequest(Context context, HashMap params)
  {
    JSONObject json = new JSONObject();
    DeviceInfo dev = DeviceInfo.getInstance(context);
    try
    {
      json.put("channel_code", AppConfig.getInstance().getChannelType());
      json.put("platform", 1);
      json.put("device_id", dev.getDeviceId());
      json.put("device_os", dev.getPlatform());
      json.put("device_os_v", dev.getSdkVersion());
      json.put("device_name", dev.getDeviceModel());
      json.put("sdk_v", AppConfig.getInstance().getSdkVersion());
      json.put("sdk_sub_v", AppConfig.getInstance().getSdkSubVersion());
      json.put("channel_sdk_v", AppConfig.getInstance().getChannelSdkVersion());
      json.put("product_v", AppConfig.getInstance().getProductVersionCode());
      json.put("session_id", AppConfig.getInstance().getSessionID());
      json.put("debug", AppConfig.getInstance().getDebugMode() ? 1 : 0);
      
      json.put("screen_height", dev.getScreenHeight());
      json.put("screen_width", dev.getScreenWidth());
      json.put("dpi", dev.getDensity());
      
      json.put("net_type", AppConfig.getInstance().getNetType());
      
      json.put("time", System.currentTimeMillis());
      // Caller parameters are put last, so a key such as time or device_id in params overrides the
      // built-in value.
      for (String key : (Set<String>) params.keySet()) {
        json.put(key, params.get(key));
      }
    }
    catch (Exception e)
    {
      // A failure part way through leaves the fields added so far, and these are still encrypted.
      e.printStackTrace();
    }
    String raw = json.toString();
    
    String result = "";
    
    String productKey = AppConfig.getInstance().getProductKey();
    try
    {
      SecretKeySpec key = new SecretKeySpec(productKey.getBytes(), "DES");
      Cipher cipher = Cipher.getInstance(CryptoUtils.TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      byte[] encryptedBytes = cipher.doFinal(raw.getBytes());
      result = Base64Codec.encode(encryptedBytes);
    }
    catch (Exception e)
    {
      // Any encryption failure, such as a product key shorter than 8 bytes, is printed and the
      // empty string is returned.
      e.printStackTrace();
    }
    return result;
  }
  
  public static String sign(HashMap params)
  {
    String signString = buildSortedQuery(params);
    String key = AppConfig.getInstance().getProductKey();
    // For params {b=2, a=1} and product key K, the digested text is "a=1&b=2&K".
    String toSign = signString + "&" + key;
    
    return CryptoUtils.digest(toSign);
  }
}
