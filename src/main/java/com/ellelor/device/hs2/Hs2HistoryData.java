/*
 * Plain holder for a list of history records, each with a String dataID, a measurement_date_hs
 * string and a float value. No logic runs beyond field access.
 */
package com.ellelor.device.hs2;

import java.util.List;

public class Hs2HistoryData {

    /**
     * Null until setHistory_data runs, and the setter keeps the caller's list reference.
     */
    public List<HistoryDataBean> history_data;

    public List<HistoryDataBean> getHistory_data() {
        return history_data;
    }

    public void setHistory_data(List<HistoryDataBean> history_data) {
        this.history_data = history_data;
    }

    public static class HistoryDataBean {

        public String dataID;
        /**
         * Kept as raw text with no parsing or format checks.
         */
        public String measurement_date_hs;
        public float value;

        public String getDataID() {
            return dataID;
        }

        public void setDataID(String dataID) {
            this.dataID = dataID;
        }

        public String getMeasurement_date_hs() {
            return measurement_date_hs;
        }

        public void setMeasurement_date_hs(String measurement_date_hs) {
            this.measurement_date_hs = measurement_date_hs;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

}
