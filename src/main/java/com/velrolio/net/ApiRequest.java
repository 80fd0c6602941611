/*
 * Builds and sends the SDK's server calls: device-info init, login check, role update and order
 * payment, plus two private order queries. Each call puts its fields into a map and encrypts it
 * into json_data through RequestSigner. It then signs product_code together with json_data, and
 * posts sign, product_code and json_data as form parameters. sendRequest walks the shared
 * apiServers list, starting at serverIndex, which is the last server that answered, and the reply
 * is parsed into an ApiResponse. refreshApiServers must fill that list before any call, because
 * sendRequest takes indexes modulo the list size and an empty list makes that division fail.
 */
package com.velrolio.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.OrderInfo;
import com.velrolio.utility.AppConfig;
import com.velrolio.utility.Base64Codec;
import com.velrolio.utility.DeviceInfo;
import com.velrolio.utility.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能说明：ApiRequest 访问api接口
 */
public final class ApiRequest {

	private final String logTag = "apirequest";

	/**
	 * HttpClient
	 */
	protected HttpClient httpClient;

	/**
	 * 服务索引
	 */
	private int serverIndex;

	/**
	 * 服务列表
	 */
	private List<String> apiServers;

	/**
	 * Starts with an empty server list and index 0; the list stays empty until refreshApiServers
	 * runs.
	 */
	public ApiRequest() {

		this.httpClient = new HttpClient();
		this.serverIndex = 0;
		this.apiServers = new ArrayList<String>();
	}

	/**
	 * 充值
	 * 
	 * @param context
	 * @param cpOrderId
	 * @return
	 * @throws Exception
	 */
	private ApiResponse queryPay(Context context, String cpOrderId)
			throws Exception {
		// The plain fields go only into the encrypted json_data; the signature is computed over a
		// second map holding just product_code and json_data, the same two values posted beside
		// it.
		HashMap params = new HashMap();
		params.put("order_id", cpOrderId);
		String encryptedJson = RequestSigner.encryptRequest(context, params);

		String productCode = AppConfig.getInstance().getProductCode();
		HashMap tmpMap = new HashMap();
		tmpMap.put("product_code", productCode);
		tmpMap.put("json_data", encryptedJson);
		String sign = RequestSigner.sign(tmpMap);

		// Posted fields are sign, product_code and json_data; every request method in this class
		// sends this same three-field envelope.
		RequestParam[] requestParams = {
				new RequestParam("sign", sign),
				new RequestParam("product_code", productCode),
				new RequestParam("json_data", encryptedJson) };
		// Throws if every server fails; a reply without a boolean result makes the ApiResponse
		// constructor throw instead.
		HttpResponse rst = sendRequest("/v1/order/pay", requestParams);

		return new ApiResponse(rst);
	}

	/**
	 * 查询可购买的金币数量
	 * @param context
	 * @param openid
	 * @param openkey
	 * @param pay_token
	 * @param appid
	 * @param ts
	 * @param pf
	 * @param pfkey
	 * @param zoneid
	 * @return
	 * @throws Exception
	 */
	private ApiResponse checkCoins(Context context, String openid,
			String openkey, String pay_token, String appid, String ts,
			String pf, String pfkey, String zoneid) throws Exception {
		// The eight caller values go into the encrypted payload unchanged, under their own names.
		HashMap params = new HashMap();
		params.put("openid", openid);
		params.put("openkey", openkey);
		params.put("pay_token", pay_token);
		params.put("appid", appid);
		params.put("ts", ts);
		params.put("pf", pf);
		params.put("pfkey", pfkey);
		params.put("zoneid", zoneid);
		String encryptedJson = RequestSigner.encryptRequest(context, params);

		String productCode = AppConfig.getInstance().getProductCode();
		HashMap tmpMap = new HashMap();
		tmpMap.put("product_code", productCode);
		tmpMap.put("json_data", encryptedJson);
		String sign = RequestSigner.sign(tmpMap);

		RequestParam[] requestParams = { new RequestParam("sign", sign),
				new RequestParam("product_code", productCode),
				new RequestParam("json_data", encryptedJson) };
		HttpResponse rst = sendRequest("/v1/order/checkCoins", requestParams);

		return new ApiResponse(rst);
	}

//	-------------遍历服务列表中的请求------------- 
	
