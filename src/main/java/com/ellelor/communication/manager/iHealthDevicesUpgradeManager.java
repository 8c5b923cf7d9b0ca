package com.ellelor.communication.manager;

import com.ellelor.communication.control.UpDeviceControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.ins.InsCallback;

import app.cloud.firmware.CloudInstaller;

/**
 * The firmware updates of connected devices, as the device controls see them.
 */
public class iHealthDevicesUpgradeManager {
    /**
     * Made on the first call to getInstance() and kept for the life of the process.
     */
    public static iHealthDevicesUpgradeManager instance;

    /** Told of a firmware download's progress and end: the upgrade control's callback. */
    public InsCallback upgradeCallback = UpgradeControl.getInstance().callback;
    /** The firmware cache and the cloud's firmware files. */
    public CloudInstaller cloudInstaller = UpgradeControl.getInstance().firmwareManager;
    /** Whether a firmware download runs. */
    public boolean downloading;

    /**
     * Synchronized, so concurrent first calls still build a single instance. The two fields are
     * read from UpgradeControl once, when the instance is built.
     */
    public static synchronized iHealthDevicesUpgradeManager getInstance() {
        if (instance == null) {
            instance = new iHealthDevicesUpgradeManager();
        }
        return instance;
    }

    /** Whether the device is taking a firmware update now. */
    public boolean isUpgradeState(String mac, String type) {
        UpDeviceControl control = UpgradeControl.getInstance().getUpDeviceControl(mac, type);
        // A device with no control for this mac and type counts as not upgrading.
        return control != null && control.isUpgradeState();
    }

    /**
     * Does nothing when no control exists for this mac and type.
     */
    public void stopUpgrade(String mac, String type) {
        UpDeviceControl control = UpgradeControl.getInstance().getUpDeviceControl(mac, type);
        if (control != null) {
            control.stopUpgrade();
        }
    }

    /** The firmware file is on the phone: the device takes it. */
    public void startUpgrade(String firmwareFileName, String indexUrl, String productType, String productModel, String mac, String deviceId) {
        // The upgrade control takes the arguments in its own order, mac first and the file name
        // last.
        UpgradeControl.getInstance().startUpgrade(mac, productType, null, productModel, indexUrl, firmwareFileName);
    }

    /** The download failed: the update ends with the cloud's error. */
    public void onDownloadFailed(String mac, String deviceId) {
        UpgradeControl.getInstance().notifyError("upgrade", mac, 200);
    }
}
