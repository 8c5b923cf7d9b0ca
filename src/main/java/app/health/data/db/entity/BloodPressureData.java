package app.health.data.db.entity;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One day's blood-pressure summary of a band.
 */
@Entity(nameInDb = "HEALTH_BLOOD_PRESSED")
public class BloodPressureData {

    @Id(autoincrement = true)
    public Long bloodPressedId;

    public long dId;

    public int year;

    public int month;

    public int day;

    public Date date;

    @Generated
    public BloodPressureData() {
    }

    @Generated
    public BloodPressureData(Long bloodPressedId, long dId, int year, int month, int day, Date date) {
        this.bloodPressedId = bloodPressedId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
    }

    public Long getBloodPressedId() {
        return this.bloodPressedId;
    }

    public void setBloodPressedId(Long bloodPressedId) {
        this.bloodPressedId = bloodPressedId;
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
