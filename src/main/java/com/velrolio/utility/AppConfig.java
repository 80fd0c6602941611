/*
 * Holds process-wide SDK settings in a lazily created singleton: loose key/value strings and named
 * string lists read from the channel config assets, plus typed fields that other code sets. init
 * stores the context and fills configValues. It tries the encrypted XML first, then the plain XML,
 * then a colon-separated .cfg file, each only while the map is still empty. The XML loaders write
 * back into this same singleton through addConfigValue and addConfigArrays, so init must run on
 * the instance getInstance returns. The product version and session id getters use the context
 * that init stores.
 */
package com.velrolio.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * APP配置文件
 */
public class AppConfig
{
  private final String logTag;
  private Context context;
  private boolean landScape = false;
  private boolean debugMode = false;
  /**
   * Last successfully parsed channel_type; kept when a later parse fails.
   */
  private int channelType = 0;
  private int netType = 0;
  private boolean quickSdkServerCheck = true;
  private String productCode = "";
  private String productKey = "";
  private String sdkVersion = "2.0.0";
  private String sdkSubVersion = "0.0.1";
  private String channelSdkVersion = "";
  private int productVersionCode = 0;
  /**
   * Empty until getSessionID first builds it, then reused for the rest of the process.
   */
  private String sessionId = "";
  private boolean showExitDialog = false;
  private boolean useSkmPayment = false;
  
  private String skmPToken;
  private String skmPid;
  private String skmChannelId;
  private JSONArray skmPayChannel;
  
  private static AppConfig instance = null;
  /**
   * Flat config strings keyed by the XML name attribute or the .cfg key; init may replace this map
   * object with the .cfg result.
   */
  public HashMap configValues;
  /**
   * Named string lists from string-array elements, for example quick_server_config read by
   * getAPIServers.
   */
  public HashMap configArrays;
  
  public AppConfig()
  {
    logTag = "game config";
    
    configValues = new HashMap();
    configArrays = new HashMap();
  }
  
  // Loads the channel configuration from the assets with the current context
  private void loadConfig()
  {
    if (this.context == null)
    {
      Log.e(this.logTag, "读取配置错误,context is null,请确定项目是否继承GameApplication");
    }
    else
    {
      AssetConfigLoader.loadEncryptedXmlConfig(this.context, "channelcfg.xml");
      if (this.configValues.isEmpty())
      {
        AssetConfigLoader.loadXmlConfig(this.context, "channelcfg.xml");
        if (this.configValues.isEmpty())
        {
          this.configValues = AssetConfigLoader.readKeyValueFile(this.context, "channelcfg.cfg");
          if (this.configValues.isEmpty()) {
            Log.e(this.logTag, "没有读取到配置信息。");
          }
        }
      }
    }
  }
  
  public static AppConfig getInstance()
  {
    if (instance == null) {
      instance = new AppConfig();
    }
    return instance;
  }
  
  /**
   * Replaces any list already stored under key, so the later definition wins.
   */
  public void addConfigArrays(String key, List value)
  {
    // 如果存在同名
    if (configArrays.containsKey(key)) {
      configArrays.remove(key);
    }
    configArrays.put(key, value);
  }
  
  /**
   * Later values overwrite earlier ones for the same key, so a key repeated in the XML keeps its
   * last value.
   */
  public void addConfigValue(String key, String value)
  {
    // 如果存在同名
    if (configValues.containsKey(key)) {
      configValues.remove(key);
    }
    configValues.put(key, value);
  }
  
  /**
   * Never returns null: a missing or null entry yields a fresh empty list, which is not stored in
   * the map.
   */
  public List getAPIServers()
  {
      List result=null;
      if (this.configArrays.containsKey("quick_server_config"))
      {
          result = (List) this.configArrays.get("quick_server_config");
      }
      if (result == null)
      {
          result = new ArrayList();
      }
      return result;
  }
  
  public String getChannelSdkVersion()
  {
    return this.channelSdkVersion;
  }
  
  /**
   * Re-parses channel_type on every call. On a non-numeric value such as " 3a", which trims to
   * "3a", it logs and returns the previously cached value, or 0 if no parse has ever succeeded.
   */
  public int getChannelType()
  {
    // getConfigValue returns an empty string instead of null for a missing key, so trim cannot
    // throw here; that empty string then fails to parse.
    String channelTypeString = getConfigValue("channel_type").trim();
    try
    {
      Log.e("game config get type", channelTypeString);
      this.channelType = Integer.parseInt(channelTypeString);
    }
    catch (Exception e)
    {
      Log.e(this.logTag, "channelcfg.xml channel_type节点格式错误:" + channelTypeString);
    }
    return this.channelType;
  }
  
  /**
   * A missing key and a null value both log and yield the empty string, so callers never receive
   * null.
   */
  public String getConfigValue(String key)
  {
    String value;
    if (configValues.get(key) == null)
    {
      Log.e(this.logTag, key + "参数不存在，检查配置文件是否配置");
      value = "";
    }
    else
    {
      value = (String)configValues.get(key);
    }
    return value;
  }
  
