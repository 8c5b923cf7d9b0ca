/*
 * Carries one device's settings and status as a plain Gson-mapped object: it has no @Entity, so
 * Room does not store it. Only changeType and mac have @SerializedName. Every other field is
 * written and read under its exact Java name, so the capitalised names (Action, FwVer, TS, Model
 * and so on) are the JSON keys themselves. Renaming any of those fields changes the JSON format.
 * All fields are public, and the accessors add no checks.
 */
package com.ellelor.db.entity.device;

import com.google.gson.annotations.SerializedName;

public class NetDeviceEntity {
    @SerializedName("ChangeType")
    public int changeType;
    /**
     * The JSON key is upper-case "MAC", and the Java field is lower-case mac.
     */
    @SerializedName("MAC")
    public String mac;

    /**
     * This group of fields has no annotations, so their capitalisation must match the incoming
     * JSON exactly, or Gson leaves them at 0 or null.
     */
    public int Action;
    public int Position;
    public String FwVer;
    public String HwVer;
    /**
     * TS and time are separate long fields filled from different keys. Neither one is derived from
     * the other.
     */
    public long TS;
    public String description;
    public String Model;
    public long time;
    public int Status;
    public int SetWifi;
    public int timeZone;

    public int getAction() {
        return Action;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getDescription() {
        return description;
    }

    public String getFwVer() {
        return FwVer;
    }

    public String getHwVer() {
        return HwVer;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return Model;
    }

    public int getPosition() {
        return Position;
    }

    public int getSetWifi() {
        return SetWifi;
    }

    public int getStatus() {
        return Status;
    }

    public long getTS() {
        return TS;
    }

    public long getTime() {
        return time;
    }

    public int getTimeZone() {
        return timeZone;
    }

    /**
     * The setters assign to the capitalised fields directly, because the parameter names differ
     * from the field names.
     */
    public void setAction(int action) {
        Action = action;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFwVer(String fwVer) {
        FwVer = fwVer;
    }

    public void setHwVer(String hwVer) {
        HwVer = hwVer;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public void setSetWifi(int setWifi) {
        SetWifi = setWifi;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTS(long TS) {
        this.TS = TS;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
