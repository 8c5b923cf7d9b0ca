package com.ellelor.db;

/**
 * One key/value parameter of an analytics event (see BaseActivity.analysisReport).
 */
public class EventParam {
    public String key;
    public String value;

    /**
     * Both values are stored as given. Null is not checked.
     */
    public EventParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
