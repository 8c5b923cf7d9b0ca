/*
 * Declares an empty interface for listeners of connection state in the BLE connection package.
 */
package app.ble.connect;

public interface ConnectStateListener {
}
