package simulated.device;

/*
 * Stand-in for the physical device: a simulated HS6, the Wi-Fi scale, waiting to be set up. A real
 * HS6 hears the phone's broadcast; this one listens on 127.0.0.1, and the setting hs6.host points
 * the app at it.
 */

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins the network it is sent when it is one it sees and the password is the network's, and
 * answers {"setWifiResult":true,"mac":...}; otherwise it answers false. It keeps the account it
 * was given.
 */
public class SimulatedHs6 extends Thread {
    public final DatagramSocket socket;
    public final String mac;
    public final List<String> networks;
    public final String password;
    public volatile String account;
    public volatile String joined;

    public SimulatedHs6(String mac, String password, String... networks) throws IOException {
        this.mac = mac;
        this.password = password;
        this.networks = Arrays.asList(networks);
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        setDaemon(true);
    }

    /** Starts one on a free port; point the app at host() with the setting hs6.host. */
    public static SimulatedHs6 start(String mac, String password, String... networks) throws IOException {
        SimulatedHs6 hs6 = new SimulatedHs6(mac, password, networks);
        hs6.start();
        return hs6;
    }

    public String host() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                JSONObject request = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                boolean ok = networks.contains(request.optString("ssid")) && password.equals(request.optString("password"));
                if (ok) {
                    joined = request.getString("ssid");
                    account = request.optString("account");
                }
                byte[] answer = new JSONObject().put("setWifiResult", ok).put("mac", mac).toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException | JSONException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Stops listening, and waits until its thread has ended. */
    public void close() throws InterruptedException {
        socket.close();
        SimulatedClassic.join(this);
    }
}
