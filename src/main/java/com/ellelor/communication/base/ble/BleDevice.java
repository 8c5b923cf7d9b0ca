/*
 * Pairs a BluetoothGatt handle, fixed at construction, with a mutable connection status. Every new
 * instance starts as NotConnected, and other code changes the public status field directly.
 */
package com.ellelor.communication.base.ble;

import android.bluetooth.BluetoothGatt;

public class BleDevice {

    /**
     * gatt
     */
    public final BluetoothGatt gatt;
    /**
     * 当前蓝牙设备状态
     */
    public Status status;

    /**
     * 当前蓝牙设备状态enum
     */
    public enum Status {
        /** 未连接 */
        NotConnected,
        /** 连接中 */
        Connecting,
        /** 已连接 */
        Connected,
        /** 已断开 */
        Disconnected
    }


    /**
     * constructor
     * 
     * @param gatt gatt
     */
    public BleDevice(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.status = Status.NotConnected;
    }
}
