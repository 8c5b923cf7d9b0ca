package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.manager.iHealthDeviceHs6Callback;
import com.ellelor.communication.utils.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HS6 scale's Wi-Fi set-up. The scale waiting to be set up listens on the local network; the
 * phone broadcasts the network's name and password, with the account the scale is to report to,
 * and the scale answers once it has joined the network ({"setWifiResult":true,"mac":...}) or
 * failed. The answer, or a failure when none comes in time, is reported as the hs6_setwifi action.
 * <p>
 * The setting hs6.host ("host" or "host:port") sends the set-up to one address instead of the
 * broadcast one.
 */
public class HS6Control {

    public static final String TAG = "HS6Control";
    public static final String SETTING_HOST = "hs6.host";
    /**
     * The set-up goes to this port unless hs6.host names another.
     */
    public static final int PORT = 12580;
    /**
     * How long, in milliseconds, the phone waits for the scale's answer once the set-up is sent.
     */
    public static final int ANSWER_TIMEOUT = 60000;

    public final String account;
    public final Context context;
    public final String type;
    public final iHealthDeviceHs6Callback callback;
    public final ExecutorService link = Executors.newSingleThreadExecutor();

    public HS6Control(String account, Context context, String type, iHealthDeviceHs6Callback callback) {
        this.account = account;
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    public void setWifi(String ssid, String password) {
        // The single thread runs set-ups one at a time, each with its own socket.
        link.execute(() -> {
            String answer;
            try (DatagramSocket socket = new DatagramSocket()) {
                String host = System.getProperty(SETTING_HOST, "255.255.255.255:" + PORT);
                int colon = host.lastIndexOf(':');
                // Broadcast is enabled only for a 255.x host; any other address is sent to
                // directly.
                socket.setBroadcast(host.startsWith("255."));
                // The request is the JSON {ssid, password, account} in UTF-8.
                byte[] request = new JSONObject().put("ssid", ssid).put("password", password)
                        .put("account", account).toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(request, request.length,
                        InetAddress.getByName(colon < 0 ? host : host.substring(0, colon)),
                        colon < 0 ? PORT : Integer.parseInt(host.substring(colon + 1))));
                socket.setSoTimeout(ANSWER_TIMEOUT);
                // An answer longer than 1024 bytes is cut off at 1024.
                DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
                socket.receive(reply);
                answer = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
            } catch (IOException | JSONException e) {
                Log.w(TAG, "HS6 set-up: " + e);
                // A send or receive failure, including no answer within ANSWER_TIMEOUT, is
                // reported as setWifiResult false.
                answer = "{\"setWifiResult\":false}";
            }
            callback.setWifiNotify(type, "hs6_setwifi", answer);
        });
    }
}
