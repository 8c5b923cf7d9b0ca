package com.ellelor.communication.cloud;

/**
 * One cloud API that an app asks the user to authorize: its name as shown and what it does.
 */
public class ApiData {
    public String APIShowName;
    public String APIDescription;

    /**
     * Both strings come from the cloud's ApiInfo items and are empty when missing.
     */
    public ApiData(String showName, String description) {
        APIShowName = showName;
        APIDescription = description;
    }

    public String getAPIShowName() {
        return APIShowName;
    }

    public String getAPIDescription() {
        return APIDescription;
    }
}
