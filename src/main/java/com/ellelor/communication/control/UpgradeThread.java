/*
 * Starts a cloud-driven upgrade off the caller's thread. It finds the device's UpDeviceControl,
 * marks it busy and asks it for its firmware info. It passes itself to a DeviceInfoJudgeCallback,
 * so the reply reaches startUpgradeFromInfo with the stored mac, type, target version and product
 * number.
 */
package com.ellelor.communication.control;

import com.ellelor.communication.utils.Log;

public class UpgradeThread extends Thread {
    public final String type;
    public final String mac;
    public final UpgradeControl upgradeControl;
    public final String firmwareVersion;
    public final String productNum;

    public UpgradeThread(UpgradeControl upgradeControl, String mac, String type, String firmwareVersion, String productNum) {
        this.upgradeControl = upgradeControl;
        this.mac = mac;
        this.type = type;
        this.firmwareVersion = firmwareVersion;
        this.productNum = productNum;
    }

    public void run() {
        UpDeviceControl upDeviceControl = upgradeControl.getUpDeviceControl(mac, type);
        if (upDeviceControl != null) {
            // A device already upgrading is skipped without any notice.
            if (!upDeviceControl.isUpgradeState()) {
                upDeviceControl.setCurrentState(true);
                upDeviceControl.judgeUpgrade(new DeviceInfoJudgeCallback(UpgradeThread.this));
            }
        } else {
            Log.w("UpgradeControl", "mUpDeviceControl is null for mac = " + mac + "   type = " + type);
            upgradeControl.notifyError(mac, type, 100);
        }
    }
}
