package com.ellelor.communication.ins;

import org.json.JSONObject;

/**
 * Receives a device's upgrade information (null when it couldn't be read).
 */
public interface DeviceInfoCallback {

    /**
     * Implementations must accept null, which means the information couldn't be read.
     */
    void setData(JSONObject object);
}
