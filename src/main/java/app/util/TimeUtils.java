package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.ihealthlabs.MyVitalsPro.R;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Every formatter and parser here uses the device default time zone, so stored seconds render as
 * local wall-clock time.
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {


    public static int getMillisOfMinute(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.SECOND) * 1000 + calendar.get(Calendar.MILLISECOND);
    }

    public static long getNowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Values of ten digits or fewer, and negative values, are scaled to milliseconds. For example
     * 1700000000 becomes 1700000000000, while a thirteen-digit value is used as is.
     */
    public static String formatLocalTime(long timeSeconds){
        long timeMillis = timeSeconds;
        // up to 10 digits (or negative) is taken as seconds
        if(timeSeconds < 0 || String.valueOf(timeSeconds).length() <= 10){
            timeMillis *= 1000;
        }
        return DateFormat.getTimeFormat(AppUtils2.appContext).format(new Date(timeMillis));
    }


    public static String formatMonthDayTime(long timeSeconds){
        Date date = new Date(timeSeconds*1000);
        SimpleDateFormat sdf= new SimpleDateFormat("MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public static String formatDate(long timeSeconds){
        Date date = new Date(timeSeconds*1000);
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * A value that is negative after scaling is multiplied by 1000 a second time, so -5 ends up as
     * -5000000 ms.
     */
    public static String formatDateOrToday(long timeSeconds){
        long timeMillis = timeSeconds;
        if (String.valueOf(timeSeconds).length() <= 10){
            timeMillis *= 1000;
        }
        if(timeMillis < 0){
            timeMillis *= 1000;
        }
        String date = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(timeMillis));
        String today = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(System.currentTimeMillis()));
        // The comparison is on the formatted medium-date strings, so any instant on the current
        // local calendar day gives the localized "today" text.
        if(today.equals(date)){
            return AppUtils2.appContext.getString(R.string.app_today);
        }
        return date;
    }

    public static String formatMediumDate(long timeSeconds){
        long timeMillis = timeSeconds;
        if (String.valueOf(timeSeconds).length() <= 10 || timeSeconds < 0){
            timeMillis *= 1000;
        }
        return DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(timeMillis));
    }

    /**
     * With only hours and minutes parsed, the result is seconds since the epoch on the formatter's
     * base day in the local zone, not since midnight. An unparsable string leaves date null and
     * the return throws.
     */
    public static long parseTimeOfDay(String hh_mm){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = format.parse(hh_mm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }

    // 0 when the setting is unset; 12-hour gives 2 or 3, 24-hour gives 4 or 5
    public static int getTimeFormatType(Context context) {

        NationChecker nation = new NationChecker();
        String timeFormat = Settings.System.getString(
                context.getContentResolver(), Settings.System.TIME_12_24);
        boolean misUSA = nation.check();

        if (timeFormat == null) {
            return 0;
        }

        if (timeFormat.equals("12")) {
            return  misUSA ? 3 : 2;
        } else {
            return  misUSA ? 5 : 4;
        }
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or of now when there is none. */
    public static long formatDateOrToday(String time) {
        long millis = parseDateTime(time);
        return millis == 0 ? System.currentTimeMillis() : millis;
    }

    /**
     * Returns milliseconds, unlike the other parsers, and returns 0 for empty or unparsable input.
     */
    public static long parseDateTime(String timeStr){
        if(TextUtils.isEmpty(timeStr)){
            return 0;
        }
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            return sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Expects "yyyy-MM-dd" and returns local midnight in seconds; a malformed or null string gives
     * 0.
     */
    public static long parseDayStart(String dateString){
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        long time=0;
        try {
            time = sdf.parse(dateString+" "+"00:00:00").getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * The year and month fields are used, each year counting as 12 months. For example, Jan of
     * one year to Mar two years later gives 26. The
     * result is always non-negative.
     */
    @SuppressLint("WrongConstant")
    public static int getMonthsBetween(long start, long end){
        if(String.valueOf(start).length() <= 10 ){
            start *= 1000;
        }
        if(start < 0){
            start *= 1000;
        }

        if(String.valueOf(end).length() <= 10 ){
            end *= 1000;
        }
        if(end < 0){
            end *= 1000;
        }
        Calendar c1 = Calendar.getInstance(), c2 = Calendar.getInstance();
        c1.setTime(new Date(start));
        c2.setTime(new Date(end));
        int result = 0;
        if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) {
            result = (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12 + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
        } else {
            result = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
        }
        Logger.t("d2-d1:"+Math.abs(result));
        return Math.abs(result);
    }
    /**
     * The result is signed, negative when end is earlier, and only calendar-day positions count,
     * so 23:59 to 00:01 next day gives 1. If start's year is later than end's, the loop adds
     * nothing and only the day-of-year difference remains.
     */
    public static int getDaysBetween(long start,long end){
        if(String.valueOf(start).length() <= 10 ){
            start *= 1000;
        }
        if(start < 0){
            start *= 1000;
        }

        if(String.valueOf(end).length() <= 10 ){
            end *= 1000;
        }
        if(end < 0){
            end *= 1000;
        }
        Date d1 = new Date(start);
        Date d2 = new Date(end);
        Calendar cd = Calendar.getInstance();
        Calendar cc = Calendar.getInstance();
        // 获得该对日期的Date数据
        cd.setTime(d1);
        cc.setTime(d2);
        // 获得这一日在一年中的顺序号
        int day1 = cd.get(Calendar.DAY_OF_YEAR);
        int day2 = cc.get(Calendar.DAY_OF_YEAR);
        // 获得这一日所在年份
        int year1 = cd.get(Calendar.YEAR);
        int year2 = cc.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0
                        && i % 100 != 0
                        // 闰年
                        || i % 400 == 0) {
                    // 闰年
                    timeDistance += 366;
                } else {
                    // 不是闰年
                    timeDistance += 365;
                }
            }
            System.out.println(timeDistance + (day2 - day1));
            return timeDistance + (day2 - day1);
        } else {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return (day2 - day1);
        }
    }
    /**
     * Unboxes timeSeconds, so a null argument throws before the try block.
     */
    public static String formatClockTime(Long timeSeconds) {
        Date date = new Date(timeSeconds*1000);
        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1987-01-01 00:00:00";
    }
}
