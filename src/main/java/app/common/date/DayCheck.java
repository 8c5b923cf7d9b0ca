package app.common.date;

import java.util.Calendar;

/**
 * Day-of-month checks of synced records.
 */
public class DayCheck {
    /** True when the day of month is today's. */
    public static boolean isCurrentDay(int day) {
        // Compares only the day of month, in the default time zone; month and year are not
        // checked.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == day;
    }
}
