package app.ble.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import app.logging.Logger;

/**
 * Connects to the bound band by its address, and after a failed attempt tries again a few times
 * through ReconnectTask.
 */
public class AutoConnector extends BaseConnect implements AutoReconnectState {
    public static final int MAX_RETRY = 3;
    public static final long RETRY_DELAY = 5000L;
    public static AutoConnector instance;

    public AutoConnector(ConnectManager manager) {
        super(manager);
    }

    /**
     * @param delayed wait a moment before the first attempt, as after Bluetooth was turned on
     */
    public void connect(String address, boolean delayed) {
        final BLEDevice target = new BLEDevice("", address, 0);
        if (delayed) {
            // The first attempt waits 1 s.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectDevice(target);
                }
            }, 1000L);
        } else {
            connectDevice(target);
        }
    }

    @Override
    public void onConnectFailed() {
        // One shared task is made on the first failure, and its listener reconnects through this
        // connector.
        if (ReconnectTask.instance == null) {
            ReconnectTask.instance = new ReconnectTask();
            ReconnectTask.instance.listener = new Task();
        }
        ReconnectTask task = ReconnectTask.instance;
        // The post-increment compares the count before this failure. With a count starting at 0,
        // three failures retry 5 s apart and the fourth stops the task.
        if (task.retryCount++ < MAX_RETRY) {
            Logger.info("BASE_CONNECT_LOG", "[AutoConnector] retry " + task.retryCount);
            task.handler.postDelayed(new ReconnectRunnable(task), RETRY_DELAY);
        } else {
            ReconnectTask.stopTask2();
        }
    }

    public class Task implements ReconnectTask.Listener {
        public void reconnect() {
            // The failed gatt is closed before a new attempt to the same band.
            closeGatt();
            connectDevice(device);
        }
    }
}
