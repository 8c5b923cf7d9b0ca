/*
 * Holds a time string and an on/off flag. Gson can fill both from JSON, and the class can be
 * passed between Android components as a Parcelable; the parcel constructor reads the fields in
 * the same order writeToParcel writes them.
 */
package com.ellelor.business.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AmRemind implements Parcelable {

    /**
     * Defaults to "00:00" until a setter, Gson or a parcel supplies another value.
     */
    public String time = "00:00";

    /**
     * The JSON key is "switch", a Java keyword, so the field is named switchX and the annotation
     * maps the key onto it.
     */
    @SerializedName("switch")
    public boolean switchX = false;

    public AmRemind() {
    }

    public String getTime() {
        return time;
    }

    public boolean isSwitchX() {
        return switchX;
    }

    public void setSwitchX(boolean switchX) {
        this.switchX = switchX;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        // The flag is written as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.switchX ? (byte) 1 : (byte) 0);
    }

    public AmRemind(Parcel in) {
        this.time = in.readString();
        this.switchX = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AmRemind> CREATOR = new Parcelable.Creator<AmRemind>() {
        @Override
        public AmRemind createFromParcel(Parcel source) {
            return new AmRemind(source);
        }

        @Override
        public AmRemind[] newArray(int size) {
            return new AmRemind[size];
        }
    };
}
