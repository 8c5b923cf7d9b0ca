/*
 * Holds a device entry made of the string mDeviceId and the ints Flag, Position and UserId, all
 * public and with plain accessors.
 */
package com.ellelor.network.httpbean.bpm1;

public class NetDeviceInfoModel {
    public int Flag;
    public String mDeviceId;
    public int Position;
    public int UserId;

    /**
     * The explicit no-arg constructor leaves the ints at 0 and mDeviceId null until the setters
     * run.
     */
    public NetDeviceInfoModel() {
    }

    public int getFlag() {
        return this.Flag;
    }

    public String getMDeviceId() {
        return this.mDeviceId;
    }

    public int getPosition() {
        return this.Position;
    }

    public int getUserId() {
        return this.UserId;
    }

    public void setFlag(int flag) {
        this.Flag = flag;
    }

    public void setMDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setPosition(int position) {
        this.Position = position;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }
}
