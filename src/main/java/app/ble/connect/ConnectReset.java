package app.ble.connect;

/** Runnable that resets the timeout, closes the GATT and reconnects. */
public class ConnectReset implements Runnable {
    public final BaseConnect connect;

    @Override
    public void run() {
        // Clears the timeout before closing so a pending timeout does not race the reconnect.
        connect.resetTimeout(0L);
        connect.closeGatt();
        connect.reconnect();
    }

    public ConnectReset(BaseConnect connect) {
        this.connect = connect;
    }
}
