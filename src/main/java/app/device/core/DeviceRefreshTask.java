package app.device.core;

import com.ellelor.communication.manager.iHealthDevicesManager;

import java.util.TimerTask;

/**
 * Timer task that hands the manager's {@code discoveryType} back to the manager on each run.
 */
public class DeviceRefreshTask extends TimerTask {
    public final iHealthDevicesManager manager;

    public DeviceRefreshTask(iHealthDevicesManager manager) { this.manager = manager; }

    @Override
    public void run() {
        // Reads discoveryType at each run, so a later change to it affects the next refresh.
        manager.refreshDiscovery(manager.discoveryType);
    }
}
