/*
 * Mutable holder for a BG1S status with a battery value and two code-version numbers; Gson fills
 * the fields from the JSON keys named in @SerializedName, so renaming a field leaves the keys it
 * reads unchanged.
 */
package com.ellelor.device.bg1s;

import com.google.gson.annotations.SerializedName;

/**
 * ihealth device [ BG1S ]  status bean
 */

public class Bg1sStatusInfo {
    @SerializedName("battery")
    public int battery;

    @SerializedName("info_version_code_blood_bg1s")
    public int codeVersionBlood;

    @SerializedName("info_version_code_ctl_bg1s")
    public int codeVersionCtl;


    public int getBattery() {
        return battery;
    }

    public int getCodeVersionBlood() {
        return codeVersionBlood;
    }

    public int getCodeVersionCtl() {
        return codeVersionCtl;
    }


    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCodeVersionBlood(int codeVersionBlood) {
        this.codeVersionBlood = codeVersionBlood;
    }


    public void setCodeVersionCtl(int codeVersionCtl) {
        this.codeVersionCtl = codeVersionCtl;
    }
}
