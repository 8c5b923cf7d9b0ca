/*
 * Static helpers around health readings: they sort blood pressure, oxygen, temperature, BMI and
 * glucose values into levels, turn those levels into color, image and text resources, convert
 * units, estimate BMI, lean mass and daily calories, and format or parse dates, times, heights and
 * durations. getBgLevel is the one source for the glucose color, bitmap and text helpers,
 * getEstimatedCalories feeds getDayProgress, and requestPermissions filters through
 * getUnallowedPermissions and isPermissionAllow before asking. The other helpers cover the soft
 * keyboard, storage paths, Wi-Fi, network and location state, device model name checks and MD5
 * hashing. Shared state is read from the MyApplication singleton, AppUtils2.appContext and the
 * UserRepo current user, and refreshLocation writes coordinates back into MyApplication.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.permissions.TimeoutManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Has no fields of its own; every helper is static.
 */
public class HealthUtils {

    /**
     * Scores systolic and diastolic separately on a 1 to 6 scale and returns the smaller score.
     * Example: sbp 95 scores 3 and dbp 150 scores 3, so 3; sbp 120 scores 1, so any dbp then
     * yields 1.
     */
    public static int getBpLevel(int sbp, int dbp) {
        int levelSbp = 1;
        // sbp bands: below 80 gives 6, 80 to 84 gives 5, 85 to 89 gives 4, 90 to 99 gives 3, 100
        // to 109 gives 2, and 110 and up gives 1.
        if (sbp < 80) {
            levelSbp = 6;
        } else if (sbp < 85 && sbp >= 80) {
            levelSbp = 5;
        } else if (sbp < 90 && sbp >= 85) {
            levelSbp = 4;
        } else if (sbp < 100 && sbp >= 90) {
            levelSbp = 3;

        } else if (sbp < 110 && sbp >= 100) {
            levelSbp = 2;
        } else {
            levelSbp = 1;
        }
        // The dbp score starts at 2 and keeps that value for 160 to 179, because no branch below
        // matches that band.
        int levelDbp = 2;
        if (dbp < 120) {
            levelDbp = 6;
        } else if (dbp < 130 && dbp >= 120) {
            levelDbp = 5;
        } else if (dbp < 140 && dbp >= 130) {
            levelDbp = 4;
        } else if (dbp < 160 && dbp >= 140) {
            levelDbp = 3;
        } else if (dbp < 160 || dbp >= 180) {
            levelDbp = 1;
        }
        // The lower of the two scores wins; on a tie that shared score is returned.
        return levelSbp < levelDbp ? levelSbp : levelDbp;
    }

    /**
     * Below 94 gives po_level1, above 99 gives po_level3, and 94 through 99 inclusive gives
     * po_level2. The result is a color resource id, not a color value.
     */
    public static int getPoLevelColor(int po) {
        if (po < 94) {
            return R.color.po_level1;
        } else if (po > 99) {
            return R.color.po_level3;
        } else {
            return R.color.po_level2;
        }
    }

    public static int getTempLevelColor(float temp) {
        // Exactly 99.5 matches this first band. Negative readings match neither band and fall to
        // th_level3, as do values above 103.
        if (0.0 <= temp && temp <= 99.5) {
            return R.color.th_level1;
        } else if (99.5 <= temp && temp <= 103) {
            return R.color.th_level2;
        } else {
            return R.color.th_level3;
        }
    }

    public static int getBmiLevelColor(float bmi) {
        // Bands are half-open: 18.5 gives hs_level1, 24.9 gives hs_level3, and 29.9 and above or
        // any negative value gives hs_level4.
        if (bmi >= 0 && bmi < 18.5) {
            return R.color.hs_level2;
        } else if (bmi >= 18.5 && bmi < 24.9) {
            return R.color.hs_level1;
        } else if (bmi >= 24.9 && bmi < 29.9) {
            return R.color.hs_level3;
        } else {
            return R.color.hs_level4;
        }
    }

    /**
     * Returns 0 in range, 1 above the high bound, 2 below the low bound but at least 54, and 3
     * under 54. mealMode 1 selects the after-meal bounds from MealTimeUtils; every other value
     * uses the before-meal bounds.
     */
    public static int getBgLevel(float bgValue, int mealMode) {
        int bgRangeLow = 0;
        int bgRangeHigh = 0;
        if (mealMode == 1) {
            bgRangeLow = MealTimeUtils.getBgRangeAfterMealLow();
            bgRangeHigh = MealTimeUtils.getBgRangeAfterMealHigh();
        } else {
            bgRangeLow = MealTimeUtils.getBgRangeBeforeMealLow();
            bgRangeHigh = MealTimeUtils.getBgRangeBeforeMealHigh();
        }
        // Both bounds are inclusive: with a range of 70 to 140, 150 gives 1, 70 gives 0, 60 gives
        // 2 and 50 gives 3.
        if (bgValue > bgRangeHigh) {
            return 1;
        } else if (bgValue <= bgRangeHigh && bgValue >= bgRangeLow) {
            return 0;
        } else if (bgValue < bgRangeLow && bgValue >= 54) {
            return 2;
        } else if (bgValue < 54) {
            return 3;
        } else {
            // Reached only when bgValue is NaN, since NaN fails every comparison above.
            return 0;
        }
    }

