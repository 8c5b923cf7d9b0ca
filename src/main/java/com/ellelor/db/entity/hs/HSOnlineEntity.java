/*
 * Holds a scale measurement in the Room table HSOnlineTable, with the same measurement, device,
 * note and location fields as HSOfflineEntity. It differs in two ways: the device id comes from
 * the key "MechineDeviceID", and it adds the dataDay and dataMonth columns. dataID, filled from
 * "PhoneDataID", is the primary key. isUpload starts as true, and the other fields start at Java
 * defaults. The accessors only read and write the public fields, and toString gives a log line of
 * every field.
 */
package com.ellelor.db.entity.hs;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "HSOnlineTable")
public class HSOnlineEntity {
    /**
     * This is the primary key, and Room needs it non-null. There is no default value, so it must
     * be set before insert.
     */
    @NonNull
    @SerializedName("PhoneDataID")
    @PrimaryKey
    @ColumnInfo(name = "dataID")
    public String dataID;

    @ColumnInfo(name = "account")
    public String account;

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    @SerializedName("MeasureType")
    @ColumnInfo(name = "measureType")
    public int measureType;

    /**
     * measureTime, phoneCreateTime and lastChangeTime are independent longs. No relation between
     * them is enforced here.
     */
    @SerializedName("MeasureTime")
    @ColumnInfo(name = "measureTime")
    public long measureTime;

    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    @SerializedName("LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;

    /**
     * A float, so fractional offsets fit in the stored time zone.
     */
    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    @SerializedName("Note")
    @ColumnInfo(name = "note")
    public String note;

    @SerializedName("NoteTS")
    @ColumnInfo(name = "noteTS")
    public long noteTS;

    /**
     * Here the device id is read from "MechineDeviceID", while HSOfflineEntity reads "mDeviceId".
     * A payload written for one class will not fill this field in the other.
     */
    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    /**
     * Stored as deviceName but read from "MechineType". The key must keep this exact spelling.
     */
    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    @SerializedName("WeightValue")
    @ColumnInfo(name = "weight")
    public float weight;

    @SerializedName("FatValue")
    @ColumnInfo(name = "fat")
    public float fat;

    @SerializedName("BoneValue")
    @ColumnInfo(name = "bone")
    public float bone;

    @SerializedName("WaterValue")
    @ColumnInfo(name = "water")
    public float water;

    /**
     * The JSON key must stay exactly "MuscaleValue" for Gson to fill this field.
     */
    @SerializedName("MuscaleValue")
    @ColumnInfo(name = "muscle")
    public float muscle;

    @SerializedName("BMI")
    @ColumnInfo(name = "BMI")
    public float BMI;

    @SerializedName("DCI")
    @ColumnInfo(name = "dci")
    public float dci;

    /**
     * The visceral fat level is an int, unlike the float body-composition values around it.
     */
    @SerializedName("VisceraFatLevel")
    @ColumnInfo(name = "visceraFatLevel")
    public int visceraFatLevel;

    /**
     * Longitude and latitude are 0.0 when absent from the JSON.
     */
    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat;

    /**
     * These two columns are Strings under their field names in both Gson and Room. Their format is
     * not set anywhere in this class.
     */
    @ColumnInfo(name = "dataDay")
    public String dataDay;

    @ColumnInfo(name = "dataMonth")
    public String dataMonth;

    /**
     * Starts as true through the field initializer, which Gson runs via the no-argument
     * constructor. It changes only through an "isUpload" JSON key or setUpload.
     */
    @ColumnInfo(name = "isUpload")
    public boolean isUpload = true;

    public String getAccount() {
        return account;
    }

    public float getBMI() {
        return BMI;
    }

    public float getBone() {
        return bone;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getDataDay() {
        return dataDay;
    }

    public String getDataID() {
        return dataID;
    }

    public String getDataMonth() {
        return dataMonth;
    }

    public float getDci() {
        return dci;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public float getFat() {
        return fat;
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

    public long getMeasureTime() {
        return measureTime;
    }

    public int getMeasureType() {
        return measureType;
    }

    public float getMuscle() {
        return muscle;
    }

    public String getNote() {
        return note;
    }

    public long getNoteTS() {
        return noteTS;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public int getVisceraFatLevel() {
        return visceraFatLevel;
    }

    public float getWater() {
        return water;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBMI(float BMI) {
        this.BMI = BMI;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * The day and month strings are stored exactly as passed. Nothing checks them against
     * measureTime.
     */
    public void setDataDay(String dataDay) {
        this.dataDay = dataDay;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public void setDataMonth(String dataMonth) {
        this.dataMonth = dataMonth;
    }

    public void setDci(float dci) {
        this.dci = dci;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFat(float fat) {
        this.fat = fat;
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

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteTS(long noteTS) {
        this.noteTS = noteTS;
    }

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setVisceraFatLevel(int visceraFatLevel) {
        this.visceraFatLevel = visceraFatLevel;
    }

    public void setWater(float water) {
        this.water = water;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The muscle value is labelled "muscale=" in this output, so a log search for it must use that
     * label and not "muscle=".
     */
    @Override
    public String toString() {
        return "HSOnlineEntity{" +
                "dataID='" + dataID + '\'' +
                ", account='" + account + '\'' +
                ", changeType=" + changeType +
                ", measureType=" + measureType +
                ", measureTime=" + measureTime +
                ", phoneCreateTime=" + phoneCreateTime +
                ", lastChangeTime=" + lastChangeTime +
                ", timeZone=" + timeZone +
                ", note='" + note + '\'' +
                ", noteTS=" + noteTS +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", weight=" + weight +
                ", fat=" + fat +
                ", bone=" + bone +
                ", water=" + water +
                ", muscale=" + muscle +
                ", BMI=" + BMI +
                ", dci=" + dci +
                ", visceraFatLevel=" + visceraFatLevel +
                ", lon=" + lon +
                ", lat=" + lat +
                ", isUpload=" + isUpload +
                '}';
    }
}
