/*
 * Holds one stored measurement: an id, a measurement date kept as a string, blood oxygen, heart
 * rate and a pulse wave list. Unlike the live classes, it has no pi or pulse strength.
 */
package com.ellelor.device.po3;

import java.util.List;

public class POOfflineResultData {
    public String dataID;
    /**
     * No format is checked; the string is stored and printed exactly as given.
     */
    public String measureDate;
    public int bloodoxygen;
    public int heartrate;
    public List<Integer> pulseWave;

    public POOfflineResultData() {
    }

    public String getDataID() {
        return dataID;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public int getBloodoxygen() {
        return bloodoxygen;
    }

    public void setBloodoxygen(int bloodoxygen) {
        this.bloodoxygen = bloodoxygen;
    }

    public int getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    public List<Integer> getPulseWave() {
        return pulseWave;
    }

    public void setPulseWave(List<Integer> pulseWave) {
        this.pulseWave = pulseWave;
    }

    /**
     * String fields print inside single quotes and numbers print bare, e.g. dataID "7" and
     * heartrate 72 give dataID='7' and heartrate=72.
     */
    @Override
    public String toString() {
        return "POOfflineResultData{" +
                "dataID='" + dataID + '\'' +
                ", measureDate='" + measureDate + '\'' +
                ", bloodoxygen=" + bloodoxygen +
                ", heartrate=" + heartrate +
                ", pulseWave=" + pulseWave +
                '}';
    }
}
