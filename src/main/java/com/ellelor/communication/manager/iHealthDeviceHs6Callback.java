package com.ellelor.communication.manager;

/**
 * Told how setting up the Wi-Fi of an HS6 scale went.
 */
public interface iHealthDeviceHs6Callback {

    void setWifiNotify(String deviceType, String action, String result);
}
