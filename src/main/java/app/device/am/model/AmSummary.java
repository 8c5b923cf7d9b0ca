package app.device.am.model;

import java.util.List;

/**
 * The sleep records of an AM3S or AM4, as the "sync_sleep_data_am" reply holds them: the sleep
 * level of each five minutes from the record's time ("yyyy-MM-dd HH:mm:ss"), 0 awake, 1 asleep,
 * 2 deep sleep.
 */
public class AmSummary {
    public List<AmSleepEntry> sleep;

    public static class AmSleepEntry {
        public String time;
        public int level;
    }
}
