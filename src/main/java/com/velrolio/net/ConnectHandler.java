/*
 * Receives result messages from the worker tasks on its Looper thread. It shows or hides the
 * loading dialog, calls login and pay notifiers with values unpacked from a HashMap in msg.obj,
 * and records payment channel settings in AppConfig from init data. Exceptions while notifying are
 * caught inside each case rather than thrown out of handleMessage.
 */
package com.velrolio.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velrolio.Sdk;
import com.velrolio.entity.UserInfo;
import com.velrolio.notifier.LoginNotifier;
import com.velrolio.notifier.PayNotifier;
import com.velrolio.utility.AppConfig;
import com.velrolio.utility.ErrorLogger;
import com.velrolio.utility.LoadingDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能说明：ConnectHandler 处理异步请求结果消息
 */
final class ConnectHandler extends Handler {
	
	final Connect connect;
	
	ConnectHandler(Connect connect){
		this.connect = connect;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {
		
		case Connect.msgShowLoading:
			LoadingDialog.getInstance().show(Sdk.getInstance().getContext());
			break;

		case Connect.msgHideLoading:
			LoadingDialog.getInstance().dismissDialog();
			break;
			
		case Connect.msgLoginSuccess:
			try	{
				Log.i("game connect", "login success,ready to notify.");
				@SuppressWarnings("rawtypes")
				HashMap args = (HashMap)msg.obj;
				
				// The keys notifier and userInfo match the map LoginTask builds; a missing
				// notifier throws NullPointerException, which is caught below.
				LoginNotifier notifier = (LoginNotifier)args.get("notifier");
				UserInfo userInfo = (UserInfo)args.get("userInfo");
				
				notifier.onSuccess(userInfo);
			} catch(Exception ex) {
				ex.printStackTrace();
				ErrorLogger.log(ex);
			}
			break;
			
		case Connect.msgLoginFailed:
			try {
				@SuppressWarnings("rawtypes")
				HashMap args = (HashMap)msg.obj;
				
				LoginNotifier notifier = (LoginNotifier)args.get("notifier");
				// error and trace come either from the reply's error object or from the exception
				// that stopped the task.
				String error = (String)args.get("error");
				String trace = (String)args.get("trace");
				notifier.onFailed(error, trace);
			} catch (Exception e) {
				e.printStackTrace();
				ErrorLogger.log(e);
			}
			break;
			
		case Connect.msgPaySuccess:
			try	{
				@SuppressWarnings("rawtypes")
				HashMap args = (HashMap)msg.obj;
				
				PayNotifier notifier = (PayNotifier)args.get("notifier");
				String sdkOrderID = (String)args.get("sdkOrderID");
				String cpOrderID = (String)args.get("cpOrderID");
				String extrasParams = (String)args.get("extrasParams");
				
				// Unlike the other notify branches, a failure here is only printed, not passed to
				// ErrorLogger.
				notifier.onSuccess(sdkOrderID, cpOrderID, extrasParams);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			break;
			
		case Connect.msgPayFailed:
			try	{
				@SuppressWarnings("rawtypes")
				HashMap args = (HashMap)msg.obj;
				
				PayNotifier notifier = (PayNotifier)args.get("notifier");
				String cpOrderID = (String)args.get("cpOrderID");
				String error = (String)args.get("error");
				String trace = (String)args.get("trace");
				
				notifier.onFailed(cpOrderID, error, trace);
			} catch(Exception ex) {
				ErrorLogger.log(ex);
			}
			break;

		case Connect.msgPayChannels:
			// msg.obj here is the data object of the init reply, sent by InitTask.
			JSONObject data = (JSONObject)msg.obj;
			
			try {
				// The flag is stored before the other fields are read. If list, channel_code,
				// product_toekn or product_code is missing, the catch resets it to false. Example:
				// pay_sky 0 stores false and reads nothing more.
				boolean useSkmPayment = data.getInt("pay_sky") == 1;
				AppConfig.getInstance().setUseSkmPayment(useSkmPayment);
				if(useSkmPayment){
					JSONArray jChannelCodes = data.getJSONArray("list");
					AppConfig.getInstance().setSkmPayChannel(jChannelCodes);
					AppConfig.getInstance().setSkmChannelId(data.getString("channel_code"));
					AppConfig.getInstance().setSkmPToken(data.getString("product_toekn"));
					AppConfig.getInstance().setSkmPID(data.getString("product_code"));
				}
			} catch (Exception ex) {
				ErrorLogger.log(ex);
				AppConfig.getInstance().setUseSkmPayment(false);
			}
			break;

		case Connect.msgInitFailed:
			// The error map that InitTask attaches is not read; an init failure only turns the
			// payment option off.
			AppConfig.getInstance().setUseSkmPayment(false);
			break;
			
		default:
			break;
		
		}
		
	}	

}
