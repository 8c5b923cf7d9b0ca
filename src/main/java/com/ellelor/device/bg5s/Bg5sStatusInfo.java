/*
 * Holds one status report, with Gson filling each field from the JSON key named in its
 * SerializedName annotation: device time text, battery level, time zone, unit, count of offline
 * readings, used strip and two code version numbers.
 */
package com.ellelor.device.bg5s;

import com.google.gson.annotations.SerializedName;

public class Bg5sStatusInfo {
    /**
     * Gson matches on the annotation value, not the field name, so renaming a field is harmless
     * but changing an annotation breaks parsing of that key.
     */
    @SerializedName("info_time")
    public String deviceTimeString ;
    @SerializedName("info_battery_level")
    public int battery ;
    /**
     * Int fields keep their default of 0 when their key is missing from the JSON, so a 0 cannot be
     * told apart from an absent value.
     */
    @SerializedName("info_timezone")
    public int timeZone ;
    @SerializedName("info_unit")
    public int unit ;
    @SerializedName("info_offline_data_num")
    public int offlineDataNum ;
    @SerializedName("info_used_strip")
    public int usedStrip ;
    @SerializedName("info_code_version_blood")
    public int codeVersionBlood ;
    @SerializedName("info_code_version_ctl")
    public int codeVersionCtl ;

    public String getDeviceTimeString() {
        return deviceTimeString;
    }

    public void setDeviceTimeString(String deviceTimeString) {
        this.deviceTimeString = deviceTimeString;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getOfflineDataNum() {
        return offlineDataNum;
    }

    public void setOfflineDataNum(int offlineDataNum) {
        this.offlineDataNum = offlineDataNum;
    }

    public int getUsedStrip() {
        return usedStrip;
    }

    public void setUsedStrip(int usedStrip) {
        this.usedStrip = usedStrip;
    }

    public int getCodeVersionBlood() {
        return codeVersionBlood;
    }

    public void setCodeVersionBlood(int codeVersionBlood) {
        this.codeVersionBlood = codeVersionBlood;
    }

    public int getCodeVersionCtl() {
        return codeVersionCtl;
    }

    public void setCodeVersionCtl(int codeVersionCtl) {
        this.codeVersionCtl = codeVersionCtl;
    }
}
