/*
 * Holds one KD-926 history record. The outer object wraps a single HistoryDataBean in
 * history_data, and the bean carries the record's values as public int fields plus two strings,
 * dataID and bp_timestamp. Every field is public and also has a plain getter and setter, so
 * callers may use either. None of the accessors checks, converts or copies anything, and nothing
 * here ties one field's value to another.
 */
package com.ellelor.device.kd926;

/**
 * KD-926 历史数据
 */

public class Kd926HistoryData {

    /**
     * Null until setHistory_data or a direct assignment sets it, so callers must check it before
     * reading bean fields.
     */
    public HistoryDataBean history_data;

    public HistoryDataBean getHistory_data() {
        return history_data;
    }

    public void setHistory_data(HistoryDataBean history_data) {
        this.history_data = history_data;
    }

    /**
     * Static nested class, so it can be created without an enclosing Kd926HistoryData instance.
     */
    public static class HistoryDataBean {
        /**
         * The int fields start at 0, so an unset reading and a real 0 look the same to readers.
         */
        public int bp_sys;
        public int bp_dia;
        public int bp_map;
        public int bp_pulse_rate_range;
        public int bp_irregular;
        public int bp_unit;
        public int bp_cuf_fit;
        public int bp_body_movement;
        /**
         * dataID is a String and starts as null, not empty.
         */
        public String dataID;
        public int bp_position;
        /**
         * bp_timestamp is stored as text and never parsed here; no format is enforced by this
         * class.
         */
        public String bp_timestamp;
        public int bp_timestamp_flag;
        public int bp_hsd_flag;
        public int bp_measure_status_flag;
        public int bp_pulse_rate_flag;
        public int bp_pulse_rate;
        public int bp_user_id;
        public int bp_user_id_flag;

        /**
         * Accessors are ordered alphabetically by the part after Bp_, with dataID last, not in
         * field order; look a field up by name.
         */
        public int getBp_body_movement() {
            return bp_body_movement;
        }

        public void setBp_body_movement(int bp_body_movement) {
            this.bp_body_movement = bp_body_movement;
        }

        public int getBp_cuf_fit() {
            return bp_cuf_fit;
        }

        public void setBp_cuf_fit(int bp_cuf_fit) {
            this.bp_cuf_fit = bp_cuf_fit;
        }

        public int getBp_dia() {
            return bp_dia;
        }

        public void setBp_dia(int bp_dia) {
            this.bp_dia = bp_dia;
        }

        public int getBp_hsd_flag() {
            return bp_hsd_flag;
        }

        public void setBp_hsd_flag(int bp_hsd_flag) {
            this.bp_hsd_flag = bp_hsd_flag;
        }

        public int getBp_irregular() {
            return bp_irregular;
        }

        public void setBp_irregular(int bp_irregular) {
            this.bp_irregular = bp_irregular;
        }

        public int getBp_map() {
            return bp_map;
        }

        public void setBp_map(int bp_map) {
            this.bp_map = bp_map;
        }

        public int getBp_measure_status_flag() {
            return bp_measure_status_flag;
        }

        public void setBp_measure_status_flag(int bp_measure_status_flag) {
            this.bp_measure_status_flag = bp_measure_status_flag;
        }

        public int getBp_position() {
            return bp_position;
        }

        public void setBp_position(int bp_position) {
            this.bp_position = bp_position;
        }

        public int getBp_pulse_rate() {
            return bp_pulse_rate;
        }

        public void setBp_pulse_rate(int bp_pulse_rate) {
            this.bp_pulse_rate = bp_pulse_rate;
        }

        public int getBp_pulse_rate_flag() {
            return bp_pulse_rate_flag;
        }

        public void setBp_pulse_rate_flag(int bp_pulse_rate_flag) {
            this.bp_pulse_rate_flag = bp_pulse_rate_flag;
        }

        public int getBp_pulse_rate_range() {
            return bp_pulse_rate_range;
        }

        public void setBp_pulse_rate_range(int bp_pulse_rate_range) {
            this.bp_pulse_rate_range = bp_pulse_rate_range;
        }

        public int getBp_sys() {
            return bp_sys;
        }

        public void setBp_sys(int bp_sys) {
            this.bp_sys = bp_sys;
        }

        public String getBp_timestamp() {
            return bp_timestamp;
        }

        public void setBp_timestamp(String bp_timestamp) {
            this.bp_timestamp = bp_timestamp;
        }

        public int getBp_timestamp_flag() {
            return bp_timestamp_flag;
        }

        public void setBp_timestamp_flag(int bp_timestamp_flag) {
            this.bp_timestamp_flag = bp_timestamp_flag;
        }

        public int getBp_unit() {
            return bp_unit;
        }

        public void setBp_unit(int bp_unit) {
            this.bp_unit = bp_unit;
        }

        public int getBp_user_id() {
            return bp_user_id;
        }

        public void setBp_user_id(int bp_user_id) {
            this.bp_user_id = bp_user_id;
        }

        public int getBp_user_id_flag() {
            return bp_user_id_flag;
        }

        public void setBp_user_id_flag(int bp_user_id_flag) {
            this.bp_user_id_flag = bp_user_id_flag;
        }

        public String getDataID() {
            return dataID;
        }

        /**
         * Accepts null, which returns dataID to its unset state.
         */
        public void setDataID(String dataID) {
            this.dataID = dataID;
        }

    }
}
