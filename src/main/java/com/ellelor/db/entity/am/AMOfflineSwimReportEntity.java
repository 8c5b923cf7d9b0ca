/*
 * Stores one swim session summary as a Room row in AMOfflineSwimReportTable, with Gson keys that
 * match the cloud names in the table below, so a parsed reply can be inserted as it is. Start and
 * end times are millisecond timestamps, while every duration is in whole seconds, and the
 * per-stroke times split the session by stroke. dataID is the non-null primary key. account and
 * isUpload have no SerializedName, so Gson uses their field names.
 */
package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * 游泳报告  主体
 */
@Entity(tableName = "AMOfflineSwimReportTable")
public class AMOfflineSwimReportEntity {
    /*
    swimStartTime	游泳开始时间	是	Long	1641969373000【时间戳，单位是毫秒】
    swimEndTime	游泳结束时间	是	Long	1641969473000【时间戳，单位是毫秒】
    swimCostTime	游泳总时间	是	int	100【时间戳，单位是秒】
    swimSumCalories	总卡路里	是	float	120【本次运动消耗的总卡路里，单位为kcal】
    swimPoolLength	泳池长度	是	int	20【单位是米】
    swimSpendTimeFreeStroke 自由泳时间是 int 10【单位是秒】
    swimSpendTimeBreastStroke 蛙泳时间是 int 10【单位是秒】
    swimSpendTimeBackStroke 仰泳时间是 int 10【单位是秒】
    swimSpendTimeUnrecognized 休息时间是 int 10【单位是秒】
    swimSumTripCount 总趟数 是 int 10【游泳趟数】
    swimSumThrashTimes总水花 是 int 200【游泳水花次数】
    LastChangeTime 最后修改时间 否 long 时间戳，单位毫秒，修改备注时时间
    PhoneCreateTime 手机创建时间 是 long 故事对应手机创建报告的收据时间，【时间戳，单位是毫秒】
    MechineType 机器类型  是 String APP/AMLink/AMGlasses/AHMLib/HR
    MechineDeviceID 设备唯一标示 是 String XXXXXXXX
    Lat 纬度 是 double 34.01
    Lon 经度 是 double 107.01
    TimeZone 时区 是 float 28800000
     */


