/*
 * Maps a JSON object with dotted key names onto string fields through Gson, and is Serializable so
 * it can travel with Java serialization. Each field, the flag included, stays raw text, and
 * nothing here parses or validates it.
 */
package com.ellelor.business.device.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceVersion implements Serializable {
    /**
     * Gson matches the dotted key literally as one whole name, not as a nested path, so the JSON
     * must hold a key spelled exactly like this.
     */
    @SerializedName("up.device.cloud.firmware.version")
    public String firmwareVersionCloud;

    @SerializedName("up.device.upgrade.description")
    public String description;

    @SerializedName("up.device.upgrade.before.pictures")
    public String pictures;

    @SerializedName("up.device.upgrade.after.pictures")
    public String after;

    @SerializedName("up.device.up.type")
    public String type;

    /**
     * Kept as raw text; nothing here converts it to a boolean.
     */
    @SerializedName("up.device.mandatory.flag")
    public String flag;

    public String getFirmwareVersionCloud() {
        return firmwareVersionCloud;
    }

    public void setFirmwareVersionCloud(String firmwareVersionCloud) {
        this.firmwareVersionCloud = firmwareVersionCloud;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
