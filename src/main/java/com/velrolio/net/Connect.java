/*
 * Runs SDK network calls off the calling thread. Each public call builds a task, posts
 * msgShowLoading to the handler and queues the task on a five-thread pool. Tasks such as LoginTask
 * call ApiRequest, then post their result and msgHideLoading back to ConnectHandler, which runs
 * the notifiers on the handler's thread. When the server login check is off, login and pay report
 * success at once on the caller's thread, with no request and no loading dialog.
 */
package com.velrolio.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;
import com.velrolio.entity.UserInfo;
import com.velrolio.notifier.LoginNotifier;
import com.velrolio.notifier.PayNotifier;
import com.velrolio.utility.AppConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能说明：connect
 */
public class Connect {
	
	private final String logTag = "game connect";

	ApiRequest requestManager = new ApiRequest(); //apiRequest 访问api接口
	Handler handler;
	static final int msgLoginSuccess = 1;     //消息-登陆成功 
	static final int msgLoginFailed = 2;      //消息-登陆失败
	static final int msgPaySuccess = 4;       //消息-充值成功
	static final int msgPayFailed = 5;        //消息-充值失败
	static final int msgPayChannels = 6;
	static final int msgInitFailed = 7;
	static final int msgShowLoading = 10;
	static final int msgHideLoading = 11;
	/**
	 * Read once, when the single instance is built; later changes to the config don't reach it.
	 */
	private final boolean loginCheckEnabled = AppConfig.getInstance().isQuickSDKServerCheck();
	
	/**
	 * At most five tasks run at once; any further tasks wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	private static Connect instance = null;
	
	private Connect(){
		// A Handler built without a Looper binds to the current thread's Looper. So the first
		// getInstance call must happen on a thread that has one, and every handler message is
		// processed there.
		handler = new ConnectHandler(this);
	}
	
	/**
	 * 单例方法
	 * @return
	 */
	public static Connect getInstance(){
		
		if(null == instance){
			instance = new Connect();
		}		
		return instance;		
	}
	
	public ApiRequest getRequestManager(){
		return requestManager;
	}
	
	/**
	 * 访问接口
	 * @param context
	 */
	public void init(Context context){
		InitTask initTask = new InitTask(this, context);	
		this.handler.sendEmptyMessage(msgShowLoading);
		executor.execute(initTask);
	}
	
	/**
	 * 游戏登陆检查
	 * @param context
	 * @param userInfo
	 * @param notifier
	 */
	public void login(Context context, UserInfo userInfo,
			LoginNotifier notifier) {
		
		if(loginCheckEnabled)
		{
			LoginTask loginTask = new LoginTask(this, context, userInfo, notifier);
			this.handler.sendEmptyMessage(msgShowLoading);
			executor.execute(loginTask);
		}
		else{
			
			if(null != notifier){
				// userInfo is passed back unchanged, with no server check.
				notifier.onSuccess(userInfo);
			}else{
				Log.d(this.logTag, "game does not check login");
			}
		}
	}
	
	/**
	 * 支付
	 * @param context
	 * @param uid
	 * @param userName
	 * @param token
	 * @param orderInfo
	 * @param gameRoleInfo
	 * @param payParams
	 * @param notifier
	 */
	public void pay(Context context, String uid, String userName, String token, OrderInfo orderInfo, 
			GameRoleInfo gameRoleInfo, String payParams, PayNotifier notifier) {
		if(loginCheckEnabled)
		{
			PayTask payTask = new PayTask(this, context, uid, userName, token, orderInfo, gameRoleInfo, payParams, notifier);
			this.handler.sendEmptyMessage(msgShowLoading);
			executor.execute(payTask);
		}
		else{
			
			if(null != notifier){
				// Reports success with an empty SDK order id, plus the caller's own order id and
				// extras.
				notifier.onSuccess("",orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
			}
		}
	}
	
	public void updateGameRoleInfo(Context context, String uid, String userName, String token, GameRoleInfo gameRoleInfo) {
		// Runs whatever the login check setting is, and reports no result to the caller.
		UpdateRoleTask updateRoleTask = new UpdateRoleTask(this, context, uid, userName, token, gameRoleInfo);
		this.handler.sendEmptyMessage(msgShowLoading);
		executor.execute(updateRoleTask);
	}
	
}
