/*
 * Holds one heart-rate reading both as a row of AMOfflineHeartTable and as a Gson model. Each
 * SerializedName gives the JSON name and each ColumnInfo gives the column name, so PhoneDataID,
 * MechineDeviceID and MechineType in JSON map to dataID, deviceMac and deviceName in the table.
 * account and isUpload carry no SerializedName, so Gson reads and writes them under their field
 * names.
 */
package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "AMOfflineHeartTable")
public class AMOfflineHeartEntity {

    /**
     * Primary key of the table; Room requires a non-null value here, and a row inserted with an
     * existing dataID clashes with the stored one.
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
     * Stored as an int, so a fractional heart-rate value in JSON cannot be kept.
     */
    @SerializedName("HeartRate")
    @ColumnInfo(name = "heart")
    public int heart;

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

    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    /**
     * Stored as a float, so fractional values are kept.
     */
    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    /**
     * Has no SerializedName, so JSON fills it only from a key named account.
     */
    @ColumnInfo(name = "account")
    public String account;

    /**
     * Starts true on a newly constructed object; a value loaded from the table, or one present in
     * JSON, replaces it.
     */
    @ColumnInfo(name = "isUpload")
    public boolean isUpload = true;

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

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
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

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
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
     * Named setUpload for the boolean isUpload; Gson sets the field directly and does not call
     * this setter.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

}
