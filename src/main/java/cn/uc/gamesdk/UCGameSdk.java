package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.callback.IGameUserLogin;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.loader.SdkLoader;
import cn.uc.gamesdk.log.LogManager;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * <b>[以下接口无特殊说明，均建议放于UI线程执行]</b>
 * <p>
 * SDK的API封装类
 */
public class UCGameSdk {
	
	private final static String TAG = UCGameSdk.class.getSimpleName();
	private final static String SDK_VERSION = "5.0.2.4";
	private static UCGameSdk instance = null;

	private ISdk delegate = null;
	private volatile boolean initialized = false;
	private	volatile boolean initializing = false;
	
	private UCGameSdk(){
		SdkLoader.getInstance();
	}
	
	public static final UCGameSdk defaultSdk(){
		if(instance == null){
			synchronized(UCGameSdk.class){
				if(instance == null){
					instance = new UCGameSdk();
				}
			}
		}
		return instance;
	}
	
	/**
	 * <p>
	 * 初始化接口，SDK在子线程中加载并初始化。
	 * @param activity	Context对象。
	 * 					传入调用初始化接口的Activity。
	 * @param logLevel	 设定SDK的log级别。
	 * 					UCLogLevel.DEBUG 意为 “所有log均打印”
	 * 					UCLogLevel.RELEASE 意为 "所有log均不打印"
	 * 					再次提醒游戏方预防上线SDK携带DEBUG打印的风险。
	 * @param debugMode	是否开启调试模式。
	 * 					true:	调试模式，客户开发时接入SDK，可设为true，在接入环境方便
	 * 					调试。
	 * 					false:	正常模式。
	 * @param gameParams 游戏参数信息
	 * 					GameParamInfo对象，各参数属性说明具体可以参考GameParamInfo处理的注释说明
	 * @param callback	调用结果回调函数。
	 * 					开发者需根据SDK给出的结果码和消息，做相应的功能操作。
	 * @throws UCMissActivityException Missing activity
	 * @throws UCCallbackListenerNullException Listener is empty
	 */
	public void initSdk(
			final Activity activity,
			final UCLogLevel logLevel,
			final boolean debugMode,
			final GameParamInfo gameParams,
			final UCCallbackListener<String> callback) throws UCCallbackListenerNullException, UCMissActivityException {
		if(!(callback instanceof UCCallbackListener)){
			throw new UCCallbackListenerNullException("");
		}
		// 检查Activity参数，有可能声明会后的Activity实际初始化为null
		if(!(activity instanceof Activity)){
			throw new UCMissActivityException("activity为空");
		}else if(!initializing){
			initializing = true;
			initialized = false;
			LogManager.init(activity, SDK_VERSION);
			LogManager.getInstance().i(TAG, "init", "");
			// 在子线程中加载并初始化SDK
			new Thread(new Runnable(){
				@Override
				public void run(){
					final UCCallbackListener<String> callbackProxy = new UCCallbackListener<String>(){
						@Override
						public void callback(final int statuscode, final String data){
							if(statuscode == 0){
								initialized = true;
							}else{
								delegate = null;
							}
							callback.callback(statuscode, data);
							initializing = false;
						}
					};
					delegate = SdkLoader.getInstance().loadSdk(activity.getApplication());
					if(delegate != null){
						delegate.init(activity, logLevel, debugMode, gameParams, SDK_VERSION, callbackProxy);
					}else{
						// SDK加载失败
						callbackProxy.callback(-100, "");
					}
				}
			}).start();
		}
	}
	
	/**
	 * <p>
	 * SDK登录接口函数. 
	 * 调用前，游戏需调用initSdk 接口进行初始化
	 * @see #initSdk(Activity, UCLogLevel, boolean, GameParamInfo, UCCallbackListener)
	 * @param listener 回调接口。
	 * 			SDK根据用户登录情况，返回不同的结果码，具体见相应的结果码描述。
	 * @throws UCCallbackListenerNullException Listener is empty
     */
	public void login(final UCCallbackListener<String> listener) throws UCCallbackListenerNullException{
		if(checkReady(listener)){
			delegate.login(listener);
		}
	}

	public void login(final UCCallbackListener<String> listener, final IGameUserLogin gameUserLogin, final String gameAccountTitle) throws UCCallbackListenerNullException{
		if(checkReady(listener)){
			delegate.login(listener, gameUserLogin, gameAccountTitle);
		}
	}

