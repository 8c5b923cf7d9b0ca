package com.ellelor.communication.manager;

import com.ellelor.communication.control.UpDeviceControl;
import com.ellelor.communication.control.UpgradeControl;

/**
 * The firmware updates of connected devices, as the device controls see them.
 */
public class iHealthDevicesUpgradeManager {
    public static iHealthDevicesUpgradeManager instance;

    public static synchronized iHealthDevicesUpgradeManager getInstance() {
        if (instance == null) {
            instance = new iHealthDevicesUpgradeManager();
        }
        return instance;
    }

    /** Whether the device is taking a firmware update now. */
    public boolean isUpgradeState(String mac, String type) {
        UpDeviceControl control = UpgradeControl.getInstance().getUpDeviceControl(mac, type);
        return control != null && control.isUpgradeState();
    }

    public void stopUpgrade(String mac, String type) {
        UpDeviceControl control = UpgradeControl.getInstance().getUpDeviceControl(mac, type);
        if (control != null) {
            control.stopUpgrade();
        }
    }
}
