package app.ble.connect;

/** Runnable that resets the timeout, closes the old GATT,
and connects to the connection's device again. */
public class ConnectResume implements Runnable {
    public final BaseConnect connect;

    @Override
    public void run() {
        // Timeout is cleared and the old GATT closed before connecting, so the old handle is not
        // reused.
        connect.resetTimeout(0L);
        connect.closeGatt();
        // Reconnects to the same device stored on the connection.
        connect.connectDevice(connect.device);
    }

    public ConnectResume(BaseConnect connect) {
        this.connect = connect;
    }
}
