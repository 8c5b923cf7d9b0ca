package com.ellelor.device.bpm1;

import java.io.Serializable;

/**
 * A Wi-Fi network the BPM1 sees, and the one it is told to join (with its password, and the
 * address and id it reports to).
 */
public class RouterBean implements Serializable {
    /**
     * Every field is a string, RSSI and channel included, so callers parse them as needed.
     */
    public String SSID;
    public String security;
    /**
     * The object is Serializable, so this password goes wherever the object is serialized.
     */
    public String psd;
    public String RSSI;
    public String channel;
    public String pid;
    public String url;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public String getRSSI() {
        return RSSI;
    }

    public void setRSSI(String RSSI) {
        this.RSSI = RSSI;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
