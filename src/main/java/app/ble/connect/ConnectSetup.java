package app.ble.connect;

/** Runnable that resets the timeout, closes the old GATT and starts a new connection. */
public class ConnectSetup implements Runnable {
    public final BaseConnect connect;

    @Override
    public void run() {
        // Timeout is cleared before the GATT is closed so it cannot fire against a connection
        // already torn down.
        connect.resetTimeout(0L);
        connect.closeGatt();
        // Starts a fresh connection rather than reconnecting to the stored device, unlike
        // ConnectResume.
        connect.startConnect();
    }

    public ConnectSetup(BaseConnect connect) {
        this.connect = connect;
    }
}
