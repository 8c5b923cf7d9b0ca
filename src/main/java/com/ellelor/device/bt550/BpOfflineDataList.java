/*
 * Plain holder for a list of offline records, where each nested BpOfflineDataBean carries one
 * record's dataID, sys, dia and heartRate values, scheme_id, time text and two flags. No logic
 * runs here beyond reading and writing fields.
 */
package com.ellelor.device.bt550;

import java.util.List;

public class BpOfflineDataList {

    /**
     * This is null until setData runs. setData keeps the caller's list reference, so later changes
     * to that list show through getData.
     */
    public List<BpOfflineDataBean> data;

    public List<BpOfflineDataBean> getData() {
        return data;
    }

    public void setData(List<BpOfflineDataBean> data) {
        this.data = data;
    }

    /**
     * Every field is public, so direct access and the accessors touch the same storage. Unset ints
     * read 0, booleans read false and Strings read null.
     */
    public static class BpOfflineDataBean {

        public String dataID;
        public int sys;
        public int heartRate;
        public int dia;
        public int scheme_id;
        /**
         * Held as raw text; nothing here parses or checks its format.
         */
        public String time;
        public boolean arrhythmia;
        public boolean body_movement;

        public String getDataID() {
            return dataID;
        }

        public void setDataID(String dataID) {
            this.dataID = dataID;
        }

        public int getSys() {
            return sys;
        }

        public void setSys(int sys) {
            this.sys = sys;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getDia() {
            return dia;
        }

        public void setDia(int dia) {
            this.dia = dia;
        }

        public int getScheme_id() {
            return scheme_id;
        }

        public void setScheme_id(int scheme_id) {
            this.scheme_id = scheme_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isArrhythmia() {
            return arrhythmia;
        }

        public void setArrhythmia(boolean arrhythmia) {
            this.arrhythmia = arrhythmia;
        }

        public boolean isBody_movement() {
            return body_movement;
        }

        public void setBody_movement(boolean body_movement) {
            this.body_movement = body_movement;
        }
    }
}
