/*
 * Holds one temperature reading both as a Room row in THOnlineTable and as a Gson-mapped JSON
 * object. Its fields, column names and JSON keys match those of THOfflineEntity, so the two types
 * carry the same data in separate tables. Room and Gson both create the object through the public
 * no-argument constructor and then fill the public fields, and the accessors touch only those
 * fields. dataID is the only primary key, so one row exists per dataID.
 */
package com.ellelor.db.entity.th;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Room builds THOnlineTable from the public fields. Every field is a String or a primitive, so the
 * object can go through Java serialization.
 */
@Entity(tableName = "THOnlineTable")
public class THOnlineEntity implements Serializable {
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
     * If the JSON lacks BlackBody, Gson keeps the constructor default of 0, as it does for the
     * other primitive fields.
     */
    @SerializedName("BlackBody")
    @ColumnInfo(name = "blackBody")
    public int blackBody;

    /**
     * The JSON key InNTC and the column thInNTC are independent names, so a rename on one side
     * does not affect the other.
     */
    @SerializedName("InNTC")
    @ColumnInfo(name = "thInNTC")
    public int thInNTC;

    /**
     * Follows the same split as the field above: OutNTC in JSON and thOutNTC in the database.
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

    /**
     * Has no annotations, so both the Room column and the JSON key are isUpload. Objects from the
     * no-argument constructor, and JSON parsed without this key, start as true.
     */
    public boolean isUpload = true;

    /**
     * This is the only constructor, so Room and Gson use it. It leaves Strings null, numbers 0 and
     * isUpload true.
     */
    public THOnlineEntity() {
    }

    /**
     * The key column is NOT NULL in the table, but an object fresh from the constructor returns
     * null here until setDataID is called.
     */
    @NonNull
    public String getDataID() {
        return dataID;
    }

    /**
     * The value set here decides which row a later insert or update refers to, so set it before
     * the entity is written.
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
     * Stored as SQLite INTEGER. Nothing in this class converts its unit.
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
     * A float keeps fractional values and maps to a REAL column.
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
     * Returns the public field that Room and Gson fill directly, so it stays true unless cleared.
     */
    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    /**
     * Prints isUpload before dataDay and dataMonth, out of declaration order. Strings appear in
     * single quotes, so null shows as 'null'.
     */
    @Override
    public String toString() {
        return "THOnlineEntity{" +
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
