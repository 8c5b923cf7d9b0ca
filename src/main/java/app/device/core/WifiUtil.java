package app.device.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.wifi.UdpSearchCallback;
import com.ellelor.communication.base.wifi.WifiCommThread;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wi-Fi device discovery helper: it broadcasts a UDP discovery packet on the LAN,
 * parses the iHealth device replies, and hands each found device's MAC to registered listeners.
 * <p>
 * The single instance lives in {@link Holder#INSTANCE}.
 */
public class WifiUtil {

    /**
     * Fixed discovery payload sent as-is to port 10000 on every broadcast.
     */
    public static final byte[] BROADCAST_DATA = new byte[] {-80, 4, 0, 0, -1, -48, -49};

    /**
     * Listener for devices found by the Wi-Fi UDP search.
     */
    public interface SearchResultListener {
        /**
         * @param mac           the discovered device's MAC address
         * @param entryWithHead the payload bytes cut out of the device's reply
         */
        void onSearchResult(String mac, byte[] entryWithHead);
    }

    /** Registered listeners, notified of each discovered device. */
    public Set<SearchResultListener> listeners = new HashSet<>();

    public Context context;
    public ConnectivityManager connectivityManager;

    /** Callback notified of device connection state changes. */
    public BaseCommCallback callback;

    public DatagramSocket socket;
    public WifiCommThread commThread;

    public UdpSearchCallback searchCallback = new UdpSearchCallback() {
        public void searchUdpNotify(byte[] entryWithHead) {
            // The MAC is taken from the five bytes just before the last two of the reply, so a
            // reply shorter than 7 bytes cannot yield one.
            String mac = ByteBufferUtil.Bytes2HexString(
                    ByteBufferUtil.bytesCutt(entryWithHead.length - 7, entryWithHead.length - 2, entryWithHead));
            Log.d("WifiUtil", "searchUdpNotify() mac = " + mac);

            // Reset to 6 broadcast rounds on every reply; the expiry task counts this down.
            deviceTtl.put(mac, Integer.valueOf(6));

            // While paused, replies still refresh the TTL, so devices stay tracked but listeners
            // hear nothing.
            if (!paused) {
                // Notify every registered listener.
                for (SearchResultListener listener : listeners) {
                    // The listener payload skips the first 6 bytes and the last 8, i.e. the header
                    // and the trailing MAC part.
                    listener.onSearchResult(mac, ByteBufferUtil.bytesCutt(6, entryWithHead.length - 8, entryWithHead));
                }
            }
        }

    };

    public Timer timer = new Timer();
    public TimerTask timerTask = null;
    /** Remaining broadcast rounds per discovered device MAC before it is dropped. */
    public Map<String, Integer> deviceTtl = new ConcurrentHashMap();
    public boolean paused = false;

    private WifiUtil() {
    }

    public static class Holder {
        public static final WifiUtil INSTANCE = new WifiUtil();
    }

    /** Sends the fixed UDP discovery broadcast packet if Wi-Fi is connected. */
    public static void sendUdpBroadcast(WifiUtil util) {
        // Requires connectivityManager to be set before any broadcast; a null NetworkInfo would
        // throw here.
        NetworkInfo info = util.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info.getState() != NetworkInfo.State.CONNECTED) {
            Log.d("WifiUtil", "Wifi is disabled, so not send UDP package.");
            return;
        }

        // socket is only created by startSearch, so broadcasts before it are skipped.
        if (null == util.socket) {
            Log.e("WifiUtil", "sendUDPPackage() udp package is null.");
            return;
        }

        try {
            InetAddress address = InetAddress.getByName("255.255.255.255");
            DatagramPacket packet = new DatagramPacket(BROADCAST_DATA, BROADCAST_DATA.length, address,
                    10000);
            // Send failures are swallowed; the next scheduled run simply tries again.
            util.socket.send(packet);
        } catch (IOException localIOException) {
        }
    }

    /**
     * Restarting replaces the comm thread and socket, so only one listener thread binds port 8000.
     */
    public void startSearch() {
        if (commThread != null) {
            commThread.stopThread();
        }

        try {
            if (socket != null)
                socket.close();
            // If binding fails, socket keeps the closed old value or null, and the new thread
            // receives it anyway.
            socket = new DatagramSocket(8000);
        } catch (SocketException e) {
            e.printStackTrace();
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        commThread = new WifiCommThread(searchCallback, context, socket, wifiManager);
        commThread.start();
    }
}
