/*
 * Serializable record of a device's identity: protocol version, accessory name, firmware and
 * hardware arrays, manufacturer, model number, serial number and MAC. Every field is public and
 * also reachable through a getter and a setter, and toString prints all of them on one line.
 */
package com.ellelor.device.bpm1;

import java.io.Serializable;
import java.util.Arrays;

public class IDPSBean implements Serializable {
    public String protocolVersion;
    public String accessoryName;
    /**
     * The getter and setter for this field and for hardware pass the array reference itself, so a
     * change to the elements through one holder shows through the other.
     */
    public String[] firmware;
    public String[] hardware;
    public String manufacturer;
    public String modelNumber;
    public String serialNumber;
    public String mac;

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getAccessoryName() {
        return accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public String[] getFirmware() {
        return firmware;
    }

    public void setFirmware(String[] firmware) {
        this.firmware = firmware;
    }

    public String[] getHardware() {
        return hardware;
    }

    public void setHardware(String[] hardware) {
        this.hardware = hardware;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Arrays.toString prints the contents of the arrays, for example [1.0, 2.0], and prints null
     * for a null array. An unset string field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "IDPSBean{" +
                "protocolVersion='" + protocolVersion + '\'' +
                ", accessoryName='" + accessoryName + '\'' +
                ", firmware=" + Arrays.toString(firmware) +
                ", hardware=" + Arrays.toString(hardware) +
                ", manufacturer='" + manufacturer + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
