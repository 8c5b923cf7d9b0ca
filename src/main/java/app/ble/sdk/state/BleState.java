package app.ble.sdk.state;

/**
 * Whether the band link is busy with a transfer that must not be interrupted.
 */
public class BleState {
    public static BleState instance;

    /**
     * False until set on the shared instance.
     */
    public boolean busy;

    public static synchronized BleState getInstance() {
        if (instance == null) {
            instance = new BleState();
        }
        return instance;
    }
}
