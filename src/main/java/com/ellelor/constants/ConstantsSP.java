/*
 * Central store of fixed SharedPreferences key strings, millisecond time units and default times,
 * held as static fields with no methods. Code elsewhere reads these names instead of repeating
 * literals. A saved value is found only under the exact key it was written with, so changing any
 * string here leaves values stored earlier unread under the new text. Keys fall into these groups:
 * login and token data, user goals, meal-time windows, glucose ranges, device humidity flags,
 * last-timestamp keys, anonymous device MAC lists and Google Fit state.
 */
package com.ellelor.constants;

/**
 * SharedPreferences key
 */
public class ConstantsSP {
    public static final String SESSIONIDS                   = "SESSIONIDS";
    public static final String ACCESS_TOKEN                 = "_user_access_token";// token缓存
    public static final String REFRESH_TOKEN                 = "_user_refresh_token";// token缓存
    public static final String REGION_HOST                  = "_user_region_host";// 区域缓存
    public static final String REGION_HOST_PUBLIC           = "_user_region_host_public";// 云服务器
    public static final String REGION_FLAG                  = "_user_region_flag";// 区域标识
    public static final String USER_PASSWORD                = "_user_password";// 用户密码
    public static final String USER_WEIGHT_TYPE             = "_IHUserWeightType";//userWeightType
    /**
     * CURRENT_USER and USER_IS_VERIFIED start with an underscore, while CURRENT_USERNAME and
     * ISLOGIN further down do not, so each group must be read back with its exact spelling.
     */
    public static final String CURRENT_USER                 = "_CURRENT_USER";
    public static final String USER_IS_VERIFIED             = "_USER_IS_VERIFIED";
    public static final String GOALS_DAILY                  = "_goals_daily";//setDailyGoal
    public static final String GOALS_WEIGHT                 = "_goals_weight";//weightGoal
    public static final String MEALTIME_WAKEUP              = "_MEALTIME_WAKEUP";//wake time
    public static final String MEALTIME_BREAKFAST           = "_MEALTIME_BREAKFAST";//breakfast time
    public static final String MEALTIME_LUNCH               = "_MEALTIME_LUNCH";//lunch time
    public static final String MEALTIME_DINNER              = "_MEALTIME_DINNER";//dinner time
    public static final String MEALTIME_BEDTIME             = "_MEALTIME_BEDTIME";//bedtime
    /**
     * Breakfast, lunch and dinner each get a START and END pair for before and after the meal,
     * bedtime gets a before pair only, and midnight gets one pair, making sixteen separate window
     * keys.
     */
    public static final String MEALTIME_BREAKFAST_BEFORE_START  = "_MEALTIME_BREAKFAST_BEFORE_START";//brfore breakfast time
    public static final String MEALTIME_BREAKFAST_BEFORE_END    = "_MEALTIME_BREAKFAST_BEFORE_END";//brfore breakfast time
    public static final String MEALTIME_BREAKFAST_AFTER_START   = "_MEALTIME_BREAKFAST_AFTER_START";//after breakfast time
    public static final String MEALTIME_BREAKFAST_AFTER_END     = "_MEALTIME_BREAKFAST_AFTER_END";// after breakfast time
    public static final String MEALTIME_LUNCH_BEFORE_START      = "_MEALTIME_LUNCH_BEFORE_START";//brfore lunch time
    public static final String MEALTIME_LUNCH_BEFORE_END        = "_MEALTIME_LUNCH_BEFORE_END";//brfore lunch time
    public static final String MEALTIME_LUNCH_AFTER_START       = "_MEALTIME_LUNCH_AFTER_START";//after lunch time
    public static final String MEALTIME_LUNCH_AFTER_END         = "_MEALTIME_LUNCH_AFTER_END";//after lunch time
    public static final String MEALTIME_DINNER_BEFORE_START     = "_MEALTIME_DINNER_BEFORE_START";//brfore dinner time
    public static final String MEALTIME_DINNER_BEFORE_END       = "_MEALTIME_DINNER_BEFORE_END";//brfore dinner time
    public static final String MEALTIME_DINNER_AFTER_START      = "_MEALTIME_DINNER_AFTER_START";//after dinner time
    public static final String MEALTIME_DINNER_AFTER_END        = "_MEALTIME_DINNER_AFTER_END";//after dinner time
    public static final String MEALTIME_BEDTIME_BEFORE_START    = "_MEALTIME_BEDTIME_BEFORE_START";//brfore bedtime time
    public static final String MEALTIME_BEDTIME_BEFORE_END      = "_MEALTIME_BEDTIME_BEFORE_END";//brfore bedtime time
    public static final String MEALTIME_MIDNIGHT_START         = "_MEALTIME_MIDNIGHT_START";//midden night time
    public static final String MEALTIME_MIDNIGHT_END            = "_MEALTIME_MIDNIGHT_END";//midden night time

    /**
     * Two low/high pairs hold separate bounds for before and after meals; each bound is its own
     * key, so nothing in this class keeps a low value below its high value.
     */
    public static final String BG_RANGE_BEFORE_MEAL_LOW         = "_BG_RANGE_BEFORE_MEAL_LOW";//bg before meal low
    public static final String BG_RANGE_BEFORE_MEAL_HIGH        = "_BG_RANGE_BEFORE_MEAL_HIGH";//bg before meal high
    public static final String BG_RANGE_AFTER_MEAL_LOW          = "_BG_RANGE_AFTER_MEAL_LOW";//bg after meal low
    public static final String BG_RANGE_AFTER_MEAL_HIGH         = "_BG_RANGE_AFTER_MEAL_HIGH";//bg after meal high

