/*
 * Gathers app-wide codes: small int codes in families that share a prefix, string action keys and
 * labels, a few float temperature values and one mutable static flag. Int values repeat across
 * families, for example 0 and 1 appear in many of them, so a code is only meaningful next to
 * others of its own family. Within the BPM1 families some values also repeat, and constants that
 * share a value cannot both be case labels in one switch. Every member except isAgree is static
 * final and set from a literal or constant expression, so each is a compile-time constant that
 * callers inline.
 */
package com.ellelor.constants;

public class ConstantsCommon {

    /**
     * isAgree is the only field that is not final. It is one static value for the whole loaded
     * class, starts false at each class load and has no volatile or locking, so code that reads
     * and writes it from several threads must order that access itself.
     */
    public static boolean isAgree = false;// whether a protocol

    public static final String BUGLY_TEST_KEY = "YOUR_BUGLY_TEST_KEY";
    public static final String BUGLY_OFFICIAL_KEY = "YOUR_BUGLY_OFFICIAL_KEY";

    public static final String FLURRY_TEST_KEY = "YOUR_FLURRY_TEST_KEY";
    public static final String FLURRY_OFFICIAL_KEY = "YOUR_FLURRY_OFFICIAL_KEY";

    public static final String ACTION_TH_LAST_DATA = "action_th_last_data";

    public static final String ERROR_NEED_MANUAL_BIND_BLUETOOTH = "error_need_manual_bind_bluetooth";
    public static final String COMMUNICATE_TIMEOUT = "communicate_timeout";

    /**
     * The three HEALTH_HINT values are the consecutive ints 0, 1 and 2.
     */
    public static final int HEALTH_HINT_DEFAULT = 0;
    public static final int HEALTH_HINT_GOOGLE = 1;
    public static final int HEALTH_HINT_SAMSUNG = 2;

    public static final String GOOGLE_FIT_PACKAGE_NAME = "com.google.android.apps.fitness";
    public static final int GOOGLE_FIT_REQUEST_PERMISSION = 100;

    /**
     * 2007 continues the run after STATE_CONNECT_BPM1_NOTFOUND (2005) and
     * STATE_CONNECT_BPM1_FAILURE (2006) further down.
     */
    public static final int DEVICE_COMMUNICATE_TIMEOUT = 2007;
    /**
     * 20 * 1000 is worked out in int arithmetic and then widened to long, giving 20000. Factors
     * whose product passes Integer.MAX_VALUE would wrap before the widening unless one of them is
     * a long literal.
     */
    public static final long CONNECT_DEVICE_DELAY = 20 * 1000;

    public static final int GET_LOCATION_START = 1;
    public static final int GET_LOCATION_DONE = 2;

    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    public static final int GUIDE_STATE_SEARCHING = 0;
    public static final int GUIDE_STATE_CONNECTING = 1;
    public static final int GUIDE_STATE_CONNECT_SUCCESS = 2;

    public static final String IH = "IH";
    public static final String U = "U";
    public static final String U1 = "U1";
    public static final String U2 = "U2";
    public static final String U3 = "U3";
    public static final String U4 = "U4";
    public static final String U5 = "U5";

    /**
     * The hardware value is a String, so String.compareTo orders it by characters, not
     * numerically: "10.0.0" sorts before "3.0.0".
     */
    public static final String NEW_BG5S_DEVICE_HW = "3.0.0";

    public static final String JSON_KEY_COUNT = "count";

    /**
     * CHANGE_TYPE_ADD is 1 and CHANGE_TYPE_DELETE is 2, so 0 belongs to neither.
     */
    public static final int CHANGE_TYPE_ADD = 1;
    public static final int CHANGE_TYPE_DELETE = 2;

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    public static final int DEFAULT_SETTINGS_REQ_CODE_AUDIO = 16062;

    public static final String CERT_NAME = "03cert.p12";

    /**
     * DETAIL_ACTION codes run without gaps from 0 to 9, so each one fits as an index into a
     * ten-slot array.
     */
    public static final int DETAIL_ACTION_UPDATE_ERROR = 0;
    public static final int DETAIL_ACTION_UPDATE_SELECT_USER = 1;
    public static final int DETAIL_ACTION_UPDATE_SELECT_LANGUAGE = 2;
    public static final int DETAIL_ACTION_UPDATE_SWIM_INFO = 3;
    public static final int DETAIL_ACTION_UPDATE_AM_REMIND = 4;
    public static final int DETAIL_ACTION_UPDATE_AM_SLEEP = 5;
    public static final int DETAIL_ACTION_HS2S_ERROR = 6;
    public static final int DETAIL_ACTION_HS2S_RESULT = 7;
    public static final int DETAIL_ACTION_UPDATE_AM_SLEEP_BAEN = 8;
    public static final int DETAIL_ACTION_UPDATE_AM_SKIN_MODE = 9;//肤律设置

