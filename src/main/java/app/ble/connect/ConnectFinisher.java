/*
 * Wraps a BaseConnect so the static finishConnect call can run as a Runnable, such as a posted
 * task.
 */
package app.ble.connect;

/** Runnable that calls finishConnect. */
public class ConnectFinisher implements Runnable {
    public final BaseConnect connect;

    public ConnectFinisher(BaseConnect connect) {
        this.connect = connect;
    }

    @Override
    public void run() {
        BaseConnect.finishConnect(connect);
    }
}
