/*
 * Holds the GPS run status and AGPS validity, both starting at -1 until set, so an untouched
 * object is told apart from one holding zeros.
 */
package app.command;

public class GpsStatus {
    /**
     * GPS run status
     */
    public int gpsRunStatus = -1;
    /**
     * AGPS is valid
     */
    public int agpsIsValid = -1;

    @Override
    public String toString() {
        return "GpsStatus{" +
                "gps_run_status=" + gpsRunStatus +
                ", agps_is_valid=" + agpsIsValid +
                '}';
    }
}
