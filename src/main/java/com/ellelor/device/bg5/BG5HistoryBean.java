package com.ellelor.device.bg5;

import java.util.List;

/**
 * ihealth device [ BG5 [ bg device]   history data bean
 */

public class BG5HistoryBean {

    /**
     * 血糖离线数据
     */
    public List<BG5OffLineDataBean> history;

    /**
     * Holds the offline records parsed from one history message. The list is null if that message
     * had no "history" key.
     */
    public List<BG5OffLineDataBean> getHistory() {
        return history;
    }

    public void setHistory(List<BG5OffLineDataBean> history) {
        this.history = history;
    }
}
