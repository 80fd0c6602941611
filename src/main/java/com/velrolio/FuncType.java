/*
 * Integer ids for optional channel functions, of the kind Extend.callFunction and
 * isFunctionSupported take as their int type; UNDEFIEND is 0, apart from the 101–108 range.
 */
package com.velrolio;

public class FuncType {
    public static final int UNDEFIEND = 0; // 未定义
    public static final int ENTER_BBS = 101; // 进入论坛功能的ID
    public static final int ENTER_PLATFORM = 102; // 进入SDK个人平台的功能的ID
    public static final int SHOW_TOOLBAR = 103; // 显示工具栏
    public static final int HIDE_TOOLBAR = 104; // 隐藏工具栏
    public static final int REAL_NAME_REGISTER = 105; // 实名注册
    public static final int ANTI_ADDICTION_QUERY = 106; // 防沉迷查询
    public static final int SWITCH_ACCOUNT = 107; // 切换账号
    public static final int SHARE = 108; // 分享
}
