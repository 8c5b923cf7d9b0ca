/*
 * Maps one device record between JSON, through Gson's @SerializedName keys, and the Room table
 * DeviceTable. Each row is identified by the pair of device MAC and account. Every String field
 * starts as "", so an object built with the no-argument constructor holds no null strings until a
 * setter or parser puts one there. The getters and setters only read and write the public fields,
 * which Room and Gson can also reach directly.
 */
package com.ellelor.db.entity.device;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * Because the key is the pair, one MAC stored under two accounts gives two separate rows. The same
 * MAC and account a second time hits the existing row. Room requires both key columns to be
 * non-null.
 */
@Entity(primaryKeys = {"deviceMac", "account"}, tableName = "DeviceTable")
public class DeviceEntity {

    @SerializedName("ChangeType")
    @ColumnInfo(name = "changeType")
    public int changeType;

    // Gson fills this field from the JSON key "mDeviceId", while Room stores it in the column
    // deviceMac.
    @SerializedName("mDeviceId")
    @NonNull
    @ColumnInfo(name = "deviceMac")
    public String deviceMac = "";

    // With no @SerializedName, Gson reads and writes this under the field's own name, "account".
    @NonNull
    @ColumnInfo(name = "account")
    public String account = "";

    @SerializedName("DeviceType")
    @ColumnInfo(name = "deviceType")
    public String deviceType = "";

    @SerializedName("DeviceName")
    @ColumnInfo(name = "deviceName")
    public String deviceName = "";

    @SerializedName("FwVer")
    @ColumnInfo(name = "firmwareVersion")
    public String firmwareVersion = "";

    @SerializedName("HwVer")
    @ColumnInfo(name = "hardwareVersion")
    public String hardwareVersion = "";

    // The name differs at each layer: "TS" in JSON, deviceTS in Java and DeviceTs as the column.
    // Raw queries must use DeviceTs.
    @SerializedName("TS")
    @ColumnInfo(name = "DeviceTs")
    public long deviceTS;

    @SerializedName("Manufacture")
    @ColumnInfo(name = "manufacture")
    public String manufacture = "";

    @SerializedName("ModeNumber")
    @ColumnInfo(name = "modeNumber")
    public String modeNumber = "";

    @SerializedName("ProtocolString")
    @ColumnInfo(name = "protocol")
    public String protocol = "";

    public String getAccount() {
        return account;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getDeviceTS() {
        return deviceTS;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getModeNumber() {
        return modeNumber;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    // This value is half of the primary key, so callers should pass a non-null MAC before
    // inserting the entity.
    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceTS(long deviceTS) {
        this.deviceTS = deviceTS;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setModeNumber(String modeNumber) {
        this.modeNumber = modeNumber;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
