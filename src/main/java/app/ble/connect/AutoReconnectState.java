package app.ble.connect;

/**
 * Marks a connector that reconnects to the bound band by itself.
 */
public interface AutoReconnectState {
}
