/*
 * Mutable holder for an int action code plus an error code and a longitude/latitude pair.
 * errorCode starts at 0 and both coordinates at 0.0 until set, so a bean that never got a location
 * reads as 0.0, 0.0 rather than as empty.
 */
package com.ellelor.device.bpm1;

public class Bpm1LocationBean {
    public int action;
    public int errorCode = 0;
    public double longitude;
    public double latitude;

    public Bpm1LocationBean(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
