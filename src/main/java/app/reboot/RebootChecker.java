/*
 * Timer task that treats a RebootMonitor as timed out once lastActiveTime is over ten seconds old,
 * then stops its timer and settles the log collector: a full collector sends its logs, otherwise
 * the partial log is written to file, onFailed fires and the collector is reset.
 */
package app.reboot;

import app.logging.Logger;
import java.util.TimerTask;

public class RebootChecker extends TimerTask {

    public final RebootMonitor monitor;

    public RebootChecker(RebootMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        RebootMonitor monitor = this.monitor;
        // A lastActiveTime of 0 yields an offset of about the whole current epoch time, so it
        // times out on the first run.
        long offset = System.currentTimeMillis() - monitor.lastActiveTime;
        long invalidTime = 10 * 1000L;
        if (offset > invalidTime) {
            Logger.info("DEVICE_REBOOT_LOG", "[check no response state]--------------time--out-----------");
            monitor.lastActiveTime = 0;
            if (monitor.task != null) {
                monitor.task.cancel();
            }
            if (monitor.timer != null) {
                monitor.timer.cancel();
            }
            // Precondition: monitor.callback must be a TimeoutManager, or this cast throws.
            RebootLogCollector logCollector = ((TimeoutManager) monitor.callback).logger;
            if (logCollector.full) {
                logCollector.sendLogs();
            } else {
                Logger.debug("DEVICE_REBOOT_LOG", "failed.");
                logCollector.logBuilder.append("-----not full, will collect logs next time---");
                Logger.debug("DEVICE_REBOOT_LOG", "write log to file.");
                RebootLogWriter.writeLog(logCollector.logBuilder.toString());
                RebootCallback callback = logCollector.callback;
                if (callback != null) {
                    callback.onFailed();
                }
                Logger.debug("DEVICE_REBOOT_LOG", "release.");
                // The reset runs only after the log is written and onFailed has fired, so this
                // callback cannot be notified twice.
                logCollector.callback = null;
                logCollector.collecting = false;
                logCollector.full = false;
            }
        }
    }
}
