package com.ellelor.communication.base.wifi;

/**
 * What the BPM1 reports over its set-up link: an action with its JSON message.
 */
public interface iHealthDeviceBPM1Callback {

    /**
     * Called once per report; message holds JSON text for that action.
     */
    void onNewDataNotify(String deviceId, String action, String message);
}
