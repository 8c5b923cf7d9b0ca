package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Room entity for a whole offline step report. It shares most columns with the detail table, but
 * calories here is the session total in kcal, and it adds a note, a goal and BMR. Column names
 * follow the Java-side names (deviceName, deviceMac), not the JSON keys.
 */
@Entity(tableName = "AMOfflineSportReportTable")
public class AMOfflineSportReportEntity {
    /*   "Calories": 51.3,   //消耗的卡路里   单位是大卡  已经除了1000
                "ChangeType": 0,  //不知道是什么意思  也不知道有什么用处
                "Comment": {    //备注的对象（客户对本次结果的备注信息）
                    "Note": "", //备注内容
                    "NoteTS": ""    //备注的更改时间 时间戳 单位是毫秒
                },
                "LastChangeTime": 0,   //不知道是什么意思  也不知道有什么用处
                "Lat": 34.02,   //纬度
                "Lon": 108.99,  //经度
                "MeasureTime": 1673249965000,   //测量时间 时间戳  单位是毫秒
                "PhoneCreateTime": 1673251654225,   //手机创建时间  时间戳  单位是毫秒
                "PlanSteps": 1000,  //套餐步数  目标  自定义的设置
                "StepLength": 60,   //步长 单位是厘米
                "Steps": 5768,  //步数
                "TimeZone": 28800000,  //时区
                "MechineType": "AMLink",    //设备名称
                "MechineDeviceID": "XXXXXXXX", //设备唯一SN
                "stepCalories": 27.6,   //走路消耗的卡路里 大卡
                "currentBmr": 2348  //基础代谢
     */

    @SerializedName(value = "Calories")
    @ColumnInfo(name = "calories")
    public float calories;
    /**
     * Carried through unchanged. The sample has 0, and nothing here reads it.
     */
    @SerializedName(value = "ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;     //0代表没有改动记录  该字段目前没发现用处
    /**
     * Embedded, so the table gains note and noteTS columns instead of a separate table. The field
     * name is capitalized to match the JSON key "Comment", because Gson falls back to the field
     * name when there is no SerializedName.
     */
    @Embedded
    public CommentBean Comment;
    /**
     * Per the field comment, it is set only when the note changes. It should move together with
     * Comment.noteTS.
     */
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
     * Milliseconds. In the sample it is 1673251654225 - 1673249965000 = 1689225 ms (about 28
     * minutes) before phoneCreateTime.
     */
    @SerializedName(value = "MeasureTime")
    @ColumnInfo(name = "measureTime")
    public long measureTime;     //时间戳  记录运动的时间范围  单位毫秒
    @SerializedName(value = "PhoneCreateTime")
    @ColumnInfo(name = "phoneCreateTime")
    public long phoneCreateTime;     //时间戳  手机生成收据的时间  单位毫秒
    @SerializedName(value = "StepLength")
    @ColumnInfo(name = "stepLength")
    public int stepLength;     //步伐长度  单位厘米
    @SerializedName(value = "Steps")
    @ColumnInfo(name = "steps")
    public int steps;     //步数
    /**
     * Float, as in the detail table. The sample 28800000 = 28125 * 1024 is exact in a float.
     */
    @SerializedName(value = "TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;     //时区
    /**
     * User-set step goal. The sample has 1000 against 5768 steps, so steps may exceed it.
     */
    @SerializedName(value = "PlanSteps")
    @ColumnInfo(name = "planSteps")
    public int planSteps;     //套餐的步数 目标
    @SerializedName(value = "MechineType")
    @ColumnInfo(name = "deviceName")
    public String deviceName;     //步数的产生来源  AMLink AMGlasses APP HR AHM  ...等
    @SerializedName(value = "MechineDeviceID")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;     //硬件设备mac
    /**
     * Non-null primary key. Equal PhoneDataID values collapse to one row, so conflict handling on
     * insert decides replace versus ignore. It is absent from the sample JSON and must be set
     * before saving.
     */
    @SerializedName(value = "PhoneDataID")
    @ColumnInfo(name = "dataID")
    @PrimaryKey
    @NonNull
    public String dataID;     //由手机生成的唯一ID   值格式： 电话号+合并时间（第一条报告的测量时间）
    @ColumnInfo(name = "account")
    public String account;     //所属account
    /**
     * Int column; a fraction from the cloud (27.6 in the sample) is rounded to whole kcal. It is
     * the walking part of calories, and both are in kcal.
     */
    @SerializedName(value = "stepCalories")
    @JsonAdapter(WholeNumber.class)
    @ColumnInfo(name = "stepCalories")
    public int stepCalories;     //走路消耗的卡路里  大卡
    /**
     * Basal metabolism, stored as an int. The sample has 2348.
     */
    @SerializedName(value = "currentBmr")
    @ColumnInfo(name = "currentBmr")
    public int currentBmr;     //基础代谢  卡路里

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

    public CommentBean getComment() {
        return Comment;
    }

    public int getCurrentBmr() {
        return currentBmr;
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

    public int getPlanSteps() {
        return planSteps;
    }

    public int getStepCalories() {
        return stepCalories;
    }

    public int getStepLength() {
        return stepLength;
    }

    public int getSteps() {
        return steps;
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

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setComment(CommentBean comment) {
        Comment = comment;
    }

    public void setCurrentBmr(int currentBmr) {
        this.currentBmr = currentBmr;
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

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setPhoneCreateTime(long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public void setPlanSteps(int planSteps) {
        this.planSteps = planSteps;
    }

    public void setStepCalories(int stepCalories) {
        this.stepCalories = stepCalories;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    /** Reads a JSON number, whole or not, as the nearest whole number. */
    public static class WholeNumber extends TypeAdapter<Integer> {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            return (int) Math.round(in.nextDouble());
        }
    }

    /** Reads a JSON timestamp; an empty string, as an unset note has, reads as 0. */
    public static class Timestamp extends TypeAdapter<Long> {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.STRING) {
                String value = in.nextString();
                return value.isEmpty() ? 0L : Long.parseLong(value);
            }
            return in.nextLong();
        }
    }

    /**
     * The note attached to a report. Its columns live in the report table through Embedded, so
     * renaming note or noteTS changes that table's schema.
     */
    public static class CommentBean {
        //"Comment": {    //备注的对象（客户对本次结果的备注信息）
        //                    "Note": "", //备注内容
        //                    "NoteTS": ""    //备注的更改时间 时间戳 单位是毫秒
        //                },
        @SerializedName(value = "Note")
        @ColumnInfo(name = "note")
        public String note;     //备注的内容
        /**
         * Milliseconds. Parsed as a long; an empty NoteTS, as the sample shows for an unset note,
         * reads as 0.
         */
        @SerializedName(value = "NoteTS")
        @JsonAdapter(Timestamp.class)
        @ColumnInfo(name = "noteTS")
        public long noteTS;     //备注的更改时间 时间戳 单位是毫秒

        public String getNote() {
            return note;
        }

        public long getNoteTS() {
            return noteTS;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setNoteTS(long noteTS) {
            this.noteTS = noteTS;
        }
    }
}
