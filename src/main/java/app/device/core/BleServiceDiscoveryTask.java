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
        manager.bleComm.getService(manager.connectingDevice.getDeviceMac(), manager.serviceUuids.BLE_SERVICE,
                manager.serviceUuids.BLE_TRANSMIT, manager.serviceUuids.BLE_RECEIVE, manager.serviceUuids.BLE_IDPS_INFO,
                false);
    }
}
