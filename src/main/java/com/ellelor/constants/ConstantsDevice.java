package com.ellelor.constants;

/**
 * This class includes technic constants.
 *
 * This class includes all device's models which we have developed.
 */
public class ConstantsDevice {

    //blood pressure
    public static final String BP = "BP";
    // blood sugar
    public static final String BG = "BG";

    /**
     * Unlike the two-letter device codes around it, this is a lowercase status word.
     */
    public final static String DEVICE_DISCONNECT = "disconnect";
    // weight
    public static final String HS = "HS";
    /**
     * These HS_ strings are message tags, not device types. Only HS is a device code.
     */
    public static final String HS2S_USER_WEIGHT6 = "HS_User_Weight6";
    public static final String HS2S_USER_WEIGHT3 = "HS_User_Weight3";
    public static final String HS2S_USER_INFO_ERROR = "HSUserInfoError";
    public static final String HS_HISTORY = "HS_History";
    public static final String HS_MEASURE = "HS_Measure";
    public static final String HS_RESULT = "HS_Result";
    public static final String HS_ERROR = "HS_Error";
    public static final String PO = "PO";
    // temperature
    public static final String TH = "TH";

    public static final String AM = "AM";
}
