/*
 * Stores one phone's details as a row: its five String fields become columns of the same names,
 * mapped by DataSupport's save and find. It has no link field of its own. A StatisticalModel that
 * holds it writes statisticalmodel_id into this row and phoneinfo_id into its own.
 */
package com.ellelor.communication.base.statistical.model;

import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;

/**
 * The phone the SDK runs on, as reported with usage statistics.
 */
public class PhoneInfo extends DataSupport {
    public String phoneId;
    public String lan;
    public String region;
    public String model;
    public String os_ver;

    public String getPhoneId() { return phoneId; }
    public void setPhoneId(String phoneId) { this.phoneId = phoneId; }
    public String getLan() { return lan; }
    public void setLan(String lan) { this.lan = lan; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getOs_ver() { return os_ver; }
    public void setOs_ver(String os_ver) { this.os_ver = os_ver; }
}
