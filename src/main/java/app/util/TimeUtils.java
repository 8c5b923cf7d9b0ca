/*
 * Static helpers for dates, times and numbers. Most timestamp methods accept seconds or
 * milliseconds and guess which by digit count: 10 digits or fewer count as seconds and are scaled
 * by 1000. Android locale-aware formats are read through AppUtils2.appContext, which must already
 * be set. The class also parses "yyyy-MM-dd HH:mm:ss" text, rounds floats through BigDecimal,
 * checks firmware versions, and classifies blood pressure; ColorUtils relies on that
 * classification. The only shared state touched is the JVM default Locale, which formatNumber
 * swaps for the duration of one format call.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.Log;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {


    /**
     * Returns the milliseconds elapsed within the current minute, from 0 to 59999. For example, 12
     * s and 345 ms give 12345.
     */
    public static int getMillisOfMinute(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.SECOND) * 1000 + calendar.get(Calendar.MILLISECOND);
    }

    /**
     * Integer division truncates, so any fraction of a second is dropped.
     */
    public static long getNowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formats a time of day in the device's 12- or 24-hour style. For example, 1700000000 (10
     * digits) is scaled to milliseconds, while a 13-digit value is used as is.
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
        // Unlike formatLocalTime, the input here is always taken as seconds.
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
     * Returns the localized "today" string when the timestamp falls on the current day, otherwise
     * the medium-style date.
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
        // Comparing the formatted strings matches by calendar day in the default zone, not by a
        // 24-hour distance.
        if(today.equals(date)){
            return AppUtils2.appContext.getString(R.string.app_today);
        }
        return date;
    }

    public static String formatMediumDate(long timeSeconds){
        long timeMillis = timeSeconds;
        // Either condition alone triggers a single scaling by 1000.
        if (String.valueOf(timeSeconds).length() <= 10 || timeSeconds < 0){
            timeMillis *= 1000;
        }
        return DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(timeMillis));
    }

    public static long parseTimeOfDay(String hh_mm){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            // Only hours and minutes are parsed, so the date part is the epoch day in the default
            // zone. In UTC, for example, "01:30" gives 5400.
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
        // check() decides the odd codes: a 12-hour setting gives 3 when it is true and 2
        // otherwise.
        boolean misUSA = nation.check();

        if (timeFormat == null) {
            return 0;
        }

        // Any non-null setting other than "12" is treated as 24-hour.
        if (timeFormat.equals("12")) {
            return  misUSA ? 3 : 2;
        } else {
            return  misUSA ? 5 : 4;
        }
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or of now when there is none. */
    public static long formatDateOrToday(String time) {
        // 0 marks both an empty string and a parse failure from parseDateTime, so either case
        // falls back to the current time.
        long millis = parseDateTime(time);
        return millis == 0 ? System.currentTimeMillis() : millis;
    }

    public static long parseDateTime(String timeStr){
        // Null or empty input returns 0 without parsing. Malformed text also returns 0, after its
        // stack trace is printed.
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

    public static long parseDayStart(String dateString){
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        long time=0;
        try {
            // A "yyyy-MM-dd" string gets midnight appended and is returned as seconds. Any
            // failure, null input included, leaves 0.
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
        // Both calendars use the default zone and ignore the day of the month, so the last day of
        // one month to the first day of the next counts as 1.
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
     * Returns the signed number of calendar days from start to end. It uses DAY_OF_YEAR and adds
     * the full length of each year from year1 up to year2 - 1.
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
                // Gregorian rule: a year divisible by 4 but not by 100 is a leap year, and so is
                // any year divisible by 400.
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
            // Example: the last day of a 365-day year (day 365) to the first day of the next year
            // (day 1) gives 365 + (1 - 365) = 1.
            return timeDistance + (day2 - day1);
        } else {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            // In the same year, an end earlier than start gives a negative count.
            return (day2 - day1);
        }
    }
    public static String formatClockTime(Long timeSeconds) {
        Date date = new Date(timeSeconds*1000);
        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback is returned only when format throws, and it is full date-time text rather
        // than a clock value.
        return "1987-01-01 00:00:00";
    }

	//获取地理位置权限是否开启
	public static boolean isLocationEnabled(){
		// Reports whether the GPS or the network location provider is switched on; this is not a
		// check of a granted permission.
		LocationManager locationManager = (LocationManager)AppUtils2.appContext.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * 把yyyy-MM-dd HH:mm:ss格式转换为秒级时间戳
	 *
	 * @param time
	 *            yyyy-MM-dd HH:mm:ss格式的时间
	 * @return 返回秒数，解析失败返回-1
	 */

	public static long parseTimestamp(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long hms = -1;
		try {
			// The text is parsed in the default zone, and the milliseconds are divided by 1000
			// with truncation.
			hms = formatter.parse(time).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return hms;
	}

	/**
	 * 把秒级时间戳转换为yyyy-MM-dd HH:mm:ss格式
	 *
	 * @param time
	 *            秒数
	 * @return 返回时间
	 */
	public static String formatTimestamp(long time) {
		Date curDate = new Date();
		// The input is in seconds and is scaled to milliseconds for Date.
		curDate.setTime(time*1000);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String value = formatter.format(curDate);
		return value;
	}


	//通过出生年月获取实际年龄
	public static int getAgeYears(long begin) {
		// 定义起始的年、月、日
		String birth = formatTimestamp(begin);
		// Compares the birth date's year, month and day text with today's. The age drops by one
		// while this year's birthday has not yet come, so a 30-year gap with the birthday ten days
		// away gives 29.
		Date date = new Date();
		// The offsets rely on the fixed "yyyy-MM-dd HH:mm:ss" layout produced by formatTimestamp.
		String yearBirth = birth.substring(0, 4);
		String monthBirth = birth.substring(5, 7);
		String dayBirth = birth.substring(8, 10);
		String todayStr = formatDate(date);
		// 定义终止的年、月、日
		String todayYear = todayStr.substring(0, 4);
		String todayMonth = todayStr.substring(5, 7);
		String todayDay = todayStr.substring(8, 10);
		// 计算年、月、日之差
		int age = Integer.parseInt(todayYear) - Integer.parseInt(yearBirth);
		// When both years are equal the adjustment is skipped, so a birth in the current year
		// gives 0.
		if (age != 0) {
			if (Integer.parseInt(todayMonth) < Integer.parseInt(monthBirth)) {
				age--;
			} else if (Integer.parseInt(todayMonth) == Integer.parseInt(monthBirth)
					&& Integer.parseInt(todayDay) < Integer.parseInt(dayBirth)) {
				age--;
			}
		}
		return age;
	}

	/**
	 * 格式化时间 yyyy-MM-dd
	 *
	 * @param date
	 * 			时间
	 * @return 格式化后的时间
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Uses the default zone and default locale of a new SimpleDateFormat.
		return format.format(date);
	}

	public static String formatDateFromSeconds(long seconds) {
		Date curDate = new Date();
		// Same output as formatDate(long) for the same number of seconds.
		curDate.setTime(seconds * 1000);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String value = formatter.format(curDate);
		return value;
	}

	public static String formatYearMonth(Date date){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		String dateStr = formatter.format(date);
		return dateStr;
	}

	/**
	 *
	 * @param time 秒数
	 * @param type
	 * 1 年
	 * 2 英文月份缩写
	 * 3 日
	 * 4 月份缩写加日
	 * @return 格式化后的字符串
	 */
	public static String formatDatePart(Long time, int type) {
		// Any type other than 1 to 4 returns the empty string.
		String value = "";
		Date date = new Date(time * 1000);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		switch (type) {
			case 1:
				value = cal.get(Calendar.YEAR) + "";
				break;
			case 2:
				// Type 2 always uses these English abbreviations, whatever the locale.
				switch (cal.get(Calendar.MONTH)) {
					case 0:
						value = "Jan";
						break;
					case 1:
						value = "Feb";
						break;
					case 2:
						value = "Mar";
						break;
					case 3:
						value = "Apr";
						break;
					case 4:
						value = "May";
						break;
					case 5:
						value = "Jun";
						break;
					case 6:
						value = "Jul";
						break;
					case 7:
						value = "Aug";
						break;
					case 8:
						value = "Sep";
						break;
					case 9:
						value = "Oct";
						break;
					case 10:
						value = "Nov";
						break;
					case 11:
						value = "Dec";
						break;
				}
				break;
			case 3:
				value = cal.get(Calendar.DATE) + "";
				break;
			case 4:
				// 月日
				String[] shortMonths = DateFormatSymbols.getInstance().getShortMonths();
				// Type 4 uses the locale's short month names with no separator, so for example
				// "Mar" and 5 give "Mar5".
				value = shortMonths[cal.get(Calendar.MONTH)] + cal.get(Calendar.DATE);
				break;
			default:
				break;
		}
		return value;
	}



	public static float roundOneDecimal(float no) {

		// Building from String.valueOf rounds the float's shortest decimal text, so 2.45f becomes
		// 2.5 as written.
		BigDecimal bg = new BigDecimal(String.valueOf(no));
		//四舍五入，保留1位小数
		return bg.setScale(1, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * 四舍五入 保留整数
	 *
	 * @param no
	 * @return 四舍五入后的数
	 */
	public static float roundToWhole(float no) {
		// HALF_UP rounds halves away from zero: 2.5 gives 3.0 and -2.5 gives -3.0.
		BigDecimal bg = new BigDecimal(String.valueOf(no));
		//四舍五入
		return bg.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	/**
	 * 保留1位小数，多余位数直接舍去
	 *
	 * @param value
	 *            要处理的数
	 * @return 处理后的数
	 */
	public static String formatFloat(float value) {
		BigDecimal bd = new BigDecimal(String.valueOf(value));
		// ROUND_DOWN truncates toward zero: 3.79 gives "3.7" and -3.79 gives "-3.7". toPlainString
		// always keeps one decimal, so 5 gives "5.0".
		bd = bd.setScale(1, BigDecimal.ROUND_DOWN);
		return bd.toPlainString();
	}

	/**
	 * 四舍五入float
	 *
	 * @param value
	 *            四舍五入的数
	 * @return 四舍五入后的数
	 */
	public static String formatOneDecimal(float value) {
		BigDecimal bd = new BigDecimal(String.valueOf(value));
		// 3.75 gives "3.8", and a whole number such as 5 gives "5.0".
		bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
		return bd.toPlainString();
	}





	/**
	 * 判断固件版本是否是6.0.0及以上
	 *
	 * @return 2 版本为空，1 是，-1 否或格式不符
	 */
	public static int checkFirmwareVersion(String hardInfo) {
		String patternStr = "\\d\\.\\d\\.\\d";
		// find() only needs the x.y.z form somewhere in the text, so a prefix such as "V" before
		// the digits still passes.
		Pattern pattern = Pattern.compile(patternStr);

		// The literal text "null" is treated the same as an empty value and yields 2.
		if (TextUtils.isEmpty(hardInfo) || "null".equals(hardInfo)) {
			return 2;
		} else if (pattern.matcher(hardInfo).find()) {
			String[] s = hardInfo.split("\\.");
			Log.i("PublicMethod", "checkFirmware: " + hardInfo);
			// The first three dot-separated parts are weighted 100, 10 and 1, so "6.0.0" gives 600
			// and "5.9.9" gives 599. Any part of two or more digits breaks this weighting. Text
			// before the digits of the first part is ignored; other non-numeric text throws
			// NumberFormatException.
			int hardNumber = Integer.parseInt(s[0].replaceAll("^.*\\D", "")) * 100 + Integer.parseInt(s[1]) * 10 + Integer.parseInt(s[2]);
			if (hardNumber >= 600)
				return 1;
			else
				return -1;
		} else
			return -1;
	}


	public static String formatNumber(double money, int type) {
		String str = null;
		// Each case swaps the JVM default locale to US so that DecimalFormat writes '.' as the
		// separator, then restores the saved locale. Any type outside 0 to 5 returns null.
		Locale l = Locale.getDefault();
		switch (type) {
			case 0:
				Locale.setDefault(Locale.US);
				// DecimalFormat defaults to HALF_EVEN rounding, so 1.25 gives "1.2".
				str = new DecimalFormat("0.0").format(money);//保留1位小数
				Locale.setDefault(l);
				break;
			case 1:
				Locale.setDefault(Locale.US);
				// Trailing zeros are dropped, so 3.0 gives "3".
				str = new DecimalFormat("#.#").format(money);//最多保留1位小数
				Locale.setDefault(l);
				break;
			case 2:
				Locale.setDefault(Locale.US);
				str = new DecimalFormat("0.00").format(money);//保留2位小数
				Locale.setDefault(l);
				break;

			case 3:
				Locale.setDefault(Locale.US);
				str = new DecimalFormat("###.##").format(money);
				Locale.setDefault(l);
				break;

			case 4://最多保留2位小数，向下舍入
				Locale.setDefault(Locale.US);
				DecimalFormat format = new DecimalFormat();
				format.setMaximumFractionDigits(2);
				format.setGroupingSize(0);// 如果GroupingSize设置为非零，数值之间会被","修饰
				format.setRoundingMode(RoundingMode.DOWN);// 设置舍入方法
				// DOWN truncates, so 2.999 gives "2.99".
				str = format.format(money);
				Locale.setDefault(l);
				break;

			case 5://最多保留2位小数，向上舍入
				Locale.setDefault(Locale.US);
				DecimalFormat format2 = new DecimalFormat();
				format2.setMaximumFractionDigits(2);
				format2.setGroupingSize(0);// 如果GroupingSize设置为非零，数值之间会被","修饰
				format2.setRoundingMode(RoundingMode.UP);// 设置舍入方法
				// UP rounds away from zero, so 2.001 gives "2.01".
				str = format2.format(money);
				Locale.setDefault(l);
				break;
		}

		return str;
	}

	/**
	 * 按指定样式格式化yyyy-MM-dd HH:mm:ss格式的时间
	 *
	 * @param language 样式 1-5
	 * @return 格式化后的时间，失败返回空字符串
	 */
	public static String formatTimeStyled(Context context, String time, int language) {

		// Any failure, including a style outside 1 to 5 that leaves SDF null, is caught below and
		// returns the empty string.
		String value = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getDefault());
		SimpleDateFormat SDF = null;

		switch (language) {
			case 1:
				SDF = (SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
				break;
			case 2:
				SDF = (SimpleDateFormat) java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());
				break;
			case 3:
				SDF = (SimpleDateFormat) java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.FULL, java.text.DateFormat.SHORT, Locale.getDefault());
				break;
			case 4:
				SDF = (SimpleDateFormat) java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.LONG, java.text.DateFormat.SHORT, Locale.getDefault());
				break;
			case 5:
				SDF = (SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.getDefault());
				break;
			default:
				break;
		}

		try {

			Date mTime = format.parse(time);
			// In 24-hour mode the localized pattern is rewritten: every 'a' is removed and 'h'
			// becomes 'H', so "h:mm a" becomes "H:mm " with its trailing space kept.
			if (android.text.format.DateFormat.is24HourFormat(context)) {
				String pattern = SDF.toLocalizedPattern().replace("a", "").replace("h", "H");
				SimpleDateFormat mSDF = new SimpleDateFormat(pattern);
				value = mSDF.format(mTime);
			} else {
				value = SDF.format(mTime);
				// In Simplified Chinese with a 12-hour clock, the generic morning and afternoon
				// markers are replaced by finer day-period words chosen by the hour. Hour 0 also
				// has its "12:" rewritten as "0:".
				if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
					switch (mTime.getHours()) {
						case 0:
							value = value.replace("上午", "凌晨").replaceFirst("12:", "0:");
							break;
						case 1:
						case 2:
						case 3:
						case 4:
							value = value.replace("上午", "凌晨");
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							value = value.replace("上午", "早上");
							break;
						case 9:
						case 10:
						case 11:
							break;
						case 12:
						case 13:
							value = value.replace("下午", "中午");
							break;
						case 14:
						case 15:
						case 16:
						case 17:
							break;
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
							value = value.replace("下午", "晚上");
							break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 获取时间段名称
	 *
	 * @param timePeriod 时间段编号
	 * @return 时间段名称
	 */
	public static String getTimePeriodName(int timePeriod) {
		String groupName = "";
		// 0 is remapped to 10 before indexing, so 0 and 10 both return array element 9, while 1 to
		// 11 return elements 0 to 10. Any other value returns the select-period prompt string.
		if (timePeriod >= 0 && timePeriod <= 11) {
			if (timePeriod == 0) {
				timePeriod = 10;
			}
			groupName = Arrays.asList(MyApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.time_type_list)).get(timePeriod - 1);

		} else {
			groupName = MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.input_bg_selectTimePeriod);
		}
		return groupName;
	}


	/**
	 * 当前用户的国家是否受支持
	 *
	 * @return boolean
	 */
	public static boolean isNationSupported() {
		// Returns false when there is no current user. Otherwise the NationChecker singleton
		// decides from the user's nation.
		if (UserRepo.getInstance().getCurrentUserInfo() == null) {
			return false;
		} else {
			String nation = UserRepo.getInstance().getCurrentUserInfo().getUserNation();
			return NationChecker.getInstance().isSupported(nation);
		}
	}

	/**
	 * 按收缩压和舒张压划分血压等级
	 *
	 * @param systolic 收缩压
	 * @param diastolic 舒张压
	 * @return 等级 0-5
	 */
	public static int classifyBloodPressure(float systolic, float diastolic) {
		// Conditions are tested from the highest level down, so either reading alone can raise the
		// level. For example, 125/85 gives 3 because the diastolic value is in 80–89.
		if (systolic > 180.0f || diastolic > 120.0f) {
			return 5;
		} else if (systolic >= 140.0f && systolic <= 180.0f || diastolic >= 90.0f && diastolic <= 120.0f) {
			return 4;
		} else if (systolic >= 130.0f && systolic <= 139f || diastolic >= 80.0f && diastolic <= 89.0f) {
			return 3;
		} else if (systolic >= 120f && systolic <= 129.0f && diastolic > 0 && diastolic < 80.0f) {
			return 2;
		} else if (systolic > 0 && systolic < 120.0f && diastolic > 0 && diastolic < 80.0f) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 判断数值是否为2、4、6、8之一
	 *
	 * @param value int
	 * @return 是返回1，否则返回0
	 */
	public static int isEvenSingleDigit(int value) {
		// Only 2, 4, 6 and 8 set the flag; 0 and 10 return 0.
		int flag = 0;
		if (value == 0x02 || value == 0x04 || value == 0x06 || value == 0x08) {
			flag = 1;
		}

		return flag;
	}
}
