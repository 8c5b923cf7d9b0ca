package com.ellelor.communication.base.wifi;

/**
 * Told of each reply to the Wi-Fi devices' UDP search.
 */
public interface UdpSearchCallback {

    /**
     * Gets a copy of the datagram, cut to the length that was received.
     */
    void searchUdpNotify(byte[] entryWithHead);
}
