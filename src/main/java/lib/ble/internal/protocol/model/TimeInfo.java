package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * A clock time for the band; month 1 to 12, weekday 0 (Monday) to 6.
 */
public class TimeInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * 0 is Monday, unlike Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    public int weekday;
}
