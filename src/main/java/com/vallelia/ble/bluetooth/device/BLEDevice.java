package com.vallelia.ble.bluetooth.device;

import java.io.Serializable;

/**
 * A band found by the scan or named by its address. The device id, the key of its records in the
 * health store, is the address read as a number.
 */
public class BLEDevice implements Serializable {
    public static final long serialVersionUID = 1L;

    public String mDeviceName;
    public String mDeviceAddress;
    public int mRssi;
    public long mDeviceId;

    public BLEDevice(String name, String address, int rssi) {
        mDeviceName = name;
        mDeviceAddress = address;
        mRssi = rssi;
        // The address with its colons removed is read as hex, so "01:02:03:04:05:06" becomes
        // 0x010203040506 = 1108152157446. A null or non-hex address throws here.
        mDeviceId = Long.parseLong(address.replace(":", ""), 16);
    }
}