	private HttpResponse sendRequest(String uri,
			RequestParam[] params) throws Exception {
		// Tries each server once in ring order, beginning at serverIndex. With serverIndex 1 and
		// three servers, i runs 1, 2, 3 and reaches servers 1, 2, 0; at i 4 the index wraps back
		// to 1 and the loop ends.
		int i = this.serverIndex;
		boolean success = false;
		Exception ex = null;
		HttpResponse rst = null;

		// The i == serverIndex test lets the first pass through, since its modulo also equals
		// serverIndex.
		for (; i == this.serverIndex || i % this.apiServers.size() != this.serverIndex; i++) {
			String url = this.apiServers.get(i
					% this.apiServers.size())
					+ uri;
			try {
				// Any exception from the post counts as a failed server; only the latest one is
				// kept for the final error.
				rst = this.httpClient.post(url, params);
				success = true;
			} catch (Exception e) {
				ex = e;
			}

			if (success) {
				// Remembers the server that answered, so the next request starts with it.
				this.serverIndex = i % this.apiServers.size();
				break;
			}
		}

		if (!success) {
			// Every server failed: the last post exception is wrapped and thrown, and serverIndex
			// is left unchanged.
			throw new Exception(ex);
		}

		return rst;
	}
	
	/**
	 * 初始化，上报设备信息
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public final ApiResponse init(Context context) throws Exception {
		
		// Reports device identifiers and state; push_token is always sent as an empty string.
		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
		
		HashMap params = new HashMap();
		
		params.put("os_language", deviceInfo.getLanguage());
		params.put("country_code", deviceInfo.getSimCountry());
		params.put("ismobiledevice", deviceInfo.isSimReady());
		params.put("imei", deviceInfo.getImei());
		params.put("imsi", deviceInfo.getImsi());
		params.put("wifimac", deviceInfo.getWifiMac());
		params.put("bluetooth_mac", deviceInfo.getBluetoothMac());
		params.put("push_token", "");
		params.put("is_jailbroken", deviceInfo.isRooted());
		
		String encryptedJson = RequestSigner.encryptRequest(context, params);

		String productCode = AppConfig.getInstance().getProductCode();
		HashMap tmpMap = new HashMap();
		tmpMap.put("product_code", productCode);
		tmpMap.put("json_data", encryptedJson);
		String sign = RequestSigner.sign(tmpMap);
		RequestParam[] requestParams = {
				new RequestParam("sign", sign),
				new RequestParam("product_code", productCode),
				new RequestParam("json_data", encryptedJson) };
		// InitTask reads pay_sky and the related payment fields from the data of this reply.
		HttpResponse rst = sendRequest("/v1/api/init",requestParams);
		return new ApiResponse(rst);
	}
	
	
	/**
	 * 游戏登陆检查
	 * 
	 * @param context
	 * @param userId
	 * @param userName
	 * @param token
	 * @return
	 * @throws Exception
	 */
	public final ApiResponse checkLogin(Context context, String userId,
			String userName, String token) throws Exception {
		
		// uid, user_name and token are sent exactly as passed; LoginTask reads their replacements
		// from the reply data.
		HashMap params = new HashMap();
		params.put("uid", userId);
		params.put("user_name", userName);
		params.put("token", token);
		
		String encryptedJson = RequestSigner.encryptRequest(context, params);

		String productCode = AppConfig.getInstance().getProductCode();
		HashMap tmpMap = new HashMap();
		tmpMap.put("product_code", productCode);
		tmpMap.put("json_data", encryptedJson);
		String sign = RequestSigner.sign(tmpMap);
		RequestParam[] requestParams = {
				new RequestParam("sign", sign),
				new RequestParam("product_code", productCode),
				new RequestParam("json_data", encryptedJson) };
		
		HttpResponse rst = sendRequest("/v2/users/checkLogin",requestParams);
		return new ApiResponse(rst);
	}

	
	/**
	 * 提交玩家角色信息
	 * @param context
	 * @param userId
	 * @param userName
	 * @param token
	 * @param gameRoleInfo
	 * @return
	 * @throws Exception
	 */
	public final ApiResponse updateGameRoleInfo(Context context, String userId,
			String userName, String token, GameRoleInfo gameRoleInfo) throws Exception {
		
		// Role fields are flat payload entries here, while orderPay nests the same fields as a
		// Base64 JSON string.
		HashMap params = new HashMap();
		params.put("uid", userId);
		params.put("user_name", userName);
		params.put("token", token);
		params.put("server_name", gameRoleInfo.getServerName());
		params.put("game_role_name", gameRoleInfo.getGameRoleName());
		params.put("game_role_id", gameRoleInfo.getGameRoleID());
		params.put("game_role_balance", gameRoleInfo.getGameBalance());
		params.put("vip_level", gameRoleInfo.getVipLevel());
		params.put("game_role_level", gameRoleInfo.getGameRoleLevel());
		params.put("party_name", gameRoleInfo.getPartyName());
		
		String encryptedJson = RequestSigner.encryptRequest(context, params);

		String productCode = AppConfig.getInstance().getProductCode();
		HashMap tmpMap = new HashMap();
		tmpMap.put("product_code", productCode);
		tmpMap.put("json_data", encryptedJson);
		String sign = RequestSigner.sign(tmpMap);
		RequestParam[] requestParams = {
				new RequestParam("sign", sign),
				new RequestParam("product_code", productCode),
				new RequestParam("json_data", encryptedJson) };
		
		HttpResponse rst = sendRequest("/v1/users/updateGameRoleInfo",requestParams);
		return new ApiResponse(rst);
	}
	
	
	

