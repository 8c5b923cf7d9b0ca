package com.ellelor.communication.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Differences between two times given as strings in one format.
 */
public class DateUtils {

    /** Seconds from start to end; 0 when either doesn't parse. */
    public static long getSecondsOfDistanceTimes(String start, String end, String format) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
            // Both times are parsed in the phone's time zone. An end before start gives a negative
            // count.
            return (f.parse(end).getTime() - f.parse(start).getTime()) / 1000L;
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /** The distance from start to end as {days, hours, minutes, seconds}. */
    public static long[] getDistanceTimes(String start, String end, String format) {
        long diff = getSecondsOfDistanceTimes(start, end, format);
        // Each field is taken from the total, so 90061 s gives {1, 1, 1, 1}. A negative span gives
        // negative fields.
        return new long[]{diff / 86400L, diff / 3600L % 24L, diff / 60L % 60L, diff % 60L};
    }
}
