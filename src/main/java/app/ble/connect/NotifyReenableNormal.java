/*
 * Final attempt to enable push-message notifications, queued by NotifyEnableRetry. A failed enable
 * schedules a ConnectReset on the main thread, which zeroes the timeout, closes the GATT and
 * reconnects.
 */
package app.ble.connect;

import android.bluetooth.BluetoothGatt;
import app.ble.profile.BLE;
import app.logging.Logger;
import d.j.a.util.AppUtil;
import common.ble.BLEUtil;

/** Runnable that attempts one re-enable of normal event notification. */
public class NotifyReenableNormal implements Runnable {
    public final BaseConnect connect;
    public final BluetoothGatt gatt;

    @Override
    public void run() {
        if (!BLEUtil.enableNotify(gatt, BLE.DESCRIPTOR_PUSH_MESSAGES, true)) {
            // Nothing after this retries the enable, so recovery relies entirely on the full
            // reconnect.
            AppUtil.runOnMainThread(new ConnectReset(connect));
            Logger.warn("BASE_CONNECT_LOG", "[BaseConnect] enablePeerDeviceNotifyNormal reEnable failed");
        } else {
            Logger.info("BASE_CONNECT_LOG", "[BaseConnect] enablePeerDeviceNotifyNormal reEnable ok");
        }
    }

    public NotifyReenableNormal(BaseConnect connect, BluetoothGatt gatt) {
        this.connect = connect;
        this.gatt = gatt;
    }
}
