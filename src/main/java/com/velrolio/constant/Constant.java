/*
 * Holds fixed SDK settings as compile-time constants: the version string, app type, debug switch,
 * preferences file name, key names and a payload key value.
 */
package com.velrolio.constant;

/**
 * 常量
 */
public class Constant {
	
	/**
	 * 版本号
	 */
	public static final String SDK_VERSION = "2.0.0";
	
	/**
	 * 应用类型 : 手机APP
	 */
	public static final int APP_TYPE = 1;
		
	/**
	 * debug模式(true:开启；false:关闭)
	 */
	public static final boolean DEBUG_MODE = false;
	
	/**
	 * preferences name
	 */
	public static final String PREF_NAME = "com_quicksdk";
	
	/**
	 * 设备ID在preferences中的key
	 */
	public static final String DEVICE_ID_KEY = "device_id";
	
	public static final String PAYLOAD_KEY = "YOUR_PAYLOAD_KEY";
	
}
