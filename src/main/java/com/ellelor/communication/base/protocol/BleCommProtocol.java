/*
 * Sends through BleCommProtocol2's framing but decodes incoming bytes with its own
 * BleUnPackageData, so the constructor's callback is handed both to the base class and to this
 * reader.
 */
package com.ellelor.communication.base.protocol;

import android.content.Context;

import app.ble.protocol.BleCommProtocol2;

import com.ellelor.communication.base.ble.BleUnPackageData;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.NewDataCallback;

/**
 * The vendor frames over BLE, read without acknowledging replies: {@link BleCommProtocol2}'s
 * framing with a plain {@link BleUnPackageData}.
 */
public class BleCommProtocol extends BleCommProtocol2 {

    public final BleUnPackageData reader = new BleUnPackageData();

    public BleCommProtocol(Context context, BaseComm comm, String address, byte protocolType, NewDataCallback callback) {
        super(context, comm, address, protocolType, callback);
        reader.addBleCommCallback(callback);
    }

    @Override
    public void setInsSet(NewDataCallback callback) {
        reader.addBleCommCallback(callback);
    }

    /**
     * Synchronized so chunks arriving on different threads reach the reader one whole call at a
     * time.
     */
    @Override
    public synchronized void unPackageData(byte[] data) {
        reader.unPackageData(data);
    }
}
