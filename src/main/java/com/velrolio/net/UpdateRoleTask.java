/*
 * Runs the background part of Connect.updateGameRoleInfo. It sends the role data and only logs the
 * outcome: on failure, the server's error message and id, or the exception message. It then posts
 * msgHideLoading.
 */
package com.velrolio.net;

import android.content.Context;
import android.util.Log;

import com.velrolio.entity.GameRoleInfo;

/**
 * 功能说明：UpdateRoleTask
 */
final class UpdateRoleTask implements Runnable {

	final Connect connect;

	private final String uid;

	private final String userName;

	private final String token;

	private final Context context;

	private final GameRoleInfo gameRoleInfo;
	
	UpdateRoleTask(Connect connect, Context context, String uid, String userName, String token, GameRoleInfo gameRoleInfo) {
		this.connect = connect;
		this.context = context;
		this.uid = uid;
		this.userName = userName;
		this.token = token;
		this.gameRoleInfo = gameRoleInfo;
	}

	@Override
	public final void run() {
		try {
			
			ApiResponse response = this.connect.requestManager.updateGameRoleInfo(this.context, uid, userName,
					token, gameRoleInfo);

			if (response.isSuccess()){
				Log.d("game connect", "update game role info success");
			} else {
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
				
				// No notifier exists for this call, so this log line is the only record of a
				// server-side failure.
				Log.d("game connect", "update gameRoleInfo error，code:" + errorCode + ",message:" + error);
			}
			
		} catch (Exception ex) {
			
			ex.printStackTrace();
			
			Log.e("game connect", String.valueOf(ex.getMessage()));
			
		} finally{
			
			// Pairs with the msgShowLoading that Connect posted before queueing this task.
			this.connect.handler.sendEmptyMessage(Connect.msgHideLoading);

		}
	}
}
