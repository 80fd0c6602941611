/*
 * Implements every ISdk method as a no-op, with getSid returning null, so an instance can act as
 * the harmless target object behind the SDK proxy. DexSdkLoader creates one and passes it, with
 * the Application, to the loaded delegate class's constructor. It also takes the proxy's interface
 * list from this class's getInterfaces(), which here holds only ISdk, so any interface added to
 * this class's implements clause would also be implemented by the proxy.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.callback.IGameUserLogin;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 空实现的ISdk，作为动态代理的目标对象
 */
public class StubSdk implements ISdk{

	/**
	 * UCGameSdk passes its own version string as sdkve; this body never invokes callback, so
	 * success or failure of init must come from the proxy's handler.
	 */
	@Override
	public void init(
			final Activity activity,
			final UCLogLevel logLevel,
			final boolean debugMode,
			final GameParamInfo gameParams,
			final String sdkve,
			final UCCallbackListener<String> callback) {
		// do nothing
	}

	@Override
	public void login(final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		// do nothing
	}

	@Override
	public void login(final UCCallbackListener<String> listener, final IGameUserLogin gameUserLogin, final String gameAccountTitle) throws UCCallbackListenerNullException {
		// do nothing
	}

	@Override
	public void pay(final PaymentInfo payInfo, final UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		// do nothing
	}

	@Override
	public void setLogoutNotifyListener(final UCCallbackListener<String> logoutListener) throws UCCallbackListenerNullException {
		// do nothing
	}

	@Override
	public void enterUserCenter(final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		// do nothing
	}

	@Override
	public void submitExtendData(final String category, final JSONObject content) {
		// do nothing
	}
	
	@Override
	public void submitExtendData(final JSONArray data) {
		// do nothing
	}
	
	@Override
	public void notifyZone(final String zoneName, final String roleId, final String roleName) {
		// do nothing
	}

	@Override
	public void createFloatButton(final Activity activity) {
		//do nothing
	}

	@Override
	public void destoryFloatButton(final Activity activity) {
		//do nothing
	}

	/**
	 * The x and y coordinates are accepted and ignored here.
	 */
	@Override
	public void showFloatButton(final Activity activity, double x, double y) {
		//do nothing
	}

	@Override
	public void hideFloatButton(final Activity activity) {
		//do nothing
	}
	
	@Override
	public void logout() {
		//do nothing
	}

	/**
	 * Both checked exceptions are declared to match ISdk, but this body throws neither.
	 */
	@Override
	public void exitSDK(final Activity activity,final UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCMissActivityException {
		//do nothing
	}

	/**
	 * Returns null, whereas UCGameSdk.getSid substitutes an empty string only when not ready, so
	 * code calling an ISdk directly must handle null.
	 */
	@Override
	public String getSid() {
		//do nothing
		return null;
	}

	@Override
	public void enterUI(final String business, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException  {
		// do nothing
	}

}
