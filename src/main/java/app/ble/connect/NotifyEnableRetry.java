/*
 * Tries to enable push-message notifications on the given GATT. If the enable call reports
 * failure, it schedules a single NotifyReenableNormal on the connection's handler; that task
 * escalates its own failure to a ConnectReset.
 */
package app.ble.connect;

import android.bluetooth.BluetoothGatt;
import app.ble.profile.BLE;
import app.logging.Logger;
import common.ble.BLEUtil;

/** Runnable that enables normal event notification.
On failure, schedules one re-enable attempt after a short delay. */
public class NotifyEnableRetry implements Runnable {
    public final BaseConnect connect;
    public final BluetoothGatt gatt;

    @Override
    public void run() {
        Logger.info("BASE_CONNECT_LOG", "[BaseConnect] start to enablePeerDeviceNotifyNormal...");
        if (BLEUtil.enableNotify(gatt, BLE.DESCRIPTOR_PUSH_MESSAGES, true)) {
            Logger.info("BASE_CONNECT_LOG", "[BaseConnect] enablePeerDeviceNotifyNormal ok");
        } else {
            Logger.info("BASE_CONNECT_LOG", "[BaseConnect] enablePeerDeviceNotifyNormal failed, retry...");
            // The follow-up is delayed by a fixed 50 ms and does not come back here, so each
            // failed run gets exactly one more attempt.
            connect.handler.postDelayed(new NotifyReenableNormal(connect, gatt), 50L);
        }
    }

    public NotifyEnableRetry(BaseConnect connect, BluetoothGatt gatt) {
        this.connect = connect;
        this.gatt = gatt;
    }
}
