package app.device.am.model;

/**
 * The state of an AM5's health data sync; 3 means it has ended and every record was sent.
 */
public class AmSleepSample {
    public int status;
}
