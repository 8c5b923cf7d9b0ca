/*
 * Holds one time slice of offline step data, both as a Room row in AMOfflineSportDetailTable and
 * as a Gson object for the cloud JSON sampled below. Each field carries a JSON key and a column
 * name, and these differ in places, so queries must use the column names and network code must use
 * the keys. dataID is the primary key. account and isUpload have no SerializedName, so Gson reads
 * and writes them under their field names.
 */
package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The sample puts values for the slice (Steps 3, Calories 2) beside running totals (SunSteps 8,
 * SunCalories 6), which is why the slice and the sums have separate fields.
 */
@Entity(tableName = "AMOfflineSportDetailTable")
public class AMOfflineSportDetailEntity {
    /*
 "Calories": 2,
                "ChangeType": 0,
                "LastChangeTime": 0,
                "Lat": 34.01,
                "Lon": 108.98,
                "MeasureTime": 1673251440000,
                "PhoneCreateTime": 1673251861681,
                "StepLength": 60,
                "Steps": 3,
                "TimeZone": 28800000,
                "SunCalories": 6,
                "MechineType": "AMLink",
                "MechineDeviceID": "XXXXXXXX",
                "SunSteps": 8
     */
    @SerializedName(value = "Calories")
    @ColumnInfo(name = "calories")
    public float calories;      //每段时间内的运动消耗
    @SerializedName(value = "ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;     //0代表没有改动记录  该字段目前没发现用处
    @SerializedName(value = "LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;     //时间戳   最后修改时间 只在修改备注时该字段有时间
    @SerializedName(value = "Lat")
    @ColumnInfo(name = "lat")
    public double lat;     //纬度
    @SerializedName(value = "Lon")
    @ColumnInfo(name = "lon")
    public double lon;     //经度
    /**
     * Milliseconds, like phoneCreateTime but on a different clock: in the sample MeasureTime comes
     * 421681 ms before PhoneCreateTime, so the two are not interchangeable for ordering.
     */
    @SerializedName(value = "MeasureTime")
    @ColumnInfo(name = "measureTime")
    public long measureTime;     //时间戳  记录运动的时间  单位毫秒
    @SerializedName(value = "PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;     //时间戳  手机生成收据的时间  单位毫秒
    @SerializedName(value = "StepLength")
    @ColumnInfo(name = "stepLength")
    public int stepLength;     //步伐长度  单位厘米
    @SerializedName(value = "Steps")
    @ColumnInfo(name = "steps")
    public int steps;     //每段时间内的步数
    /**
     * A float holds the sample's 28800000 exactly (28125 × 1024, and 28125 fits in float's 24-bit
     * mantissa), so the value survives the float column without rounding.
     */
    @SerializedName(value = "TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;     //时区
    /**
     * Read from the JSON key SunCalories but stored in column sumCalories. The int field has no
     * rounding adapter, so the total must arrive as a whole number, because Gson rejects a
     * fraction such as 6.5 for an int.
     */
    @SerializedName(value = "SunCalories")
    @ColumnInfo(name = "sumCalories")
    public int sumCalories;     //到目前为止的消耗卡路里和
    @SerializedName(value = "SunSteps")
    @ColumnInfo(name = "sumSteps")
    public int sumSteps;     //到目前为止的总步数
    /**
     * Read from MechineType but stored in column deviceName, so queries filter on deviceName with
     * values such as AMLink or APP.
     */
    @SerializedName(value = "MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;     //步数的产生来源  AMLink AMGlasses APP HR AHM  ...等
    @SerializedName(value = "MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;     //硬件设备mac
    /**
     * Must be set before the row is inserted, because Room keeps the primary key column NOT NULL.
     * JSON that lacks PhoneDataID leaves it null.
     */
    @SerializedName(value = "PhoneDataID")
    @ColumnInfo(name = "dataID")
    @PrimaryKey
    @NonNull
    public String dataID;     //由手机生成的唯一ID   值格式： 电话号+合并时间（第一条报告的测量时间）
    @ColumnInfo(name = "account")
    public String account;     //所属account

    //是否上传过
    public boolean isUpload = true;

    public String getAccount() {
        return account;
    }

    public float getCalories() {
        return calories;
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

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public int getStepLength() {
        return stepLength;
    }

    public int getSteps() {
        return steps;
    }

    public int getSumCalories() {
        return sumCalories;
    }

    public int getSumSteps() {
        return sumSteps;
    }

    public float getTimeZone() {
        return timeZone;
    }

    /**
     * Returns true for an object made with new, or one parsed from JSON with no isUpload key,
     * until setUpload(false) is called.
     */
    public boolean isUpload() {
        return isUpload;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * Changing this on a stored row gives Room a different primary key, so an update made by key
     * will not match the old row.
     */
    public void setDataID(@NonNull String dataID) {
        this.dataID = dataID;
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

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setSumCalories(int sumCalories) {
        this.sumCalories = sumCalories;
    }

    public void setSumSteps(int sumSteps) {
        this.sumSteps = sumSteps;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
