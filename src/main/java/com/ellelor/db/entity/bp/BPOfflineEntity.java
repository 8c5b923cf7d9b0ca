/*
 * Holds one reading that is both a Room row in BPOfflineTable and a Gson-mapped JSON object, with
 * JSON keys such as HP, LP and HR stored under the columns sys, dia and heart. It shares most keys
 * and columns with BPOnlineEntity but differs in three ways. Here sys and dia are ints, the device
 * identifier comes from the key mDeviceId rather than MechineDeviceID, and there are no dataDay or
 * dataMonth columns. Rows are keyed by dataID, and every accessor reads or writes a public field
 * directly, without checks.
 */
package com.ellelor.db.entity.bp;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * dataID is the primary key, so an object whose PhoneDataID already exists in BPOfflineTable
 * targets that same row. The inserting call's conflict strategy decides whether it replaces the
 * row or fails.
 */
@Entity(tableName = "BPOfflineTable")
public class BPOfflineEntity {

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
     * NonNull is needed because Room rejects a nullable String primary key. The value still comes
     * from the PhoneDataID key, and a payload without that key leaves null, which the NOT NULL
     * column refuses on insert.
     */
    @SerializedName("PhoneDataID")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "dataID")
    public String dataID;

    /**
     * Has no ColumnInfo or SerializedName, so both Room and Gson use the name isUpload. The true
     * default survives JSON that omits the key, because Gson creates the object through the
     * default constructor.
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

    /**
     * Stored as its own long, independent of note: setNote does not touch noteTS, so both must be
     * set when a note changes.
     */
    @SerializedName("NoteTS")
    @ColumnInfo(name = "noteTS")
    public long noteTS;

    /**
     * Gson's int adapter rejects a fractional JSON value such as 120.5 for HP or LP with a parse
     * error instead of rounding it. BPOnlineEntity's float fields accept the same value.
     */
    @SerializedName("HP")
    @ColumnInfo(name = "sys")
    public int sys;

    @SerializedName("LP")
    @ColumnInfo(name = "dia")
    public int dia;

    @SerializedName("HR")
    @ColumnInfo(name = "heart")
    public int heart;

    @SerializedName("IsArr")
    @ColumnInfo(name = "arrhythmia")
    public int arrhythmia;

    @SerializedName("BPL")
    @ColumnInfo(name = "level")
    public int level;

    /**
     * The JSON key here is mDeviceId, while BPOnlineEntity reads MechineDeviceID into its
     * deviceMac column, so one JSON body does not fill deviceMac in both types.
     */
    @SerializedName("mDeviceId")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    /**
     * Lon and Lat keep 0.0 when the JSON has no such keys.
     */
    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon = 0.0;

    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat = 0.0;

    public String getAccount() {
        return account;
    }

    public int getArrhythmia() {
        return arrhythmia;
    }

    public int getChangeType() {
        return changeType;
    }

    @NonNull
    public String getDataID() {
        return dataID;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDia() {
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

    public int getSys() {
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

    public void setDataID(@NonNull String dataID) {
        this.dataID = dataID;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDia(int dia) {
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

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpload(boolean upload) {
        this.isUpload = upload;
    }

    /**
     * Prints all 20 fields, with isUpload moved to the end.
     */
    @Override
    public String toString() {
        return "BPOfflineEntity{" +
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
