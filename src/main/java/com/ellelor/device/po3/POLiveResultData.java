/*
 * Gson-mapped form of a live reading with the same measurement fields as POLiveData plus force and
 * dataID. Most annotated fields accept either a plain key or a po1_-prefixed alternate when read,
 * and are written under the plain key.
 */
package com.ellelor.device.po3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class POLiveResultData {
    /**
     * Only the po1_pulse_force key maps here; an object without it leaves force at 0.0.
     */
    @SerializedName("po1_pulse_force")
    public double force;
    @SerializedName(value = "heartrate", alternate = "po1_pulse")
    public int heartrate;
    @SerializedName(value = "bloodoxygen", alternate = "po1_blood_oxygen")
    public int bloodoxygen;
    @SerializedName(value = "pi", alternate = "po1_pi")
    public double pi;
    @SerializedName(value = "pulseWave", alternate = "po1_wave")
    public List<Integer> pulseWave;
    /**
     * Has no annotation, so Gson matches the field names pulsestrength and dataID as written;
     * absent keys leave 0 and null.
     */
    public int pulsestrength;
    public String dataID;

    public POLiveResultData() {
    }

    public double getForce() {
        return force;
    }

    public void setForce(double force) {
        this.force = force;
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

    public int getPulsestrength() {
        return pulsestrength;
    }

    public void setPulsestrength(int pulsestrength) {
        this.pulsestrength = pulsestrength;
    }

    public double getPi() {
        return pi;
    }

    public void setPi(double pi) {
        this.pi = pi;
    }

    public List<Integer> getPulseWave() {
        return pulseWave;
    }

    public void setPulseWave(List<Integer> pulseWave) {
        this.pulseWave = pulseWave;
    }

    public String getDataID() {
        return dataID;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }
}
