/*
 * Stores meal-time boundaries, blood-glucose range limits and other shared-preference values, and
 * sorts a time of day into a meal period using those boundaries. Meal-time getters and setters go
 * through AppHelper with a fresh StringBuilder and a key suffix. The generic preference helpers
 * read and write the default SharedPreferences of the static appContext, which must be assigned
 * before any of them runs. getMealPeriod pulls every boundary through the getters, finds the first
 * period whose end lies before its start, and tests only that one as a span that wraps past
 * midnight. A separate group of window helpers sets layout flags, status-bar colour and status-bar
 * icon tone for an activity, and does nothing for activities that are null, finishing or
 * destroyed.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import android.preference.PreferenceManager;

import com.ellelor.db.repo.UserRepo;

import app.helpers.AppHelper;
import app.logging.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Every member is static, so all state lives in appContext and in preference storage, and no
 * instance is ever needed.
 */
public class MealTimeUtils {

    /**
     * Context behind every SharedPreferences helper in this class. While it is null, each of those
     * helpers throws NullPointerException instead of reading or writing. It is a public mutable
     * static shared by all callers, so one assignment serves the whole process.
     */
    public static Context appContext;

    /**
     * 设置沉浸式
     * @param statusBarTranslucent         activity根布局是否延伸到状态栏下
     */
    public static void setFullScreen(AppCompatActivity activity, boolean statusBarTranslucent) {
        // getWindowOf returns null for a null, finishing or destroyed activity, and the method
        // then returns without touching the window.
        Window window = getWindowOf(activity);
        if (window == null) return;
        final View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int newVisibility = systemUiVisibility;
        // Records which of the two layout flags are already set, so each is only added when
        // missing and only removed when present. The test "> 0" works because both flags are
        // single positive bits.
        boolean testForTranslucent = (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) > 0;
        boolean testForTranslucentStatus = (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) > 0;
        // With statusBarTranslucent the content is laid out under the status bar by adding
        // LAYOUT_STABLE (0x100) and LAYOUT_FULLSCREEN (0x400). Every other visibility bit is kept
        // as it was.
        if (statusBarTranslucent) {
            if (!testForTranslucent) newVisibility = newVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (!testForTranslucentStatus)
                newVisibility = newVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            int STATUS_BAR_TRANSLUCENT = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int STATUS_BAR_TRANSLUCENT_REVERSE = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // XOR flips a bit, so it clears the flag only because the test above saw it set.
            // Without that test it would switch the flag on instead. Example: visibility 0x500
            // with both flags set becomes 0x400 and then 0x000.
            if (testForTranslucent) newVisibility = newVisibility ^ STATUS_BAR_TRANSLUCENT;
            if (testForTranslucentStatus)
                newVisibility = newVisibility ^ STATUS_BAR_TRANSLUCENT_REVERSE;
        }
        // Skips the platform call when no bit changed, so repeated calls with the same argument
        // cause no extra system UI update.
        if (newVisibility != systemUiVisibility) {
            decorView.setSystemUiVisibility(newVisibility);
        }
    }

    /**
     * Returns the float stored under key, or 0 when nothing is stored. SharedPreferences.getFloat
     * throws ClassCastException if the key holds a value of another type.
     */
    public static float getFloatPref(String key){
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return 0;
        return sharedPreferences.getFloat(key, 0);
    }

