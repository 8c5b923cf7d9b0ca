/*
 * Holds one sleep summary both as a row of AMOfflineSleepReportTable and as a Gson model, with the
 * JSON key taken from each SerializedName and the column from each ColumnInfo. PhoneDataID,
 * MechineDeviceID and MechineType in JSON become dataID, deviceMac and deviceName in the table.
 * The other keys differ from their columns only in the case of the first letter. account and
 * isUpload have no SerializedName, so Gson uses their field names, and isUpload starts true on a
 * new object.
 */
package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "AMOfflineSleepReportTable")
public class AMOfflineSleepReportEntity {

    /**
     * Primary key; Room needs it non-null, and inserting a second report with the same dataID
     * clashes with the stored row.
     */
    @SerializedName("PhoneDataID")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "dataID")
    public String dataID;

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    /**
     * awakenTimes, deepSleep, awake, fallSleep, nap and sleep are plain ints read as given, with
     * no range check and no check of how they relate to each other.
     */
    @SerializedName("AwakenTimes")
    @ColumnInfo(name = "awakenTimes")
    public int awakenTimes;

    @SerializedName("DeepSleep")
    @ColumnInfo(name = "deepSleep")
    public int deepSleep;

    @SerializedName("Awake")
    @ColumnInfo(name = "awake")
    public int awake;

    @SerializedName("FallSleep")
    @ColumnInfo(name = "fallSleep")
    public int fallSleep;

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

    @SerializedName("Nap")
    @ColumnInfo(name = "nap")
    public int nap;

    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    @SerializedName("Sleep")
    @ColumnInfo(name = "sleep")
    public int sleep;

    /**
     * sleepStartTime and sleepEndTime are stored as separate longs; nothing here checks that the
     * end comes after the start.
     */
    @SerializedName("SleepEndTime")
    @ColumnInfo(name = "sleepEndTime")
    public long sleepEndTime;

    @SerializedName("SleepStartTime")
    @ColumnInfo(name = "sleepStartTime")
    public long sleepStartTime;

    /**
     * Uses the same column name as AMOfflineSleepDetailTable.
     */
    @SerializedName("TimeSectionID")
    @ColumnInfo(name = "timeSectionID")
    public String timeSectionID;

    /**
     * Stored as a float, so fractional values are kept.
     */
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
     * Defaults to true; Room overwrites it with the stored column value when it loads a row.
     */
    @ColumnInfo(name = "isUpload")
    public boolean isUpload = true;

    /**
     * The getter and setter use the field's name, dataID, which matches the column but not the
     * JSON key PhoneDataID.
     */
    public String getDataID() {
        return dataID;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getAwakenTimes() {
        return awakenTimes;
    }

    public void setAwakenTimes(int awakenTimes) {
        this.awakenTimes = awakenTimes;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public int getFallSleep() {
        return fallSleep;
    }

    public void setFallSleep(int fallSleep) {
        this.fallSleep = fallSleep;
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

    public int getNap() {
        return nap;
    }

    public void setNap(int nap) {
        this.nap = nap;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public long getSleepEndTime() {
        return sleepEndTime;
    }

    public void setSleepEndTime(long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public long getSleepStartTime() {
        return sleepStartTime;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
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
