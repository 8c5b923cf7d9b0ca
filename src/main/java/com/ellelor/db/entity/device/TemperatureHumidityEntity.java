/*
 * Stores temperature and humidity readings in the Room table TemperatureHumidityTable and maps
 * each reading from JSON with Gson. Each row is keyed only by its time value. Account and device
 * MAC are ordinary columns. toString prints every field for logging.
 */
package com.ellelor.db.entity.device;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "TemperatureHumidityTable")
public class TemperatureHumidityEntity {

    /**
     * Time alone is the primary key. Two readings with the same time collide even if they come
     * from different devices or accounts, and whether the second replaces the first or fails
     * depends on the conflict strategy of the insert call.
     */
    @SerializedName("Time")
    @PrimaryKey
    @ColumnInfo(name = "time")
    public long time;

    /**
     * The account column is filled from a JSON key whose name differs from the field name, so both
     * names have to be kept in step with the server data.
     */
    @SerializedName("ihealthCloud")
    @ColumnInfo(name = "account")
    public String account;

    @SerializedName("mac")
    @ColumnInfo(name = "deviceMac")
    public String deviceMac;

    /**
     * A float, stored as a REAL column, so fractional time zone values fit.
     */
    @SerializedName("TimeZone")
    @ColumnInfo(name = "timeZone")
    public float timeZone;

    @SerializedName("Temperature")
    @ColumnInfo(name = "temperature")
    public float temperature;

    /**
     * Humidity is an int, so any fractional part in the JSON value will not fit this field.
     */
    @SerializedName("Humidity")
    @ColumnInfo(name = "humidity")
    public int humidity;

    public String getAccount() {
        return account;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getHumidity() {
        return humidity;
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTime() {
        return time;
    }

    public float getTimeZone() {
        return timeZone;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Wraps String fields in single quotes. A null account or MAC prints as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "TemperatureHumidityEntity{" +
                "time=" + time +
                ", account='" + account + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", timeZone=" + timeZone +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                '}';
    }
}
