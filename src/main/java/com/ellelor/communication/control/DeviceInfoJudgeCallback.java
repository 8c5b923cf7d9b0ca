/*
 * Passes a device's firmware-info reply from an UpgradeThread into the upgrade decision, using the
 * mac, type, target firmware version and product number stored on that thread.
 */
package com.ellelor.communication.control;

import com.ellelor.communication.ins.DeviceInfoCallback;

import org.json.JSONObject;

public class DeviceInfoJudgeCallback implements DeviceInfoCallback {
    public final UpgradeThread thread;

    public DeviceInfoJudgeCallback(UpgradeThread upgradeThread) {
        this.thread = upgradeThread;
    }

    @Override
    public void setData(JSONObject object) {
        // A null reply is reported as error 201 and nothing else happens; any other reply goes to
        // startUpgradeFromInfo, which decides whether to flash the device.
        if (null == object) {
            UpgradeControl.reportError(thread.upgradeControl, thread.mac, thread.type, 201);
        } else {
            UpgradeControl.startUpgradeFromInfo(thread.upgradeControl, thread.mac, thread.type, object, thread.firmwareVersion, thread.productNum);
        }
    }
}
