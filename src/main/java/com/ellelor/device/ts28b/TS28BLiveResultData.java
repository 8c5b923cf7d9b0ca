/*
 * Carries one TS28B result read from JSON through Gson. Its SerializedName annotations map
 * snake_case keys such as thermometer_type onto camelCase fields, while result and ts have no
 * annotation and are matched by their own names. Each field also has a plain getter and setter.
 */
package com.ellelor.device.ts28b;

import com.google.gson.annotations.SerializedName;

public class TS28BLiveResultData {
    /**
     * Stored as a double, so fractional values such as 1.5 are kept as they are; this class does
     * not interpret the flag fields that sit beside it.
     */
    public double result;
    @SerializedName("thermometer_type")
    public int thermometerType;
    @SerializedName("thermometer_type_flag")
    public int thermometerTypeFlag;
    /**
     * Kept as a String and not parsed, so its format is whatever the JSON supplies.
     */
    public String ts;
    @SerializedName("ts_flag")
    public int tsFlag;
    @SerializedName("unit_flag")
    public int unitFlag;



    public double getResult() {
        return result;
    }


    public int getThermometerType() {
        return thermometerType;
    }


    public int getThermometerTypeFlag() {
        return thermometerTypeFlag;
    }


    public String getTs() {
        return ts;
    }


    public int getTsFlag() {
        return tsFlag;
    }


    public int getUnitFlag() {
        return unitFlag;
    }

    /**
     * set result
     */
    public void setResult(double result) {
        this.result = result;
    }

    /**
     * set thermometerType
     */
    public void setThermometerType(int thermometerType) {
        this.thermometerType = thermometerType;
    }

    /**
     * set thermometerTypeFlag
     */
    public void setThermometerTypeFlag(int thermometerTypeFlag) {
        this.thermometerTypeFlag = thermometerTypeFlag;
    }

    /**
     * set ts
     */
    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * set tsFlag
     */
    public void setTsFlag(int tsFlag) {
        this.tsFlag = tsFlag;
    }

    /**
     * set unitFlag
     */
    public void setUnitFlag(int unitFlag) {
        this.unitFlag = unitFlag;
    }

}
