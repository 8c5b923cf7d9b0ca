/*
 * Connects to a band the user picked, either at once through connectDevice or after a delay on the
 * main-thread handler.
 */
package app.ble.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Connects to a band the user picked.
 */
public class DeviceConnector extends BaseConnect {
    public static DeviceConnector instance;

    public DeviceConnector(ConnectManager manager) {
        super(manager);
    }

    /**
     * The delay is in milliseconds; the given device is kept and connected when the handler runs
     * the task.
     */
    public void connectDelayed(final BLEDevice device, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectDevice(device);
            }
        }, delay);
    }
}
