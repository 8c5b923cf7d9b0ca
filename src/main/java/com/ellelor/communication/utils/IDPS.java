/*
 * Holds a device's identity as ten string fields with getters and setters, and writes them out as
 * one JSON object string. Every field starts as the empty string, so a field that is never set
 * still appears in the JSON under its key, with an empty value.
 */
package com.ellelor.communication.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device's identity: protocol, name, versions, maker, model and serial number, and for Wi-Fi
 * devices its address.
 */
public class IDPS {
    /**
     * Field names are spelled as they stand. The JSON keys in toJson are separate literals, so
     * renaming a field does not change the stored JSON.
     */
    public String protoclString = "";
    public String accessoryName = "";
    public String accessoryFirmwareVersion = "";
    public String accessoryHardwareVersion = "";
    public String accessoryManufaturer = "";
    public String accessoryModelNumber = "";
    public String accessorySerialNumber = "";
    public String deviceName = "";
    public String deviceIP = "";
    public String deviceType = "";

    public String getProtoclString() { return protoclString; }
    public void setProtoclString(String s) { protoclString = s; }
    public String getAccessoryName() { return accessoryName; }
    public void setAccessoryName(String s) { accessoryName = s; }
    public String getAccessoryFirmwareVersion() { return accessoryFirmwareVersion; }
    public void setAccessoryFirmwareVersion(String s) { accessoryFirmwareVersion = s; }
    public String getAccessoryHardwareVersion() { return accessoryHardwareVersion; }
    public void setAccessoryHardwareVersion(String s) { accessoryHardwareVersion = s; }
    public String getAccessoryManufaturer() { return accessoryManufaturer; }
    public void setAccessoryManufaturer(String s) { accessoryManufaturer = s; }
    public String getAccessoryModelNumber() { return accessoryModelNumber; }
    public void setAccessoryModelNumber(String s) { accessoryModelNumber = s; }
    public String getAccessorySerialNumber() { return accessorySerialNumber; }
    public void setAccessorySerialNumber(String s) { accessorySerialNumber = s; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String s) { deviceName = s; }
    public String getDeviceIP() { return deviceIP; }
    public void setDeviceIP(String s) { deviceIP = s; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String s) { deviceType = s; }

    /** The JSON the app stores with a bound device (keys as in the "msg.idps." broadcast). */
    public String toJson() {
        // The keys differ from the field names: accessoryModelNumber goes under modenumber,
        // accessoryManufaturer under manufacture and deviceType under type. Anything that reads
        // the stored JSON must use these keys.
        JSONObject json = new JSONObject();
        try {
            json.put("protocolstring", protoclString);
            json.put("accessoryname", accessoryName);
            json.put("firmwareversion", accessoryFirmwareVersion);
            json.put("hardwareversion", accessoryHardwareVersion);
            json.put("manufacture", accessoryManufaturer);
            json.put("modenumber", accessoryModelNumber);
            json.put("serialnumber", accessorySerialNumber);
            json.put("devicename", deviceName);
            json.put("deviceip", deviceIP);
            json.put("type", deviceType);
        } catch (JSONException e) {
            // A failed put is only printed. The method still returns the keys that were put before
            // the failure.
            e.printStackTrace();
        }
        // For example, with only the serial number set to A1, the result holds all ten keys:
        // serialnumber with A1 and the other nine with empty values.
        return json.toString();
    }
}