    /**
     * SHARE_DATE_TYPE values run from 0 to 4 without gaps, five options in all.
     */
    public static final int SHARE_DATE_TYPE_WEEK = 0;
    public static final int SHARE_DATE_TYPE_1_MONTH = 1;
    public static final int SHARE_DATE_TYPE_3_MONTH = 2;
    public static final int SHARE_DATE_TYPE_ALL_RESULTS = 3;
    public static final int SHARE_DATE_TYPE_OTHER = 4;

    /**
     * STATE_SUCCESS (0) and STATE_FAILED (1) have the same values as BP_STATE_SUCCESS and
     * BP_STATE_FAILED, so a comparison gives the same result with either pair.
     */
    public static final int STATE_FAILED = 1;

    public static final int STATE_SUCCESS = 0;
    public static final int BP_STATE_SUCCESS = 0;
    public static final int BP_STATE_FAILED = 1;
    public static final int BP_STATE_SELECT_USER = 2;
    public static final int BP_STATE_SYNC_DATA_NUM = 3;

    public static final int BP_FROM_GUIDE = 0;
    public static final int BP_FROM_DETAIL_SETTING = 1;

    /**
     * SELECT_USER_DEFAULT is -1, outside the 1 and 2 of the real selections, and 0 is used by none
     * of the three.
     */
    public static final int SELECT_USER_DEFAULT = -1;
    public static final int SELECT_USER_1 = 1;
    public static final int SELECT_USER_2 = 2;

    /**
     * 0x1001 and 0x1002 are 4097 and 4098 in decimal, which keeps them apart from BG_RESULT_LOW
     * (8) and BG_RESULT_HIGH (9) below.
     */
    public static final int BG5_RESULT_LOW = 0x1001;
    public static final int BG5_RESULT_HIGH = 0x1002;

    public static final int BG_RESULT_LOW = 0x0008;
    public static final int BG_RESULT_HIGH = 0x0009;

    /**
     * Most BG_ACTION values are the field name in lower case, but BG_ACTION_MAC holds "bg_mac" and
     * BG_ACTION_MAC_ERROR holds "bg_mac_error", so don't derive these values from the names.
     */
    public static final String BG_ACTION_CONNECTING = "bg_action_connecting";
    public static final String BG_ACTION_CONNECT = "bg_action_connect";
    public static final String BG_ACTION_CONNECT_FAILED = "bg_action_connect_failed";

    public static final String BG_ACTION_ERROR = "bg_action_error";

    public static final String BG_ACTION_MAC = "bg_mac";
    public static final String BG_ACTION_MAC_ERROR = "bg_mac_error";

    public static final String BG_ACTION_STRIP_IN = "bg_action_strip_in";
    public static final String BG_ACTION_STRIP_OUT = "bg_action_strip_out";

    public static final String BG_ACTION_START_MEASURE = "bg_action_start_measure";
    public static final String BG_ACTION_GET_BLOOD = "bg_action_get_blood";
    public static final String BG_ACTION_RESULT = "bg_action_result";

    public static final int MEASURE_TYPE_ONLINE = 0;
    public static final int MEASURE_TYPE_INPUT = 1;
    public static final int MEASURE_TYPE_OFFLINE = 2;

    /**
     * Meal-time tags start at 1 and run to 11. A zero-based array of labels needs tag minus 1 as
     * its index, for example MEASURE_TIME_TAG_RANDOM (9) maps to index 8.
     */
    public static final int MEASURE_TIME_TAG_BEFORE_BREAKFAST = 1;
    public static final int MEASURE_TIME_TAG_AFTER_BREAKFAST = 2;
    public static final int MEASURE_TIME_TAG_BEFORE_LUNCH = 3;
    public static final int MEASURE_TIME_TAG_AFTER_LUNCH = 4;
    public static final int MEASURE_TIME_TAG_BEFORE_DINNER = 5;
    public static final int MEASURE_TIME_TAG_AFTER_DINNER = 6;
    public static final int MEASURE_TIME_TAG_BEFORE_BEDTIME = 7;
    public static final int MEASURE_TIME_TAG_AFTER_SNACKS = 8;
    public static final int MEASURE_TIME_TAG_RANDOM = 9;
    public static final int MEASURE_TIME_TAG_FASTING = 10;
    public static final int MEASURE_TIME_TAG_MIDNIGHT = 11;

    /**
     * 0x0001 and 0x0002 are different single bits, so a bitwise AND tells the two types apart.
     */
    public static final int BG_MEDICATION_TYPE = 0x0001;
    public static final int BG_INSULIN_TYPE = 0x0002;

