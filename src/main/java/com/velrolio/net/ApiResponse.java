/*
 * Turns a server reply into three values: a required boolean result, an optional error object, and
 * an optional data value that may be an array, an object or a string.
 */
package com.velrolio.net;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明：ApiResponse - 接口返回的也就是in流，需要进过这个类简单处理成json格式
 */
public final class ApiResponse {
	
	/**
	 * 判断接口时候成功访问
	 */
	private boolean success;
	
	/**
	 * 返回的错误JSON对象
	 */
	private JSONObject error;
	
	/**
	 * 接口返回的其他数据
	 */
	private Object data;
	
	/**
	 * Leaves success false, and error and data null.
	 */
	public ApiResponse(){}
	
	private ApiResponse(boolean success, JSONObject error, Object data){
		this.success = success;
		this.error = error;
		this.data = data;
	}
	
	public ApiResponse(HttpResponse response) throws Exception{
		JSONObject jsonObject = response.getObject();
		parseResult(jsonObject);
	}
	
	private ApiResponse(JSONObject jsonObject) throws Exception{
		parseResult(jsonObject);
	}
	
	/**
	 * 设置接口返回的数据
	 * @param data
	 */
	private void setData(Object data){
		this.data = data;
	}
	
	/**
	 * 设置接口返回的error
	 * @param error
	 */
	private void setError(JSONObject error){
		this.error = error;
	}
	
	/**
	 * 设置接口返回的结果(成功或者失败)
	 * @param success = true 成功 ；false 失败
	 */
	private void setSuccess(boolean success){
		this.success = success;
	}
	
	/**
	 * 判断是否成功
	 * @return true 成功
	 */
	public final boolean isSuccess(){
		return success;
	}
	
	/**
	 * 获取错误
	 * @return
	 */
	public final JSONObject getError(){
		return error;
	}
	
	/**
	 * 获取数据
	 * @return
	 */
	public final Object getData(){
		return data;
	}
	
	/*
	 * 将返回的json对象写入成功对象或错误对象等
	 */
	private void parseResult(JSONObject json) throws Exception{
		try {
			// A missing or non-boolean result throws here and is rethrown with the whole reply
			// text appended; error and data are optional.
			this.success = json.getBoolean("result");
			try {
				this.error = json.getJSONObject("error");
			} catch (Exception e) {
			}
			try {
				// Data is tried as an array, then an object, then a string, and the first that
				// fits is kept; if none fits, data stays null and only a log line is written.
				// Example: {"result":true,"data":{"uid":"1"}} gives success true, error null and a
				// JSONObject as data.
				this.data = json.getJSONArray("data");
			} catch (Exception e) {
				try {
					this.data = json.getJSONObject("data");
				} catch (Exception e1) {
					try {
						this.data = json.getString("data");
					} catch (Exception e2) {
						Log.e("net", "can not get data from json result.");
					}
				}
			}
		} catch (JSONException e) {
			throw new Exception(e.getMessage() + ":"+json.toString(),e);
		}
	}
	
}
