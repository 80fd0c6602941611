/*
 * Adapts the platform SDK to the SDKBridge method interface. registerMethods maps eight method ids
 * to this object, and invokeMethod routes each call by its method field to a helper that runs on
 * the activity's UI thread. App init, login info and the exit-UI check answer their callback at
 * once. Login, pay, logout and exit store it in a notifier that the platform calls later. The
 * login notifier writes the user session here and the logout notifier clears it. Activity
 * lifecycle calls are forwarded to Sdk.
 */
package com.talriria.sdk.quicksdk;

import android.content.Intent;
import android.util.Log;

import com.talriria.sdk.Constants;
import com.talriria.sdk.MethodCallback;
import com.talriria.sdk.SDKBridge;
import com.talriria.sdk.SDKProxy;
import com.velrolio.Payment;
import com.velrolio.Platform;
import com.velrolio.Sdk;
import com.velrolio.User;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;
import com.velrolio.entity.UserInfo;

import org.json.JSONObject;

public class QuickSDKProxy extends SDKProxy
{
	/**
	 * Session of the current user. It is null until a login success calls setUserInfo, and null
	 * again after clearUserInfo. A non-null uid makes the next login count as an account switch.
	 */
	private String uid = null;
	private String userName = null;
	private String token = null;
	private String channelToken = null;
	
	/**
	 * One notifier per platform flow, handed to Platform in init. Each keeps at most one pending
	 * callback, so a second request of a kind replaces the first one's callback.
	 */
	private InitNotifierImpl initNotifier = new InitNotifierImpl(); 
	private LoginNotifierImpl  loginNotifier = new LoginNotifierImpl();
	private LogoutNotifierImpl logoutNotifier = new LogoutNotifierImpl();
	private PayNotifierImpl payNotifier = new PayNotifierImpl(); 
	private ExitNotifierImpl exitNotifier = new ExitNotifierImpl();

	@Override
	public String getAccessToken() {		
		return token;
	}

	@Override
	public String getUid() {		
		return uid;
	}

