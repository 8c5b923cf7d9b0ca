package app.device.core;

import com.ellelor.communication.manager.iHealthDevicesManager;

/**
 * Asks the manager's BLE connection to discover the services of the current device.
 */
public class BleServiceDiscoveryTask implements Runnable {
    public final iHealthDevicesManager manager;

    public BleServiceDiscoveryTask(iHealthDevicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Uses the currently held device MAC at run time, not when the task was made, with the
        // last argument false.
        manager.bleComm.getService(manager.V0.getDeviceMac(), manager.a1.BLE_SERVICE,
                manager.a1.BLE_TRANSMIT, manager.a1.BLE_RECEIVE, manager.a1.BLE_IDPS_INFO,
                false);
    }
}
