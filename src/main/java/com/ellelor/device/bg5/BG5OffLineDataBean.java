/*
 * Mutable record for one BG5 offline entry, collected in BG5HistoryBean's history list: an ID and
 * a date kept as strings, an int flag and an int value, each exposed both as a public field and
 * through plain getters and setters that do no checking or conversion.
 */
package com.ellelor.device.bg5;

/**
 * ihealth device  BG5 [ bg device]  off-line data bean
 */

public class BG5OffLineDataBean {

    public String dataID;
    /**
     * 测量日期
     */
    public String date;
    /**
     * 是否时间校准数据
     */
    public int timeProofing;
    /**
     * 血糖值
     */
    public int value;

    public String getDataID() {
        return dataID;
    }

    public String getDate() {
        return date;
    }

    public int getTimeProofing() {
        return timeProofing;
    }

    public int getValue() {
        return value;
    }

    public void setDataID(String dataID) {
        this.dataID = dataID;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeProofing(int timeProofing) {
        this.timeProofing = timeProofing;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
