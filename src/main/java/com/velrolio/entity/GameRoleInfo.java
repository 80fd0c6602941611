/*
 * Holds one game role's server, identity, level, VIP level, balance and party, stored by the
 * setters exactly as given and returned by the getters with no checks or conversion; a field that
 * was never set stays null.
 */
package com.velrolio.entity;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {

	/** 区服ID */
	private String serverID;

	/** 区服名 */
	private String serverName;

	/** 角色ID */
	private String gameRoleID;

	/** 角色名 */
	private String gameRoleName;

	/** 角色等级, written as setGameUserLevel and read as getGameRoleLevel */
	private String gameRoleLevel;

	/** VIP等级 */
	private String vipLevel;

	/** 角色余额 */
	private String gameBalance;

	/** 帮派名 */
	private String partyName;

	/**
	 * Every field is a String, so numeric values such as levels are kept in whatever text form the
	 * caller chose.
	 */
	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getGameRoleID() {
		return gameRoleID;
	}

	public void setGameRoleID(String gameRoleID) {
		this.gameRoleID = gameRoleID;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	public String getGameRoleLevel() {
		return gameRoleLevel;
	}

	public void setGameUserLevel(String gameRoleLevel) {
		this.gameRoleLevel = gameRoleLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getGameBalance() {
		return gameBalance;
	}

	/**
	 * The balance stays text; nothing here parses, rounds or validates it.
	 */
	public void setGameBalance(String gameBalance) {
		this.gameBalance = gameBalance;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
}
