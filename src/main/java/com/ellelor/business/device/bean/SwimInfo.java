/*
 * Holds swim settings as five ints, filled from JSON by Gson under the keys below and copied
 * across parcels. Parcel reads values by position, not by name, so writeToParcel and the parcel
 * constructor must list the fields in the same order.
 */
package com.ellelor.business.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SwimInfo implements Parcelable {

    /**
     * Gson finds this value by the key string, not the field name; a field can be renamed freely,
     * but changing the key changes what gets parsed.
     */
    @SerializedName("get_swim_switch_am")
    public int swimStatus;

    @SerializedName("get_swimlane_length")
    public int swimLength;

    @SerializedName("get_swim_unit_am")
    public int swimUnit;

    /**
     * Hour and minute come as separate ints, unlike the single time string in AmRemind.
     */
    @SerializedName("get_swim_cutout_hour_am")
    public int swimHour;

    @SerializedName("get_swim_cutout_min_am")
    public int swimMinute;

    /**
     * Leaves all five fields at 0 until Gson or the setters fill them.
     */
    public SwimInfo() {
    }

    public int getSwimStatus() {
        return swimStatus;
    }

    public void setSwimStatus(int swimStatus) {
        this.swimStatus = swimStatus;
    }

    public int getSwimLength() {
        return swimLength;
    }

    public void setSwimLength(int swimLength) {
        this.swimLength = swimLength;
    }

    public int getSwimUnit() {
        return swimUnit;
    }

    public void setSwimUnit(int swimUnit) {
        this.swimUnit = swimUnit;
    }

    public int getSwimHour() {
        return swimHour;
    }

    public void setSwimHour(int swimHour) {
        this.swimHour = swimHour;
    }

    public int getSwimMinute() {
        return swimMinute;
    }

    public void setSwimMinute(int swimMinute) {
        this.swimMinute = swimMinute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order status, length, unit, hour, minute; a new field has to be added at
        // the same position here and in SwimInfo(Parcel).
        dest.writeInt(this.swimStatus);
        dest.writeInt(this.swimLength);
        dest.writeInt(this.swimUnit);
        dest.writeInt(this.swimHour);
        dest.writeInt(this.swimMinute);
    }

    /**
     * If this order differs from writeToParcel, every later value lands in the wrong field and no
     * error is raised.
     */
    public SwimInfo(Parcel in) {
        this.swimStatus = in.readInt();
        this.swimLength = in.readInt();
        this.swimUnit = in.readInt();
        this.swimHour = in.readInt();
        this.swimMinute = in.readInt();
    }

    public static final Parcelable.Creator<SwimInfo> CREATOR = new Parcelable.Creator<SwimInfo>() {
        @Override
        public SwimInfo createFromParcel(Parcel source) {
            return new SwimInfo(source);
        }

        @Override
        public SwimInfo[] newArray(int size) {
            return new SwimInfo[size];
        }
    };
}
