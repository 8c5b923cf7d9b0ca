/*
 * Fallback task for ECG3USBInsSet's delete and format Timers that chooses its action by the delay
 * it was built with: 10000 ms continues the sync through finishFileTransfer(false), 120000 ms
 * reports connection state 2, and any other delay does nothing.
 */
package com.ellelor.communication.ins;

import java.util.TimerTask;

public class ECG3USBTimeoutTask extends TimerTask {
    public final ECG3USBInsSet owner;
    public final long timeoutMillis;

    public ECG3USBTimeoutTask(ECG3USBInsSet owner, long timeoutMillis) {
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        if (this.timeoutMillis == 10000L) {
            this.owner.finishFileTransfer(false);
            this.owner.reportEvent(2001, "delete", "timeout");
        } else if (this.timeoutMillis == 120000L) {
            this.owner.commCallback.onConnectionStateChange(this.owner.mac, this.owner.deviceType5, 2, 0, null);
            this.owner.reportEvent(2001, "format", "timeout");
        }

    }
}
