package app.health.data.db.entity;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One sleep stage of a night.
 */
@Entity(nameInDb = "HEALTH_SLEEP_ITEM")
public class SleepItem {

    @Id(autoincrement = true)
    public Long id;

    public long dId;

    public int year;

    public int month;

    public int day;

    public Date date;

    /**
     * The stage (0 awake, 1 light, 2 deep sleep) and its length in minutes; passed on to the app,
     * not kept in the store.
     */
    @Transient
    public int level;

    @Transient
    public int minutes;

    @Generated
    public SleepItem() {
    }

    @Generated
    public SleepItem(Long id, long dId, int year, int month, int day, Date date) {
        this.id = id;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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
