package app.ble.connect;

/**
 * A link to the band.
 */
public interface Connection {
    /**
     * For BaseConnect, true from onReady until onBreak.
     */
    boolean isConnected();

    /** Drops the link, or the attempt to make one. */
    void release();
}