    /**
     * Writes data with commit, which runs disk I/O on the calling thread. Returns false for a null
     * or empty key; otherwise returns commit's result, which is true only when the value reached
     * storage.
     */
    public static boolean saveIntPref(String key, int data){
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return false;
        if (TextUtils.isEmpty(key))
            return false;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, data);
        return editor.commit();
    }

    /**
     * The key is "BPSelectUserID+deviceMac:" plus the current account, a colon and deviceMac. It
     * must stay identical to the key getDeviceIntPref builds, or stored values will not be found.
     * The boolean from saveIntPref is dropped, so callers get no success signal.
     */
    public static void saveDeviceIntPref(String deviceMac, int data){
        String key;
        key = AppHelper.newBuilder("BPSelectUserID+deviceMac:")
                .append(UserRepo.getInstance().getCurrentAccount())
                .append(":")
                .append(deviceMac).toString();
        saveIntPref(key, data);
    }

    /**
     * Saves the token as a string under "googleFit" followed by the current account, giving each
     * account its own entry. getGoogleFitToken builds the same key. The commit result is not
     * passed back to the caller.
     */
    public static void saveGoogleFitToken(String token) {

        String key = AppHelper.newBuilder("googleFit").append(UserRepo.getInstance().getCurrentAccount()).toString();

        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return;
        if (TextUtils.isEmpty(key))
            return;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, token);
        editor.commit();
    }

    /**
     * Pairs with getBreakfastBeforeEnd through the suffix "_MEALTIME_BREAKFAST_BEFORE_END". Setter
     * and getter names order their words differently, so match them by suffix when changing either
     * one.
     */
    public static void setBeforeBreakfastEnd(long breakfastBeforeEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_BREAKFAST_BEFORE_END", breakfastBeforeEnd);
    }

    /**
     * Pairs with getBreakfastBeforeStart through the same suffix, so the two must change together.
     */
    public static void setBeforeBreakfastStart(long breakfastBeforeStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_BREAKFAST_BEFORE_START", breakfastBeforeStart);
    }

    /**
     * Meal-time values are milliseconds since midnight. The default 18000000 is 5 × 3600000, which
     * is 05:00. getMealPeriod uses this as the first instant of period 1.
     */
    public static long getBreakfastBeforeStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BREAKFAST_BEFORE_START", 18000000L);
    }

    /**
     * The default 68400000 ms is 19:00. getMealPeriod does not read this value; it works only from
     * the before and after start and end bounds.
     */
    public static long getDinner() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_DINNER", 68400000L);
    }

    /**
     * Read back by getDinnerBeforeEnd. A value below getDinnerBeforeStart makes getMealPeriod
     * treat dinner-before as wrapping past midnight.
     */
    public static void setBeforeDinnerEnd(long dinnerBeforeEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_DINNER_BEFORE_END", dinnerBeforeEnd);
    }

    /**
     * Read back by getDinnerBeforeStart through the same suffix.
     */
    public static void setBeforeDinnerStart(long dinnerBeforeStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_DINNER_BEFORE_START", dinnerBeforeStart);
    }

    /**
     * Read back by getLunchAfterEnd. Storing a value below the lunch-after start makes that period
     * wrap in getMealPeriod.
     */
    public static void setAfterLunchEnd(long lunchAfterEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_LUNCH_AFTER_END", lunchAfterEnd);
    }

    /**
     * Read back by getLunchAfterStart through the same suffix.
     */
    public static void setAfterLunchStart(long lunchAfterStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_LUNCH_AFTER_START", lunchAfterStart);
    }

    /**
     * Upper after-meal glucose limit for the current account, or 180 when none is stored. The key
     * is the account followed by "_BG_RANGE_AFTER_MEAL_HIGH", built with plain string
     * concatenation.
     */
    public static int getBgRangeAfterMealHigh(){
        int high = getIntPrefWithDefault(UserRepo.getInstance().getCurrentAccount() + "_BG_RANGE_AFTER_MEAL_HIGH",180);
        return high;
    }

    /**
     * Lower after-meal limit, default 80. Together with the high limit above, the default
     * after-meal range is 80 to 180.
     */
    public static int getBgRangeAfterMealLow(){
        int low = getIntPrefWithDefault(UserRepo.getInstance().getCurrentAccount() + "_BG_RANGE_AFTER_MEAL_LOW",80);
        return low;
    }

    /**
     * Upper before-meal limit, default 130. The key follows the same account-plus-suffix pattern
     * as the after-meal limits.
     */
    public static int getBgRangeBeforeMealHigh(){
        int high = getIntPrefWithDefault(UserRepo.getInstance().getCurrentAccount() + "_BG_RANGE_BEFORE_MEAL_HIGH",130);
        return high;
    }

    /**
     * Lower before-meal limit, default 80, which gives a default before-meal range of 80 to 130.
     */
    public static int getBgRangeBeforeMealLow(){
        int low = getIntPrefWithDefault(UserRepo.getInstance().getCurrentAccount() + "_BG_RANGE_BEFORE_MEAL_LOW",80);
        return low;
    }


    /**
     * Returns the token saveGoogleFitToken stored for the current account, or null when none
     * exists.
     */
    public static String getGoogleFitToken() {

        String key = AppHelper.newBuilder("googleFit").append(UserRepo.getInstance().getCurrentAccount()).toString();
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return null;

        return sharedPreferences.getString(key, null);
    }

    /**
     * The default 46800000 ms is 13:00. Like getDinner, getMealPeriod does not read it.
     */
    public static long getLunch() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_LUNCH", 46800000L);
    }

    //午后餐
    public static long getLunchAfterEnd() {
        // The default 57599999 is 16:00 minus 1 ms, one below the dinner-before default start of
        // 57600000. The default lunch-after and dinner-before periods therefore meet with no gap
        // or overlap.
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_LUNCH_AFTER_END", 57599999L);
    }

    /**
     * The default 50400000 ms is 14:00, directly after lunch-before's default end of 50399999.
     */
    public static long getLunchAfterStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_LUNCH_AFTER_START", 50400000L);
    }

    /**
     * The default 50399999 is 14:00 minus 1 ms. getMealPeriod treats bounds as inclusive, so this
     * end and the next start of 50400000 never both match one time.
     */
    public static long getLunchBeforeEnd() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_LUNCH_BEFORE_END", 50399999L);
    }

    /**
     * The default 39600000 ms is 11:00, one millisecond after breakfast-after's default end of
     * 39599999.
     */
    public static long getLunchBeforeStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_LUNCH_BEFORE_START", 39600000L);
    }

    /**
     * The default 17999999 is 05:00 minus 1 ms, which ends the overnight period one millisecond
     * before breakfast-before starts.
     */
    public static long getMidnightEnd() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_MIDNIGHT_END", 17999999L);
    }

    /**
     * The default 0 is midnight. With the end above, overnight runs from 00:00 to 04:59:59.999 and
     * does not wrap.
     */
    public static long getMidnightStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_MIDNIGHT_START", 0L);
    }

    /**
     * The default is 18000000 ms (05:00). getMealPeriod only logs this value in its non-wrapping
     * branch; it never affects the returned period.
     */
    public static long getWakeup() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_WAKEUP", 18000000L);
    }

    /**
     * Returns what saveDeviceIntPref stored for this account and device, or -1 from getIntPref
     * when there is nothing.
     */
    public static int getDeviceIntPref(String deviceMac) {
        String key = AppHelper.newBuilder("BPSelectUserID+deviceMac:")
                .append(UserRepo.getInstance().getCurrentAccount())
                .append(":")
                .append(deviceMac).toString();

        return getIntPref(key);
    }

    /**
     * The default 32400000 ms is 09:00, directly after breakfast-before's default end.
     */
    public static long getBreakfastAfterStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BREAKFAST_AFTER_START", 32400000L);
    }

    /**
     * The default 32399999 is 09:00 minus 1 ms, so the default breakfast-before period runs from
     * 05:00 to 08:59:59.999.
     */
    public static long getBreakfastBeforeEnd() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BREAKFAST_BEFORE_END", 32399999L);
    }

    /**
     * Read back by getDinnerAfterEnd. A value below the dinner-after start makes that period wrap
     * in getMealPeriod.
     */
    public static void setAfterDinnerEnd(long dinnerAfterEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_DINNER_AFTER_END", dinnerAfterEnd);
    }

    /**
     * Read back by getDinnerAfterStart through the same suffix.
     */
    public static void setAfterDinnerStart(long dinnerAfterStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_DINNER_AFTER_START", dinnerAfterStart);
    }

    /**
     * The default 79199999 is 22:00 minus 1 ms, one below bedtime-before's default start of
     * 79200000.
     */
    public static long getDinnerAfterEnd() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_DINNER_AFTER_END", 79199999L);
    }

    /**
     * The default 72000000 ms is 20:00.
     */
    public static long getDinnerAfterStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_DINNER_AFTER_START", 72000000L);
    }

    /**
     * The default 71999999 is 20:00 minus 1 ms, so the default dinner-before period runs from
     * 16:00 to just before 20:00.
     */
    public static long getDinnerBeforeEnd() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_DINNER_BEFORE_END", 71999999L);
    }

    /**
     * The default 57600000 ms is 16:00.
     */
    public static long getDinnerBeforeStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_DINNER_BEFORE_START", 57600000L);
    }

    /**
     * Read back by getLunchBeforeEnd. A value below the lunch-before start makes that period wrap
     * in getMealPeriod.
     */
    public static void setBeforeLunchEnd(long lunchBeforeEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_LUNCH_BEFORE_END", lunchBeforeEnd);
    }

    /**
     * Read back by getLunchBeforeStart through the same suffix.
     */
    public static void setBeforeLunchStart(long lunchBeforeStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_LUNCH_BEFORE_START", lunchBeforeStart);
    }

    /**
     * Writes the "_MEALTIME_MIDNIGHT_END" suffix, which getMidnightEnd reads. The overnight
     * setters and getters use different words for the same period.
     */
    public static void setOvernightEnd(long midnightEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_MIDNIGHT_END", midnightEnd);
    }

    /**
     * Writes "_MEALTIME_MIDNIGHT_START", which getMidnightStart reads.
     */
    public static void setOvernightStart(long midnightStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_MIDNIGHT_START", midnightStart);
    }

    /**
     * The default 28800000 ms is 08:00. getMealPeriod does not read it.
     */
    public static long getBreakfast() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BREAKFAST", 28800000L);
    }

    /**
     * Read back by getBreakfastAfterEnd through the same suffix.
     */
    public static void setAfterBreakfastEnd(long breakfastAfterEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_BREAKFAST_AFTER_END", breakfastAfterEnd);
    }

    /**
     * Same flow as saveIntPref, but for a boolean. A null or empty key gives false; otherwise the
     * result is commit's result.
     */
    public static boolean saveBooleanPref(String key, boolean data) {
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return false;
        if (TextUtils.isEmpty(key))
            return false;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, data);
        return editor.commit();
    }

    /**
     * Darkens or lightens the status-bar icons by trying three mechanisms in turn. The first is
     * MIUI's extra window flag via reflection, the second is Flyme's private meizuFlags field, and
     * the third is the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit. Each vendor path throws on
     * devices that lack its classes or fields, and that exception is what moves control to the
     * next path.
     */
    @TargetApi(19)
    public static void setDarkStatusBarIcons(AppCompatActivity activity, boolean dark) {
        Window window = getWindowOf(activity);
        if (window == null) return;
        boolean result = false;
        // Class of the runtime Window object. setExtraFlags is looked up on it, so the MIUI path
        // only succeeds where that Window implementation exposes the public method.
        Class clazz = window.getClass();
        try {//小米MIUI
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is read as a static value; for static fields, Field.getInt ignores its
            // argument.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
            try {
                // This call replaces the whole visibility value instead of adding to it, so flags
                // set earlier, for example by setFullScreen, are dropped. With dark false every
                // flag is cleared. A failure here is swallowed and still lets result become true.
                if (dark) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    window.getDecorView().setSystemUiVisibility(0);
                }
            } catch (Exception e) {
            }
            // Reached only if every MIUI reflection step succeeded, which skips both the Flyme
            // path and the generic path.
            result = true;
        } catch (Exception e) {
        }

        if (!result) {//魅族Flyme
            // Starts true and becomes false on any exception, so the generic path runs only when
            // the Flyme path fails.
            boolean meizuResult = true;
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                Field darkFlagField = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                // Both fields come from getDeclaredField, which also finds non-public fields, so
                // setAccessible is needed before reading or writing them.
                darkFlagField.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                int darkFlag = darkFlagField.getInt(null);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                // Sets or clears only the dark-icon bit and keeps the others. With sample values
                // darkFlag 0x200 and meizuFlags 0x001, dark gives 0x201, and light applied to
                // 0x201 gives ~0x200 & 0x201 = 0x001.
                meizuFlagsField.setInt(attributes, dark ? darkFlag | meizuFlags : ~darkFlag & meizuFlags);
                // Changes to the LayoutParams object take effect only once they are passed back
                // through setAttributes.
                window.setAttributes(attributes);
            } catch (Exception e) {
                meizuResult = false;
            }
            if (!meizuResult) {//其他情况
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                // Sets or clears only LIGHT_STATUS_BAR (0x2000) and keeps every other bit, unlike
                // the MIUI path. Example: 0x500 becomes 0x2500 for dark, and 0x2500 returns to
                // 0x500 for light.
                int newVisibility = dark ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(newVisibility);
            }
        }
    }

    /**
     * Returns -1 both when the key is missing and when preferences are unavailable, so a stored -1
     * cannot be told apart from no value.
     */
    public static int getIntPref(String key) {
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return -1;

        return sharedPreferences.getInt(key, -1);
    }

    /**
     * Read back by getBreakfastAfterStart through the same suffix.
     */
    public static void setAfterBreakfastStart(long breakfastAfterStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_BREAKFAST_AFTER_START", breakfastAfterStart);
    }

    /**
     * The default 39599999 is 11:00 minus 1 ms, one below lunch-before's default start of
     * 39600000.
     */
    public static long getBreakfastAfterEnd() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BREAKFAST_AFTER_END", 39599999L);
    }

    /**
     * Returns false when the key is missing, the same as a stored false.
     */
    public static boolean getBooleanPref(String key) {
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return false;

        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Writes the bedtime-before start, which getBedtimeBeforeStart reads. setBedtimeEnd writes the
     * matching end.
     */
    public static void setBedtimeStart(long bedtimeBeforeStart) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_BEDTIME_BEFORE_START", bedtimeBeforeStart);
    }

    /**
     * The default 79200000 ms is 22:00. With the default end, the bedtime-before period runs from
     * 22:00 to the last millisecond of the day.
     */
    public static long getBedtimeBeforeStart() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BEDTIME_BEFORE_START", 79200000L);
    }


    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(AppCompatActivity activity, @ColorRes int colorResId) {
        // Checked before getResources, so a null activity returns here instead of throwing.
        // getWindowOf then repeats the same test.
        if (isActivityUnusable(activity)) return;
        int color = activity.getResources().getColor(colorResId);
        Window window = getWindowOf(activity);
        if (window == null) return;
        try {
            // The window must draw system bar backgrounds for setStatusBarColor to have any
            // visible effect, so the flag is added first. Any Exception from either call is
            // swallowed, leaving the colour unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } catch (Exception e) {
        }
    }

    /**
     * Returns defaultVal when the key is missing. The glucose range getters use it to supply their
     * per-limit defaults.
     */
    public static int getIntPrefWithDefault(String key,int defaultVal) {
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return 80;

        return sharedPreferences.getInt(key, defaultVal);
    }

    /**
     * Returns the caller's defaultVal when the key is missing.
     */
    public static long getLong(String key,long defaultVal) {
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return 0;

        return sharedPreferences.getLong(key, defaultVal);
    }



    /**
     * Same steps as saveIntPref: a null or empty key returns false; otherwise it returns the
     * result of commit.
     */
    public static boolean saveIntPrefChecked(String key, int data){
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return false;
        if (TextUtils.isEmpty(key))
            return false;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, data);
        return editor.commit();
    }

    /**
     * Activity的Window
     */
    public static Window getWindowOf(AppCompatActivity activity) {
        // Returns null for an unusable activity. Every window helper in this class stops when it
        // gets that null.
        if (isActivityUnusable(activity)) return null;
        return activity.getWindow();
    }

    /**
     * The default 82800000 ms is 23:00. getMealPeriod does not read it.
     */
    public static long getBedtime() {
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BEDTIME", 82800000L);
    }

    /**
     * 获取当前时间所处的饮食时间段
     */
    public static int getMealPeriod(long timeMs) {
        // Each else-if looks for a period whose end is below its start, meaning it wraps past
        // midnight. Only the first such period, in code order, gets the wrapped test. Any later
        // wrapped period fails its start-to-end test for every timeMs, because no value is both at
        // least the start and at most the smaller end.
        if (MealTimeUtils.getBreakfastBeforeEnd() < MealTimeUtils.getBreakfastBeforeStart()) {
            Logger.tag("MealTimes").log(4, null, "早餐前跨天--------->", new Object[0]);
            // The wrapped test matches from the start to the end of the day, or from midnight to
            // the end. Example: start 82800000 (23:00) and end 32399999; 1800000 (00:30) satisfies
            // timeMs <= end and returns 1.
            if (timeMs >= MealTimeUtils.getBreakfastBeforeStart() || timeMs <= MealTimeUtils.getBreakfastBeforeEnd()) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            // No period matched, which happens here for a timeMs in a gap between the configured
            // periods.
            Logger.tag("MealTimes").log(4, null, "早餐前跨天 Error!!!", new Object[0]);
            return -1;
        } else if (MealTimeUtils.getBreakfastAfterEnd() < MealTimeUtils.getBreakfastAfterStart()) {
            Logger.tag("MealTimes").log(4, null, "早餐后跨天--------->", new Object[0]);
            // Without the equal-bounds guard, a breakfast-before whose start equals its end still
            // matches that single millisecond.
            if ( timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd() ) {
                return 1;
            } else if (timeMs >= MealTimeUtils.getBreakfastAfterStart() || timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            Logger.tag("MealTimes").log(4, null, "早餐后跨天 Error!!!", new Object[0]);
            return -1;
        } else if (MealTimeUtils.getLunchBeforeEnd() < MealTimeUtils.getLunchBeforeStart()) {
            Logger.tag("MealTimes").log(4, null, "午餐前跨天--------->", new Object[0]);
            if ( timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd() ) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( timeMs >= MealTimeUtils.getLunchBeforeStart() || timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            Logger.tag("MealTimes").log(4, null, "午餐前跨天 Error!!!", new Object[0]);
            return -1;
        } else if (MealTimeUtils.getLunchAfterEnd() < MealTimeUtils.getLunchAfterStart()) {
            Logger.tag("MealTimes").log(4, null, "午餐后跨天--------->", new Object[0]);
            if ( timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd() ) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( timeMs >= MealTimeUtils.getLunchAfterStart() || timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            Logger.tag("MealTimes").log(4, null, "午餐后跨天 Error!!!", new Object[0]);
            return -1;
        } else if (MealTimeUtils.getDinnerBeforeEnd() < MealTimeUtils.getDinnerBeforeStart()) {
            Logger.tag("MealTimes").log(4, null, "晚餐前跨天--------->", new Object[0]);
            if ( timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd() ) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( timeMs >= MealTimeUtils.getDinnerBeforeStart() || timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            Logger.tag("MealTimes").log(4, null, "晚餐前跨天 Error!!!", new Object[0]);
            return -1;
        } else if (MealTimeUtils.getDinnerAfterEnd() < MealTimeUtils.getDinnerAfterStart()) {
            Logger.tag("MealTimes").log(4, null, "晚餐后跨天--------->", new Object[0]);
            if ( timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd() ) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( timeMs >= MealTimeUtils.getDinnerAfterStart() || timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            Logger.tag("MealTimes").log(4, null, "晚餐后跨天 Error!!!", new Object[0]);
            return -1;
        } else if (MealTimeUtils.getBedtimeBeforeEnd() < MealTimeUtils.getBedtimeBeforeStart()) {
            Logger.tag("MealTimes").log(4, null, "睡前跨天--------->", new Object[0]);
            if ( timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd() ) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( timeMs >= MealTimeUtils.getBedtimeBeforeStart() || timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            Logger.tag("MealTimes").log(4, null, "睡前跨天 Error!!!", new Object[0]);
            return -1;
        } else if (MealTimeUtils.getMidnightEnd() < MealTimeUtils.getMidnightStart()) {
            Logger.tag("MealTimes").log(4, null, "凌晨跨天--------->", new Object[0]);
            if ( timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd() ) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( timeMs >= MealTimeUtils.getMidnightStart() || timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            Logger.tag("MealTimes").log(4, null, "凌晨跨天 Error!!!", new Object[0]);
            return -1;
        } else {
            // Logs the wake-up time only; the value plays no part in the result.
            Logger.tag("MealTimes").print("wakeup = " + MealTimeUtils.getWakeup());
            if (timeMs >= MealTimeUtils.getBreakfastBeforeStart() && timeMs <= MealTimeUtils.getBreakfastBeforeEnd()) {
                return 1;
            } else if ( MealTimeUtils.getBreakfastAfterStart() != MealTimeUtils.getBreakfastAfterEnd() && timeMs >= MealTimeUtils.getBreakfastAfterStart() && timeMs <= MealTimeUtils.getBreakfastAfterEnd() ) {
                return 2;
            } else if ( MealTimeUtils.getLunchBeforeStart() != MealTimeUtils.getLunchBeforeEnd() && timeMs >= MealTimeUtils.getLunchBeforeStart() && timeMs <= MealTimeUtils.getLunchBeforeEnd() ) {
                return 3;
            } else if ( MealTimeUtils.getLunchAfterStart() != MealTimeUtils.getLunchAfterEnd() && timeMs >= MealTimeUtils.getLunchAfterStart() && timeMs <= MealTimeUtils.getLunchAfterEnd() ) {
                return 4;
            } else if ( MealTimeUtils.getDinnerBeforeStart() != MealTimeUtils.getDinnerBeforeEnd() && timeMs >= MealTimeUtils.getDinnerBeforeStart() && timeMs <= MealTimeUtils.getDinnerBeforeEnd() ) {
                return 5;
            } else if ( MealTimeUtils.getDinnerAfterStart() != MealTimeUtils.getDinnerAfterEnd() && timeMs >= MealTimeUtils.getDinnerAfterStart() && timeMs <= MealTimeUtils.getDinnerAfterEnd() ) {
                return 6;
            } else if ( MealTimeUtils.getBedtimeBeforeStart() != MealTimeUtils.getBedtimeBeforeEnd() && timeMs >= MealTimeUtils.getBedtimeBeforeStart() && timeMs <= MealTimeUtils.getBedtimeBeforeEnd() ) {
                return 7;
            } else if ( MealTimeUtils.getMidnightStart() != MealTimeUtils.getMidnightEnd() && timeMs >= MealTimeUtils.getMidnightStart() && timeMs <= MealTimeUtils.getMidnightEnd() ) {
                return 11;
            }
            // Reached with the defaults only when timeMs lies outside 0..86399999. Bedtime-before
            // ends at 86399999, so the last minute of the day is covered.
            Logger.tag("MealTimes").log(4, null, "-------> Error!!!", new Object[0]);
            return -1;
        }
    }

    /**
     * Writes a long with commit. A null or empty key, or unavailable preferences, returns without
     * writing and without telling the caller.
     */
    public static void putLong(String key, long data){
        if (appContext == null)
            throw new NullPointerException("SharedPrefsUtils is not initialized");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (sharedPreferences == null)
            return;
        if (TextUtils.isEmpty(key))
            return;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, data);
        editor.commit();
    }

    /**
     * 是否不可用
     */
    public static boolean isActivityUnusable(AppCompatActivity activity) {
        // The null test comes first and short-circuits, so a null activity never reaches
        // isDestroyed.
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Writes the bedtime-before end, which getBedtimeBeforeEnd reads.
     */
    public static void setBedtimeEnd(long bedtimeBeforeEnd) {
        AppHelper.storeAccountValue(new StringBuilder(), "_MEALTIME_BEDTIME_BEFORE_END", bedtimeBeforeEnd);
    }

    /**
     * getMealPeriod treats bedtime-before as wrapping past midnight when this value is below
     * getBedtimeBeforeStart.
     */
    public static long getBedtimeBeforeEnd() {
        // The default of 86399999 ms is 24:00 minus 1 ms. The day has 86400000 ms, so the default
        // periods cover the whole day.
        return AppHelper.getAccountTimeValue(new StringBuilder(), "_MEALTIME_BEDTIME_BEFORE_END", 86399999L);
    }
}