	@Override
	public void init() {		
		// The notifiers and orientation are set on Platform before Sdk.init and onCreate run.
		loginNotifier.setContext(this.getContext());
		
		Platform.getInstance().setInitNotifier(initNotifier);
		Platform.getInstance().setLoginNotifier(loginNotifier);
		Platform.getInstance().setLogoutNotifier(logoutNotifier);
		Platform.getInstance().setPayNotifier(payNotifier);
		Platform.getInstance().setExitNotifier(exitNotifier);
		
		Platform.getInstance().setIsLandScape(isLandscape());
		
		Sdk.getInstance().init(getContext(), "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
		Sdk.getInstance().onCreate(getContext());
	}

	@Override
	public void destroy() {
				
	}

	/**
	 * Called by the login notifier on success. It replaces all four fields, so after a switch no
	 * value of the previous user remains.
	 */
	public void setUserInfo(UserInfo  userInfo)
	{
		this.uid = userInfo.getUID();
		this.userName = userInfo.getUserName();
		this.token = userInfo.getToken();
		this.channelToken = userInfo.getChannelToken();
	}

	/**
	 * Called by the logout notifier. Afterwards getUid returns null, so the next login success is
	 * reported as a plain login.
	 */
	public void clearUserInfo()
	{
		this.uid = null;
		this.userName = null;
		this.token = null;
		this.channelToken = null;
	}
	
	@Override
	public void registerMethods() {
		
		// Every id maps to this object, which is how the notifiers reach the session through
		// getProxyByMethod(METHOD_LOGIN).
		SDKBridge.registerMethod(Constants.METHOD_APP_INIT, this);
		SDKBridge.registerMethod(Constants.METHOD_LOGIN, this);
		SDKBridge.registerMethod(Constants.METHOD_GET_LOGIN_INFO, this);
		SDKBridge.registerMethod(Constants.METHOD_PAY, this);
		SDKBridge.registerMethod(Constants.METHOD_LOGOUT, this);
		
		SDKBridge.registerMethod(Constants.METHOD_HAS_EXIT_UI, this);
		SDKBridge.registerMethod(Constants.METHOD_EXIT, this);
		
		SDKBridge.registerMethod(Constants.METHOD_UPDATE_ROLE_INFO, this);
	}
	
	@Override
	public void invokeMethod(final JSONObject props, final MethodCallback callback) {
		try {
			// getInt throws if method is missing or not numeric. The exception is only printed and
			// the callback is not called. An id with no case is likewise left unanswered.
			final int method = props.getInt("method");
			
			switch (method) {
				case Constants.METHOD_APP_INIT:
					doAppInit(props, callback);
					break;
				
				case Constants.METHOD_LOGIN:
					doLogin(props, callback);
					break;
	
				case Constants.METHOD_GET_LOGIN_INFO:
					doGetLoginInfo(props, callback);
					break;
				
				case Constants.METHOD_PAY:
					doPay(props, callback);
					break;
					
				case Constants.METHOD_LOGOUT:
					doLogout(props, callback);
					break;	
					
				case Constants.METHOD_HAS_EXIT_UI:
					doHasExitUi(props, callback);
					break;	
					
				case Constants.METHOD_EXIT:
					doExit(props, callback);
					break;
					
				case Constants.METHOD_UPDATE_ROLE_INFO:
					doUpdateRoleInfo(props, callback);
				}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
		
	/**
	 * Answers success without calling the SDK, since setup already ran in init.
	 */
	private void doAppInit(final JSONObject props, final MethodCallback callback) {
			
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					
					JSONObject result = new JSONObject();
					result.put("result", Constants.ERROR_SUCCESS);
	
					callback.onFinish(result);
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	private void doLogin(final JSONObject props,
			final MethodCallback callback) {
		
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The callback must be stored before login starts so that LoginNotifierImpl can
				// answer it when the platform reports back.
				loginNotifier.setCallback(callback);
				User.getInstance().login(getContext());
			}
		});
	}
	
	private void doGetLoginInfo(final JSONObject props,
			final MethodCallback callback) {
		
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject result = new JSONObject();
					result.put("result", Constants.ERROR_SUCCESS);				
					// The fields are read when the runnable runs, not when the call was made.
					// Before login or after logout, both user_id and access_token come back as the
					// string "0".
					result.put("user_id", (uid == null) ? "0" : uid );
					result.put("access_token", (token == null) ? "0" : token );		
					callback.onFinish(result);
				}catch (Exception e)
				{
					e.printStackTrace();
				}				
			}
		});
		
	}
	
	private void doPay(final JSONObject props, final MethodCallback callback) {
		
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// The callback is stored before any field is parsed, so a parse error answers it
				// as a failed pay.
				payNotifier.setCallback(callback);
				try {
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					// Each get call throws on a missing key, so any absent field stops the pay
					// before Payment.pay runs.
					gameRoleInfo.setServerID(props.getString("server_id"));
					gameRoleInfo.setServerName(props.getString("server_name"));
					gameRoleInfo.setGameRoleID(props.getString("app_user_id"));
					gameRoleInfo.setGameRoleName(props.getString("app_user_name"));
					gameRoleInfo.setGameUserLevel(props.getString("role_level"));
					gameRoleInfo.setVipLevel(props.getString("vip_level"));
					gameRoleInfo.setGameBalance(props.getString("user_balance"));
					gameRoleInfo.setPartyName(props.getString("role_faction_name"));
					
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setCpOrderID(props.getString("pay_order_id"));
					orderInfo.setGoodsName(props.getString("product_name"));
					orderInfo.setGoodsDesc(props.getString("product_desc"));
					// The quantifier is a string resource looked up by name: "productunit_block"
					// picks product_unit_block, and any other unit picks product_unit_piece. If
					// the resource is missing, getIdentifier returns 0 and getString then throws,
					// which ends in a failed pay.
					if (props.getString("product_unit").equals("productunit_block")) {
						int strId = getContext().getResources().getIdentifier("product_unit_block", "string",
								getContext().getPackageName());
						orderInfo.setQuantifier(getContext().getResources().getString(strId));
					}
					else{
						int strId = getContext().getResources().getIdentifier("product_unit_piece", "string",
								getContext().getPackageName());
						orderInfo.setQuantifier(getContext().getResources().getString(strId));
					}
					orderInfo.setCount(props.getInt("product_count"));
					orderInfo.setPrice(props.getDouble("product_price"));
					orderInfo.setAmount(props.getDouble("money_amount"));
					orderInfo.setGoodsID(props.getString("product_id"));
					orderInfo.setCallbackUrl(props.getString("pay_notify_uri"));
					orderInfo.setExtrasParams("");
					
					Payment.getInstance().pay(getContext(), orderInfo,
							gameRoleInfo);
				}catch (Exception e)
				{
					e.printStackTrace();
					// optString yields "" for a missing order id, so reporting the failure cannot
					// throw on that same key.
					payNotifier.onFailed(props.optString("pay_order_id"), e.getMessage(), Log.getStackTraceString(e));
				}							
			}
		});
				
	}
	
	private void doLogout(final JSONObject props, final MethodCallback callback) {
		
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				logoutNotifier.setCallback(callback);
				// The outcome comes back through LogoutNotifierImpl as a logout event, which also
				// clears the session.
				User.getInstance().logout(getContext());
			}
		});
	
	}
	
	private void doHasExitUi(final JSONObject props, final MethodCallback callback) {
		
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject result = new JSONObject();
					// ERROR_SUCCESS means the platform shows its own exit dialog; ERROR_FAILED
					// means it does not.
					if (Platform.getInstance().isShowExitDialog()) {
						result.put("result", Constants.ERROR_SUCCESS);
					}
					else
					{
						result.put("result", Constants.ERROR_FAILED);
					}					
					callback.onFinish(result);
				}catch (Exception e)
				{
					e.printStackTrace();
				}								
			}
		});
	
	}
	
	private void doExit(final JSONObject props, final MethodCallback callback) {
		
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				exitNotifier.setCallback(callback);
				// The outcome arrives through ExitNotifierImpl as an exit event.
				Sdk.getInstance().exit(getContext());
			}
		});
	}
	
	private void doUpdateRoleInfo(final JSONObject props, final MethodCallback callback) {
		
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// The callback is not called here, and a missing field or a non-boolean
				// is_new_role only prints the exception.
				try {
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID(props.getString("server_id"));
					gameRoleInfo.setServerName(props.getString("server_name"));
					gameRoleInfo.setGameRoleID(props.getString("app_user_id"));
					gameRoleInfo.setGameRoleName(props.getString("app_user_name"));
					gameRoleInfo.setGameUserLevel(props.getString("role_level"));
					gameRoleInfo.setVipLevel(props.getString("vip_level"));
					gameRoleInfo.setGameBalance(props.getString("user_balance"));
					gameRoleInfo.setPartyName(props.getString("role_faction_name"));
					
					//此接口用于CP上传玩家角色信息
					Log.d("QuickSDKProxy", "doUpdateRoleInfo: serverId = " + gameRoleInfo.getServerID()
							+ ", serverName = " + gameRoleInfo.getServerName()
							+ ", userId = " + gameRoleInfo.getGameRoleID()
							+ ", userName = " + gameRoleInfo.getGameRoleName()
							+ ", roleLevel = " + gameRoleInfo.getGameRoleLevel()
							+ ", vipLevel = " + gameRoleInfo.getVipLevel()
							+ ", userBalance = " + gameRoleInfo.getGameBalance()
							+ ", factionName = " + gameRoleInfo.getPartyName()
							+ ", isCreateRole = " + props.getBoolean("is_new_role")
					);
					
					// is_new_role is passed to the platform as the role-creation flag.
					User.getInstance().setGameRoleInfo(getContext(), gameRoleInfo, props.getBoolean("is_new_role"));
							
				}catch (Exception e)
				{
					e.printStackTrace();
				}								
						
			}
		});
	}

	@Override
	public void onActivityDestroy()
	{
		// Each lifecycle hook forwards to the Sdk method for the same stage, passing the activity.
		Sdk.getInstance().onDestroy(getContext());
	}

	@Override
	public void onActivityPause()
	{
		Sdk.getInstance().onPause(getContext());
	}

	@Override
	public void onActivityResume()
	{
		Sdk.getInstance().onResume(getContext());
	}
	
	@Override
	public void onActivityStop()
	{
		Sdk.getInstance().onStop(getContext());
	}

	@Override
	public void onActivityStart()
	{		
		Sdk.getInstance().onStart(getContext());
	}

	@Override
	public void onActivityRestart()
	{
		Sdk.getInstance().onRestart(getContext());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Sdk.getInstance().onActivityResult(this.getContext(), requestCode, resultCode, data);
	}
	
	@Override
	public void onActivityNewIntent(Intent intent)
	{
		// Unlike the other forwards, this one passes only the intent.
		Sdk.getInstance().onNewIntent(intent);
	}
}
