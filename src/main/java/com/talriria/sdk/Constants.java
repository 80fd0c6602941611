/*
 * Integer codes and JSON key names shared by the Lua side and the Java bridge. A request is a JSON
 * object whose "method" key holds one of the METHOD_ ids, and SDKBridge dispatches on that id. The
 * reply carries an ERROR_ code under "result", and broadcast events carry an EVENT_ code under
 * "event". The three code families reuse the same small numbers, so a value means nothing without
 * the key it sits under.
 */
package com.talriria.sdk;

public class Constants {

    /**
     * Result codes are written under PARAMNAME_RESULT, and the bridge's own fallback handlers only
     * ever write ERROR_SUCCESS or ERROR_FAILED. Codes are grouped by range: general, then login at
     * 21-23, pay at 41-43 and quit at 61.
     */
    public static final int ERROR_UNKNOWN = -1;         //出错
    public static final int ERROR_SUCCESS = 0;          //成功
    public static final int ERROR_FAILED = 1;           //失败
    public static final int ERROR_TOKEN_INVALID = 2;    //Token失效

    public static final int ERROR_GOT_TOKEN_FAILED   =   21;        //获取Token失败
    public static final int ERROR_USER_LOGIN_CANCELLED  = 22;       //用户取消登录
    public static final int ERROR_USER_LOGIN_FAILED     = 23;       //用户登录失败

    public static final int ERROR_PAY_CANCELLED  = 41;      //支付取消
    public static final int ERROR_PAY_FAILED     = 42;      //支付失败
    public static final int ERROR_PAY_DOING      = 43;      //支付进行中

    public static final int ERROR_USER_QUIT_CANCELLED   = 61;       //用户取消退出

    // sdk事件
    public static final int EVENT_SDK_LOGOUT            = 1;                //SDK登出事件
    /**
     * Event codes go out through SDKBridge.fireEvent to every registered listener, added to a copy
     * of the event's data under PARAMNAME_EVENT. Their values 1 to 4 match ERROR_ and METHOD_
     * values by number only.
     */
    public static final int EVENT_SDK_LOGIN             = 2;                //SDK登录事件
    public static final int EVENT_SDK_EXIT              = 3;                //SDK完成退出事件
    public static final int EVENT_SDK_SWITCH_ACCOUNT    = 4;                //SDK切换帐号事件


    /**
     * Method ids are keys of SDKBridge's method-to-proxy map, so every id must stay distinct
     * across all the groups below; two constants with the same value would route both names to
     * whichever proxy registered last. None of them is -1, the value used when a request lacks a
     * method key.
     */
    public static final int METHOD_LOGIN = 1;               //登录方法
    public static final int METHOD_SWITCH_ACCOUNT = 2;      //切换账号方法
    public static final int METHOD_PAY = 3;                 //支付方法
    public static final int METHOD_LOGOUT = 4;              //登出方法
    public static final int METHOD_APP_INIT = 5;            //SDK初始化
    public static final int METHOD_ENTERBACKGROUND = 6;     //进入后台
    public static final int METHOD_ENTERFOREGROUND = 7;     //从后台回到前台
    public static final int METHOD_SETAPPINFO = 8;          //设置应用信息
    /**
     * Ids from 30000 up sit apart from the basic 1 to 8 range and are not declared in numeric
     * order; 30000 and 30003 to 30006 appear further down.
     */
    public static final int METHOD_CREATE_ROLE = 30001;     //创建角色
    public static final int METHOD_SELECT_ROLE_AND_GROUP = 30002;   //选择大区and角色
    public static final int METHOD_GET_NOTICE_URL = 30007;           //获取公告URL
    public static final int METHOD_GET_ALL_ROLES = 30004;            //获取所有角色ID
    public static final int METHOD_GET_LOGIN_INFO = 30008;           //获取登录信息
    public static final int METHOD_UPDATE_ROLE_INFO = 40001;         //更新角色信息


    /**
     * Of the 20000 range, only METHOD_HAS_EXIT_UI has a bridge fallback, and that fallback answers
     * ERROR_FAILED when no proxy has registered it.
     */
    public static final int METHOD_OPEN_SDKUSERCENTER = 20000;  //打开用户中心
    public static final int METHOD_HAS_EXIT_UI = 20001;         //SDK是否有退出UI
    public static final int METHOD_EXIT = 20002;                //SDK退出

    /**
     * The check-method fallback reports success for this id even when no proxy has registered it.
     */
    public static final int METHOD_SET_LANDSCAPE = 10001;       //设置横屏
    /**
     * Handled inside the bridge when no proxy claims it: the request's Lua function is kept as an
     * event listener instead of being answered.
     */
    public static final int METHOD_ADD_EVENT_LISTENING = 10000; //添加事件监听, Lua接口使用
    /**
     * Asks whether the id under PARAMNAME_METHOD_TYPE is available; the bridge fallback always
     * answers success for this id itself and for METHOD_SET_LANDSCAPE.
     */
    public static final int METHOD_CHECK_METHOD = 10002;           //检测方法是否实现
    /**
     * Releases the Lua function sent with this request and drops that handle from the listener
     * set.
     */
    public static final int METHOD_CLEAR_EVENT_LISTENING = 10003;  //清除事件监听, Lua接口使用

