/*
 * Maps one sleep summary row of table TB_SleepSummary to a Room entity whose column names all
 * start with sleepsummary_. The class has no Gson annotations, so any JSON made from it uses the
 * Java field names rather than the column names. Fields are public, and the getters and setters
 * assign values directly without checks.
 */
package com.ellelor.db.entity.am;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Field and column spellings differ: starTime is stored as sleepsummary_startime, and
 * sleepEfficiency as sleepsummary_SleepEffciency. Raw SQL must use the column names exactly as
 * written here, while Java code uses the field names.
 */
@Entity(tableName = "TB_SleepSummary")
public class AmSleepSummaryEntity {

    @ColumnInfo(name = "sleepsummary_ChangeType")
    public int changeType;

    @ColumnInfo(name = "sleepsummary_Endtime")
    public long endTime;

    @ColumnInfo(name = "sleepsummary_iHealthCloud")
    public String iHealthCloud;

    /**
     * Kept as an int rather than a boolean, and nothing in this class limits which values it may
     * take.
     */
    @ColumnInfo(name = "sleepsummary_is50min")
    public int is50Min;

    @ColumnInfo(name = "sleepsummary_LastChangeTime")
    public long lastChangeTime;

    @ColumnInfo(name = "sleepsummary_Lon")
    public double lon;

    @ColumnInfo(name = "sleepsummary_Lat")
    public double lat;

    @ColumnInfo(name = "sleepsummary_PhoneCreateTime")
    public long phoneCreateTime;

    /**
     * This is the primary key, and NonNull makes the column NOT NULL, so a row cannot be inserted
     * until phoneDataId is set, and the same value always addresses the same row.
     */
    @PrimaryKey
    @ColumnInfo(name = "sleepsummary_PhoneDataID")
    @NonNull
    public String phoneDataId;

    @ColumnInfo(name = "sleepsummary_SleepEffciency")
    public int sleepEfficiency;

    @ColumnInfo(name = "sleepsummary_SpendMinutes")
    public int spendMinutes;

    @ColumnInfo(name = "sleepsummary_startime")
    public long starTime;

    /**
     * Note the lowercase z, unlike timeZone in the other entities; getTimezone and setTimezone
     * follow this spelling.
     */
    @ColumnInfo(name = "sleepsummary_TimeZone")
    public float timezone;

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType (int changeType) {
        this.changeType = changeType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime (long endTime) {
        this.endTime = endTime;
    }

    public String getIHealthCloud() {
        return iHealthCloud;
    }

    public void setIHealthCloud (String iHealthCloud) {
        this.iHealthCloud = iHealthCloud;
    }

    public int getIs50Min() {
        return is50Min;
    }

    public void setIs50Min (int is50Min) {
        this.is50Min = is50Min;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime (long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(final double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    public long getPhoneCreateTime() {
        return phoneCreateTime;
    }

    public void setPhoneCreateTime (long phoneCreateTime) {
        this.phoneCreateTime = phoneCreateTime;
    }

    public String getPhoneDataId() {
        return phoneDataId;
    }

    public void setPhoneDataId (String phoneDataId) {
        this.phoneDataId = phoneDataId;
    }

    public int getSleepEfficiency() {
        return sleepEfficiency;
    }

    public void setSleepEfficiency (int sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }

    public int getSpendMinutes() {
        return spendMinutes;
    }

    public void setSpendMinutes (int spendMinutes) {
        this.spendMinutes = spendMinutes;
    }

    public long getStarTime() {
        return starTime;
    }

    public void setStarTime (long starTime) {
        this.starTime = starTime;
    }

    public float getTimezone() {
        return timezone;
    }

    public void setTimezone (float timezone) {
        this.timezone = timezone;
    }
}