	/**
	 * 下单支付
	 * @param context
	 * @param userId
	 * @param userName
	 * @param token
	 * @param orderInfo
	 * @param gameRoleInfo
	 * @param payParams
	 * @return
	 * @throws Exception
	 */
	public final ApiResponse orderPay(Context context, String userId, String userName, String token, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, String payParams) throws Exception {
		
		HashMap params = new HashMap();
		params.put("uid", userId);
		params.put("user_name", userName);
		params.put("token", token);
		params.put("goods_id", orderInfo.getGoodsID());
		params.put("goods_name", orderInfo.getGoodsName());
		params.put("goods_desc", orderInfo.getGoodsDesc());
		params.put("cp_order_id", orderInfo.getCpOrderID());
		params.put("price", orderInfo.getPrice());
		params.put("count", orderInfo.getCount());
		params.put("amount", orderInfo.getAmount());
		params.put("callback_url", orderInfo.getCallbackUrl());
		params.put("extras_params", orderInfo.getExtrasParams());
		
		// Role data is collected into its own JSON object under the same keys that
		// updateGameRoleInfo uses.
		JSONObject gameRoleInfoJson = new JSONObject();
		gameRoleInfoJson.put("server_name", gameRoleInfo.getServerName());
		gameRoleInfoJson.put("game_role_name", gameRoleInfo.getGameRoleName());
		gameRoleInfoJson.put("game_role_id", gameRoleInfo.getGameRoleID());
		gameRoleInfoJson.put("game_role_balance", gameRoleInfo.getGameBalance());
		gameRoleInfoJson.put("vip_level", gameRoleInfo.getVipLevel());
		gameRoleInfoJson.put("game_role_level", gameRoleInfo.getGameRoleLevel());
		gameRoleInfoJson.put("party_name", gameRoleInfo.getPartyName());
		
		// The role JSON is Base64-encoded from its bytes in the default charset, then encrypted
		// again along with the rest of the payload.
		params.put("game_role_info", Base64Codec.encode(gameRoleInfoJson.toString().getBytes()));
		params.put("pay_params", payParams);
		
		String encryptedJson = RequestSigner.encryptRequest(context, params);

		String productCode = AppConfig.getInstance().getProductCode();
		HashMap tmpMap = new HashMap();
		tmpMap.put("product_code", productCode);
		tmpMap.put("json_data", encryptedJson);
		String sign = RequestSigner.sign(tmpMap);
		RequestParam[] requestParams = {
				new RequestParam("sign", sign),
				new RequestParam("product_code", productCode),
				new RequestParam("json_data", encryptedJson) };
		
		HttpResponse rst = sendRequest("/v1/order/orderpay",requestParams);
		return new ApiResponse(rst);
	}

	
	
	/**
	 * Rebuilds apiServers: first the servers from AppConfig, then, if a config URL is set, a
	 * downloaded list placed in front of them.
	 */
	public final void refreshApiServers() {
		this.apiServers.clear();
		this.apiServers.addAll(AppConfig.getInstance().getAPIServers());

		// The download uses a fresh HttpClient, which is separate from the field that sendRequest
		// posts through.
		HttpClient httpClient = new HttpClient();
		httpClient.reset();
		httpClient.load();
		String serverIPConfigFileURL = AppConfig.getInstance()
				.getServerIPConfigURL();
		// Only a non-empty URL starting with http is fetched; otherwise the AppConfig list is used
		// alone.
		if ((!TextUtils.isEmpty(serverIPConfigFileURL))
				&& (serverIPConfigFileURL.startsWith("http"))) {
			// Example: base B, product code P and channel type 3 give B/P-3.html.
			String configURL = serverIPConfigFileURL
					+ "/"
					+ AppConfig.getInstance().getProductCode()
					+ "-"
					+ AppConfig.getInstance().getChannelType()
					+ ".html";
			try {
				HttpResponse httpResponse = httpClient.get(configURL);
				JSONArray ipList = httpResponse.getArray();
				int iSize = ipList.length();
				// Walks the reply from its end and inserts each entry at index 0, so the fetched
				// order is kept ahead of the configured servers: fetched [a, b] with configured
				// [c] becomes [b, c], then [a, b, c].
				for (int j = iSize - 1; j >= 0; j--) {
					this.apiServers.add(0, ipList.getString(j));
				}
			} catch (Exception ex) {
				// A failed fetch, or a reply that is not a JSON array, is only logged; the
				// configured servers stay, along with any fetched entries added before the
				// failure.
				Log.e(this.logTag, "get api server list error:");
				ex.printStackTrace();
			}
		}
	}
}
