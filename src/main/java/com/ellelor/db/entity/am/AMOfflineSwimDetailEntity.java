package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * 游泳详细 实例子体。
 *
 * 存储游泳的每段时间内的记录
 */
@Entity(tableName = "AMOfflineSwimDetailTable")
public class AMOfflineSwimDetailEntity {
/*
swimStartTimeStamp	游泳开始时间戳	是	Long	1641969373000【时间戳，单位是毫秒】
swimEndTimeStamp	游泳结束时间戳	是	Long	1641969373000【时间戳，单位是毫秒】
swimStyle	泳姿	是	int	0 自由泳，1 仰泳，2 蛙泳，3 蝶泳，4 休息，5 混合池式
swimCostTime	运动总时间	是	int	1000【时间，单位是s】
swimCalories	卡路里	是	int	1000 【单位是千卡路】
swimThrashTimes	水花	是	int	10 【水花数】
swimRoundTimes	圈数	是	int	30 【该时间段内划水圈数 单位 圈】
swimPoolLength	泳池长度	是	int	30 【单位 米】
swimCutInTimeDiff	入池时间	是	int	3 【单位 s】
swimCutOutTimeDiff	出池时长	是	int	3 【单位 s】
swimProcessFlag	状态	是	int	1:进行中，2：已结束
LastChangeTime	最后修改时间	否	long	时间戳，单位毫秒，修改备注时时间
PhoneCreateTime	手机创建时间	是	long	故事对应手机创建报告的收据时间，【时间戳，单位是毫秒】
MechineType	机器类型	是	String	APP，AMLink，AMGlasses，AHMLib，HR
MechineDeviceID	设备唯一标示	是	String	XXXXXXXX
Lat	纬度	是	double	34.00
Lon	经度	是	double	117.00
TimeZone	时区	是	float	28800000

     */

