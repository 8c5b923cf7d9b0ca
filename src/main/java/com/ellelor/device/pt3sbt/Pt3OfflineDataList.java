/*
 * Wraps a list of Pt3OfflineData records in one history field; the getter returns that same list
 * reference.
 */
package com.ellelor.device.pt3sbt;

import java.util.List;

public class Pt3OfflineDataList {
    public List<Pt3OfflineData> history;

    public List<Pt3OfflineData> getHistory() {
        return history;
    }

    public void setHistory(List<Pt3OfflineData> history) {
        this.history = history;
    }
}
