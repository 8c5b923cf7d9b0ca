/*
 * Holds one measurement record that is both a Room row in BGOnlineTable and a Gson-mapped JSON
 * object. Each annotated field pairs a JSON key with a column name, and the two often differ:
 * iHealthID becomes account and PhoneDataID becomes dataID. Rows are keyed by dataID, and
 * BGTypeConverter flattens the medication list into one column. isUpload, dataDay and dataMonth
 * carry no JSON key of their own, so Gson uses their Java field names. The getters and setters
 * read and write the public fields directly, without checks.
 */
package com.ellelor.db.entity.bg;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.ellelor.db.converter.BGTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Because dataID is the primary key, two objects with the same PhoneDataID map to the same row.
 * Whether a second insert replaces that row or fails depends on the conflict strategy of the
 * inserting call.
 */
@Entity(tableName = "BGOnlineTable")
public class BGOnlineEntity {

    /**
     * The SerializedName string must match the JSON key exactly, including case, and the
     * ColumnInfo name fixes the database column. Changing the first breaks reading existing
     * payloads and changing the second alters the stored schema, whereas renaming the Java field
     * alone changes neither.
     */
    @SerializedName("iHealthID")
    @ColumnInfo(name = "account")
    public String account;

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    @SerializedName("MeasureType")
    @ColumnInfo(name = "measureType")
    public int measureType;

    @SerializedName("MeasureTime")
    @ColumnInfo(name = "measureTime")
    public long measureTime;

    /**
     * Room refuses a String primary key that may be null, which is why the field, getter and
     * setter all carry NonNull. A JSON payload lacking PhoneDataID still leaves the field null,
     * and inserting such an object fails on the NOT NULL column.
     */
    @SerializedName("PhoneDataID")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "dataID")
    public String dataID;

    /**
     * Starts true and, with no ColumnInfo, lives in a column named isUpload. Gson builds the
     * object through the default constructor, so a JSON body without an isUpload key keeps true.
     */
    public boolean isUpload = true;

    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    @SerializedName("LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;

    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    @SerializedName("Note")
    @ColumnInfo(name = "note")
    public String note;

    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    /**
     * Lon and Lat stay 0.0 when the JSON omits them, so a stored 0.0 cannot tell an absent
     * position from a real one at those coordinates.
     */
    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon = 0.0;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat = 0.0;

    @SerializedName("MTimeType")
    @ColumnInfo(name = "mTimeType")
    public int mTimeType;

    @SerializedName("MealNote")
    @ColumnInfo(name = "mealNote")
    public String mealNote;

    @SerializedName("BGValue")
    @ColumnInfo(name = "value")
    public float value;

    /**
     * Room cannot store a List column by itself, so BGTypeConverter turns the whole list into one
     * takeMedicineList value and back. The ColumnInfo names inside TakeMedicineEntity create no
     * columns in this table.
     */
    @SerializedName("TakeMedicineList")
    @ColumnInfo(name = "takeMedicineList")
    @TypeConverters(BGTypeConverter.class)
    public List<TakeMedicineEntity> takeMedicineList = new ArrayList<>();

    @SerializedName("SportNote")
    @ColumnInfo(name = "sportNote")
    public String sportNote;

    /**
     * dataDay and dataMonth have no SerializedName, so Gson fills them only from JSON keys spelled
     * exactly dataDay and dataMonth.
     */
    @ColumnInfo(name = "dataDay")
    public String dataDay;

    @ColumnInfo(name = "dataMonth")
    public String dataMonth;

    public String getAccount() {
        return account;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getDataDay() {
        return dataDay;
    }

    @NonNull
    public String getDataID() {
        return dataID;
    }

    public String getDataMonth() {
        return dataMonth;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMTimeType() {
        return mTimeType;
    }

    public String getMealNote() {
        return mealNote;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public int getMeasureType() {
        return measureType;
    }

    public String getNote() {
        return note;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public String getSportNote() {
        return sportNote;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this entity and what a
     * later save writes.
     */
    public List<TakeMedicineEntity> getTakeMedicineList() {
        return takeMedicineList;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public float getValue() {
        return value;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setDataDay(String dataDay) {
        this.dataDay = dataDay;
    }

    public void setDataID(@NonNull String dataID) {
        this.dataID = dataID;
    }

    public void setDataMonth(String dataMonth) {
        this.dataMonth = dataMonth;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMTimeType(int mTimeType) {
        this.mTimeType = mTimeType;
    }

    public void setMealNote(String mealNote) {
        this.mealNote = mealNote;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public void setSportNote(String sportNote) {
        this.sportNote = sportNote;
    }

    /**
     * Keeps the caller's reference. Passing null replaces the empty default list, after which
     * toString prints takeMedicineList=null.
     */
    public void setTakeMedicineList(List<TakeMedicineEntity> takeMedicineList) {
        this.takeMedicineList = takeMedicineList;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpload(boolean upload) {
        this.isUpload = upload;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Covers all 21 fields. takeMedicineList prints through List.toString, and because
        // TakeMedicineEntity defines no toString, its elements appear as class name and hash code.
        return "BGOnlineEntity{" +
                "dataID='" + dataID + '\'' +
                ", account='" + account + '\'' +
                ", isUpload=" + isUpload +
                ", changeType=" + changeType +
                ", measureType=" + measureType +
                ", measureTime=" + measureTime +
                ", phoneCreateTime=" + phoneCreateTime +
                ", lastChangeTime=" + lastChangeTime +
                ", timeZone=" + timeZone +
                ", note='" + note + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", value=" + value +
                ", mTimeType=" + mTimeType +
                ", mealNote='" + mealNote + '\'' +
                ", takeMedicineList=" + takeMedicineList +
                ", sportNote='" + sportNote + '\'' +
                ", dataDay='" + dataDay + '\'' +
                ", dataMonth='" + dataMonth + '\'' +
                '}';
    }
}
