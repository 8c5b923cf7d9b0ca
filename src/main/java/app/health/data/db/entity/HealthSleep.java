package app.health.data.db.entity;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One night's sleep summary of a band, dated by the day it ended.
 */
@Entity(nameInDb = "HEALTH_SLEEP")
public class HealthSleep {

    @Id(autoincrement = true)
    public Long sleepDataId;

    public long dId;

    public int year;

    public int month;

    public int day;

    public Date date;

    /** The time the night ended on its day; passed on to the app, not kept in the store. */
    @Transient
    public int hour;

    @Transient
    public int minute;

    @Generated
    public HealthSleep() {
    }

    @Generated
    public HealthSleep(Long sleepDataId, long dId, int year, int month, int day, Date date) {
        this.sleepDataId = sleepDataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
    }

    public Long getSleepDataId() {
        return this.sleepDataId;
    }

    public void setSleepDataId(Long sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public long getDId() {
        return this.dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
