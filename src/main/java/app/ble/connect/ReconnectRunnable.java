/*
 * Runs one reconnect attempt. It first checks that a shared ReconnectTask still exists and that
 * its own task has not been stopped. Only then does it cast the task's listener to
 * AutoConnector.Task and call reconnect.
 */
package app.ble.connect;

import app.logging.Logger;

public class ReconnectRunnable implements Runnable {

    public final ReconnectTask task;

    public ReconnectRunnable(ReconnectTask task) {

        this.task = task;
    }

    @Override
    public void run() {

        if (ReconnectTask.instance == null) {

            Logger.warn("BASE_CONNECT_LOG","[ReconnectTask] mTask = null");

            return;
        }

        if (task.stopped) {

            Logger.warn("BASE_CONNECT_LOG", "[ReconnectTask] isStopTask = true");

            return;
        }

        Logger.info("BASE_CONNECT_LOG","[ReconnectTask] to try");

        ((AutoConnector.Task) task.listener).reconnect();
    }
}
