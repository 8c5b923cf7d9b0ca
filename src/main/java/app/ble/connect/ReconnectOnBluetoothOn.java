package app.ble.connect;

import app.device.connect.ConnectHelper;

/**
 * Runnable that reconnects to the bound band once Bluetooth is back on.
 */
public class ReconnectOnBluetoothOn implements Runnable {
    public final ConnectManager manager;

    public ReconnectOnBluetoothOn(ConnectManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (AutoConnector.instance == null) {
            AutoConnector.instance = new AutoConnector(manager);
        }
        // One auto connector is reused across Bluetooth restarts and becomes the manager's
        // connection.
        manager.connection = AutoConnector.instance;
        // true: the first attempt waits 1 s.
        AutoConnector.instance.connect(ConnectHelper.getBindDeviceAddress(), true);
    }
}
