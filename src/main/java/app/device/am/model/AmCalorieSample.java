package app.device.am.model;

import java.util.List;

/**
 * One day of an AM5's sport data: the day, and its samples with their time, steps and calories.
 */
public class AmCalorieSample {
    public int year;
    public int month;
    public int day;
    public List<Item> items;

    public static class Item {
        public int hour;
        public int minute;
        public int steps;
        public int calories;
    }
}
