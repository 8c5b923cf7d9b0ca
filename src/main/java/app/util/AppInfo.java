/*
 * Supplies app-wide identity values: an install ID and a device ID, each created once and kept in
 * the private AppInfo preferences, along with build, model and locale values. A static block binds
 * the application context the first time the class is used, so MyApplication must already have an
 * instance by then.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ellelor.base.MyApplication;

import app.helpers.AppHelper;

import java.util.Locale;
import java.util.UUID;

public class AppInfo {

    public static String appId;
    public static String deviceId;
    public static Context appContext;
    /**
     * These are read once when the class loads, so language keeps that value even if the locale
     * changes later; getCountry2 reads the locale on each call.
     */
    public static final String osVersion = Build.VERSION.RELEASE;

    public static final String deviceModel = Build.MODEL;
    public static final String language = Locale.getDefault().getLanguage();
    public static String appName;
    public static String userNation;

    static {
        appContext = MyApplication.getInstance().getApplicationContext();

    }

    public static String getAppId() {
        // The stored value is read on each call. Only when it is empty is a random UUID created
        // and written with commit, which writes synchronously, so later calls and restarts return
        // the same ID.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("AppInfo", Context.MODE_PRIVATE);
        appId = sharedPreferences.getString("appId", "");
        if (TextUtils.isEmpty(appId)) {
            appId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("appId", appId);
            editor.commit();
        }
        return appId;
    }

    public static String getDeviceId() {

        SharedPreferences sharedPreferences = appContext.getSharedPreferences("AppInfo", Context.MODE_PRIVATE);
        deviceId = sharedPreferences.getString("deviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            // Builds a fingerprint string from a fixed prefix, each build field passed through
            // appendModLength with 10, and the length of Build.USER modulo 10.
            StringBuilder builder = AppHelper.newBuilder("35");
            AppHelper.appendModLength(Build.BOARD, 10, builder);
            AppHelper.appendModLength(Build.BRAND, 10, builder);
            AppHelper.appendModLength(Build.CPU_ABI, 10, builder);
            AppHelper.appendModLength(Build.DEVICE, 10, builder);
            AppHelper.appendModLength(Build.DISPLAY, 10, builder);
            AppHelper.appendModLength(Build.HOST, 10, builder);
            AppHelper.appendModLength(Build.ID, 10, builder);
            AppHelper.appendModLength(Build.MANUFACTURER, 10, builder);
            AppHelper.appendModLength(Build.MODEL, 10, builder);
            AppHelper.appendModLength(Build.PRODUCT, 10, builder);
            AppHelper.appendModLength(Build.TAGS, 10, builder);
            AppHelper.appendModLength(Build.TYPE, 10, builder);
            String m_szDevIDShort = builder.append(Build.USER.length() % 10).toString();
            String serial;
            try {
                serial = Build.class.getField("SERIAL").get(null).toString();
                // The UUID's high 64 bits come from the fingerprint's hashCode and the low 64 bits
                // from the serial's hashCode. If reading SERIAL by reflection throws, the literal
                // "serial" is hashed instead.
                deviceId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            } catch (Exception e) {
                serial = "serial";
                deviceId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            }
            // Because the ID is stored once, later calls return it even if build values change.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("deviceId", deviceId);
            editor.commit();
        }

        return deviceId;
    }

    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }


}