    public static final int METHOD_CHECK_VERSION = 30000;      //版本检测

    public static final int METHOD_GET_ALL_GROUPS = 30003;      //获取所有大区及服务器组
    public static final int METHOD_GET_ALL_PRODUCTS = 30005;    //获取所有商品信息
    public static final int METHOD_GET_USER_ID = 30006;         //获取用户ID


    /**
     * Key names used inside request and reply JSON objects. The method id is read with a default
     * of -1, so a request without this key falls through to the bridge's failure reply.
     */
    public static final String PARAMNAME_METHOD                 = "method"; //请求方法
    /**
     * Read by the check-method fallback; a missing value also becomes -1 and is reported as not
     * available.
     */
    public static final String PARAMNAME_METHOD_TYPE            = "method_type";//被检测的方法
    public static final String PARAMNAME_EVENT                  = "event"; //事件
    public static final String PARAMNAME_RESULT                 = "result";  //结果 key
    public static final String PARAMNAME_RESULT_PARAMS          = "result_params"; //结果参数
    public static final String PARAMNAME_APP_ID                 = "app_id";
    public static final String PARAMNAME_APP_KEY                = "app_key";
    public static final String PARAMNAME_APP_NAME               = "app_name";
    public static final String PARAMNAME_IS_LANDSCAPE           = "is_landscape";   //是否是横屏
    public static final String PARAMNAME_VERSION                = "version";        //用于版本检测
    public static final String PARAMNAME_APP_USER_ID            = "app_user_id";    //游戏用户ID
    public static final String PARAMNAME_APP_USER_NAME          = "app_user_name";  //游戏用户名
    public static final String PARAMNAME_PAY_ORDER_ID           = "pay_order_id";
    public static final String PARAMNAME_PRODUCT_ID             = "product_id";
    public static final String PARAMNAME_PRODUCT_NAME           = "product_name";
    public static final String PARAMNAME_MONEY_AMOUNT           = "money_amount";       //需要支付的金额
    public static final String PARAMNAME_PRODUCT_COUNT          = "product_count";
    public static final String PARAMNAME_ROLE_ID                = "role_id";
    public static final String PARAMNAME_ROLE_NAME              = "role_name";
    public static final String PARAMNAME_ROLE_LEVEL             = "role_level";
    public static final String PARAMNAME_ROLE_FACTION_NAME      = "role_faction_name";          //帮派名
    public static final String PARAMNAME_ROLE_TYPE              = "role_type";
    public static final String PARAMNAME_ROLE_INFO              = "role_info";
    public static final String PARAMNAME_GROUP_ID               = "group_id";
    public static final String PARAMNAME_SERVER_ID              = "server_id";
    public static final String PARAMNAME_SERVER_NAME            = "server_name";
    public static final String PARAMNAME_NEED_UPDATE            = "need_update";                //检测更新
    public static final String PARAMNAME_UPDATE_URL             = "update_url";                 //更新链接
    public static final String PARAMNAME_NOTICE_URL             = "notice_url";                 //公告内容URL
    public static final String PARAMNAME_IS_NEW_ROLE            = "is_new_role";                //是否新创角色
    public static final String PARAMNAME_PAY_NOTIFY_URI         = "pay_notify_uri";             //支付回调地址
    public static final String PARAMNAME_EXT_1                  = "app_ext_1";
    public static final String PARAMNAME_EXT_2                  = "app_ext_2";

    public static final String PARAMNAME_USERID                 = "user_id";
    public static final String PARAMNAME_ACCESS_TOKEN           = "access_token";

    public static final String PARAMNAME_EXCHANGE_RATE          = "exchange_rate";
    public static final String PARAMNAME_PRODUCT_DESC           = "product_desc";
    public static final String PARAMNAME_PRODUCT_UNIT           = "product_unit";
    public static final String PRODUCTUNIT_PIECE                = "productunit_piece";          //个
    public static final String PRODUCTUNIT_BLOCK                = "productunit_block";          //块
    public static final String PARAMNAME_PRODUCT_PRICE          = "product_price";              //商品价格

    public static final String PARAMNAME_VIP_LEVEL              = "vip_level";                  //VIP等级
    public static final String PARAMNAME_USER_BALANCE           = "user_balance";               //用户余额
    public static final String PARAMNAME_CP_EXT                 = "cp_ext";                     //CP扩展字段
    public static final String PARAMNAME_ALL_GROUPS             = "all_groups";                 //所有的大区和组信息
    public static final String PARAMNAME_ALL_PRODUCTS           = "all_products";               //所有的商品信息
    public static final String PARAMNAME_ALL_ROLES              = "all_roles";                  //所有的角色信息


}
