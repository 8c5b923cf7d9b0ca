/*
 * Describes one workout record that serves both as a Room row in AMOfflineWorkoutTable and as a
 * Gson object, so the same instance can be loaded from the local database and written to or parsed
 * from JSON. Each stored field has a column name and, apart from account and the upload flag, a
 * separate JSON key, and for several fields the two names differ. The JSON payload and the table
 * schema therefore have to be changed separately. All state sits in public fields, and the getters
 * and setters only copy values without any checks.
 */
package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room turns every public field that is not ignored into a column, so adding, removing or retyping
 * a field here changes the table schema.
 */
@Entity(tableName = "AMOfflineWorkoutTable")
public class AMOfflineWorkoutDetailEntity {

    /**
     * Has no SerializedName, so Gson reads and writes it under the key account, while most other
     * fields use capitalized keys.
     */
    @ColumnInfo(name = "account")
    public String account;

    @SerializedName("Calories")
    @ColumnInfo(name = "calories")
    public float calories;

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

    /**
     * The JSON key MechineDeviceID is stored in column deviceMac, and MechineType below in
     * deviceName, so renaming only one side breaks either parsing or the queries that use the
     * other name.
     */
    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    @SerializedName("Distance")
    @ColumnInfo(name = "distance")
    public int distance;

    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    /**
     * This is the primary key, and NonNull makes the column NOT NULL, so every instance must get a
     * dataID before insert; two records with the same dataID refer to the same row.
     */
    @SerializedName("PhoneDataID")
    @ColumnInfo(name = "dataID")
    @PrimaryKey
    @NonNull
    public String dataID;

    @SerializedName("SpendMinutes")
    @ColumnInfo(name = "spendMinutes")
    public int spendMinutes;

    @SerializedName("Steps")
    @ColumnInfo(name = "steps")
    public int steps;

    /**
     * Held as a float, so non-integer values fit, but they pass through single precision.
     */
    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    /**
     * Whether the data param had been uploaded
     */
    public boolean isUpload = true;

    /**
     * The isUpload field has no annotations, so Room stores it in a column named isUpload and Gson
     * uses that same key. It starts as true, so an instance built in code, or parsed from JSON
     * without that key, counts as uploaded until setUpload(false) is called.
     */
    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(final boolean upload) {
        isUpload = upload;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(final String account) {
        this.account = account;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(final float calories) {
        this.calories = calories;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(final int changeType) {
        this.changeType = changeType;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(final long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(final double lon) {
        this.lon = lon;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(final String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(final int distance) {
        this.distance = distance;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public void setPhoneCreateTime(final long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    @NonNull
    public String getDataID() {
        return dataID;
    }

    public void setDataID(@NonNull final String dataID) {
        this.dataID = dataID;
    }

    public int getSpendMinutes() {
        return spendMinutes;
    }

    public void setSpendMinutes(final int spendMinutes) {
        this.spendMinutes = spendMinutes;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(final int steps) {
        this.steps = steps;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(final float timeZone) {
        this.timeZone = timeZone;
    }
}
