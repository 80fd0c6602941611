/*
 * Channel account login and logout, the cached user, and reporting the player's game role to the
 * channel.
 */
package com.velrolio.apiadapter;

import android.app.Activity;

import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.UserInfo;

public interface IUserAdapter {
	public UserInfo getUserInfo(final Activity activity);
	public void login(final Activity activity);
	public void logout(final Activity activity);
	public void setGameRoleInfo(final Activity activity,
			GameRoleInfo gameRoleInfo, boolean createRole);
}
