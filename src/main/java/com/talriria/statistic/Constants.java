/*
 * Holds the shared vocabulary for statistic reporting: integer stat codes, and the JSON key names
 * a caller puts into the object passed to StatBridge.invokeStat. StatBridge reads only the "stat"
 * key to pick the proxies registered for that code. It then hands the whole object on to each of
 * those proxies.
 */
package com.talriria.statistic;

public class Constants
{
    /**
     * Stat codes are compared against the integer under PARAMNAME_STAT, and StatBridge keys its
     * proxy map by them. Each code must therefore stay distinct, or two event kinds would reach
     * the same proxies.
     */
    public final static int STAT_CREATE_ACCOUNT = 1;
    public final static int STAT_CREATE_ROLE    = 2;
    public final static int STAT_PAY            = 3;
    public final static int STAT_LOGIN          = 4;
    public final static int STAT_CUSTOM_EVENT   = 5;
    public final static int STAT_DEAL           = 6; //交易
    public final static int STAT_QUEST          = 7; //任务

    /**
     * StatBridge reads this key with optInt and a fallback of -1. An object without it, or with a
     * non-numeric value, matches none of the codes above, so the event is only logged and dropped.
     */
    public final static String PARAMNAME_STAT = "stat"; // int of STAT_*

    /**
     * These keys are not tied to one stat code. StatBridge reads none of them and forwards them
     * inside the same JSON object.
     */
    public final static String PARAMNAME_ACCOUNT_ID               = "account_id";
    public final static String PARAMNAME_ACCOUNT_TYPE             = "account_type";
    public final static String PARAMNAME_ROLE_LEVEL               = "role_level";
    public final static String PARAMNAME_ROLE_VIP_LEVEL           = "role_vip_level";
    public final static String PARAMNAME_SERVER_ID                = "server_id";
    public final static String PARAMNAME_USER_AGE                 = "user_age";
    public final static String PARAMNAME_USER_GENDER              = "user_gender";
    public final static String PARAMNAME_APP_USER_ID            = "app_user_id";
    public final static String PARAMNAME_APP_USER_NAME          = "app_user_name";
    public final static String PARAMNAME_ROLE_FACTION_NAME        = "role_faction_name";
    public final static String PARAMNAME_USER_BALANCE             = "user_balance";

    // For STAT_PAY
    public final static String PARAMNAME_CURRENCY_TYPE            = "currency_type";
    public final static String PARAMNAME_CURRENCY_AMOUNT          = "currency_amount";
    public final static String PARAMNAME_GOLD_AMOUNT              = "gold_amount";
    public final static String PARAMNAME_PAY_TYPE                 = "pay_type";
    public final static String PARAMNAME_PAY_ORDERID              = "pay_order_id";

    // For STAT_CUSTOM_EVENT
    public final static String PARAMNAME_CUSTOM_EVENT_NAME  	  = "custom_event_name";
    public final static String PARAMNAME_CUSTOM_EVENT_KEY         = "custom_event_key";
    public final static String PARAMNAME_CUSTOM_EVENT_VALUE       = "custom_event_value";



    // For STAT_DEAL
    public final static String PARAMNAME_ITEM_NAME  = "item_name";
    public final static String PARAMNAME_ITEM_AMOUNT  = "item_amount";
    public final static String PARAMNAME_ITEM_TOTAL_PRICE  = "item_total_price";

    // For STAT_QUEST
    public final static String PARAMNAME_QUEST_TYPE  = "quest_type";
    public final static String PARAMNAME_QUEST_STATUS  = "quest_status";
    public final static String PARAMNAME_QUEST_ID  = "quest_id";


    /**
     * Integer values defined next to the gender key; nothing here checks that a caller's value is
     * one of them.
     */
    public final static int ENUM_GENDER_MALE        = 1;
    public final static int ENUM_GENDER_FEMALE      = 2;
}
