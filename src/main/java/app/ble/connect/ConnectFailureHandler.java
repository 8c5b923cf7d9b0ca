package app.ble.connect;

import app.device.connect.ConnectHelper;
import app.logging.Logger;

/**
 * What happens when an attempt to connect fails: the listeners are told, then the connector's own
 * follow-up runs (a reconnect for the auto connector).
 */
public class ConnectFailureHandler {
    public final BaseConnect connect;

    public ConnectFailureHandler(BaseConnect connect) {
        this.connect = connect;
    }

    public void onFailure() {
        Logger.warn("BASE_CONNECT_LOG", "[BaseConnect] connect failed");
        // Listeners hear of the failure before the follow-up, which may start a new attempt.
        ConnectHelper.notifyConnectFailed();
        connect.onConnectFailed();
    }
}
