/*
 * Holds one scale measurement in the Room table HSOfflineTable and maps it to and from JSON with
 * Gson. The table also keeps weight, body-composition values, the measuring device, a note and a
 * location. The primary key is the record's dataID, filled from "PhoneDataID". account and
 * isUpload have no @SerializedName, so Gson uses their field names as the keys. Except for
 * isUpload, which starts as true, every field starts at Java's default: 0, false or null. The
 * accessor pairs only read and write the public fields. toString lists every field for logging.
 */
package com.ellelor.db.entity.hs;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "HSOfflineTable")
public class HSOfflineEntity {

    /**
     * This is the primary key, so it must be set to a non-null value before insert. Unlike the
     * String fields in DeviceEntity, it has no "" default to fall back on.
     */
    @NonNull
    @SerializedName("PhoneDataID")
    @PrimaryKey
    @ColumnInfo(name = "dataID")
    public String dataID;

    /**
     * Gson reads and writes this under the key "account".
     */
    @ColumnInfo(name = "account")
    public String account;

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    @SerializedName("MeasureType")
    @ColumnInfo(name = "measureType")
    public int measureType;

    /**
     * The three timestamps are separate longs. Nothing in this class links them or fixes their
     * unit.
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
     * A float, so the stored time zone can hold a fractional value.
     */
    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    @SerializedName("Note")
    @ColumnInfo(name = "note")
    public String note;

    /**
     * The note and its timestamp are separate fields. Setting one does not update the other.
     */
    @SerializedName("NoteTS")
    @ColumnInfo(name = "noteTS")
    public long noteTS;

    /**
     * This class fills deviceMac from "mDeviceId", while HSOnlineEntity uses "MechineDeviceID".
     * The same JSON will therefore fill the device id in only one of the two classes.
     */
    @SerializedName("mDeviceId")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    /**
     * The column is named deviceName, but Gson fills it from the key "MechineType". That key must
     * be kept exactly as written.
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
     * Gson fills muscle only when the JSON key matches "MuscaleValue" exactly. Renaming the Java
     * field is harmless, but changing the key string is not.
     */
    @SerializedName("MuscaleValue")
    @ColumnInfo(name = "muscle")
    public float muscle;

    /**
     * The field, column and JSON key are all the upper-case BMI, unlike the lower-case convention
     * of the other columns.
     */
    @SerializedName("BMI")
    @ColumnInfo(name = "BMI")
    public float BMI;

    @SerializedName("DCI")
    @ColumnInfo(name = "dci")
    public float dci;

    /**
     * The only body-composition value stored as an int. The rest are floats.
     */
    @SerializedName("VisceraFatLevel")
    @ColumnInfo(name = "visceraFatLevel")
    public int visceraFatLevel;

    /**
     * Longitude and latitude are doubles and default to 0.0 when the JSON leaves them out.
     */
    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat;

    /**
     * Defaults to true. Gson builds this class through its no-argument constructor, so the
     * initializer runs, and the value stays true unless the JSON carries an "isUpload" key or
     * setUpload is called.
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

    public String getDataID() {
        return dataID;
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

    /**
     * The accessors are named isUpload and setUpload, while the field itself is isUpload.
     */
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

    public void setDataID(String dataID) {
        this.dataID = dataID;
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
     * Prints all the columns in declaration order, with String values in single quotes, so a
     * logged row can be compared field by field with the table.
     */
    @Override
    public String toString() {
        return "HSOfflineEntity{" +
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
                ", muscle=" + muscle +
                ", BMI=" + BMI +
                ", dci=" + dci +
                ", visceraFatLevel=" + visceraFatLevel +
                ", lon=" + lon +
                ", lat=" + lat +
                ", isUpload=" + isUpload +
                '}';
    }
}
