package com.ellelor.communication.cloud;

import android.content.Context;

import okhttp3.FormBody;

/**
 * Asks the cloud to let the app of this key use one API for the user: the cloud's result code
 * comes back as it is (100 granted).
 */
public class UserCheckSDK {
    public static int entry(Context context, String appKey, String appSecret, String requestId, String apiName,
                            String host) throws Exception {
        FormBody form = new FormBody.Builder().add("sc", appKey).add("sv", appSecret).add("QueueNum", requestId)
                .add("ApiName", apiName).build();
        // A ResultMessage that is not a whole number throws NumberFormatException rather than
        // returning a code.
        return Integer.parseInt(CommCloudCenter.post(host, "userauthapi/api_authorize.htm", form).optString("ResultMessage"));
    }
}
