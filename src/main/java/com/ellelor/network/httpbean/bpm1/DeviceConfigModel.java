/*
 * Holds a device configuration as seven public fields: Battery as an int, and FVer, HVer, Model,
 * Name, Ptl and SN as strings, each with a plain accessor. toString renders every field through
 * AppHelper builder helpers.
 */
package com.ellelor.network.httpbean.bpm1;

import app.helpers.AppHelper;

public class DeviceConfigModel {
    public int Battery;
    public String FVer;
    public String HVer;
    public String Model;
    public String Name;
    public String Ptl;
    public String SN;

    public int getBattery() {
        return this.Battery;
    }

    public String getFVer() {
        return this.FVer;
    }

    public String getHVer() {
        return this.HVer;
    }

    public String getModel() {
        return this.Model;
    }

    public String getName() {
        return this.Name;
    }

    public String getPtl() {
        return this.Ptl;
    }

    public String getSN() {
        return this.SN;
    }

    public void setBattery(int battery) {
        this.Battery = battery;
    }

    public void setFVer(String fVer) {
        this.FVer = fVer;
    }

    public void setHVer(String hVer) {
        this.HVer = hVer;
    }

    public void setModel(String model) {
        this.Model = model;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setPtl(String ptl) {
        this.Ptl = ptl;
    }

    public void setSN(String sn) {
        this.SN = sn;
    }

    @Override
    public String toString() {
        // Output starts with the class label and Battery, then SN, FVer, HVer, Model, Name and
        // Ptl, which is not declaration order; each string field is passed with a quote char so it
        // shows quoted after its label.
        StringBuilder builder = AppHelper.newBuilder("DeviceConfigModel{Battery=");
        builder.append(this.Battery);
        builder.append(", SN='");
        AppHelper.appendStrCharStr(builder, this.SN, '\'', ", FVer='");
        AppHelper.appendStrCharStr(builder, this.FVer, '\'', ", HVer='");
        AppHelper.appendStrCharStr(builder, this.HVer, '\'', ", Model='");
        AppHelper.appendStrCharStr(builder, this.Model, '\'', ", Name='");
        AppHelper.appendStrCharStr(builder, this.Name, '\'', ", Ptl='");
        // The last helper call also gets the closing brace, and its return value is the method's
        // result, so nothing follows Ptl.
        return AppHelper.appendStringCharChar(builder, this.Ptl, '\'', '}');
    }
}
