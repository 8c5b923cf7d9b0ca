package app.ble.connect;

import app.logging.Logger;

/**
 * Owns the band link: connection is the connector in use, currentConnect the one whose link is up.
 */
public class ConnectManager {
    public static ConnectManager instance;

    public BaseConnect connection;
    public BaseConnect currentConnect;

    /**
     * synchronized so the lazy instance is made only once.
     */
    public static synchronized ConnectManager getInstance() {
        if (instance == null) {
            instance = new ConnectManager();
        }
        return instance;
    }

    public static ConnectManager getController() {
        return getInstance();
    }

    /** Writes a frame to the band; dropped while no link is up. */
    public void send(byte[] data) {
        // currentConnect is set in onReady and cleared on that connector's break. Frames sent
        // before a link is up are not kept.
        if (currentConnect == null || !currentConnect.isConnected()) {
            Logger.warn("BASE_CONNECT_LOG", "[ConnectManager] not connected, frame dropped");
            return;
        }
        currentConnect.send(data);
    }

    public void sendData(byte[] data) {
        send(data);
    }
}
