/*
 * Each request goes through post, which sends a form over the shared OkHttp client and blocks for
 * the reply. post parses the body as JSON and throws IOException unless Result is "1"; the public
 * methods then pick their fields out of ReturnValue. UserCheckSDK uses the same post with another
 * host and path.
 */
package com.ellelor.communication.cloud;

import android.content.Context;

import com.ellelor.communication.utils.OkHttpClientManager;
import com.ellelor.network.NetWorkManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's calls to the cloud's API centre, made on the caller's thread. A call that the cloud
 * doesn't answer with Result "1" throws.
 */
public class CommCloudCenter {
    public static final String HOST = "https://api.health-cloud.example:443/";
    public final Context context;

    public CommCloudCenter(Context context) {
        this.context = context;
    }

    /** The privacy statement and the APIs that the app of this key asks the user to authorize. */
    public ReturnDataCenter PrivacyandAuthorizationDownload(String appKey, String appSecret) throws IOException, JSONException {
        // The key and secret go as the form fields sc and sv. A missing title or text becomes an
        // empty string, and a missing ApiInfo array leaves the list empty.
        JSONObject value = post(NetWorkManager.cloudUrl(HOST), "apicenter/PrivacyandAuthorizationDownload.htm",
                new FormBody.Builder().add("sc", appKey).add("sv", appSecret).build()).getJSONObject("ReturnValue");
        ReturnDataCenter data = new ReturnDataCenter();
        data.authorizationTitle = value.optString("AuthorizationTitle");
        data.content = value.optString("Content");
        JSONArray apis = value.optJSONArray("ApiInfo");
        for (int i = 0; apis != null && i < apis.length(); i++) {
            JSONObject api = apis.getJSONObject(i);
            data.apiInfo.add(new ApiData(api.optString("APIShowName"), api.optString("APIDescription")));
        }
        return data;
    }

    /** The cloud host that serves the user's region. */
    public String ServiceHostListByCountry_get() throws IOException, JSONException {
        // Takes the first host in HostList; an absent or empty list throws JSONException.
        return post(NetWorkManager.cloudUrl(HOST), "apicenter/ServiceHostListByCountry_get.htm", new FormBody.Builder().build())
                .getJSONObject("ReturnValue").getJSONArray("HostList").getJSONObject(0).getString("HostUrl");
    }

    public static JSONObject post(String host, String path, FormBody form) throws IOException, JSONException {
        Request request = new Request.Builder().url(host + path).post(form).build();
        // try-with-resources closes the response whether parsing succeeds or throws.
        try (Response response = OkHttpClientManager.getInstance().client.newCall(request).execute()) {
            // An empty or missing body gives "", which the JSONObject constructor rejects with
            // JSONException.
            JSONObject json = new JSONObject(response.body() == null ? "" : response.body().string());
            if (!"1".equals(json.optString("Result"))) {
                throw new IOException(path + " refused: " + json.optString("ResultMessage"));
            }
            return json;
        }
    }
}
