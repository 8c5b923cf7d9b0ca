package com.ellelor.communication.base.comm;

import java.util.Map;

/**
 * Told when a device's link changes: status 1 connected (after the identification handshake),
 * 2 disconnected, 3 connection failed.
 */
public interface BaseCommCallback {

    /**
     * mac names the device; status takes the values in the class comment.
     */
    void onConnectionStateChange(String mac, String type, int status, int errorId, Map extra);
}
