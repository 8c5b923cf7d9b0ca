package app.ble.connect;

import app.ble.sdk.log.AppLog;

/**
 * A posted reconnect attempt. It does nothing once the task is stopped or the instance is cleared.
 */
public class ReconnectRunnable implements Runnable {

    public final ReconnectTask task;

    public ReconnectRunnable(ReconnectTask task) {

        this.task = task;
    }

    @Override
    public void run() {

        // Checking both conditions covers a runnable that was already dequeued before stopTask2
        // ran.
        if (ReconnectTask.instance == null) {

            AppLog.warn("BASE_CONNECT_LOG","[ReconnectTask] mTask = null");

            return;
        }

        if (task.stopped) {

            AppLog.warn("BASE_CONNECT_LOG", "[ReconnectTask] isStopTask = true");

            return;
        }

        AppLog.info("BASE_CONNECT_LOG","[ReconnectTask] to try");

        ((AutoConnector.Task) task.listener).reconnect();
    }
}
