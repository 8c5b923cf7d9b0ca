package d.j.a.util;

import java.util.Timer;

/**
 * Runs a callback when a request gets no answer in time. Each started record fires at most once
 * (see TimeoutTask); cancelling it first keeps it from firing.
 */
public class TimeoutManager {
    /**
     * A daemon thread, so waiting timeouts never keep the process alive.
     */
    public static final Timer timer = new Timer("TimeOutTaskManager", true);
    public static int nextId;
    /**
     * Records neither fired nor cancelled: start adds one, cancel and onTaskFired take one away.
     */
    public static int pending;

    public interface Callback {
        void onTimeout();
    }

    public static class TimeoutRecord {
        public static final int STATE_WAITING = 0;
        public static final int STATE_FIRED = 1;
        public static final int STATE_CANCELLED = 2;

        public final int id;
        public int state = STATE_WAITING;
        public final Callback callback;
        public TimeoutTask task;

        public TimeoutRecord(int id, Callback callback) {
            this.id = id;
            this.callback = callback;
        }
    }

    public static synchronized TimeoutRecord start(long delayMillis, Callback callback) {
        // Pre-increment, so ids start at 1.
        TimeoutRecord record = new TimeoutRecord(++nextId, callback);
        record.task = new TimeoutTask(record);
        pending++;
        timer.schedule(record.task, delayMillis);
        return record;
    }

    /** Does nothing for a record that already fired or was cancelled. */
    public static synchronized void cancel(TimeoutRecord record) {
        // Only a waiting record is counted down, so one record never lowers pending twice.
        if (record != null && record.state == TimeoutRecord.STATE_WAITING) {
            record.state = TimeoutRecord.STATE_CANCELLED;
            record.task.cancel();
            pending--;
        }
    }

    public static synchronized void onTaskFired() {
        pending--;
    }
}