    @SerializedName(value = "swimStartTime")
    @ColumnInfo(name = "swimStartTime")
    public long swimStartTime;     //最后首次游泳的时间时间戳   单位毫秒
    /**
     * Convert before comparing with swimCostTime: in the sample, 1641969473000 minus 1641969373000
     * is 100000 ms, which is the 100 s given for swimCostTime.
     */
    @SerializedName(value = "swimEndTime")
    @ColumnInfo(name = "swimEndTime")
    public long swimEndTime;     //最后一次游泳时间时间戳   单位毫秒
    /**
     * Whole seconds in an int. A fractional value from the cloud fails Gson's int parsing, and a
     * millisecond span must be divided by 1000 to reach this unit.
     */
    @SerializedName(value = "swimCostTime")
    @ColumnInfo(name = "swimCostTime")
    public int swimCostTime;     //游泳的总时间  单位秒
    /**
     * A float, unlike the int counts around it, so fractional calories survive parsing and
     * storage.
     */
    @SerializedName(value = "swimSumCalories")
    @ColumnInfo(name = "swimSumCalories")
    public float swimSumCalories;     //总卡路里  单位1千
    /**
     * The length of one pool in metres (20 in the sample), not the distance covered in the
     * session.
     */
    @SerializedName(value = "swimPoolLength")
    @ColumnInfo(name = "swimPoolLength")
    public int swimPoolLength;     // 泳池长度 单位米
    /**
     * The four swimSpendTime fields each hold seconds for one kind of stroke: free, breast, back,
     * and unrecognized, which the table names rest. There is no field for butterfly or mixed,
     * which detail rows record as swim styles 3 and 5.
     */
    @SerializedName(value = "swimSpendTimeFreeStroke")
    @ColumnInfo(name = "swimSpendTimeFreeStroke")
    public int swimSpendTimeFreeStroke;     //自由泳的总时间   单位秒
    @SerializedName(value = "swimSpendTimeBreastStroke")
    @ColumnInfo(name = "swimSpendTimeBreastStroke")
    public int swimSpendTimeBreastStroke;     //蛙泳的总时间   单位秒
    @SerializedName(value = "swimSpendTimeBackStroke")
    @ColumnInfo(name = "swimSpendTimeBackStroke")
    public int swimSpendTimeBackStroke;     //仰泳的总时间   单位秒
    @SerializedName(value = "swimSpendTimeUnrecognized")
    @ColumnInfo(name = "swimSpendTimeUnrecognized")
    public int swimSpendTimeUnrecognized;     //休息时间   单位秒
    /**
     * The number of trips in the session, 10 in the sample. It stays at Java's default 0 when the
     * JSON omits the key.
     */
    @SerializedName(value = "swimSumTripCount")
    @ColumnInfo(name = "swimSumTripCount")
    public int swimSumTripCount;     //总趟数
    /**
     * Total splashes for the session, 200 in the sample. A missing key leaves it at 0.
     */
    @SerializedName(value = "swimSumThrashTimes")
    @ColumnInfo(name = "swimSumThrashTimes")
    public int swimSumThrashTimes;     //总水花数
    /**
     * Neither the sample table nor a comment describes this value. It is parsed and stored like
     * the other ints and is 0 if the key is absent.
     */
    @SerializedName(value = "ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;
    @SerializedName(value = "LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;     //时间戳   最后修改时间 只在修改备注时该字段有时间
    @SerializedName(value = "PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;     //时间戳  手机生成收据的时间  单位毫秒
    /**
     * Read from MechineType but stored in column deviceName, so queries filter on deviceName with
     * values such as AMLink or APP.
     */
    @SerializedName(value = "MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;     //步数的产生来源  AMLink AMGlasses APP HR AHM  ...等
    /**
     * A float holds the sample's 28800000 exactly (28125 × 1024), so it is stored without
     * rounding.
     */
    @SerializedName(value = "TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;     //时区（游泳只能在当地使用，所以时区是唯一的、如果使用其他时区导出的数据，没有实际意义）
    /**
     * Read from MechineDeviceID but stored in column deviceMac.
     */
    @SerializedName(value = "MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;     //硬件设备mac
    @SerializedName(value = "Lat")
    @ColumnInfo(name = "lat")
    public double lat;     //纬度
    @SerializedName(value = "Lon")
    @ColumnInfo(name = "lon")
    public double lon;     //经度
    /**
     * Has no JSON key of its own, so Gson maps it from a key literally named account.
     */
    @ColumnInfo(name = "account")
    public String account;     //所属account
    /**
     * Room's primary key: a second report with the same dataID collides with the first. The value
     * must be set before insert because the column is NOT NULL.
     */
    @NonNull
    @PrimaryKey
    @SerializedName(value = "PhoneDataID")
    @ColumnInfo(name = "dataID")
    public String dataID;     //由手机生成的唯一ID   值格式： 电话号+合并时间（第一条报告的测量时间） 精确到秒

    //是否上传过
    public boolean isUpload = true;

    public String getAccount() {
        return account;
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

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public int getSwimCostTime() {
        return swimCostTime;
    }

    public long getSwimEndTime() {
        return swimEndTime;
    }

    public int getSwimPoolLength() {
        return swimPoolLength;
    }

    public int getSwimSpendTimeBackStroke() {
        return swimSpendTimeBackStroke;
    }

    public int getSwimSpendTimeBreastStroke() {
        return swimSpendTimeBreastStroke;
    }

    public int getSwimSpendTimeFreeStroke() {
        return swimSpendTimeFreeStroke;
    }

    public int getSwimSpendTimeUnrecognized() {
        return swimSpendTimeUnrecognized;
    }

    public long getSwimStartTime() {
        return swimStartTime;
    }

    /**
     * Returns a float, while the per-stroke times and counts are ints, so callers that show whole
     * kcal must round.
     */
    public float getSwimSumCalories() {
        return swimSumCalories;
    }

    public int getSwimSumThrashTimes() {
        return swimSumThrashTimes;
    }

    public int getSwimSumTripCount() {
        return swimSumTripCount;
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

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * Changing this on a stored row gives Room a different primary key, so an update made by key
     * will miss the old row.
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

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public void setSwimCostTime(int swimCostTime) {
        this.swimCostTime = swimCostTime;
    }

    public void setSwimEndTime(long swimEndTime) {
        this.swimEndTime = swimEndTime;
    }

    public void setSwimPoolLength(int swimPoolLength) {
        this.swimPoolLength = swimPoolLength;
    }

    public void setSwimSpendTimeBackStroke(int swimSpendTimeBackStroke) {
        this.swimSpendTimeBackStroke = swimSpendTimeBackStroke;
    }

    public void setSwimSpendTimeBreastStroke(int swimSpendTimeBreastStroke) {
        this.swimSpendTimeBreastStroke = swimSpendTimeBreastStroke;
    }

    public void setSwimSpendTimeFreeStroke(int swimSpendTimeFreeStroke) {
        this.swimSpendTimeFreeStroke = swimSpendTimeFreeStroke;
    }

    public void setSwimSpendTimeUnrecognized(int swimSpendTimeUnrecognized) {
        this.swimSpendTimeUnrecognized = swimSpendTimeUnrecognized;
    }

    public void setSwimStartTime(long swimStartTime) {
        this.swimStartTime = swimStartTime;
    }

    public void setSwimSumCalories(float swimSumCalories) {
        this.swimSumCalories = swimSumCalories;
    }

    public void setSwimSumThrashTimes(int swimSumThrashTimes) {
        this.swimSumThrashTimes = swimSumThrashTimes;
    }

    public void setSwimSumTripCount(int swimSumTripCount) {
        this.swimSumTripCount = swimSumTripCount;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Pass false to mark the row as not yet sent. A new object, or one parsed from JSON without an
     * isUpload key, starts as true.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
