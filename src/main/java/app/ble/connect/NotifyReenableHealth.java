/*
 * Makes one attempt to enable status notifications on the GATT. On failure it hands a
 * HealthReenableFallback for the same connection to the main thread; on success it only logs.
 */
package app.ble.connect;

import android.bluetooth.BluetoothGatt;
import app.ble.profile.BLE;
import app.logging.Logger;
import d.j.a.util.AppUtil;
import common.ble.BLEUtil;

/** Runnable that attempts one re-enable of health notification. */
public class NotifyReenableHealth implements Runnable {
    public final BaseConnect connect;
    public final BluetoothGatt gatt;

    @Override
    public void run() {
        if (!BLEUtil.enableNotify(gatt, BLE.DESCRIPTOR_NOTIFY_STATUS, true)) {
            Logger.warn("BASE_CONNECT_LOG", "[BaseConnect] enablePeerDeviceNotifyHealth reEnable failed");
            // No further enable attempt is made here; recovery after this point depends on the
            // fallback task.
            AppUtil.runOnMainThread(new HealthReenableFallback(connect));
        } else {
            Logger.info("BASE_CONNECT_LOG", "[BaseConnect] enablePeerDeviceNotifyHealth reEnable ok");
        }
    }

    public NotifyReenableHealth(BaseConnect connect, BluetoothGatt gatt) {
        this.connect = connect;
        this.gatt = gatt;
    }
}
