/*
 * Holds one supported-device entry with an id, a MAC string, a model name, a total count and a
 * used count, each read and written through plain getters and setters. It extends DataSupport, and
 * LicenseModel keeps a list of these entries.
 */
package com.ellelor.communication.base.auth.model;

import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;

/**
 *
 * 支持设备信息
 *
 */

public class Device extends DataSupport {

    public int id;
    public String mac;
    public String model;
    public int totalNumber;
    public int deviceUsedNumber;

    public int getDeviceUsedNumber() {
        return deviceUsedNumber;
    }

    public int getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setDeviceUsedNumber(int deviceUsedNumber) {
        this.deviceUsedNumber = deviceUsedNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public String toString() {
        // mac is left out of this text, so a logged Device shows only id, model and the two
        // counts.
        return "Device{" + "id=" + id + ", model='" + model + '\'' + ", totalNumber=" + totalNumber
                + ", deviceUsedNumber=" + deviceUsedNumber + '}';
    }
}
