package com.ellelor.communication.cloud;

import java.util.ArrayList;

/**
 * The privacy statement that the cloud returns for an app: its title, its text and the APIs the
 * app asks to use.
 */
public class ReturnDataCenter {
    /**
     * Empty rather than null until filled, so a caller needn't check for null.
     */
    public String authorizationTitle = "";
    public String content = "";
    public ArrayList<ApiData> apiInfo = new ArrayList<>();

    public String getAuthorizationTitle() {
        return authorizationTitle;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<ApiData> getApiInfo() {
        return apiInfo;
    }
}
