/*
 * Holds one reading that is both a Room row in BPOnlineTable and a Gson-mapped JSON object, with
 * JSON keys such as HP, LP and HR landing in the columns sys, dia and heart. Compared with
 * BPOfflineEntity, it stores sys and dia as floats and reads the device identifier from
 * MechineDeviceID. It also adds dataDay and dataMonth columns that no SerializedName names, so
 * Gson fills them only from keys spelled like the fields. Rows are keyed by dataID, and all
 * accessors read or write the public fields directly, without checks.
 */
package com.ellelor.db.entity.bp;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A second object with a dataID already in BPOnlineTable points at the same row. The conflict
 * strategy of the inserting call decides whether it overwrites that row or fails.
 */
@Entity(tableName = "BPOnlineTable")
public class BPOnlineEntity {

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
     * Room rejects a nullable String primary key, hence NonNull on the field, getter and setter. A
     * payload without PhoneDataID still leaves the field null, which fails on insert.
     */
    @SerializedName("PhoneDataID")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "dataID")
    public String dataID;

    /**
     * Has no ColumnInfo, so the column is named isUpload. Gson builds the object through the
     * default constructor, so JSON lacking this key keeps true.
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

    @SerializedName("NoteTS")
    @ColumnInfo(name = "noteTS")
    public long noteTS;

    /**
     * These are floats here, so copying 120.5 into BPOfflineEntity.setSys needs an explicit int
     * cast, which yields 120 by dropping the fraction.
     */
    @SerializedName("HP")
    @ColumnInfo(name = "sys")
    public float sys;

    @SerializedName("LP")
    @ColumnInfo(name = "dia")
    public float dia;

    /**
     * heart stays an int, so a fractional HR value in JSON fails to parse rather than being
     * rounded.
     */
    @SerializedName("HR")
    @ColumnInfo(name = "heart")
    public int heart;

    /**
     * arrhythmia and level are plain ints copied from IsArr and BPL, and nothing in this class
     * limits their range.
     */
    @SerializedName("IsArr")
    @ColumnInfo(name = "arrhythmia")
    public int arrhythmia;

    @SerializedName("BPL")
    @ColumnInfo(name = "level")
    public int level;

    /**
     * Reads MechineDeviceID, spelled as it stands, whereas BPOfflineEntity reads mDeviceId into
     * its own deviceMac column.
     */
    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    /**
     * Lon and Lat remain 0.0 whenever the JSON omits them.
     */
    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon = 0.0;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat = 0.0;

    /**
     * With no SerializedName, dataDay and dataMonth are read from and written to JSON under their
     * own field names.
     */
    @ColumnInfo(name = "dataDay")
    public String dataDay;

    @ColumnInfo(name = "dataMonth")
    public String dataMonth;

    public String getAccount() {
        return account;
    }

    public int getArrhythmia() {
        return arrhythmia;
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

    public float getDia() {
        return dia;
    }

    public int getHeart() {
        return heart;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public double getLat() {
        return lat;
    }

    public int getLevel() {
        return level;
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

    public String getNote() {
        return note;
    }

    public long getNoteTS() {
        return noteTS;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public float getSys() {
        return sys;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setArrhythmia(int arrhythmia) {
        this.arrhythmia = arrhythmia;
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

    public void setDia(float dia) {
        this.dia = dia;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteTS(long noteTS) {
        this.noteTS = noteTS;
    }

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public void setSys(float sys) {
        this.sys = sys;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpload(boolean upload) {
        this.isUpload = upload;
    }

    /**
     * Lists 20 of the 22 fields, leaving dataDay and dataMonth out of the output.
     */
    @Override
    public String toString() {
        return "BPOnlineEntity{" +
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
                ", sys=" + sys +
                ", dia=" + dia +
                ", heart=" + heart +
                ", arrhythmia=" + arrhythmia +
                ", level=" + level +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", isUpload=" + isUpload +
                '}';
    }
}
