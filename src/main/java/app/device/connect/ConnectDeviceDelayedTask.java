/*
 * Starts a delayed connection to one device. It reuses the shared DeviceConnector or creates it,
 * makes it the manager's current connection, and then passes the device and delay to
 * connectDelayed.
 */
package app.device.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import app.ble.connect.ConnectManager;
import app.ble.connect.DeviceConnector;

public final class ConnectDeviceDelayedTask implements Runnable {

    public final BLEDevice device;

    public final long delay;

    public ConnectDeviceDelayedTask(BLEDevice device, long delay) {

        this.device = device;
        this.delay = delay;
    }

    @Override
    public void run() {

        ConnectManager manager = (ConnectManager) ConnectManager.getController();

        // The connector is created once and reused by later tasks.
        if (DeviceConnector.instance == null) {
            DeviceConnector.instance = new DeviceConnector(manager);
        }

        manager.connection = DeviceConnector.instance;
        DeviceConnector.instance.connectDelayed(device, delay);
    }
}
