/*
 * Connects one device right away. It reuses the shared DeviceConnector or creates it, sets it as
 * the manager's current connection, and then calls connectDevice with the device.
 */
package app.device.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import app.ble.connect.ConnectManager;
import app.ble.connect.DeviceConnector;

public final class ConnectDeviceTask implements Runnable {

    public final BLEDevice device;

    public ConnectDeviceTask(BLEDevice device) {

        this.device = device;
    }

    @Override
    public void run() {

        ConnectManager manager = (ConnectManager) ConnectManager.getController();

        if (DeviceConnector.instance == null) {
            DeviceConnector.instance = new DeviceConnector(manager);
        }

        manager.connection = DeviceConnector.instance;
        DeviceConnector.instance.connectDevice(device);
    }
}