    @SerializedName(value = "swimStartTimeStamp")
    @ColumnInfo(name = "swimStartTimeStamp")
    public long swimStartTimeStamp;     //时间戳  游泳开始时间  单位毫秒
    /**
     * Milliseconds. Must not be before swimStartTimeStamp. The difference divided by 1000 gives
     * the span in seconds, which is the unit of swimCostTime.
     */
    @SerializedName(value = "swimEndTimeStamp")
    @ColumnInfo(name = "swimEndTimeStamp")
    public long swimEndTimeStamp;     //时间戳  游泳结束时间  单位毫秒
    /**
     * Code range 0 to 5: 0 free, 1 back, 2 breast, 3 butterfly, 4 rest, 5 mixed. Other values have
     * no defined meaning.
     */
    @SerializedName(value = "swimStyle")
    @ColumnInfo(name = "swimStyle")
    public int swimStyle;     //泳姿
            // 0 自由泳，1 仰泳，2 蛙泳，3 蝶泳，4 休息，5 混合池式
    @SerializedName(value = "swimCostTime")
    @ColumnInfo(name = "swimCostTime")
    public int swimCostTime;     // 运动总时间 ， 单位是s
    /**
     * Whole kilocalories, unlike the report's float total.
     */
    @SerializedName(value = "swimCalories")
    @ColumnInfo(name = "swimCalories")
    public int swimCalories;     //卡路里  单位一千卡路里
    @SerializedName(value = "swimThrashTimes")
    @ColumnInfo(name = "swimThrashTimes")
    public int swimThrashTimes;     //水花数
    /**
     * Laps within this slice only, not cumulative. The report keeps the total in swimSumTripCount.
     */
    @SerializedName(value = "swimRoundTimes")
    @ColumnInfo(name = "swimRoundTimes")
    public int swimRoundTimes;     //圈数
    /**
     * Metres. Together with swimRoundTimes it gives distance; for example, 30 laps in a 30 m pool
     * is 900 m.
     */
    @SerializedName(value = "swimPoolLength")
    @ColumnInfo(name = "swimPoolLength")
    public int swimPoolLength;     //泳池长度   单位米
    /**
     * Seconds, while the timestamps are milliseconds. Multiply by 1000 before adding to a
     * timestamp.
     */
    @SerializedName(value = "swimCutInTimeDiff")
    @ColumnInfo(name = "swimCutInTimeDiff")
    public int swimCutInTimeDiff;     //入池时间  单位秒
    @SerializedName(value = "swimCutOutTimeDiff")
    @ColumnInfo(name = "swimCutOutTimeDiff")
    public int swimCutOutTimeDiff;     //出池时长  单位秒
    /**
     * Only 1 (in progress) and 2 (finished) are listed. A row with 1 may still change.
     */
    @SerializedName(value = "swimProcessFlag")
    @ColumnInfo(name = "swimProcessFlag")
    public int swimProcessFlag;     //状态  1:进行中，2：已结束
    /**
     * No SerializedName comment here, but it maps to "ChangeType" as in the other entities. Passed
     * through unchanged.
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
    @SerializedName(value = "MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;     //步数的产生来源  AMLink AMGlasses APP HR AHM  ...等
    /**
     * Float. 28800000 is exact in a float because it equals 28125 * 1024.
     */
    @SerializedName(value = "TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;     //时区（游泳只能在当地使用，所以时区是唯一的、如果使用其他时区导出的数据，没有实际意义）
    @SerializedName(value = "MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;     //硬件设备mac
    @SerializedName(value = "Lat")
    @ColumnInfo(name = "lat")
    public double lat;     //纬度
    @SerializedName(value = "Lon")
    @ColumnInfo(name = "lon")
    public double lon;     //经度
    @ColumnInfo(name = "account")
    public String account;     //所属account
    /**
     * Non-null primary key, at second precision per the field comment. Two slices that would
     * produce the same ID in the same second collide on this key.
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

    public int getSwimCalories() {
        return swimCalories;
    }

    public int getSwimCostTime() {
        return swimCostTime;
    }

    public int getSwimCutInTimeDiff() {
        return swimCutInTimeDiff;
    }

    public int getSwimCutOutTimeDiff() {
        return swimCutOutTimeDiff;
    }

    public long getSwimEndTimeStamp() {
        return swimEndTimeStamp;
    }

    public int getSwimPoolLength() {
        return swimPoolLength;
    }

    public int getSwimProcessFlag() {
        return swimProcessFlag;
    }

    public int getSwimRoundTimes() {
        return swimRoundTimes;
    }

    public long getSwimStartTimeStamp() {
        return swimStartTimeStamp;
    }

    public int getSwimStyle() {
        return swimStyle;
    }

    public int getSwimThrashTimes() {
        return swimThrashTimes;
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

    public void setSwimCalories(int swimCalories) {
        this.swimCalories = swimCalories;
    }

    public void setSwimCostTime(int swimCostTime) {
        this.swimCostTime = swimCostTime;
    }

    public void setSwimCutInTimeDiff(int swimCutInTimeDiff) {
        this.swimCutInTimeDiff = swimCutInTimeDiff;
    }

    public void setSwimCutOutTimeDiff(int swimCutOutTimeDiff) {
        this.swimCutOutTimeDiff = swimCutOutTimeDiff;
    }

    /**
     * Milliseconds. Keep it at or after swimStartTimeStamp.
     */
    public void setSwimEndTimeStamp(long swimEndTime) {
        this.swimEndTimeStamp = swimEndTime;
    }

    public void setSwimPoolLength(int swimPoolLength) {
        this.swimPoolLength = swimPoolLength;
    }

    public void setSwimProcessFlag(int swimProcessFlag) {
        this.swimProcessFlag = swimProcessFlag;
    }

    public void setSwimRoundTimes(int swimRoundTimes) {
        this.swimRoundTimes = swimRoundTimes;
    }

    /**
     * Milliseconds. Columns and JSON keys use the name swimStartTimeStamp even though this
     * parameter is named swimStartTime.
     */
    public void setSwimStartTimeStamp(long swimStartTime) {
        this.swimStartTimeStamp = swimStartTime;
    }

    public void setSwimStyle(int swimStyle) {
        this.swimStyle = swimStyle;
    }

    public void setSwimThrashTimes(int swimThrashTimes) {
        this.swimThrashTimes = swimThrashTimes;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
