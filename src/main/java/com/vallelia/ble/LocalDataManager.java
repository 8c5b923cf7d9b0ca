package com.vallelia.ble;

import android.content.Context;
import android.content.SharedPreferences;

import d.j.a.util.AppUtil;
import d.j.a.util.GsonUtil;
import lib.ble.internal.protocol.model.BasicInfo;
import lib.ble.internal.protocol.model.FunctionTable;
import lib.ble.internal.protocol.model.UnitSettings;
import lib.ble.internal.protocol.model.UserInfo;

/**
 * What the app keeps of the band's configuration: the units it accepted, its basic information
 * and function table from the last configuration sync, and user info waiting for the next one.
 */
public class LocalDataManager {
    /** Units sent and not yet answered; kept once the band accepts them. */
    public static UnitSettings sentUnits;
    /**
     * Held only in this static field, so nothing in this class persists it across process
     * restarts.
     */
    public static UserInfo pendingUserInfo;

    /**
     * Every read and write in this class goes through this one private preferences file.
     */
    public static SharedPreferences prefs() {
        return AppUtil.getContext().getSharedPreferences("band_local_data", Context.MODE_PRIVATE);
    }

    /** The units the band last accepted, or null if none were set. */
    public static UnitSettings getUnits() {
        // A missing key reads as an empty string, which is handed to GsonUtil as is.
        return GsonUtil.fromJson(prefs().getString("units", ""), UnitSettings.class);
    }

    public static void saveUnits(UnitSettings units) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process see the new value.
        prefs().edit().putString("units", GsonUtil.toJson(units)).apply();
    }

    public static void saveBasicInfo(BasicInfo info) {
        prefs().edit().putString("basic_info", GsonUtil.toJson(info)).apply();
    }

    public static void saveFunctionTable(FunctionTable table) {
        prefs().edit().putString("function_table", GsonUtil.toJson(table)).apply();
    }
}
