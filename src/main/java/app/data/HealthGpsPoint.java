/*
 * Plain data holder for one GPS point: an optional id, a timestamp, latitude, longitude, altitude
 * and the id of the device it came from.
 */
package app.data;

public class HealthGpsPoint {

    public Long id;

    public long timestamp;

    public Double latitude;

    public Double longitude;

    public Long altitude;

    public long deviceId;

    /**
     * Leaves id, latitude, longitude and altitude null and both long fields at zero.
     */
    public HealthGpsPoint() {
    }

    public HealthGpsPoint(Long id, long timestamp, Double latitude, Double longitude, Long altitude,
            long deviceId) {
        this.id = id;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.deviceId = deviceId;
    }
}
