/*
 * Fixed table names for the Room database; most device kinds have both an online and an offline
 * table. Each string is also an SQL identifier, so it must equal the table name its entity
 * declares. It must also equal the literal text written in any migration SQL.
 */
package com.ellelor.constants;

/**
* 存放关于db的常量
 */
public class ConstantsTable {
    public static final String UNIT_TABLE               = "UnitTable";//单位
    public static final String USER_TABLE               = "UserTable";//用户表
    public static final String USER_TOKEN_TABLE         = "UserTokenTable";//用户Token
    public static final String NET_TS_TABLE             = "NetTsTable";//保存网络传过来的时间戳的表--校准时间用


    //血压
    public static final String BP_ONLINE_TABLE          = "BPOnlineTable";//血压在线表
    public static final String BP_OFFLINE_TABLE         = "BPOfflineTable";//血压离线表

    public static final String HS_OFFLINE_TABLE         = "HSOfflineTable";
    public static final String HS_ONLINE_TABLE          = "HSOnlineTable";

    //心率
    public static final String PO_OFFLINE_TABLE         = "POOfflineTable";//心率离线表
    /**
     * POOfflineTable and POOnlineTable are written again as literals in MIGRATION_2_3, which adds
     * a flowRate column to both; that SQL does not read these constants, so a rename must change
     * both places together.
     */
    public static final String PO_ONLINE_TABLE          = "POOnlineTable";//心率在线表

    //耳温枪
    public static final String TH_OFFLINE_TABLE         = "THOfflineTable";//耳温枪离线表
    public static final String TH_ONLINE_TABLE          = "THOnlineTable";//耳温枪在线表
    public static final String TH_USER_TABLE            = "THUserTable";//耳温枪用户表

    //Am
    public static final String AM_SPORT_DETAIL_TABLE    = "AMOfflineSportDetailTable";//运动表
    public static final String AM_SWIM_DETAIL_TABLE     = "AMOfflineSwimDetailTable";//游泳表
    public static final String AM_WORKOUT_TABLE         = "AMOfflineWorkoutTable";//Workout表
    public static final String AM_SPORT_REPORT_TABLE     = "AMOfflineSportReportTable";//运动报告表
    public static final String AM_SWIM_REPORT_TABLE     = "AMOfflineSwimReportTable";//游泳报告表
    public static final String AM_SLEEP_DETAIL_TABLE    = "AMOfflineSleepDetailTable";//睡眠详情
    public static final String AM_SLEEP_REPORT_TABLE    = "AMOfflineSleepReportTable";//睡眠报告
    public static final String AM_HEART_TABLE           = "AMOfflineHeartTable";//心率表
    public static final String TEMPERATURE_HUMIDITY_TABLE           = "TemperatureHumidityTable";//open device humidity

    //device
    public static final String DEVICE_TABLE             = "DeviceTable";//Device表


    //血糖
    public static final String BG_ONLINE_TABLE             = "BGOnlineTable";
    /**
     * The three BG names also appear as literal text in MIGRATION_1_2, which creates these tables
     * when a version-1 database is upgraded.
     */
    public static final String BG_OFFLINE_TABLE            = "BGOfflineTable";
    public static final String BG_MEDICINE_TABLE           = "BGMedicineTable";
}
