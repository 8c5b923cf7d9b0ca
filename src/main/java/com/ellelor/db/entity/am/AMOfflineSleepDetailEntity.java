/*
 * Holds one sleep-level sample both as a row of AMOfflineSleepDetailTable and as a Gson model. The
 * Java field PhoneDataID is stored in the dataID column, so queries use dataID while Gson and Java
 * code use PhoneDataID. MechineDeviceID and MechineType likewise map to deviceMac and deviceName.
 * The same timeSectionID column name also appears in AMOfflineSleepReportTable.
 */
package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "AMOfflineSleepDetailTable")
public class AMOfflineSleepDetailEntity {

    /**
     * Primary key; Room needs it non-null, and the getter and setter below carry the matching
     * annotation.
     */
    @SerializedName("PhoneDataID")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "dataID")
    public String PhoneDataID;

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    @SerializedName("LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat;

    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon;

    @SerializedName("MeasureTime")
    @ColumnInfo(name = "measureTime")
    public long measureTime;

    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    /**
     * Plain int read from the SleepLevel key; no range is checked here, so any int value is
     * stored.
     */
    @SerializedName("SleepLevel")
    @ColumnInfo(name = "sleepLevel")
    public int sleepLevel;

    /**
     * Kept as a String, so it is stored exactly as given, with no format check.
     */
    @SerializedName("TimeSectionID")
    @ColumnInfo(name = "timeSectionID")
    public String timeSectionID;

    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    @ColumnInfo(name = "account")
    public String account;

    /**
     * The blank line after the annotation has no effect: ColumnInfo still applies to isUpload,
     * which starts true on a new object.
     */
    @ColumnInfo(name = "isUpload")

    public boolean isUpload = true;


    /**
     * The getter and setter keep the field's PhoneDataID name rather than the column name dataID.
     */
    @NonNull
    public String getPhoneDataID() {
        return PhoneDataID;
    }

    public void setPhoneDataID(@NonNull String phoneDataID) {
        PhoneDataID = phoneDataID;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public int getSleepLevel() {
        return sleepLevel;
    }

    public void setSleepLevel(int sleepLevel) {
        this.sleepLevel = sleepLevel;
    }

    public String getTimeSectionID() {
        return timeSectionID;
    }

    public void setTimeSectionID(String timeSectionID) {
        this.timeSectionID = timeSectionID;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * Gson sets isUpload through the field and does not call this setter.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

}
