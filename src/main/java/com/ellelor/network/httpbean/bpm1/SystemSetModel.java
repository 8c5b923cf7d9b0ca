/*
 * Carries system settings (date and time formats, language, country, units, volume, timbre, time
 * zone and coordinates) and implements Parcelable so Android can pass an instance across
 * components. writeToParcel flattens the fields in one fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence; if the two drift apart, values
 * land in the wrong fields. toString renders the fields in the same sequence. An instance from the
 * no-arg constructor starts with Lat and Lon at 200.0, other numbers at 0 and strings at null.
 */
package com.ellelor.network.httpbean.bpm1;

import android.os.Parcel;
import android.os.Parcelable;

import app.helpers.AppHelper;

public class SystemSetModel implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SystemSetModel> CREATOR = new Creator<SystemSetModel>() {
        @Override
        public SystemSetModel createFromParcel(Parcel parcel) {
            return new SystemSetModel(parcel);
        }

        @Override
        public SystemSetModel[] newArray(int size) {
            return new SystemSetModel[size];
        }
    };
    public String Bp_unit;
    public String Country;
    public String DateFormat;
    public String DayLightSvTm;
    public String Language;
    /**
     * Lat and Lon default to 200.0 only for instances from the no-arg constructor; the Parcel
     * constructor replaces both with whatever doubles were written.
     */
    public double Lat = 200.0D;
    public double Lon = 200.0D;
    public long SysTS;
    public String Temp_unit;
    public int Timbre;
    public String TimeFormat;
    /**
     * TimeZone is a double rather than an int, and it travels through the parcel by writeDouble
     * and readDouble, so fractional values survive a round trip.
     */
    public double TimeZone;
    public int Volume;
    public String WhoStandard;

    public String getBp_unit() {
        return this.Bp_unit;
    }

    public String getCountry() {
        return this.Country;
    }

    public String getDateFormat() {
        return this.DateFormat;
    }

    public String getDayLightSvTm() {
        return this.DayLightSvTm;
    }

    public String getLanguage() {
        return this.Language;
    }

    public double getLat() {
        return this.Lat;
    }

    public double getLon() {
        return this.Lon;
    }

    public long getSysTS() {
        return this.SysTS;
    }

    public String getTemp_unit() {
        return this.Temp_unit;
    }

    public int getTimbre() {
        return this.Timbre;
    }

    public String getTimeFormat() {
        return this.TimeFormat;
    }

    public double getTimeZone() {
        return this.TimeZone;
    }

    public int getVolume() {
        return this.Volume;
    }

    public String getWhoStandard() {
        return this.WhoStandard;
    }

    public void setBp_unit(String bpUnit) {
        this.Bp_unit = bpUnit;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public void setDateFormat(String dateFormat) {
        this.DateFormat = dateFormat;
    }

    public void setDayLightSvTm(String dayLightSvTm) {
        this.DayLightSvTm = dayLightSvTm;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public void setLat(double lat) {
        this.Lat = lat;
    }

    public void setLon(double lon) {
        this.Lon = lon;
    }

    public void setSysTS(long sysTs) {
        this.SysTS = sysTs;
    }

    public void setTemp_unit(String tempUnit) {
        this.Temp_unit = tempUnit;
    }

    public void setTimbre(int timbre) {
        this.Timbre = timbre;
    }

    public void setTimeFormat(String timeFormat) {
        this.TimeFormat = timeFormat;
    }

    public void setTimeZone(double timeZone) {
        this.TimeZone = timeZone;
    }

    public void setVolume(int volume) {
        this.Volume = volume;
    }

    public void setWhoStandard(String whoStandard) {
        this.WhoStandard = whoStandard;
    }

    @Override
    public String toString() {
        // Output follows the parcel sequence rather than declaration order; string fields are
        // passed with a quote char, and numeric ones are appended directly.
        StringBuilder builder = AppHelper.newBuilder("SystemSetModel{DateFormat='");
        AppHelper.appendStrCharStr(builder, this.DateFormat, '\'', ", DayLightSvTm='");
        AppHelper.appendStrCharStr(builder, this.DayLightSvTm, '\'', ", Language='");
        AppHelper.appendStrCharStr(builder, this.Language, '\'', ", Country='");
        AppHelper.appendStrCharStr(builder, this.Country, '\'', ", SysTS=");
        builder.append(this.SysTS);
        builder.append(", Timbre=");
        builder.append(this.Timbre);
        builder.append(", TimeFormat='");
        AppHelper.appendStrCharStr(builder, this.TimeFormat, '\'', ", TimeZone=");
        builder.append(this.TimeZone);
        builder.append(", Volume=");
        builder.append(this.Volume);
        builder.append(", Bp_unit='");
        AppHelper.appendStrCharStr(builder, this.Bp_unit, '\'', ", Temp_unit='");
        AppHelper.appendStrCharStr(builder, this.Temp_unit, '\'', ", WhoStandard='");
        AppHelper.appendStrCharStr(builder, this.WhoStandard, '\'', ", Lat=");
        builder.append(this.Lat);
        builder.append(", Lon=");
        builder.append(this.Lon);
        builder.append('}');
        return builder.toString();
    }

    /**
     * This constructor keeps only the field initialisers, so Lat and Lon hold 200.0 and every
     * other field is 0 or null.
     */
    public SystemSetModel() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract: DateFormat, DayLightSvTm, Language, Country, SysTS, Timbre,
        // TimeFormat, TimeZone, Volume, Bp_unit, Temp_unit, WhoStandard, Lat, Lon. Parcel keeps no
        // field names, so adding, removing or reordering a field means changing the Parcel
        // constructor at the same position.
        dest.writeString(this.DateFormat);
        dest.writeString(this.DayLightSvTm);
        dest.writeString(this.Language);
        dest.writeString(this.Country);
        dest.writeLong(this.SysTS);
        dest.writeInt(this.Timbre);
        dest.writeString(this.TimeFormat);
        dest.writeDouble(this.TimeZone);
        dest.writeInt(this.Volume);
        dest.writeString(this.Bp_unit);
        dest.writeString(this.Temp_unit);
        dest.writeString(this.WhoStandard);
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lon);
    }

    public SystemSetModel(Parcel parcel) {
        // Reads fields back in exactly the order writeToParcel wrote them; a null string written
        // by writeString comes back as null from readString.
        this.DateFormat = parcel.readString();
        this.DayLightSvTm = parcel.readString();
        this.Language = parcel.readString();
        this.Country = parcel.readString();
        this.SysTS = parcel.readLong();
        this.Timbre = parcel.readInt();
        this.TimeFormat = parcel.readString();
        this.TimeZone = parcel.readDouble();
        this.Volume = parcel.readInt();
        this.Bp_unit = parcel.readString();
        this.Temp_unit = parcel.readString();
        this.WhoStandard = parcel.readString();
        this.Lat = parcel.readDouble();
        this.Lon = parcel.readDouble();
    }
}
