/*
 * Holds a GPS configuration whose six UTC date and time fields are filled from the clock when the
 * object is built. The mode, cycle and gnsValue fields start at zero for the caller to set, and
 * toString prints all ten fields in declaration order.
 */
package app.command;

import java.util.Calendar;
import java.util.TimeZone;

public class ConfigGps {
    /**
     * utc year
     */
    public int utcYear;
    /**
     * utc month
     */
    public int utcMonth;
    /**
     * utc day
     */
    public int utcDay;
    /**
     * utc hour
     */
    public int utcHour;
    /**
     * utc minute
     */
    public int utcMinute;
    /**
     * utc second
     */
    public int utcSecond;
    public int startMode;
    public int operationMode;
    public int cycleMS;
    public int gnsValue;

    public ConfigGps() {
        // One Calendar read supplies all six fields, and the zone is set to GMT+0 first, so they
        // describe a single UTC instant whatever the device zone is.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        this.utcYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January reads 0 and is stored as 1.
        this.utcMonth = calendar.get(Calendar.MONTH) + 1;
        this.utcDay = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY uses the 0 to 23 range, so 3 pm UTC is stored as 15.
        this.utcHour = calendar.get(Calendar.HOUR_OF_DAY);
        this.utcMinute = calendar.get(Calendar.MINUTE);
        this.utcSecond = calendar.get(Calendar.SECOND);
    }

    @Override
    public String toString() {
        return "ConfigGPS{" +
                "utcYear=" + utcYear +
                ", utcMonth=" + utcMonth +
                ", utcDay=" + utcDay +
                ", utcHour=" + utcHour +
                ", utcMinute=" + utcMinute +
                ", utcSecond=" + utcSecond +
                ", startMode=" + startMode +
                ", operationMode=" + operationMode +
                ", cycleMS=" + cycleMS +
                ", gnsValue=" + gnsValue +
                '}';
    }
}
