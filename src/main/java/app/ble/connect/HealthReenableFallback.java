package app.ble.connect;

/**
 * Runnable used when health notification could not be enabled: the link is used for commands all
 * the same.
 */
public class HealthReenableFallback implements Runnable {
    public final BaseConnect connect;

    public HealthReenableFallback(BaseConnect connect) {
        this.connect = connect;
    }

    @Override
    public void run() {
        // onReady returns at once when the link is already ready.
        connect.onReady();
    }
}
