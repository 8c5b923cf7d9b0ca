package app.device.am.model;

/**
 * One heart rate sample of an AM5: its day, time and rate.
 */
public class AmHeartRateSample {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int heartRate;
}
