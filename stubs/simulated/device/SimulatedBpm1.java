package simulated.device;

/*
 * Stand-in for the physical device: a simulated BPM1, the Wi-Fi blood-pressure monitor, on its
 * set-up link. While it is set up, a real BPM1 is its own access point and answers the phone on
 * it; this one answers on 127.0.0.1 instead, and the setting bpm1.url points the app at it.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers what it is (idps), the networks it sees (routers) and its set-up state (state), and
 * takes the network to join (router). States: 15 when it has seen the networks, 11 once it has
 * joined one, 8 when the network it was given isn't one it sees.
 */
public class SimulatedBpm1 {
    public final HttpServer http;
    public final String mac;
    public final JSONArray routers = new JSONArray();
    public volatile int state = 15;
    public volatile JSONObject joined;

    public SimulatedBpm1(String mac, String... ssids) throws IOException {
        this.mac = mac;
        for (String ssid : ssids) {
            try {
                routers.put(new JSONObject().put("router_ssid_bpm1", ssid).put("router_channel_bpm1", "6")
                        .put("router_security_bpm1", "WPA2").put("router_rssi_bpm1", "-40"));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts one on a free port; point the app at url() with the setting bpm1.url. */
    public static SimulatedBpm1 start(String mac, String... ssids) throws IOException {
        SimulatedBpm1 bpm1 = new SimulatedBpm1(mac, ssids);
        bpm1.http.start();
        return bpm1;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/state":
                    answer = stateJson();
                    break;
                case "/idps":
                    answer = new JSONObject().put("accessory_name_bpm1", "BPM1").put("mac_bpm1", mac)
                            .put("manufacturer_bpm1", "iHealth").put("modelNumber_bpm1", "BPM1 11070")
                            .put("protocol_version_bpm1", "com.jiuan.BPM1").put("serialNumber_bpm1", mac)
                            .put("firmware_bpm1", "[1,0,2]").put("hardware_bpm1", "[1,0,0]").toString();
                    break;
                case "/routers":
                    answer = routers.toString();
                    break;
                case "/router":
                    join(new JSONObject(body(exchange.getRequestBody())));
                    answer = stateJson();
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void join(JSONObject router) throws JSONException {
        String ssid = router.optString("router_ssid_bpm1");
        for (int i = 0; i < routers.length(); i++) {
            if (routers.getJSONObject(i).getString("router_ssid_bpm1").equals(ssid)) {
                joined = router;
                state = 11;
                return;
            }
        }
        state = 8;
    }

    public String stateJson() throws JSONException {
        return new JSONObject().put("state_number_bpm1", state).toString();
    }

    public static String body(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