    public static final int BG1S_MODE_CTL = 0x0000;
    public static final int BG1S_MODE_BLOOD = 0x0001;

    /**
     * BPM1 codes here run from 1 to 17, but BPM1_CONNECTED also holds 1, the same value as
     * BPM1_GET_USER_DATE_SUCCESS.
     */
    public static final int BPM1_GET_USER_DATE_SUCCESS = 1;
    public static final int BPM1_GET_USER_DATE_ERROR = 2;
    public static final int BPM1_SET_USER_DATE_SUCCESS = 3;
    public static final int BPM1_SET_USER_DATE_ERROR = 4;
    public static final int BPM1_SET_LANGUAGE_SUCCESS = 5;
    public static final int BPM1_SET_LANGUAGE_ERROR = 6;
    public static final int BPM1_SWITCH_CHANNEL = 7;
    public static final int BPM1_CANNOT_FOUND_ROUTER = 8;
    public static final int BPM1_PASSWORD_ERROR = 9;
    public static final int BPM1_DHCP_ERROR = 10;
    public static final int BPM1_SETUP_SUCCESS = 11;
    public static final int BPM1_CONNECTED = 1;
    public static final int BPM1_CONNECTION_FAILED = 12;//连接失败
    public static final int BPM1_CONNECT_WIFI_SPECIFIED = 13;
    public static final int BPM1_SCANING_WIFI_SPECIFIED = 14;
    public static final int BPM1_WIFI_SCANNED = 15;
    public static final int BPM1_SCANED_WIFI_SPECIFIED = 16;
    public static final int BPM1_IS_CONNECTING = 17;

    /**
     * This second BPM1 group uses 2 to 6, values the group above already uses, for example
     * BPM1_DISCONNECTED and BPM1_SET_LANGUAGE_SUCCESS are both 5.
     */
    public static final int BPM1_DISCONNECTED = 5;
    public static final int BPM1_CONNECT_FAILED = 2;
    public static final int BPM1_CONNECT_TIMEOUT = 3;
    public static final int BPM1_DONOT_SWITCH_CHANNEL = 6;
    public static final int BPM1_NOT_FOUND = 4;//没扫描到

    /**
     * The three expressions evaluate to 2001, 2002 and 2004. BPM1_ERROR_DHCP_ERROR is the literal
     * 20003, which is also the value of ConstantsNetworkBack.HS2S_USER_WEIGHT3.
     */
    public static final int BPM1_ERROR_NOT_FOUND = 1000 * 2 + 1;//没扫描到
    public static final int BPM1_ERROR_WRONG_PASSWORD = 1000 * 2 + 2;//密码错误
    public static final int BPM1_ERROR_TIMEOUT_ERROR = 1000 * 2 + 4;//超时
    public static final int BPM1_ERROR_DHCP_ERROR = 20003;

    /**
     * BPM1_STATE_SUCCESS (1000) and BPM1_GET_DEVICE_STATUS_SUCCESS (1004) are different values, so
     * code that checks one does not match the other.
     */
    public static final int BPM1_STATE_SUCCESS = 1000;//获取状态成功
    public static final int BPM1_STATE_CONNECT_FAILED = 1001;//连接失败
    public static final int BPM1_STATE_GET_IDPS_SUCCESS = 1002;//获取IDPS成功
    public static final int BPM1_STATE_GET_ROUTER_SUCCESS = 1003;//路由分配地址成功
    public static final int BPM1_GET_DEVICE_STATUS_SUCCESS = 1004;//获取状态成功
    public static final int BPM1_GET_DEVICE_STATUS_FAILED = 1005;//获取状态失败
    public static final int BPM1_STATE_GET_IDPS_FAILED = 1006;//获取IDPS失败
    public static final String BPM1_WIFI_TAG = "iHealth-BPM1";

    public static final int STATE_CONNECT_BPM1_NOTFOUND = 2005;
    public static final int STATE_CONNECT_BPM1_FAILURE = 2006;

    //----------------TH-unit----------------------
    public static final int IHTHUnitType_C = 0x0000;
    /**
     * Celsius is 0 and Fahrenheit is 1.
     */
    public static final int IHTHUnitType_F = 0x0001;

    /**
     * The values named 36C and 40C match the Fahrenheit formula: 36 × 9/5 + 32 = 96.8 and 40 × 9/5
     * + 32 = 104. As float literals, values such as 96.8f are not exact in binary, so compare them
     * with a tolerance rather than ==.
     */
    public static final float TH_SUMMARY_TREND_LOWEST = 89.6f;
    public static final float TH_SUMMARY_TREND_HIGHEST = 111.2f;
    public static final float TH_SUMMARY_TREND_36C = 96.8f;
    public static final float TH_SUMMARY_TREND_40C = 104f;
}
