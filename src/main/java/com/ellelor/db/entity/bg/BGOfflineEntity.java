/*
 * Stores one offline BG record in the Room table BGOfflineTable and maps it to JSON through Gson
 * keys. The reading is kept in value and its time in measureTime, with notes, device and location
 * fields alongside. The TakeMedicineEntity list cannot be stored as a plain column, so
 * BGTypeConverter converts it when Room writes and reads the row. The upload flag defaults to true
 * and is stored like the other fields. Accessors only copy values, and toString prints a summary
 * that leaves out the three notes and the medicine list.
 */
package com.ellelor.db.entity.bg;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.ellelor.db.converter.BGTypeConverter;

import java.util.List;

/**
 * Room makes each public field a column here, including isUpload and takeMedicineList, so any
 * field change alters the table schema.
 */
@Entity(tableName = "BGOfflineTable")
public class BGOfflineEntity {

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    /**
     * Filled from the JSON key iHealthID but stored in column account, in the same way as in
     * BGMedicineEntity.
     */
    @SerializedName("iHealthID")
    @ColumnInfo(name = "account")
    public String account;

    /**
     * This field keeps its m prefix in the column name, mTimeType, and in its accessors
     * getMTimeType and setMTimeType. It is a separate value from measureType below.
     */
    @SerializedName("MTimeType")
    @ColumnInfo(name = "mTimeType")
    public int mTimeType;

    @SerializedName("MeasureTime")
    @ColumnInfo(name = "measureTime")
    public long measureTime;

    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    @SerializedName("LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;

    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat;

    /**
     * This is the primary key and NOT NULL: a record must have a dataID before insert, and records
     * with equal dataID values map to the same row.
     */
    @SerializedName("PhoneDataID")
    @ColumnInfo(name = "dataID")
    @PrimaryKey
    @NonNull
    public String dataID;

    @SerializedName("Note")
    @ColumnInfo(name = "note")
    public String note;

    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    @SerializedName("MealNote")
    @ColumnInfo(name = "mealNote")
    public String mealNote;

    @SerializedName("SportNote")
    @ColumnInfo(name = "sportNote")
    public String sportNote;

    @SerializedName("MeasureType")
    @ColumnInfo(name = "measureType")
    public int measureType;

    /**
     * The JSON key MechineType is stored in deviceName, and MechineDeviceID below in deviceMac, so
     * JSON and SQL use different names for both device fields.
     */
    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    /**
     * The JSON key BGValue is stored in column value; as a float it keeps only single precision.
     */
    @SerializedName("BGValue")
    @ColumnInfo(name = "value")
    public float value;

    /**
     * The annotation sits on this field, so Room applies BGTypeConverter only to this column when
     * it saves and loads the list.
     */
    @SerializedName("TakeMedicineList")
    @ColumnInfo(name = "takeMedicineList")
    @TypeConverters(BGTypeConverter.class)
    public List<TakeMedicineEntity> takeMedicineList;

    /**
     * The data param had been uploaded
     */
    public boolean isUpload = true;

    //------------------------------------------ Constructor ------------------------------------------------

    public BGOfflineEntity() {

    }

    //------------------------------------------ The Getter & Setter - int ----------------------

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(final int changeType) {
        this.changeType = changeType;
    }

    public int getMTimeType() {
        return mTimeType;
    }

    public void setMTimeType(final int mTimeType) {
        this.mTimeType = mTimeType;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(final int measureType) {
        this.measureType = measureType;
    }

    //------------------------------------------ The Getter & Setter - long ----------------------

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(final long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public void setPhoneCreateTime(final long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(final long measureTime) {
        this.measureTime = measureTime;
    }

    //------------------------------------------ The Getter & Setter - float ----------------------

    public float getValue() {
        return value;
    }

    public void setValue(final float value) {
        this.value = value;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(final float timeZone) {
        this.timeZone = timeZone;
    }

    //------------------------------------------ The Getter & Setter - double ----------------------
    public double getLon() {
        return lon;
    }

    public void setLon(final double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    //------------------------------------------ The Getter & Setter - String ----------------------

    public String getAccount() {
        return account;
    }

    public void setAccount(final String account) {
        this.account = account;
    }

    @NonNull
    public String getDataID() {
        return dataID;
    }

    public void setDataID(@NonNull final String dataID) {
        this.dataID = dataID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public String getMealNote() {
        return mealNote;
    }

    public void setMealNote(final String mealNote) {
        this.mealNote = mealNote;
    }

    public String getSportNote() {
        return sportNote;
    }

    public void setSportNote(final String sportNote) {
        this.sportNote = sportNote;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(final String deviceMac) {
        this.deviceMac = deviceMac;
    }

    //------------------------------------------ The Getter & Setter - List<TakeMedicineEntity> ----------------------

    public List<TakeMedicineEntity> getTakeMedicineList() {
        return takeMedicineList;
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's list are
     * visible in this entity and are saved on the next write.
     */
    public void setTakeMedicineList(final List<TakeMedicineEntity> mTakeMedicineList) {
        this.takeMedicineList = mTakeMedicineList;
    }

    //------------------------------------------ The Getter & Setter - boolean ----------------------

    public boolean isUpload() {
        // Reads the isUpload field, which has no annotations, so Room stores it in a column named
        // isUpload and Gson uses that same key. It starts as true, so new instances count as
        // uploaded until setUpload(false) is called.
        return isUpload;
    }

    public void setUpload(final boolean upload) {
        isUpload = upload;
    }

    @Override
    public String toString() {
        // Appends the fields in a fixed order, quoting the strings, which print as null when
        // unset. note, mealNote, sportNote and takeMedicineList are not included, so log lines
        // from this method never show them.
        final StringBuilder sb = new StringBuilder("BGOfflineEntity{");
        sb.append("dataID='").append(dataID).append('\'');
        sb.append(", account='").append(account).append('\'');
        sb.append(", isUpload=").append(isUpload);

        sb.append(", changeType=").append(changeType);
        sb.append(", measureType=").append(measureType);
        sb.append(", measureTime=").append(measureTime);

        sb.append(", phoneCreateTime=").append(phoneCreateTime);
        sb.append(", lastChangeTime=").append(lastChangeTime);

        sb.append(", timeZone=").append(timeZone);
        sb.append(", deviceMac='").append(deviceMac).append('\'');
        sb.append(", deviceName='").append(deviceName).append('\'');

        sb.append(", lon=").append(lon);
        sb.append(", lat=").append(lat);
        sb.append(", value=").append(value);

        sb.append(", mTimeType=").append(mTimeType);
        sb.append('}');
        return sb.toString();
    }
}
