package app.device.am.model;

import java.util.List;

/**
 * One night of an AM5's sleep data: the day and time it ended, and its stages in order, each a
 * level (0 awake, 1 light, 2 deep sleep) and its length in minutes.
 */
public class AmStepSample {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public List<Item> items;

    public static class Item {
        public int level;
        public int minutes;
    }
}
