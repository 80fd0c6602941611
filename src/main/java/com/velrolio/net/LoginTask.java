/*
 * Runs the background part of Connect.login. It sends the login check for the given UserInfo,
 * copies the fields the server returns into that same object, and posts msgLoginSuccess or
 * msgLoginFailed with the notifier for ConnectHandler to deliver. Without a notifier, the outcome
 * is only logged. msgHideLoading is sent last, so any notifier message is queued ahead of the
 * dialog dismissal.
 */
package com.velrolio.net;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.velrolio.entity.UserInfo;
import com.velrolio.notifier.LoginNotifier;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能说明：LoginTask
 */
final class LoginTask implements Runnable {
	
	final Connect connect;

	private final UserInfo userInfo;
	private final Context context;
	private final LoginNotifier listener;
	

	LoginTask(Connect connect, Context context, UserInfo userInfo, LoginNotifier listener){
		this.connect = connect;
		this.context = context;
		this.userInfo = userInfo;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		
		try {
			Log.i("game connect", "login check request begin.");
			
			ApiResponse response = connect.requestManager.checkLogin(this.context, this.userInfo.getUID(),
					this.userInfo.getUserName(), this.userInfo.getToken());
			
			Log.i("game connect", "login check request finish.");
			
			if (this.listener != null) {
				
				if (response.isSuccess()){
					JSONObject jUserInfo = null;
					
					try{
						// Each key is optional, and a missing one leaves the value already in
						// userInfo. user_token becomes the product token and token becomes the
						// channel token.
						jUserInfo = (JSONObject)response.getData();
						try{
							this.userInfo.setUID(jUserInfo.getString("uid"));
						}catch (Exception ex){	}
						
						try{
							this.userInfo.setUserName(jUserInfo.getString("user_name"));
						}catch (Exception ex){	}
						
						try{ 
							this.userInfo.setToken(jUserInfo.getString("user_token"));
						}catch (Exception ex){	}
						
						try{
							this.userInfo.setChannelToken(jUserInfo.getString("token"));
						}catch(Exception ex){}
						try	{
							Log.i("game connect", "login success,waitting to notify.");
							
							@SuppressWarnings("rawtypes")
							HashMap args = new HashMap();
							args.put("notifier", this.listener);
							// The caller's own UserInfo object is passed on, now holding the
							// server values.
							args.put("userInfo", this.userInfo);
							
							Message msg = connect.handler.obtainMessage();
							msg.what = Connect.msgLoginSuccess;
							msg.obj = args;
							connect.handler.sendMessage(msg);
						} catch(Exception ex) {
							ex.printStackTrace();
						}
						
					} catch(Exception ex){
						ex.printStackTrace();
					}
					
				} else {
					// Example: error {"message":"bad token","id":"1001"} gives error bad token and
					// trace code=1001. With no error object, the fixed fallback text is used and
					// trace is just code=.
					String error = "";
					String errorCode = "";
					if (response.getError() != null){
						
						try{
							error = response.getError().getString("message");
						}catch (Exception ex){	}
						
						try{
							errorCode = response.getError().getString("id");
						}catch (Exception ex){	}
					}else{
						error = "未知错误";
					}
					
					@SuppressWarnings("rawtypes")
					HashMap args = new HashMap();
					args.put("notifier", this.listener);
					args.put("error", error);
					args.put("trace", "code=" + errorCode);
					
					Message msg = connect.handler.obtainMessage();
					msg.what = Connect.msgLoginFailed;
					msg.obj = args;
					connect.handler.sendMessage(msg);
				}
				
			} else {
				Log.d("game connect", "login success");
			}
			
		} catch (Exception ex) {
			
			ex.printStackTrace();
			
			if (this.listener != null) {
				@SuppressWarnings("rawtypes")
				HashMap args = new HashMap();
				args.put("notifier", this.listener);
				// A network or parse failure reports the exception message and its full stack
				// trace instead of an error code.
				args.put("error", ex.getMessage());
				args.put("trace", Log.getStackTraceString(ex));
				
				Message msg = connect.handler.obtainMessage();
				msg.what = Connect.msgLoginFailed;
				msg.obj = args;
				connect.handler.sendMessage(msg);
			} else {
				Log.e("game connect", String.valueOf(ex.getMessage()));
			}
		} finally{
			
			// Sent after any notify message, so ConnectHandler handles the two in that order.
			connect.handler.sendEmptyMessage(Connect.msgHideLoading);
		}
	}
}
