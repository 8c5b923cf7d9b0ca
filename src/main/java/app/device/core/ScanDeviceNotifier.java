/*
 * Runnable that passes one AM5 scan result to each callback the manager's clientCallbacks lists
 * for that MAC under type "AM5". The MAC and signal strength are fixed when it is built.
 */
package app.device.core;

import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import java.util.List;

/**
 * Reports a scanned AM5 device to every callback registered for it.
 */
public class ScanDeviceNotifier implements Runnable {
    public final iHealthDevicesManager.Am5ScanReporter owner;
    public final String mac;
    public final int rssi;

    public ScanDeviceNotifier(iHealthDevicesManager.Am5ScanReporter owner, String mac, int rssi) {
        this.owner = owner;
        this.mac = mac;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        List<iHealthDevicesCallback> cbs = owner.manager.clientCallbacks
                .getCallbacklist(mac, "AM5");
        for (iHealthDevicesCallback cb : cbs) {
            // Null entries in the list are skipped, and each call passes null as the final
            // argument.
            if (cb != null)
                cb.onScanDevice(mac, "AM5",
                        rssi, null);
        }
    }
}
