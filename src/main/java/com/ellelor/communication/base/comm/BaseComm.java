package com.ellelor.communication.base.comm;

import android.content.Context;

import com.ellelor.communication.base.protocol.BaseCommProtocol;

/**
 * A transport to devices: it sends framed packets to a device and hands what the device sends to
 * the protocol registered for that device.
 */
public interface BaseComm {

    /**
     * mac may be null on a transport with one device, as BtCommProtocol sends.
     */
    void sendData(String mac, byte[] packet);

    void sendData(String mac, String type, byte[] packet);

    /** Registers the protocol that receives every device's data (a transport with one device). */
    void addCommNotify(BaseCommProtocol protocol);

    /** Registers the protocol that receives the vendor frames of one device. */
    void addCommNotify(String mac, BaseCommProtocol protocol);

    /** Registers the protocol that receives one device's characteristic values by UUID. */
    void addCommContinueNotify(String mac, BaseCommProtocol protocol);

    void removeCommNotify(BaseCommProtocol protocol);

    /**
     * Drops the protocol registered for that one device.
     */
    void removeCommNotify(String mac);

    void disconnect(String mac);

    void disconnect();

    Context getContext();
}
