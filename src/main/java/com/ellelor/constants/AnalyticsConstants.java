/*
 * Holds string keys for analytics as compile-time constants: event names carry an "event_" prefix
 * and parameter names carry none, grouped by prefixes such as BP, HS, BG, PO, TH and AM. A few
 * constants are parameter values rather than keys, such as the readable words after
 * PARAM_TRENDS_DATA_TYPE and PARAM_TRENDS_TIME_TYPE. Every field is a static final String set from
 * a literal, so Java inlines each value into the classes that use it, and a changed value only
 * takes effect once those classes are recompiled.
 */
package com.ellelor.constants;

/**
 * This class includes technic constants.
 */
public class AnalyticsConstants {

    // Analytics ID
    public static final String EVENT_APP_START = "event_app_start";

    /**
     * In every EVENT_ constant the value is the field name in lower case, for example
     * EVENT_CONNECT_DEVICE_SUCCESS holds "event_connect_device_success", so a search by either
     * form finds the other.
     */
    public static final String EVENT_ADD_DEVICE = "event_add_device";
    public static final String EVENT_ADD_DEVICE_FAILED = "event_add_device_failed";
    public static final String EVENT_CONNECT_DEVICE_CONNECTING = "event_connect_device_connecting";
    public static final String EVENT_CONNECT_DEVICE_SUCCESS = "event_connect_device_success";
    public static final String EVENT_CONNECT_DEVICE_FAILED = "event_connect_device_failed";
    public static final String EVENT_SYNC_OFFLINE_DATA = "event_sync_offline_data";

    /**
     * BP, HS, BG and PO each get both an ONLINE_MEASURE and a RESULT_CARD event, while TH and AM
     * get a RESULT_CARD event only.
     */
    public static final String EVENT_BP_ONLINE_MEASURE = "event_bp_online_measure";
    public static final String EVENT_BP_RESULT_CARD = "event_bp_result_card";

    public static final String EVENT_HS_ONLINE_MEASURE = "event_hs_online_measure";
    public static final String EVENT_HS_RESULT_CARD = "event_hs_result_card";

    public static final String EVENT_BG_ONLINE_MEASURE = "event_bg_online_measure";
    public static final String EVENT_BG_RESULT_CARD = "event_bg_result_card";
    public static final String EVENT_BG_RANGE = "event_bg_range";
    public static final String EVENT_BG_MEAL_TIME = "event_bg_meal_time";
    public static final String EVENT_BG1_TIMEOUT = "event_bg1_timeout";
    public static final String EVENT_BG_CTL_MAIN = "event_bg_ctl_main";
    public static final String EVENT_BG_CTL_RESULT = "event_bg_ctl_result";

    public static final String EVENT_PO_ONLINE_MEASURE = "event_po_online_measure";
    public static final String EVENT_PO_RESULT_CARD = "event_po_result_card";

    public static final String EVENT_TH_USER_SELECT = "event_th_user_select";
    public static final String EVENT_TH_SUMMARY = "event_th_summary";
    public static final String EVENT_TH_RESULT_CARD = "event_th_result_card";

    public static final String EVENT_AM_RESULT_CARD = "event_am_result_card";

    //parameters
    public static final String PARAM_ACCOUNT_NUM = "account_num";
    /**
     * Each PARAM_ value is its field name in lower case without the "param_" part, for example
     * PARAM_APP_VERSION holds "app_version".
     */
    public static final String PARAM_APP_VERSION = "app_version";
    public static final String PARAM_PHONE_OS = "phone_os";
    public static final String PARAM_PHONE_MODEL = "phone_model";
    public static final String PARAM_MODE_NUMBER = "mode_number";
    public static final String PARAM_CONNECT_STATE = "connect_state";
    public static final String PARAM_DEVICE_HARDWARE_VERSION = "device_hardware_version";
    public static final String PARAM_DEVICE_FIRMWARE_VERSION = "device_firmware_version";
    public static final String PARAM_DEVICE_FIRMWARE_CLOUD_VERSION = "device_firmware_cloud_version";
    public static final String PARAM_OFFLINE_COUNT = "offline_count";
    public static final String PARAM_RESULT_NOTE = "result_note";
    public static final String PARAM_TH_USER_INDEX = "th_user_index";
    public static final String PARAM_TH_SUMMARY_COUNT = "th_summary_count";
    public static final String PARAM_TH_HIGHEST = "th_highest";
    public static final String PARAM_TH_LOWEST = "th_lowest";

    //parameters
    public static final String PARAM_DEVICE_MAC = "device_mac";
    public static final String PARAM_DEVICE_TYPE = "device_type";
    public static final String PARAM_EXCEPTION = "exception";
    /**
     * PARAM_INPUT_DATA_TYPE sits in this block, away from EVENT_INPUT_DATA further down.
     */
    public static final String PARAM_INPUT_DATA_TYPE = "input_data_type";

    public static final String PARAM_TH_USER_NAME = "th_user_name";

    /**
     * Each of the six prefixes BP, HS, TH, BG, PO and AM has exactly one RESULT_SHARE event.
     */
    public static final String EVENT_BP_RESULT_SHARE = "event_bp_result_share";
    public static final String EVENT_HS_RESULT_SHARE = "event_hs_result_share";
    public static final String EVENT_TH_RESULT_SHARE = "event_th_result_share";
    public static final String EVENT_BG_RESULT_SHARE = "event_bg_result_share";
    public static final String EVENT_PO_RESULT_SHARE = "event_po_result_share";
    public static final String EVENT_AM_RESULT_SHARE = "event_am_result_share";

    public static final String EVENT_TRENDS = "event_trends";
    public static final String EVENT_TRENDS_BIG = "event_trends_big";

    //trends type
    public static final String PARAM_TRENDS_DATA_TYPE = "trends_data_type";
    /**
     * BP through AM are words with spaces, not snake_case keys. ConstantsDevice declares fields
     * with the same names but holds "BP", "HS" and so on. Statically importing both classes makes
     * an unqualified BP ambiguous, so qualify it with the class name.
     */
    public static final String BP = "blood pressure";
    public static final String HS = "weight";
    public static final String BG = "blood glucose";
    public static final String PO = "pulse oximeter";
    public static final String TH = "temperature";
    public static final String AM = "activity and sleep";
    public static final String PARAM_TRENDS_TIME_TYPE = "trends_time_type";
    /**
     * RECENT, WEEK, MONTH and YEAR are plain lower-case words listed after PARAM_TRENDS_TIME_TYPE,
     * with no prefix.
     */
    public static final String RECENT = "recent";
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    /**
     * NO_DEVICES_FOUND is a sentence with capitals and spaces, unlike the snake_case keys around
     * it.
     */
    public static final String NO_DEVICES_FOUND = "No devices found";

    public static final String EVENT_DEVICE_DETAIL = "event_device_detail";
    public static final String EVENT_FORGET_DEVICE = "event_forget_device";
    public static final String EVENT_SWITCH_ACCOUNT = "event_switch_account";
    public static final String PARAM_USER_ACCOUNT = "user_account";

    /**
     * PARAM_HISTORY_DATA_TYPE shares this block with EVENT_INPUT_DATA, while the history events
     * follow below it.
     */
    public static final String EVENT_INPUT_DATA = "event_input_data";
    public static final String PARAM_HISTORY_DATA_TYPE = "history_data_type";

    public static final String EVENT_HISTORY_LIST = "event_history_list";
    public static final String EVENT_HISTORY_SHARE = "event_history_share";
    public static final String EVENT_HISTORY_DELETE = "event_history_delete";

    public static final String EVENT_DEVICE_UPGRADE = "event_device_upgrade";

}
