/*
 * Wraps a list of POOfflineResultData records under offlineData; the list stays null until it is
 * set or filled in.
 */
package com.ellelor.device.po3;

import java.util.List;

public class POOfflineDataList {
    public List<POOfflineResultData> offlineData;

    public POOfflineDataList() {
    }

    public List<POOfflineResultData> getOfflineData() {
        return offlineData;
    }

    public void setOfflineData(List<POOfflineResultData> offlineData) {
        this.offlineData = offlineData;
    }
}
