package app.reboot;

/**
 * Collects the device's log lines after a reboot; once full they are sent on.
 */
public class RebootLogCollector {
    public RebootCallback callback;
    public boolean collecting;
    public boolean full;
    public final StringBuilder logBuilder = new StringBuilder();

    /** Writes the collected log to the log file, tells the callback where it is, and starts fresh. */
    public void sendLogs() {
        String path = RebootLogWriter.writeLog(logBuilder.toString());
        if (callback != null) {
            // A null path counts as a failed write.
            if (path != null) {
                callback.onMessage(path);
            } else {
                callback.onFailed();
            }
        }
        // Reset even when there is no callback or the write failed, so the next reboot starts
        // empty.
        logBuilder.setLength(0);
        // Dropped so the callback is told only once.
        callback = null;
        collecting = false;
        full = false;
    }
}