	/**
	 * SDK支付接口函数. 
	 * 调用接口函数前，请先正确初始化SDK。
	 * @param payInfo paymentInfo对象，提供计费接口函数所需参数，详细参数说明见PaymentInfo属性说明。
	 * @param listener 回调接口。
	 * 			SDK会根据用户的计费情况，返回不同的结果码，具体见相应的结果码描述。
	 * @throws UCCallbackListenerNullException Listener is empty
     */
	public void pay(final PaymentInfo payInfo, final UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException{
		if(checkReady(listener)){
			delegate.pay(payInfo, listener);
		}
	}
	
	/**
	 * SDK登出监听设置接口函数. 
	 * 监听设置前，请先正确初始化SDK。
	 * @param logoutListener 	SDK登出状态监听回调接口。
	 * 				当用户在拥有账号中心的平台中切换账号，会触发本回调SDK会根据该回调，通知用户账户发生切换，游戏可打开登陆界面要求用户重新登陆。
	 * @throws UCCallbackListenerNullException Listener is empty
     */
	public void setLogoutNotifyListener(final UCCallbackListener<String> logoutListener) throws UCCallbackListenerNullException{
		if(isReady()){
			delegate.setLogoutNotifyListener(logoutListener);
		}
	}
	
	/**
	 * SDK用户中心使用接口函数. 
	 * 使用时，请先正确初始化SDK。
	 * @param listener 回调接口。
	 * 			SDK会根据不同的回调时间点，返回不同的结果码，具体见相应的结果码描述
	 * @throws UCCallbackListenerNullException Listener is empty
     */
	public void enterUserCenter(final UCCallbackListener<String> listener) throws UCCallbackListenerNullException{
		if(checkReady(listener)){
			delegate.enterUserCenter(listener);
		}
	}
	
	/**
	 * 数据上传接口函数.
	 * 上传前，请先正确初始化SDK。
	 * 该接口提供游戏角色数据记录，游戏可根据需要调用该接口汇报游戏角色数据，便于提升SDK服务。
	 * @param category 扩展数据类别
	 * @param content  JSONObject，字段为扩展数据值，须提供必须字段。
     */
	public void submitExtendData(final String category, final JSONObject content){
		if(isReady()){
			delegate.submitExtendData(category, content);
		}
	}
	
	/**
	 * <p>
	 * 数据上传接口函数.
	 * 参照该方法使用时请注意数据格式正确性，否则将会提交失败，并且仅在初始化成功后，方有效
	 * 该接口提供游戏角色数据记录，游戏可根据需要调用该接口汇报游戏角色数据，便于提升SDK服务。
	 * @param data content ,
	 * 					label			数据标签
	 * 					jsonObject		[多字段数据，有格式要求，请单独联系技术支持]
	 */
	public void submitExtendData(final JSONArray data){
		if(isReady()){
			delegate.submitExtendData(data);
		}
	}
	
	/**
	 * <p>
	 * （可选接口）选服、进服前调用
	 * @param zoneName  要进行的选服的服务器名称
	 * @param roleId    用户角色Id
	 * @param roleName  用户角色名
	 */
	public void notifyZone(final String zoneName, final String roleId, final String roleName){
		if(isReady()){
			delegate.notifyZone(zoneName, roleId, roleName);
		}
	}

	/**
	 * 摧毁浮动按钮.
	 * 该接口用于游戏游戏销毁浮动按钮的接口。游戏在退出游戏时调用该接口，使游戏浮动按钮消失。
	 * @param activity
     */
	public void destoryFloatButton(final Activity activity) {
		if(isReady()){
			delegate.destoryFloatButton(activity);
		}
	}

	/**
	 * 创建浮动按钮.
	 * 该接口用于游戏游戏创建浮动按钮。游戏在登录成功后调用该接口，使游戏浮动按钮显示，并提供功能入口。
	 * @param activity
     */
	public void createFloatButton(final Activity activity) {
		if(isReady()){
			delegate.createFloatButton(activity);
		}
	}

	/**
	 * 显示浮动按钮.
	 * 该接口用于游戏游戏显示浮动按钮。游戏在创建浮动按钮后调用该接口。请注意播放视频等过渡动画时隐藏浮动按钮。
	 * @param activity
     */
	public void showFloatButton(final Activity activity, double x, double y) {
		if(isReady()){
			delegate.showFloatButton(activity, x, y);
		}
	}

	/**
	 * 隐藏浮动按钮.
	 * 该接口用于游戏游戏隐藏浮动按钮。游戏在创建浮动按钮后调用该接口。请注意播放视频等过渡动画时隐藏浮动按钮。
	 * @param activity
     */
	public void hideFloatButton(final Activity activity) {
		if(isReady()){
			delegate.hideFloatButton(activity);
		}
	}
	
	/**
	 * SDK注销函数.
	 * 调用该函数后，SDK删除用户信息并注销用户
	 */
	public void logout() {
		if(checkReady(null)){
			delegate.logout();
		}
	}

	/**
	 * SDK退出函数.
	 * 调用该函数后，SDK退出
	 * @param activity
	 * @param listener
     */
	public void exitSDK(final Activity activity, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCMissActivityException{
		if(checkReady(listener)){
			delegate.exitSDK(activity, listener);
		}
	}

	public String getSid(){
		return isReady() ? delegate.getSid() : "";
	}

	/**
	 * 打开游客账号更多功能入口.
	 * 该接口用于打开游客账号升级到正式账号升级功能入口
	 * @throws UCCallbackListenerNullException Listener is empty
     */
	public void enterUI(final String business, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if(checkReady(listener)){
			delegate.enterUI(business, listener);
		}
	}

	private boolean isReady(){
		return checkReady(null);
	}

	private boolean checkReady(final UCCallbackListener<?> listener){
		boolean ready;
		if(delegate == null || !initialized){
			ready = false;
			if(listener != null){
				// 未初始化
				listener.callback(-10, null);
			}
		}else{
			ready = true;
		}
		return ready;
	}
	
}
