/*
 * Groups MAC and Model strings, an int Position, a long TS and a nested SystemSetModel into one
 * object whose public fields can be reached directly or through accessors that add no checks.
 */
package com.ellelor.network.httpbean.bpm1;

public class BindWithUpLoadModel {
    public String MAC;
    public String Model;
    public int Position;
    /**
     * The reference is stored as given, so later changes to that SystemSetModel are seen through
     * this object too; it stays null until set.
     */
    public SystemSetModel SystemSet;
    public long TS;

    public String getMAC() {
        return this.MAC;
    }

    public String getModel() {
        return this.Model;
    }

    public int getPosition() {
        return this.Position;
    }

    public SystemSetModel getSystemSet() {
        return this.SystemSet;
    }

    public long getTS() {
        return this.TS;
    }

    public void setMAC(String mac) {
        this.MAC = mac;
    }

    public void setModel(String model) {
        this.Model = model;
    }

    public void setPosition(int position) {
        this.Position = position;
    }

    public void setSystemSet(SystemSetModel systemSet) {
        this.SystemSet = systemSet;
    }

    public void setTS(long ts) {
        this.TS = ts;
    }
}
