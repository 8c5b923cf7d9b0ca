/*
 * Holds the shared retry state for reconnecting: a Handler on the main looper, a listener, a retry
 * counter and a stop flag.
 */
package app.ble.connect;

import android.os.Handler;
import android.os.Looper;

import app.logging.Logger;

public class ReconnectTask {

    public static ReconnectTask instance;

    public Handler handler;

    public Listener listener;

    public int retryCount = 0;

    public boolean stopped = false;

    public ReconnectTask() {
        handler = new Handler(Looper.getMainLooper());
    }



    public static void stopTask2() {

        if (instance == null) {
            return;
        }

        Logger.info("BASE_CONNECT_LOG", "[ReconnectTask] stopTask()");

        instance.stopped = true;

        instance.retryCount = 0;

        // Clearing every pending callback before the static instance is dropped cancels queued
        // reconnect runnables, and any runnable that still runs finds the instance null and exits.
        instance.handler.removeCallbacksAndMessages(null);

        instance = null;
    }

    public interface Listener {
    }
}
