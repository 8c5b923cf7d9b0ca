package com.ellelor.business.device.bean;

/**
 * The device's answer to the start of a firmware update: status 0 is ready, 1 refuses for low
 * battery.
 */
public class DeviceStartUpData {

    /**
     * An int that is never set reads 0, the same as ready.
     */
    public int status;

    public int getStatus() {
        return status;
    }
}
