/*
 * Timer task that tears down one pending SPP link's streams and socket, then reports the failure
 * to the manager's callback and to SematextPoster. The link, MAC and device type are fixed at
 * construction, so each instance serves a single connection attempt.
 */
package app.device.core;

import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import java.io.IOException;
import java.util.TimerTask;

import app.cloud.firmware.SematextPoster;

/**
 * Gives up on a pending Bluetooth connection: clears the connection's handles,
 * best-effort closes its socket, and reports the failed connection through the
 * manager's callback.
 */
public class ConnectionTimeoutTask extends TimerTask {
    public final iHealthDevicesManager.SppLink connection;
    public final String mac;
    public final String deviceType;

    public ConnectionTimeoutTask(iHealthDevicesManager.SppLink connection, String mac, String deviceType) {
        this.connection = connection;
        this.mac = mac;
        this.deviceType = deviceType;
    }

    @Override
    public void run() {
        // The handles are dropped before the socket is closed. A close failure is only printed, so
        // the report below still goes out.
        connection.input = null;
        connection.output = null;
        try {
            if (connection.socket != null)
                connection.socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BaseCommCallback cb = connection.manager.commCallback;
        // The state change and both Sematext posts sit inside this check, so with no callback
        // registered nothing is recorded at all.
        if (cb != null) {
            cb.onConnectionStateChange(mac, deviceType, 3,
                    0, null);

            SematextPoster.Holder.INSTANCE.recordFailure(mac, deviceType);
            SematextPoster.Holder.INSTANCE.postMessage2(mac, deviceType, "3 1004", "bt timeout", "bt");
        }
    }
}