    public static final String IMPEDANCE                        = "_impedance";//impedance
    public static final String DEVICE_OPEN_HUMIDITY             = "_openHumidity"; //when read advertisement open humidity
    public static final String DEVICE_SHOW_HUMIDITY             = "_showHumidity"; //when read advertisement show humidity


    /**
     * The last-timestamp keys are lowercase snake case with no leading underscore, so none of them
     * can equal any of the underscore-led keys above.
     */
    public static final String BP_LAST_TS                       = "bp_last_ts";//血压上次时间戳
    public static final String HS_LAST_TS                       = "hs_last_ts";
    public static final String PO_LAST_TS                       = "po_last_ts";//心率上次时间戳
    public static final String BG_LAST_TS                       = "bg_last_ts";//血糖上次时间戳
    public static final String AM_SPORT_LAST_TS                 = "am_sport_last_ts";//运动上次时间戳
    public static final String AM_SWIM_LAST_TS                  = "am_swim_last_ts";//游泳上次时间戳
    public static final String AM_WORK_OUT_LAST_TS              = "am_work_out_last_ts";//Workout上次时间戳
    public static final String AM_SLEEP_LAST_TS                 = "am_sleep_last_ts";//睡眠上次时间戳
    public static final String AM_HEART_RATE_LAST_TS            = "am_heart_rate_last_ts";//心率上次时间戳
    public static final String AM_PLAN_REVISE_LAST_TS           = "am_plan_revise_last_ts";//plan revise上次时间戳
    public static final String AM_SPORT_DAILY_LAST_TS            = "am_sport_daily_last_ts";//每天运动步数上次时间戳
    public static final String AM_SLEEP_DETAILS_LAST_TS            = "am_sleep_details_last_ts";//睡眠详情上次时间戳
    public static final String AM_SWIM_REPORT_LAST_TS            = "am_swim_report_last_ts";//游泳报告上次时间戳
    public static final String DEVICE_LAST_TS_LAST_TS           = "device_last_ts";
    public static final String NET_DEVICE_MAC_LAST_TS           = "net_device_mac_last_ts";//上次添加mac到网络的时间戳
    public static final String TS_LAST_TS                       = "ts_last_ts";//上次通过网络获取时间戳的时间戳


    /**
     * Declared without final, so any code can reassign it at run time, and every later reader then
     * uses the new key text.
     */
    public static String CURRENT_USERNAME                   = "eMail";

    public static final String NET_DEVICE_MAC_LIST          = "net_device_mac_list";//保存不同协议需要获取离线数据的mac列表

    /**
     * The BP, PO and HS anonymous groups each pair a MAC-list key with a last-timestamp key; the
     * BG group has a list key only.
     */
    public static final String BP_ANONYMOUS_MAC_LIST  = "bp_anonymous_mac_list";
    public static final String BP_ANONYMOUS_LAST_TS   = "bp_anonymous_last_ts";

    public static final String PO_ANONYMOUS_MAC_LIST  = "po_anonymous_mac_list";
    public static final String PO_ANONYMOUS_LAST_TS   = "po_anonymous_last_ts";

    public static final String HS_ANONYMOUS_MAC_LIST  = "hs_anonymous_mac_list";
    public static final String HS_ANONYMOUS_LAST_TS   = "hs_anonymous_last_ts";

    public static final String BG_ANONYMOUS_MAC_LIST  = "bg_anonymous_mac_list";



    /**
     * Like CURRENT_USERNAME, this key is not final and can be reassigned at run time.
     */
    public static String ISLOGIN                       = "IsLogin";//是否登录过
    public static final String FIRST_HEALTH_HINT       = "firstHealthHint";
    public static final String GOOGLE_FIT              = "googleFit";//是否开启过用户谷歌使用权
    public static final String GOOGLE_FIT_ON           = "googleFitOn";//是否开启过谷歌服务
    public static final String GOOGLE_FIT_OFF          = "googleFitOff";//是否放弃过谷歌服务
    public static final String GOOGLE_FIT_USER         = "googleFit_user"; //对应登陆用户

    /**
     * Each unit builds on the one before it: MIN_MS = 1 × 1000 × 60 = 60,000; HOUR_MS = 3,600,000;
     * DAY_MS = 86,400,000. All are int, and DAY_MS still fits. Int arithmetic such as DAY_MS * 25
     * = 2,160,000,000 passes Integer.MAX_VALUE (2,147,483,647) and wraps negative, so multiply by
     * a long for spans longer than 24 days.
     */
    public static final int MS_MS = 1;
    public static final int MIN_MS = MS_MS * 1000 * 60;
    public static final int HOUR_MS = MIN_MS * 60;
    public static final int DAY_MS = HOUR_MS * 24;

    public static final String SP_REGION_HOST_FILE_NAME   = "sp_user_region_host_info";
    public static final String OTP                    = "OTP";
    public static final String OTP_SESSIONIDS_FILE        = "OTP_SESSIONIDS_File";

    // 默认时间
    public static final int DEFAULT_WAKEUP_TIME        = 5;
    /**
     * The default values rise 5, 8, 13, 19, 23 from wake-up to bedtime, the same order as the
     * MEALTIME keys; they are separate int constants, and nothing in this class ties them to those
     * keys.
     */
    public static final int DEFAULT_BREAKFAST_TIME     = 8;
    public static final int DEFAULT_LUNCHTIME          = 13;
    public static final int DEFAULT_DINNER_TIME        = 19;
    public static final int DEFAULT_BEDTIME            = 23;

    public static final String USER_IS_ONLINE               = "_user_is_online";// 用户是否在线
}