  public boolean getDebugMode()
  {
    return this.debugMode;
  }
  
  public int getNetType()
  {
    return this.netType;
  }
  
  public String getProductCode()
  {
    return this.productCode;
  }
  
  public String getProductKey()
  {
    return this.productKey;
  }
  
  /**
   * Reads the app's versionCode from the package manager on each call. If the package lookup
   * fails, the last cached value (initially 0) is returned. Needs the context set by init.
   */
  public int getProductVersionCode()
  {
    try
    {
      PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
      
      this.productVersionCode = packageInfo.versionCode;
    }
    catch (PackageManager.NameNotFoundException e) {}
    return this.productVersionCode;
  }
  
  public String getSdkSubVersion()
  {
    return this.sdkSubVersion;
  }
  
  public String getSdkVersion()
  {
    return this.sdkVersion;
  }
  
  public String getServerIPConfigURL()
  {
    return getConfigValue("quicksdk_server_ip_config");
  }
  
  /**
   * Built lazily as the MD5 hex of the device id, the current millis and a random integer from 0
   * to 99999, concatenated. It is then cached, so every later call in the process returns the same
   * 32-character value.
   */
  public String getSessionID()
  {
    if (TextUtils.isEmpty(this.sessionId)) {
      this.sessionId = CryptoUtils.digest(DeviceInfo.getInstance(this.context).getDeviceId() + String.valueOf(System.currentTimeMillis()) + String.valueOf((int)(Math.random() * 100000.0D)));
    }
    return this.sessionId;
  }
  
  /**
   * Sets the context used by later getters, then loads the config.
   */
  public void init(Context context)
  {
    this.context = context;
    if (this.context == null)
    {
      Log.e(this.logTag, "读取配置错误,context is null,请确定项目是否继承GameApplication");
    }
    else
    {
      // The parser adds entries into this instance through getInstance, which is what makes the
      // emptiness check on configValues meaningful.
      AssetConfigLoader.loadEncryptedXmlConfig(this.context, "channelcfg.xml");
      if (this.configValues.isEmpty())
      {
        AssetConfigLoader.loadXmlConfig(this.context, "channelcfg.xml");
        if (this.configValues.isEmpty())
        {
          // Unlike the XML loaders, the .cfg reader returns a new map that replaces configValues
          // outright.
          this.configValues = AssetConfigLoader.readKeyValueFile(this.context, "channelcfg.cfg");
          if (this.configValues.isEmpty()) {
            Log.e(this.logTag, "没有读取到配置信息。");
          }
        }
      }
    }
  }
  
  public boolean isLandScape()
  {
    return this.landScape;
  }
  
  public boolean isQuickSDKServerCheck()
  {
    return this.quickSdkServerCheck;
  }
  
  public boolean isShowExitDialog()
  {
    return this.showExitDialog;
  }
  
  public boolean isUseSkmPayment()
  {
    return this.useSkmPayment;
  }
  
  public void setChannelSdkVersion(String channelSdkVersion)
  {
    this.channelSdkVersion = channelSdkVersion;
  }
  
  public void setDebugMode(boolean debugMode)
  {
    this.debugMode = debugMode;
  }
  
  public void setIsLandScape(boolean value)
  {
    this.landScape = value;
  }
  
  public void setNetType(int netType)
  {
    this.netType = netType;
  }
  
  public void setProductCode(String productCode)
  {
    this.productCode = productCode;
  }
  
  public void setProductKey(String productKey)
  {
    this.productKey = productKey;
  }
  
  public void setQuickSDKServerCheck(boolean quickSdkServerCheck)
  {
    this.quickSdkServerCheck = quickSdkServerCheck;
  }
  
  public void setSdkSubVersion(String sdkSubVersion)
  {
    this.sdkSubVersion = sdkSubVersion;
  }
  
  public void setSdkVersion(String sdkVersion)
  {
    this.sdkVersion = sdkVersion;
  }
  
  public void setShowExitDialog(boolean showExitDialog)
  {
    this.showExitDialog = showExitDialog;
  }
  
  public void setUseSkmPayment(boolean useSkmPayment)
  {
    this.useSkmPayment = useSkmPayment;
  }
  
  public String getSkmPToken(){
		return skmPToken;
	}

	public void setSkmPToken(String skmPToken){
		this.skmPToken = skmPToken;
	}

	public String getSkmPID(){
		return skmPid;
	}

	public void setSkmPID(String skmPID){
		this.skmPid = skmPID;
	}

	public String getSkmChannelId(){
		return skmChannelId;
	}

	public void setSkmChannelId(String skmChannelId){
		this.skmChannelId = skmChannelId;
	}

	public JSONArray getSkmPayChannel(){
		return skmPayChannel;
	}

	public void setSkmPayChannel(JSONArray skmPayChannel){
		this.skmPayChannel = skmPayChannel;
	}
}