    public static int getBgLevelColor(float bgValue, int mealMode) {
        // Maps the level from getBgLevel to a color resource; an unexpected level falls back to
        // bg_level0.
        int level = getBgLevel(bgValue, mealMode);
        switch (level) {
            case 0:
                return R.color.bg_level0;
            case 1:
                return R.color.bg_level1;
            case 2:
                return R.color.bg_level2;
            case 3:
                return R.color.bg_level3;
            default:
                return R.color.bg_level0;
        }
    }

    public static Bitmap getBgLevelBitmap(float bgValue, int mealMode) {
        // Decodes a new Bitmap from resources on each call, using the same level mapping as
        // getBgLevelColor.
        int level = getBgLevel(bgValue, mealMode);
        switch (level) {
            case 0:
                return BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bg_level_0);
            case 1:
                return BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bg_level_1);
            case 2:
                return BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bg_level_2);
            case 3:
                return BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bg_level_3);
            default:
                return BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bg_level_0);
        }
    }

    public static String getBgLevelText(float bgValue, int mealMode) {
        // Level 3 yields the warning string rather than a low label. The text comes from
        // application resources, so it follows the app's current locale.
        int level = getBgLevel(bgValue, mealMode);
        int stringId = (R.string.app_result_normal);
        switch (level) {
            case 0:
                stringId = R.string.app_result_normal;
                break;
            case 1:
                stringId = R.string.app_High;
                break;
            case 2:
                stringId = R.string.input_bg_low;
                break;
            case 3:
                stringId = R.string.app_warning;
                break;
            default:
                stringId = R.string.app_result_normal;
                break;
        }
        return MyApplication.getInstance().getApplicationContext().getResources().getString(stringId);
    }

    public static int formatTemperature(float temperature) {
        // When the user's THUnit is 0 the reading is treated as Celsius and converted to
        // Fahrenheit at one decimal before banding, e.g. 37.5 becomes 99.5 and maps to th_level1.
        // Otherwise the value is banded as given. The result is a color resource id.
        if (UserRepo.getInstance().getCurrentUserUnit().getTHUnit() == 0) {
            return getTempLevelColor(celsiusToFahrenheit(temperature, 1));
        } else {
            return getTempLevelColor(temperature);
        }
    }

    /**
     * 计算BMI
     */
    public static float calculateBmi(float height, float weight) {
        // Non-positive height or weight returns a fallback of 20 instead of dividing by zero.
        // Height is scaled by 1/100 before squaring: 170 and 65 give 65 / 2.89 ≈ 22.49, rounded
        // half-up to 22.5.
        if (height <= 0 || weight <= 0) {
            return 20;
        }
        BigDecimal bmi = new BigDecimal(weight / (Math.pow(height / 100, 2)))
                .setScale(1, BigDecimal.ROUND_HALF_UP);
        return bmi.floatValue();
    }

    // BMI超出0.5~1050时按身高体重重新计算并限定在该范围内
    public static float getValidBmi(float weight, float bmi) {
        // A BMI inside 0.5 to 1050 inclusive is returned untouched; only out-of-range values are
        // recomputed from the stored user height and the given weight.
        if (!(bmi < 0.5f) && !(bmi > 1050f)) {
            return bmi;
        }
        float calculated = calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), weight);
        // The recomputed value is clamped to the same range. A non-positive height makes
        // calculateBmi return 20, which lies inside the range and is returned.
        if (calculated < 0.5f) {
            return 0.5f;
        }
        if (calculated > 1050f) {
            return 1050f;
        }
        return calculated;
    }

    /**
     * 由体脂率和体重计算
     */
    public static float calculateLeanMass(float fat, float weight) {
        // Fat must lie strictly between 0 and 100 and weight must be positive, otherwise the
        // result is 0. Example: fat 20 and weight 70 give 0.8 × 22 × 70 + 500 = 1732.
        if (fat <= 0 || fat >= 100) {
            return 0;
        }
        if(weight <= 0) return 0;
        else return ((float)1 - fat / (float)100) * 22 * weight + ((float)500);
    }

    public static int spToPx(float sp) {
        float scaledDensity = MyApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        // applyDimension multiplies by the display's scaled density and the cast truncates, so 10
        // sp at a scaled density of 2.75 gives 27.5, then 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, MyApplication.getInstance().getResources()
                .getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        // Works like spToPx but uses the plain density; fractional pixels are dropped, not
        // rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApplication.getInstance().getResources()
                .getDisplayMetrics());
    }


    public static void setCurrentDate(EditText editText) {
        // Writes today's date in the device's medium date format, the format parseMediumDate reads
        // back.
        java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(AppUtils2.appContext);
        editText.setText(dateFormat.format(new Date()));
    }

    @SuppressLint("SetTextI18n")
    public static void setCurrentTime(EditText editText) {
        // Writes the current time following the device's 12- or 24-hour setting; parseTime reads
        // this format.
        java.text.DateFormat dateFormat = DateFormat.getTimeFormat(AppUtils2.appContext);
        editText.setText(dateFormat.format(new Date()));
    }


    public static void hideSoftInputs(Context context, ArrayList<View> editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sends one hide request per view, using each view's own window token.
        for (View v : editText) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
        }
    }


    /**
     * 隐藏软件盘
     *
     * @param context  上下文
     * @param editText ET OR TV
     */
    public static void hideSoftInput(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 显示软件盘
     *
     * @param context  上下文
     * @param editText ET OR TV
     */
    public static void showSoftInput2(Context context, View editText) {
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, e.g. by
        // hideSoftInput.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void disableSoftInput(EditText editText) {
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            // The public setShowSoftInputOnFocus is looked up by reflection and called with false,
            // so focusing the field no longer opens the keyboard. Any lookup or invocation
            // exception is swallowed and the field keeps its default behavior.
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (Exception e) {
        }
    }


    public static float getTimeZoneOffsetHours() {
        // Converts DST savings from milliseconds to hours. They are added only while the default
        // zone is in daylight time at this moment.
        float dstHours = (float) TimeZone.getDefault().getDSTSavings() / (float) (60 * 60 * 1000);
        boolean dot = TimeZone.getDefault().inDaylightTime(new Date());
        // The result is in fractional hours: a UTC−5 zone with one hour of DST gives −5 + 1 = −4
        // in summer and −5 otherwise, and a UTC+5:30 zone gives 5.5.
        float zoneOffset = ((float) TimeZone.getDefault().getRawOffset() / (float) (60 * 60 * 1000)) + (dot ? dstHours : 0);
        return zoneOffset;
    }


    // 日期与时分合并为时间戳
    public static long combineDateTime(Date date, Date time) {
        // Takes the calendar day from date and only hours and minutes from time, then parses the
        // joined text in the default zone. Seconds and milliseconds of time are dropped, so a time
        // of 14:37:52 contributes 14:37:00. Returns epoch milliseconds.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
        String datStr = formatDate.format(date);
        String timeStr = formatTime.format(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d1 = null;
        try {
            d1 = format.parse(datStr + " " + timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime();

    }


    public static Date parseTime(String timeStr) {
        // Parses with the same locale time format that setCurrentTime writes. Only the hour and
        // minute of the result come from timeStr, and its date fields are not today's. Unparseable
        // text yields the current moment instead.
        java.text.DateFormat dateFormat = DateFormat.getTimeFormat(AppUtils2.appContext);
        Date date = new Date();
        try {
            dateFormat.setTimeZone(TimeZone.getDefault());
            date = dateFormat.parse(timeStr);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseMediumDate(String dateStr) {
        // Counterpart of setCurrentDate; unparseable text falls back to the current moment rather
        // than throwing.
        java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(AppUtils2.appContext);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date;
    }

    public static String reformatDate(String date) {
        // Text that fails yyyy-MM-dd parsing is returned unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date2;
        try {
            date2 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        if (date2 != null) {
            String[] monthArray = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
            // Date.toString always produces 'EEE MMM dd HH:mm:ss zzz yyyy' with English month
            // abbreviations. After splitting on spaces, index 1 is the month, 2 the zero-padded
            // day and 5 the year.
            String time = date2.toString();
            String[] changeTime = time.split(" ");
            // The month abbreviation is replaced by its 1-based number, zero-padded below 10, so
            // Mar becomes 03 and Nov becomes 11. As a result, a single-digit month or day in the
            // input comes back with two digits.
            for (int i = 0; i < monthArray.length; i++) {
                String month = monthArray[i];
                if (month.equals(changeTime[1])) {
                    if (i < 9) {
                        changeTime[1] = new StringBuilder().append(0).append(i + 1).toString();
                    } else {
                        changeTime[1] = new StringBuilder().append("").append(i + 1).toString();
                    }
                    break;
                }
            }
            date = new StringBuilder().append(changeTime[5])
                    .append("-")
                    .append(changeTime[1])
                    .append("-")
                    .append(changeTime[2]).toString();
        }
        return date;
    }

    public static String cmToFeetInches(String height) {
        // Returned as is when parsing fails, e.g. for non-numeric or null input. Unlike the
        // computed text, it has no trailing double quote.
        String heightUS = "0'00";
        try {
            double heightFloat = Float.parseFloat(height.trim());
            // Worked example: 180 cm is 70.87 in, which gives 5 ft, and 10.87 + 0.5 truncates to
            // 11, giving 5'11".
            double inches = heightFloat / 2.54;
            int feet = (int) (inches / 12);
            int inch = (int) (inches - (feet * 12) + 0.5);
            // Rounding can reach 12 inches, which carries into feet: 182.5 cm is 71.85 in, which
            // gives 5 ft, and 11.85 + 0.5 truncates to 12, giving 6'0".
            if (inch == 12) {
                inch = 0;
                feet++;
            }
            heightUS = "" + feet + "'" + inch + "\"";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return heightUS;
    }

    public static float feetInchesToCm(String height) {
        // This default is returned when the text has no apostrophe or either part is not a number.
        float hcm = 170;
        try {
            // Accepts the cmToFeetInches format: the inch mark is stripped, then feet and inches
            // are split on the apostrophe. 5'11" gives (5 × 12 + 11) × 2.54 = 180.34, rounded to
            // 180.3.
            height = height.replace("\"", "");
            String feet = height.split("'")[0];
            String inch = height.split("'")[1];
            hcm = (Float.parseFloat(feet) * 12 + Float.parseFloat(inch)) * 2.54f;
            return new BigDecimal(hcm).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
        }
        return hcm;
    }


    public static float parseFloatValue(String value) {
        // Drops a single trailing unit word, so "72.5 kg" gives 72.5. Text with no space or with
        // more than one space is parsed whole, so "72.5 kg x" throws NumberFormatException.
        if (value.split(" ").length == 2) {
            value = value.split(" ")[0];
        }
        return Float.parseFloat(value);
    }


    /**
     * Returns a negative, zero or positive number, and only its sign is meaningful. Null input on
     * either side logs and returns 0, the same as equal.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            Log.i("compareVersion", "error " + "compareVersion " + "version1 == null" + " || " + "version2 == null");
            return 0;
        }
        // Single-character segments get a leading zero, so segments compare by length first and
        // then by string order.
        String[] version1Split = version1.split("\\.");
            for (int i = 0; i < version1Split.length; i++) {
                if (version1Split[i].length() == 1) {
                    version1Split[i] = new StringBuilder().append("0").append(version1Split[i]).toString();
                }
            }
        String[] version2Split = version2.split("\\.");
        for (int i = 0; i < version2Split.length; i++) {
            if (version2Split[i].length() == 1) {
                version2Split[i] = new StringBuilder().append("0").append(version2Split[i]).toString();
            }
        }
        int minLen, diff = 0;
        minLen = Math.min(version1Split.length, version2Split.length);
        // Example: 1.2.10 against 1.2.9 becomes 01,02,10 against 01,02,09. The third pair has
        // equal length, and '1' − '0' gives 1. For 1.10 against 1.100 the length difference of −1
        // decides.
        for (int i = 0; i < minLen; i++) {
            diff = version1Split[i].length() - version2Split[i].length();
            if (diff != 0) {
                diff = version1Split[i].length() - version2Split[i].length();
                break;
            }
            diff = version1Split[i].compareTo(version2Split[i]);
            if (diff != 0) {
                break;
            }
        }
        // When all shared segments match, the version with more segments is greater: 1.2 against
        // 1.2.0 gives 2 − 3 = −1.
        diff = (diff != 0) ? diff : version1Split.length - version2Split.length;
        return diff;
    }


    /**
     * A null bitmap gives null. The image is re-encoded as JPEG at quality 100, so transparency is
     * lost, and Base64.DEFAULT inserts line breaks into the output.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    public static Bitmap loadLocalBitmap(String name) {
        FileInputStream fis = null;
        // Reads <filesDir>/<name>.jpg from internal storage. A missing file prints the stack trace
        // and returns null, and contents that cannot be decoded also give null.
        String localFileDir = AppUtils2.appContext.getFilesDir().getAbsolutePath();
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(localFileDir + "/" + name + ".jpg");
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 外部存储可用时用外部文件目录，否则用内部文件目录
    public static String getAppStoragePath() {
        // Before the context is set there is no path, so callers get an empty string.
        if (AppUtils2.appContext == null) {
            return "";
        }
        // Uses the first app-specific external files directory when external storage is mounted,
        // otherwise the internal files directory. Either way, data goes into an appdata3 subfolder
        // that is created on demand.
        String path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? ContextCompat.getExternalFilesDirs(AppUtils2.appContext, "")[0].getPath()
                : AppUtils2.appContext.getFilesDir().getAbsolutePath();
        File dir = new File(path, "appdata3");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    // 去掉SSID两端的引号
    public static String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // Strips one pair of surrounding double quotes, so the quoted value "Home" becomes
                // Home. The length check leaves a lone quote or an empty quoted pair as they are.
                return ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"'
                        ? ssid.substring(1, ssid.length() - 1) : ssid;
            }
        }
        return "";
    }


    public static Bitmap captureScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // Summing child heights measures the full scrollable content rather than the visible
        // viewport, so the bitmap holds everything below the fold. Each child's background is
        // first set to a fixed gray and stays changed afterwards.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#EFEFF4"));
        }
        // RGB_565 stores no alpha. The view must already be laid out, since a zero width or height
        // makes createBitmap throw.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static boolean isNetworkAvailable() {
        // −1 means offline; any other value means an active network that reports itself available.
        int status = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) AppUtils2.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                status = 6;
            }
        }
        if (status == -1)
            return false;
        else
            return true;
    }


    public static int getEstimatedCalories() {
        // Seconds since epoch are passed to TimeUtils.formatTimestamp. The text before the first
        // space of its output is taken as the day, bounded by 0:00:00 and 23:59:59.
        long mCURRENT_DATE = System.currentTimeMillis() / 1000;
        String dateNow = TimeUtils.formatTimestamp(mCURRENT_DATE).split(" ")[0] + " 0:00:00";
        long start = TimeUtils.parseTimestamp(dateNow);
        long end = TimeUtils.parseTimestamp(TimeUtils.formatTimestamp(mCURRENT_DATE).split(" ")[0] + " 23:59:59");
        List<HSOnlineEntity> hsList = HsRepo.getInstance().getHsResultsByTime(UserRepo.getInstance().getCurrentAccount(), start, end, false);
        int dci = 0;
        // A positive dci on the first scale record returned for today is used directly; otherwise
        // an estimate is computed from the user profile.
        if (hsList != null && hsList.size() > 0) {
            dci = (int) hsList.get(0).getDci();
        }
        if (dci > 0) {
            return dci;
        } else {
            UserTableEntity mUser = UserRepo.getInstance().getCurrentUserInfo();
            float weight = mUser.getWeight();
            int height = (int) TimeUtils.roundToWhole(mUser.getHeight());
            int age = TimeUtils.getAgeYears(mUser.getBirthday());
            int gender = mUser.getGender();
            int activityLevel = mUser.getActivityLevel();
            double BMR = 0;
            // Gender 0 and 1 use different coefficient sets; any other value leaves BMR at 0, so
            // the method returns 0. Example for gender 0 with height 175, weight 70 and age 30:
            // 839.825 + 937.79 − 170.31 + 88.362 = 1695.667.
            if (gender == 0) {
                BMR = (height * 4.799)
                        + (weight * 13.397)
                        - (age * 5.677)
                        + 88.362;
            } else if (gender == 1) {
                BMR = (height * 3.098)
                        + (weight * 9.247)
                        - (age * 4.33)
                        + 447.593;
            }
            // Activity levels 1 to 3 scale BMR by 1, 1.05 and 1.1; other values leave it unscaled.
            // Continuing the example at level 3: 1695.667 × 1.1 ≈ 1865.2, truncated to 1865.
            switch (activityLevel) {
                case 1:
                    BMR = BMR * 1;
                    break;
                case 2:
                    BMR = BMR * 1.05;
                    break;
                case 3:
                    BMR = BMR * 1.1;
                    break;
            }
            // A negative estimate is flipped to its absolute value before truncation.
            if (BMR < 0) {
                BMR *= -1;
            }
            return (int) BMR;
        }
    }


    /**
     * 按当天已过的分钟数折算估计卡路里
     */
    public static float getDayProgress() {
        // Hour and minute come from the text after the first space of the formatted current time,
        // split on colons.
        int mHour = Integer.parseInt(TimeUtils.formatTimestamp(TimeUtils.getNowSeconds()).split(" ")[1].split(":")[0]);
        int mMin = Integer.parseInt(TimeUtils.formatTimestamp(TimeUtils.getNowSeconds()).split(" ")[1].split(":")[1]);
        // Spreads the daily estimate evenly over 1440 minutes: 2000 kcal at 12:00 gives 2000 /
        // 1440 × 720 = 1000.
        float total = (float) getEstimatedCalories() / 1440f;
        return total * (mHour * 60 + mMin);
    }

    /**
     * 秒数转换为时长文本
     */
    public static String formatDuration(int sleepValue) {
        // Splits seconds into hours, minutes and seconds and leaves out zero parts; the branches
        // differ in leading spaces. 65 gives one space, then 1 min 5 s. 3600 gives two spaces,
        // then 1 h. 3725 reaches the last branch and gives 1 h 2 min 5 s with no leading space.
        int mHour = sleepValue / 3600;
        int mMin = (sleepValue % 3600) / 60;
        int mSec = (sleepValue % 3600) % 60;
        String s = AppHelper.getStringResource(R.string.app_time_s);
        String min = AppHelper.getStringResource(R.string.app_time_min);
        String h = AppHelper.getStringResource(R.string.app_time_h);
        if (mHour == 0 && mMin != 0 && mSec != 0) {//不够小时
            return new StringBuilder().append("").append(" ").append(mMin).append(min).append(mSec).append(s).toString();
        }
        else if (mHour != 0 && mMin == 0 && mSec != 0) {//不够分钟
            return new StringBuilder().append("").append(" ").append(mHour).append(h).append(mSec).append(s).toString();
        }
        else if (mHour != 0 && mMin != 0 && mSec == 0) {//不够秒
            return new StringBuilder().append("").append(" ").append(mHour).append(h).append(mMin).append(min).toString();
        }
        else if (mHour != 0 && mMin == 0 && mSec == 0) {//不够秒分钟
            return new StringBuilder().append("  ").append(mHour).append(h).toString();
        }
        else if (mHour == 0 && mMin != 0 && mSec == 0) {//不够秒小时
            return new StringBuilder().append("  ").append(mMin).append(min).toString();
        }
        else if (mHour == 0 && mMin == 0 && mSec != 0) {//不够分钟小时
            // sleepValue equals mSec here, because hours and minutes are both zero.
            return new StringBuilder().append("  ").append(sleepValue).append(s).toString();
        }
        else if (mHour == 0 && mMin == 0 && mSec == 0) {//不够小时分钟秒
            // An input of zero gives two spaces, then 0 with the seconds label.
            return new StringBuilder().append("  ").append(sleepValue).append(s).toString();
        } else {
            return mHour + h + mMin + min + mSec + s;
        }
    }


    /**
     * 以5分钟为单位的数值转换为时长文本
     */
    public static String formatDurationUnits(int value) {
        // Each unit is five minutes: 14 gives 70 min, shown as 1 h 10 min; 12 gives 1 h 0 min; 3
        // gives 15 min. Hours are left out when zero, but minutes are always printed.
        int mMin = value * 5;
        int mHour = mMin / 60;
        mMin = mMin % 60;
        String min = AppHelper.getStringResource(R.string.app_time_min);
        String h = AppHelper.getStringResource(R.string.app_time_h);
        String text = "";
        if (mHour > 0) {
            text = "" + mHour + h;
        }
         return text + mMin + min;
    }


    public static float roundOneDecimal(float floatValue) {
        BigDecimal b = null;
        try {
            // Rounds the float's shortest decimal text rather than its binary value, so 1.15f
            // becomes "1.15" and then 1.2, where new BigDecimal(1.15f) would give 1.1. NaN and
            // infinities make BigDecimal throw, and the catch turns that into 0.
            b = strToBigDecimal(String.valueOf(floatValue), 1, BigDecimal.ROUND_HALF_UP);
            return b.floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static BigDecimal strToBigDecimal(String s, int scale, int round) {
        // Throws NumberFormatException when s is not a plain decimal number.
        return new BigDecimal(s).setScale(scale, round);
    }

    public static int parseSportNoteMinutes(BGOnlineEntity bgOnlineEntity) {
        // sportNote holds either hours:minutes or bare minutes: "1:30" gives 90 and "45" gives 45,
        // and fields after the second are ignored. Only NumberFormatException is mapped to 0.
        try {
            String sportNote = bgOnlineEntity.getSportNote();
            String[] times = sportNote.split(":");
            if (times.length < 2) {
                return Integer.parseInt(times[0]);
            }
            int hours = Integer.parseInt(times[0]);
            int mins = Integer.parseInt(times[1]);
            return hours * 60 + mins;
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public static String md5(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is narrowed to its low byte, so the hash covers one byte per character, and
        // characters above U+00FF are not hashed by their full value.
        byte[] srcBytes = new byte[s.length()];
        for (int i = 0; i < s.toCharArray().length; i++) {
            srcBytes[i] = (byte) s.toCharArray()[i];
        }
        digest.update(srcBytes);
        byte[] encryptedIndex = new byte[0];
        encryptedIndex = digest.digest();
        int i;
        StringBuffer buf = new StringBuffer();
        // Each byte is made unsigned and written as two lowercase hex digits, padding values below
        // 16, which gives 32 characters.
        for (int offset = 0; offset < encryptedIndex.length; offset++) {
            i = encryptedIndex[offset];
            if (i < 0) {
                i += 256;
            }
            if (i < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(i));
        }
        return buf.toString();
    }

    public static boolean isHsModel(String modelName) {
        // HS2S variants match by prefix and the rest by exact name. A null name passes the first
        // equals and throws NullPointerException at startsWith; the checks below return false for
        // null.
        return "HS2".equals(modelName) || modelName.startsWith("HS2S") || "HS4".equals(modelName) || "HS4S".equals(modelName) || "HS6".equals(modelName);
    }

    public static boolean isBpModel(String modelName) {
        return "BP3L".equals(modelName)
                || "BP5".equals(modelName)
                || "BP5S".equals(modelName)
                || "BP7".equals(modelName)
                || "BP7S".equals(modelName)
                || "BPM1".equals(modelName)
                || "KN-550BT".equals(modelName)
                || "KD-723".equals(modelName)
                || "KD-926".equals(modelName);
    }

    public static boolean isBgModel(String modelName) {
        return "BG5S".equals(modelName)
                || "BG1".equals(modelName)
                || "BG1S".equals(modelName)
                || "BG5".equals(modelName);
    }

    public static boolean isPoModel(String modelName) {
        return "PO3".equals(modelName)
                || "PO1".equals(modelName);
    }

    public static boolean isAmModel(String modelName) {
        return "AM3S".equals(modelName)
                || "AM4".equals(modelName)
                || "AM5".equals(modelName);
    }

    public static boolean isTsModel(String modelName) {
        return "TS28B".equals(modelName)
                || "PT3SBT".equals(modelName);
    }

    public static boolean isEcgType(String modelName) {
        return "ECG3".equals(modelName) || "ECGUSB".equals(modelName);
    }

    public static boolean isSpecialModel(String modelName) {
        // BPM1 is also matched by isBpModel and HS6 by isHsModel, so these names satisfy two
        // checks.
        return "BPM1".equals(modelName)
                || "HS6".equals(modelName);
    }

    /**
     * Rounds half away from zero by shifting one decimal place: 2.5 gives 30/10 = 3, 2.4 gives
     * 29/10 = 2.9, which truncates to 2, and −2.5 gives −3. Zero returns 0.
     */
    public static int roundToInt(float percent) {
        int valInt = 0;
        if (percent > 0) {
            valInt = (int) ((percent * 10.0f + 5) / 10);
        } else if (percent < 0) {
            valInt = (int) ((percent * 10.0f - 5) / 10);
        }
        return valInt;
    }

    public static float kmToMiles(float km) {
        // Multiplies by 0.62 and rounds half-up to two decimals: 5 km gives 3.1.
        return new BigDecimal(km * 0.62f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float mmHgToKpa(float mmHg) {
        // Divides by 7.5 and rounds to one decimal: 120 mmHg gives 16.0, and 100 gives 13.33,
        // which rounds to 13.3.
        float kpa = (float) (mmHg / 7.5);
        return strToBigDecimal(String.valueOf(kpa), 1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int kpaToMmHg(float kpa) {
        // The inverse, rounded to a whole number: 13.3 kPa gives 99.75, which rounds to 100.
        float mmHg = (float) (kpa * 7.5);
        BigDecimal b = new BigDecimal(mmHg).setScale(0, BigDecimal.ROUND_HALF_UP);
        return (int) b.floatValue();
    }

    public static float mgdlToMmol(float value) {
        // Divides by 18 and rounds to one decimal: 100 gives 5.56, which rounds to 5.6.
        double mmhg = value / 18.0;
        return new BigDecimal(mmhg).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float celsiusToFahrenheit(float celsius, int decLen) {
        // decLen sets how many decimals are kept; 37 gives 98.6 at one decimal.
        float fahrenheit = 1.8f * celsius + 32;
        BigDecimal b = new BigDecimal(fahrenheit).setScale(decLen, BigDecimal.ROUND_HALF_UP);
        return b.floatValue();
    }

    public static float convertWeight(float value, int unit) {
        // Both paths multiply by 2.20462 and keep one decimal. Units 0 and 2 first pass the input,
        // nudged by 0.00001, through TimeUtils.formatNumber with 2 and then truncate, while other
        // units round half-up. For 0.25 the product 0.551 gives 0.5 on the first path and 0.6 on
        // the second.
        if (unit == 2 || unit == 0) {
            double lb = Float.parseFloat(TimeUtils.formatNumber((double) (value + 0.00001f), 2)) * 2.20462;
            BigDecimal b = strToBigDecimal(String.valueOf(lb), 1, BigDecimal.ROUND_DOWN);
            return b.floatValue();
        } else {
            double lb = value * 2.20462;
            BigDecimal b = strToBigDecimal(String.valueOf(lb), 1, BigDecimal.ROUND_HALF_UP);
            return b.floatValue();
        }
    }

    public static void refreshLocation(Context mContext) {
        // Runs only while both stored coordinates are 0, the unset state, so later calls keep the
        // first fix found.
        if (MyApplication.getInstance().getLat() == 0 && MyApplication.getInstance().getLon() == 0) {
            try {
                LocationManager locationManager = (LocationManager) mContext
                        .getSystemService(Context.LOCATION_SERVICE);
                // Nothing happens unless the GPS provider is enabled; every enabled provider is
                // then consulted.
                if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    List<String> proviers = locationManager.getProviders(true);
                    Location lastKnownLocation = null;
                    // 取各定位源中精度最高的最近已知位置
                    for (String providerStr : proviers) {
                        Location l = locationManager.getLastKnownLocation(providerStr);
                        if (l == null) {
                            continue;
                        }
                        // A smaller accuracy value means a tighter radius, so that location
                        // replaces the current best.
                        if (lastKnownLocation == null || l.getAccuracy() < lastKnownLocation.getAccuracy()) {
                            lastKnownLocation = l;
                        }
                    }
                    if (lastKnownLocation != null) {
                        MyApplication.getInstance().setLat(lastKnownLocation.getLatitude());
                        MyApplication.getInstance().setLon(lastKnownLocation.getLongitude());
                    }

                }
            } catch (SecurityException es) {
                // Missing location permission raises SecurityException, which is logged and leaves
                // the coordinates at 0.
                es.printStackTrace();
            }
        }
    }

    public static void requestPermissions(Context context, String[] permissions, final PermissionCallback callback) {
        // A null context or an empty permission list returns without calling back.
        if (context == null || FileUtils2.isArrayEmpty(permissions)) {
            return;
        }
        String[] unallowedPermissions = getUnallowedPermissions(context, permissions);
        // When everything is already granted, one onRequestAllow with "all" is sent instead of one
        // call per permission.
        if (FileUtils2.isArrayEmpty(unallowedPermissions)) {
            if (callback != null) {
                callback.onRequestAllow("all");
            }
            return;
        }
        // TimeoutManager.instance is created lazily with the application context and reused by
        // later calls.
        if (TimeoutManager.instance == null) {
            TimeoutManager.instance = new TimeoutManager(context.getApplicationContext());
        }
        // Only the missing permissions are requested, and each response reaches the callback
        // separately: granted, refused with rationale, or refused without asking again. callback
        // is used here without a null check, so it must be non-null whenever any permission is
        // missing.
        TimeoutManager.instance.requestPermissionsEach(unallowedPermissions)
                .subscribe((response -> {
                    if (response.granted) {
                        callback.onRequestAllow(response.name);
                    } else if (response.shouldShowRationale) {
                        callback.onRequestRefuse(response.name);
                    } else {
                        callback.onRequestNoAsk(response.name);
                    }
                }));
    }

    public static <T> boolean isNotEmpty(List<T> data) {
        return data != null && data.size() > 0;
    }

    /**
     * Returns null for empty input. Otherwise it returns the permissions not yet granted, in input
     * order, which is an empty array when all are granted.
     */
    private static String[] getUnallowedPermissions(Context context, String[] permissions) {
        if (FileUtils2.isArrayEmpty(permissions)) {
            return null;
        }
        List<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionAllow(context, permission)) {
                deniedPermissionList.add(permission);
            }
        }
        String[] deniedPermissions = new String[deniedPermissionList.size()];
        deniedPermissionList.toArray(deniedPermissions);
        return deniedPermissions;
    }

    private static boolean isPermissionAllow(Context context, String... permissions) {
        if (FileUtils2.isArrayEmpty(permissions)) {
            return false;
        }
        for (String permission : permissions) {
            // Blank names count as not granted, and when several names are passed all of them must
            // be granted.
            if (TextUtils.isEmpty(permission) || ContextCompat.checkSelfPermission(context,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
