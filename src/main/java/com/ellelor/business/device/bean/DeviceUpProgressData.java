/*
 * Wraps one int progress value, which starts at 0.
 */
package com.ellelor.business.device.bean;

public class DeviceUpProgressData {

    public int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


}
