/*
 * Holds one license record: identifiers, type, bundle or package name, app secret, platform,
 * expiry value, scheme, code type, a list of Device entries and two upload flags. It extends
 * DataSupport, like Device. Each field is public and also has a matching getter and setter that
 * only read or assign it, with no checks or conversion. A new instance starts with an empty device
 * list, false flags and zero or null for the rest.
 */
package com.ellelor.communication.base.auth.model;

import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权信息
 *
 */

public class LicenseModel extends DataSupport {

    public int id;
    public String licenseId;
    public String licenseType;
    public String bundleIdOrPackageName;
    public String appSecret;
    public String platform;
    public long expireTime;
    public String scheme;
    public int codeType;
    /**
     * Starts as an empty ArrayList, so getDevices returns a list rather than null until setDevices
     * replaces it.
     */
    public List<Device> devices = new ArrayList<>();
    /**
     * Both upload flags default to false until a setter or direct field write changes them.
     */
    public boolean enableUploadLog;
    public boolean enableUploadData;


    // ================================Getter=============================================

    public String getAppSecret() {
        return appSecret;
    }


    public String getBundleIdOrPackageName() {
        return bundleIdOrPackageName;
    }


    public int getCodeType() {
        return codeType;
    }


    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * record's devices.
     */
    public List<Device> getDevices() {
        return devices;
    }


    public long getExpireTime() {
        return expireTime;
    }


    /**
     *
     * @return 授权信息ID
     */
    public int getId() {
        return id;
    }


    public String getLicenseId() {
        return licenseId;
    }


    public String getLicenseType() {
        return licenseType;
    }


    public String getPlatform() {
        return platform;
    }


    public String getScheme() {
        return scheme;
    }


    public boolean isEnableUploadData() {
        return enableUploadData;
    }


    public boolean isEnableUploadLog() {
        return enableUploadLog;
    }


    // ==========================================setter=============================================

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }


    public void setBundleIdOrPackageName(String bundleIdOrPackageName) {
        this.bundleIdOrPackageName = bundleIdOrPackageName;
    }


    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }


    /**
     * Stores the given reference as is; passing null makes getDevices return null and toString
     * print devices=null.
     */
    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }


    public void setEnableUploadData(boolean enableUploadData) {
        this.enableUploadData = enableUploadData;
    }


    public void setEnableUploadLog(boolean enableUploadLog) {
        this.enableUploadLog = enableUploadLog;
    }


    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }


    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String toString() {
        // Lists every field, including appSecret, and prints devices through each Device's own
        // toString, so MAC values do not appear here.
        return "LicenseModel{" + "id=" + id + ", licenseId='" + licenseId + '\'' + ", licenseType='"
                + licenseType + '\'' + ", bundleIdOrPackageName='" + bundleIdOrPackageName + '\''
                + ", appSecret='" + appSecret + '\'' + ", platform='" + platform + '\''
                + ", expireTime=" + expireTime + ", devices=" + devices + ", enableUploadLog="
                + enableUploadLog + ", enableUploadData=" + enableUploadData + ", scheme='"
                + scheme + '\'' + ", codeType=" + codeType + '}';
    }
}
