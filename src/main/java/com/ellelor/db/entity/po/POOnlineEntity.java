/*
 * Holds one measurement record as a row of the Room table POOnlineTable and as a JSON object keyed
 * by the Gson @SerializedName values. Its columns and JSON keys match POOfflineEntity, except that
 * the device field uses a different JSON key. It also adds the columns dataMonth and dataDay,
 * which have no @SerializedName. Nothing in this class derives those two values from measureTime;
 * they hold whatever was assigned through their setters or fields. Getters and setters pass values
 * straight through.
 */
package com.ellelor.db.entity.po;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room maps this class to its own table, separate from POOfflineTable, so a record with the same
 * dataID can exist in both tables at once.
 */
@Entity(tableName = "POOnlineTable")
public class POOnlineEntity {
    /**
     * Primary key that Room declares NOT NULL. Under Room's default conflict strategy, inserting
     * an existing dataID again fails unless the insert that writes it specifies otherwise.
     */
    @ColumnInfo(name = "dataID")
    @PrimaryKey
    @SerializedName(value = "PhoneDataID")
    @NonNull
    public String dataID;
    @ColumnInfo(name = "account")
    @SerializedName(value = "iHealthID")
    public String account;
    @ColumnInfo(name = "changeType")
    @SerializedName(value = "ChangeType")
    public int changeType;
    @ColumnInfo(name = "measureType")
    @SerializedName(value = "ResultSource")
    public int measureType;
    @ColumnInfo(name = "measureTime")
    @SerializedName(value = "MeasureTime")
    public long measureTime;
    @ColumnInfo(name = "phoneCreateTime")
    @SerializedName(value = "PhoneCreateTime")
    public long phoneCreateTime;
    @ColumnInfo(name = "lastChangeTime")
    @SerializedName(value = "LastChangeTime")
    public long lastChangeTime;
    @ColumnInfo(name = "timeZone")
    @SerializedName(value = "TimeZone")
    public float timeZone;        //时区
    @ColumnInfo(name = "note")
    @SerializedName(value = "Note")
    public String note;
    @ColumnInfo(name = "noteTS")
    @SerializedName(value = "NoteTS")
    public long noteTS;
    @ColumnInfo(name = "po")
    @SerializedName(value = "Result")
    public int po;        // 测量结果
    @ColumnInfo(name = "pi")
    @SerializedName(value = "PI")
    public float pi;
    @ColumnInfo(name = "heart")
    @SerializedName(value = "PR")
    public int heart;
    /**
     * The JSON key here is MechineDeviceID, while POOfflineEntity uses mDeviceId for the same
     * column. Moving a record between the two entities through JSON would therefore leave this
     * field unset unless both keys are handled.
     */
    @ColumnInfo(name = "deviceMac")
    @SerializedName(value = "MechineDeviceID")
    public String deviceMac;

    @ColumnInfo(name = "deviceName")
    @SerializedName(value = "MechineType")
    public String deviceName;
    @ColumnInfo(name = "lon")
    @SerializedName(value = "Lon")
    public double lon;    //经度
    @ColumnInfo(name = "lat")
    @SerializedName(value = "Lat")
    public double lat;        // 纬度
    public boolean isUpload = true;

    @ColumnInfo(name = "dataMonth")
    public String dataMonth;
    /**
     * Treated the same way as dataMonth: a persisted column whose JSON key is the field name, and
     * which stays null unless set explicitly.
     */
    @ColumnInfo(name = "dataDay")
    public String dataDay;
    @Ignore//该字段会被忽略，在数据库创建时不会在表中体现
    @ColumnInfo(name = "flowRate")
    public int FlowRate = 0;

    @NonNull
    public String getDataID() {
        return dataID;
    }

    /**
     * The annotation only documents the contract; a null passes through here and causes a failure
     * only when Room inserts the row.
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

    public int getPo() {
        return po;
    }

    public void setPo(int po) {
        this.po = po;
    }

    public float getPi() {
        return pi;
    }

    public void setPi(float pi) {
        this.pi = pi;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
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

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public String getDataMonth() {
        return dataMonth;
    }

    public void setDataMonth(String dataMonth) {
        this.dataMonth = dataMonth;
    }

    public String getDataDay() {
        return dataDay;
    }

    public void setDataDay(String dataDay) {
        this.dataDay = dataDay;
    }

    public int getFlowRate() {
        return FlowRate;
    }

    public void setFlowRate(int flowRate) {
        FlowRate = flowRate;
    }

    /**
     * Prints every field, including the unstored FlowRate, quoting String values so null shows as
     * 'null'. dataDay is printed before dataMonth, which is the reverse of their declaration
     * order.
     */
    @Override
    public String toString() {
        return "POOnlineEntity{" +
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
                ", po=" + po +
                ", pi=" + pi +
                ", heart=" + heart +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", isUpload=" + isUpload +
                ", dataDay='" + dataDay + '\'' +
                ", dataMonth='" + dataMonth + '\'' +
                ", FlowRate=" + FlowRate +
                '}';
    }
}
