package app.device.am.model;

import java.util.List;

/**
 * The activity records of an AM3S or AM4, one for each five minutes the tracker counted, as the
 * "sync_activity_data_am" reply holds them.
 */
public class AmConstants {
    public List<AmConstantsEntry> activity;

    /** The day's running totals of steps and calories at the record's time ("yyyy-MM-dd HH:mm:ss"). */
    public static class AmConstantsEntry {
        public String time;
        public int step;
        public int calorie;
    }

}
