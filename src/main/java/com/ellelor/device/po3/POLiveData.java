/*
 * Plain mutable holder for one live reading: blood oxygen, heart rate, pulse strength, a pi value
 * and a list of pulse wave samples, with getters, setters and a readable toString.
 */
package com.ellelor.device.po3;

import java.util.List;

public class POLiveData {
    public int bloodoxygen;
    public int heartrate;
    public int pulsestrength;
    public double pi;
    public List<Integer> pulseWave;

    public POLiveData() {
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through this object; null is accepted.
     */
    public POLiveData(int bloodoxygen, int heartrate, int pulsestrength, double pi, List<Integer> pulseWave) {
        this.bloodoxygen = bloodoxygen;
        this.heartrate = heartrate;
        this.pulsestrength = pulsestrength;
        this.pi = pi;
        this.pulseWave = pulseWave;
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

    /**
     * The list prints through its own toString, and a null pulseWave prints as "null", e.g.
     * bloodoxygen 98 gives "bloodoxygen=98".
     */
    @Override
    public String toString() {
        return "POLiveData{" +
                "bloodoxygen=" + bloodoxygen +
                ", heartrate=" + heartrate +
                ", pulsestrength=" + pulsestrength +
                ", pi=" + pi +
                ", pulseWave=" + pulseWave +
                '}';
    }
}
