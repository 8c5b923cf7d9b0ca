/*
 * Holds one temperature reading both as a Room row in THOfflineTable and as a Gson-mapped JSON
 * object, so most fields carry two names: the SQLite column from @ColumnInfo and the JSON key from
 * @SerializedName. Room query results and Gson parsing both create the object through the public
 * no-argument constructor and then fill the public fields. The getters and setters only read and
 * write those same fields, so the fields are the only state. dataID is the sole primary key, so
 * two rows with the same dataID cannot coexist in the table.
 */
package com.ellelor.db.entity.th;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Room builds THOfflineTable from the public fields. Every field is a String or a primitive, so
 * the whole object can go through Java serialization.
 */
@Entity(tableName = "THOfflineTable")
public class THOfflineEntity implements Serializable {
    //手机数据ID
    @PrimaryKey
    @NonNull
    @SerializedName("PhoneDataID")
    @ColumnInfo(name = "dataID")
    public String dataID;

    //数据所属账号
    @SerializedName("iHealthID")
    @ColumnInfo(name = "account")
    public String account;

    //更改类型
    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    //测量类型
    @SerializedName("ResultSource")
    @ColumnInfo(name = "measureType")
    public int measureType;

    //测量时间戳
    @SerializedName("MeasureTime")
    @ColumnInfo(name = "measureTime")
    public long measureTime;

    //手机创建时间戳
    @SerializedName("PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;

    //上次更改时间戳
    @SerializedName("LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;

    //时区
    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    //备注
    @SerializedName("Note")
    @ColumnInfo(name = "note")
    public String note;

    //备注更新时间戳
    @SerializedName("NoteTS")
    @ColumnInfo(name = "noteTS")
    public long noteTS;

    //设备mac地址
    @SerializedName("MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    //设备名称
    @SerializedName("MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;

    //经度
    @SerializedName("Lon")
    @ColumnInfo(name = "lon")
    public double lon;

    //纬度
    @SerializedName("Lat")
    @ColumnInfo(name = "lat")
    public double lat;

    //体温（浮点型）
    @SerializedName("Result")
    @ColumnInfo(name = "th")
    public float th;

    //体温用户id
    @SerializedName("ThUserId")
    @ColumnInfo(name = "thUserId")
    public String thUserId;

    /**
     * When the JSON has no BlackBody key, Gson leaves this int at its default 0, as it does for
     * every other primitive field here.
     */
    @SerializedName("BlackBody")
    @ColumnInfo(name = "blackBody")
    public int blackBody;

    /**
     * The JSON key InNTC and the column thInNTC are separate names, so renaming one leaves the
     * other unchanged.
     */
    @SerializedName("InNTC")
    @ColumnInfo(name = "thInNTC")
    public int thInNTC;

    /**
     * Uses the same split of names as the field above: OutNTC in JSON and thOutNTC in the
     * database.
     */
    @SerializedName("OutNTC")
    @ColumnInfo(name = "thOutNTC")
    public int thOutNTC;

    //距离
    @SerializedName("Distance")
    @ColumnInfo(name = "thDistance")
    public int thDistance;

    // 电量
    @SerializedName("Battery")
    @ColumnInfo(name = "thBattery")
    public int thBattery;

    //数据日期
    @ColumnInfo(name = "dataDay")
    public String dataDay;

    //数据月份
    @ColumnInfo(name = "dataMonth")
    public String dataMonth;

    public boolean isUpload = true;

    /**
     * Room and Gson create instances through this constructor. It leaves the Strings null, the
     * numbers 0 and isUpload true.
     */
    public THOfflineEntity() {
    }

    @NonNull
    public String getDataID() {
        return dataID;
    }

    /**
     * Changing the key changes which row a later insert or update refers to, so set it before the
     * object is written.
     */
    public void setDataID(@NonNull String dataID) {
        this.dataID = dataID;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    /**
     * Room stores long values as SQLite INTEGER. Nothing in this class converts the unit, so it is
     * whatever the caller supplies.
     */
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

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    /**
     * A float keeps fractional values, and Room maps it to a REAL column.
     */
    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getNoteTS() {
        return noteTS;
    }

    public void setNoteTS(long noteTS) {
        this.noteTS = noteTS;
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

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public float getTh() {
        return th;
    }

    public void setTh(float th) {
        this.th = th;
    }

    public String getThUserId() {
        return thUserId;
    }

    public void setThUserId(String thUserId) {
        this.thUserId = thUserId;
    }

    public int getBlackBody() {
        return blackBody;
    }

    public void setBlackBody(int blackBody) {
        this.blackBody = blackBody;
    }

    public int getThInNTC() {
        return thInNTC;
    }

    public void setThInNTC(int thInNTC) {
        this.thInNTC = thInNTC;
    }

    public int getThOutNTC() {
        return thOutNTC;
    }

    public void setThOutNTC(int thOutNTC) {
        this.thOutNTC = thOutNTC;
    }

    public int getThDistance() {
        return thDistance;
    }

    public void setThDistance(int thDistance) {
        this.thDistance = thDistance;
    }

    public int getThBattery() {
        return thBattery;
    }

    public void setThBattery(int thBattery) {
        this.thBattery = thBattery;
    }

    public String getDataDay() {
        return dataDay;
    }

    public void setDataDay(String dataDay) {
        this.dataDay = dataDay;
    }

    public String getDataMonth() {
        return dataMonth;
    }

    public void setDataMonth(String dataMonth) {
        this.dataMonth = dataMonth;
    }

    /**
     * Reads the same public field that Room and Gson fill directly, so this returns true unless
     * something has cleared it.
     */
    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }


    /**
     * Lists every field, but prints isUpload before dataDay and dataMonth rather than in
     * declaration order. Strings are wrapped in single quotes, so a null prints as 'null' and an
     * empty value prints as ''.
     */
    @Override
    public String toString() {
        return "THOfflineEntity{" +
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
                ", lon=" + lon +
                ", lat=" + lat +
                ", th=" + th +
                ", thUserId='" + thUserId + '\'' +
                ", blackBody=" + blackBody +
                ", thInNTC=" + thInNTC +
                ", thOutNTC=" + thOutNTC +
                ", thDistance=" + thDistance +
                ", thBattery=" + thBattery +
                ", isUpload=" + isUpload +
                ", dataDay='" + dataDay + '\'' +
                ", dataMonth='" + dataMonth + '\'' +
                '}';
    }
}
