/*
 * Holds one GPS health reply: split date and time parts, a data interval, a list of item strings
 * and a separate long date. Its toString takes only year and date from the fields.
 */
package app.command;

import java.util.List;

public class HealthGpsReply {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int dataInterval;
    public List<String> items;

    /**
     * The long date is a separate field, and nothing here derives it from the split year to second
     * fields or keeps the two in step.
     */
    public long date;

    @Override
    public String toString() {
        // only year and date are reported; the other values are printed as constants
        return "HealthGpsReply{" +
                "year=" + year +
                ", month=" + 0 +
                ", day=" + 0 +
                ", hour=" + 0 +
                ", minute=" + 0 +
                ", second=" + 0 +
                ", data_interval=" + 0 +
                ", items=" + null +
                ", date=" + date +
                '}';
    }
}
