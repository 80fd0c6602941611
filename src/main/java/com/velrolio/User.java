/*
 * Singleton front for account actions in the channel adapter. login, logout and user lookup pass
 * straight through, and isLogin treats a non-null UserInfo as logged in. setGameRoleInfo first
 * reports role data to the server through Connect, using the current user's uid, name and token,
 * and then passes it to the adapter.
 */
package com.velrolio;

import android.app.Activity;
import android.util.Log;

import com.velrolio.apiadapter.IAdapterFactory;
import com.velrolio.entity.GameRoleInfo;
import com.velrolio.entity.UserInfo;
import com.velrolio.net.Connect;
import com.velrolio.utility.AdapterFactoryLoader;

public class User {

    private static User instance = null;
    private final String tag = "game user";
    private IAdapterFactory adapterFactory = null;

    private User() {
        adapterFactory = AdapterFactoryLoader.createAdapterFactory();
    }

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * 获取用户信息
     *
     * @param activity
     * @return
     */
    public UserInfo getUserInfo(Activity activity) {
        return adapterFactory.adtUser().getUserInfo(activity);
    }

    /**
     * 判断是否已经登陆SDK 相当于getUserInfo(activity)!=null
     *
     * @param activity
     * @return boolean
     */
    public boolean isLogin(Activity activity) {
        return adapterFactory.adtUser().getUserInfo(activity) != null;
    }

    /**
     * 登陆SDK
     *
     * @param activity
     */
    public void login(Activity activity) {
        adapterFactory.adtUser().login(activity);
    }

    /**
     * 注销登陆
     *
     * @param activity
     */
    public void logout(Activity activity) {
        adapterFactory.adtUser().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
                                boolean createRole) {
        // Looked up once and reused for the server call; null means no user is logged in.
        UserInfo info = adapterFactory.adtUser().getUserInfo(activity);
        // Any exception from the server update is printed and swallowed, so the adapter call below
        // still runs.
        try {
            if (info != null) {
                Connect.getInstance().updateGameRoleInfo(
                        activity,
                        info.getUID(),
                        info.getUserName(),
                        info.getToken(),
                        gameRoleInfo);
            } else {
                Log.e(tag, "用户未登陆，无法更新RoleInfo.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached whether or not a user is logged in and whether or not the server update failed.
        // The createRole flag goes only to the adapter, not to Connect.
        adapterFactory.adtUser().setGameRoleInfo(activity, gameRoleInfo,
                createRole);
    }
}
