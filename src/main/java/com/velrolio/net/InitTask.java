/*
 * Runs the background part of Connect.init. It refreshes the server list and sends the init
 * request. When the reply data holds pay_sky, that data is forwarded to the handler; when the
 * server reports failure, msgInitFailed is posted.
 */
package com.velrolio.net;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能说明：InitTask
 */
final class InitTask implements Runnable {
	
	final Connect connect;
	private final Context context;
	
	InitTask(Connect connect, Context context){
		this.connect = connect;
		this.context = context;
	}
	
	@Override
	public final void run() {
		// Must come first, because sendRequest needs a filled server list.
		connect.requestManager.refreshApiServers();
		try {
			ApiResponse response = connect.requestManager.init(context);
			if(response.isSuccess()){
				// Assumes data is a JSON object; any other form throws into the catch below, which
				// only prints, so neither payment message is posted.
				JSONObject jSkmData = (JSONObject)response.getData();
				if(jSkmData.has("pay_sky")){
					Message msg = connect.handler.obtainMessage(Connect.msgPayChannels);
					msg.obj = response.getData();
					msg.sendToTarget();
				}
			}else{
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
				args.put("error", error);
				args.put("trace", "code=" + errorCode);
				
				Message msg = connect.handler.obtainMessage(Connect.msgInitFailed);
				msg.obj = args;
				msg.sendToTarget();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			connect.handler.sendEmptyMessage(Connect.msgHideLoading);
		}
	};

}
