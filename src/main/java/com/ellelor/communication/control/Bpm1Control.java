package com.ellelor.communication.control;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ellelor.communication.base.wifi.iHealthDeviceBPM1Callback;
import com.ellelor.communication.utils.Log;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BPM1's set-up link. While it is set up, the BPM1 is its own Wi-Fi access point and the phone
 * joins it; the BPM1 then answers on that network, at its gateway address, what it is (idps), which
 * networks it sees (routers) and how far its set-up got (state), and takes the network it is to
 * join (router). Each answer is JSON, reported as an action with that JSON.
 * <p>
 * The setting bpm1.url points the link at another address.
 */
public class Bpm1Control {

    public static final String TAG = "Bpm1Control";
    public static final String SETTING_URL = "bpm1.url";
    /** The state reported when the BPM1 can't be reached. */
    public static final int STATE_UNREACHABLE = 2;

    public final Context context;
    public final String type;
    public final iHealthDeviceBPM1Callback callback;
    /**
     * One thread runs every request in order, so the baseUrl that connectDevice sets is seen by
     * the calls queued after it, and disconnect only applies after calls already queued.
     */
    public final ExecutorService link = Executors.newSingleThreadExecutor();
    /**
     * Replaced by connectDevice with its own timeouts.
     */
    public OkHttpClient client = new OkHttpClient();
    /** The BPM1's address once connected, null before. */
    public String baseUrl;

    public Bpm1Control(Context context, String type, iHealthDeviceBPM1Callback callback) {
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    /** The BPM1's address: the one configured, the setting, or the access point's gateway. */
    public String address(String configuration) {
        if (!TextUtils.isEmpty(configuration)) {
            return configuration.startsWith("http") ? configuration : "http://" + configuration;
        }
        // The setting is used exactly as given, with no scheme added.
        String setting = System.getProperty(SETTING_URL);
        if (!TextUtils.isEmpty(setting)) {
            return setting;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        int gateway = dhcp == null ? 0 : dhcp.gateway;
        return String.format(Locale.US, "http://%d.%d.%d.%d", gateway & 0xFF, gateway >> 8 & 0xFF,
                gateway >> 16 & 0xFF, gateway >> 24 & 0xFF);
    }

    public void connectConfiguration(String configuration) {
        connectDevice(configuration, 10000);
    }

    /** Joins the BPM1's link and reports the state it is in. */
    public void connectDevice(String configuration, long connectTimeout) {
        String url = address(configuration);
        // The client is replaced on the caller's thread before the task is submitted, so requests
        // already queued also use the new timeouts.
        client = new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        link.execute(() -> {
            // A trailing slash is dropped so that paths join as base/path.
            baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
            String state = call("state", null);
            // A failed first call leaves the link unconnected; every later call then reports state
            // 2 until connectDevice succeeds.
            if (state == null) {
                baseUrl = null;
            }
        });
    }

    public void getIDPS() {
        link.execute(() -> call("idps", null));
    }

    public void getRouters() {
        link.execute(() -> call("routers", null));
    }

    /** The network the BPM1 is to join; it answers with its state. */
    public void sendRouter(JSONObject router) {
        link.execute(() -> call("router", router.toString()));
    }

    public void disconnect() {
        link.execute(() -> baseUrl = null);
    }

    /**
     * One request to the BPM1 (a POST when there is a body), reported as action_{path}_bpm1 with
     * the answer; an unreachable BPM1 is reported as state 2. Returns the answer, or null.
     */
    public final String call(String path, String body) {
        String action = "action_" + path + "_bpm1";
        // The BPM1 answers the router request with its state, so that answer is reported as a
        // state.
        if (path.equals("router")) {
            action = "action_state_bpm1";
        }
        // Before connecting or after disconnect, no request is made and state 2 is reported.
        if (baseUrl == null) {
            reportUnreachable("not connected");
            return null;
        }
        Request.Builder request = new Request.Builder().url(baseUrl + "/" + path);
        if (body != null) {
            // A body makes the request a JSON POST; without one it is a GET.
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // The body is read before the status is checked; a failed answer is reported only by
            // its code.
            String answer = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                reportUnreachable("answer " + response.code());
                return null;
            }
            // The callback runs on the link thread.
            callback.onNewDataNotify(type, action, answer);
            return answer;
        } catch (IOException e) {
            reportUnreachable(e.toString());
            return null;
        }
    }

    public final void reportUnreachable(String reason) {
        Log.w(TAG, "BPM1 link: " + reason);
        try {
            // Whatever the path, a failure is reported as action_state_bpm1 with state_number_bpm1
            // 2.
            callback.onNewDataNotify(type, "action_state_bpm1",
                    new JSONObject().put("state_number_bpm1", STATE_UNREACHABLE).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
