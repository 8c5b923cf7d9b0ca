/*
 * Holds one record's dataID and float value, which reads 0.0 until set.
 */
package com.ellelor.device.hs2;

public class Hs2MeasureDate {

    public String dataID;
    public float value;

    public String getDataID() {
        return dataID;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
