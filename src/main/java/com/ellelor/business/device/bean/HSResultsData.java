package com.ellelor.business.device.bean;

/**
 * One row of a scale result: its title and its value as shown.
 */
public class HSResultsData {
    public String title;
    public String value;

    /**
     * Both strings are kept exactly as given, null included; nothing is formatted here.
     */
    public HSResultsData(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
