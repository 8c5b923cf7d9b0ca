/*
 * Repeats discoverServices on the GATT. If the call is refused again, it reports the failure and
 * ends the connect attempt. A true return only means discovery started, and the results arrive
 * through the GATT callback.
 */
package app.ble.connect;

import android.bluetooth.BluetoothGatt;
import app.logging.Logger;

/** Runnable that retries service discovery (2nd attempt). */
public class ServiceDiscoveryRetry implements Runnable {
    public final BaseConnect connect;
    public final BluetoothGatt gatt;

    @Override
    public void run() {
        if (!gatt.discoverServices()) {
            Logger.warn("BASE_CONNECT_LOG", "[BaseConnect:connectionStateChange()] discover services failed again");
            ((ConnectFailureHandler) connect.failureHandler).onFailure();
            // This runs after onFailure, so the failure is reported before the connection is
            // finished.
            BaseConnect.finishConnect(connect);
        }
    }

    public ServiceDiscoveryRetry(BaseConnect connect, BluetoothGatt gatt) {
        this.connect = connect;
        this.gatt = gatt;
    }
}
