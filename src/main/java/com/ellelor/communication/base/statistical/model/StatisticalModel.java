/*
 * Only appId is a column here. Saving also saves any unsaved PhoneInfo and UploadData it holds. It
 * then writes phoneinfo_id into this row, and statisticalmodel_id into the PhoneInfo row and every
 * UploadData row.
 */
package com.ellelor.communication.base.statistical.model;

import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage statistics of one app on one phone.
 */
public class StatisticalModel extends DataSupport {
    public String appId;
    public PhoneInfo phoneInfo;
    public List<UploadData> uploadData = new ArrayList<>();

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public PhoneInfo getPhoneInfo() { return phoneInfo; }
    public void setPhoneInfo(PhoneInfo phoneInfo) { this.phoneInfo = phoneInfo; }
    public List<UploadData> getUploadData() { return uploadData; }
    public void setUploadData(List<UploadData> uploadData) { this.uploadData = uploadData; }
}
