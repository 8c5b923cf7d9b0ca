package app.core.business.common.history.share;

/**
 * One day of activity monitor data as the CSV, XLS and PDF exports write it: a row per sport
 * report, with the sleep and swim data of the same day.
 */
public class AmShareRow {
    /** The sport report's measure time, in seconds. */
    public long date;
    /**
     * Steps of the day as written to the row; unlike distance and sleep, it is a raw number and
     * not a formatted text.
     */
    public int steps;
    /** Formatted distance with its unit. */
    public String distance;
    /** Formatted sleep duration with its units. */
    public String sleep;
    /** Total calories of the day. */
    public int allCalories;
    /** Calories burnt apart from walking and swimming (the basal part). */
    public float sport;
    /** Calories burnt walking. */
    public int walkCal;
    /** Calories burnt swimming. */
    public float swim;
    public String note;
}
