/*
 * Records one update event: an action name set at construction, plus an integer status and a
 * progress value that both start at 0 and can be changed later.
 */
package com.ellelor.business.device.bean;

public class DeviceUpDateStatus {

    public String action;

    public int status;

    public int progress;

    public DeviceUpDateStatus(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
