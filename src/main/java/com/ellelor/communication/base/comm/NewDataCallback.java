package com.ellelor.communication.base.comm;

/**
 * Receives what a protocol decoded from a device: a vendor command with its data, or a
 * characteristic value by UUID.
 */
public interface NewDataCallback {

    void haveNewData(int command, int flag, byte[] data);

    /**
     * uuid names the characteristic; data is its value as read or notified.
     */
    void haveNewDataUuid(String uuid, byte[] data);
}
