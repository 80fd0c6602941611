package com.velrolio.entity;

/**
 * 用户信息
 */
public class UserInfo {
	
	/** 产品用户ID */
	private String uid;
	
	/** 产品用户名 */
	private String userName;
	
	/** 产品用户Token */
	private String token;
	
	/** 渠道token */
	private String channelToken;
	
	
	
	/**
	 * 获取渠道TOKEN
	 * @return
	 */
	public String getChannelToken() {
		// After a server login check this holds the response field "token", while getToken holds
		// "user_token". The two are easy to swap.
		return channelToken;
	}
	
	/**
	 * 获取产品用户token
	 * @return
	 */
	public String getToken() {
		return token;
	}
	
	/**
	 * 获取产品用户ID
	 * @return
	 */
	public String getUID() {
		return uid;
	}
	
	/**
	 * 获取产品用户名
	 * @return
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * 设置渠道TOKEN
	 * @param channelToken
	 */
	public void setChannelToken(String channelToken){
		this.channelToken = channelToken;
	}
	
	/**
	 * 设置产品用户Token
	 * @param token
	 */
	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * 设置产品用户ID
	 * @param uid
	 */
	public void setUID(String uid) {
		this.uid = uid;
	}
	
	/**
	 * 设置产品用户名
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
