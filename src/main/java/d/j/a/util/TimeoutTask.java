/*
 * Fires a TimeoutManager record once: run marks it fired, calls its callback if one is set, then
 * tells TimeoutManager that a task fired. A second run on a record that has already fired returns
 * at once.
 */
package d.j.a.util;

import android.util.Log;

import app.helpers.AppHelper;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final TimeoutManager.TimeoutRecord record;

    @Override
    public void run() {
        Log.d("TimeOutTaskManager", AppHelper.newBuilder("task is fire, id = ").append(this.record.id).toString());

        // A record that has already fired is not handled twice.
        if (this.record.state == TimeoutManager.TimeoutRecord.STATE_FIRED)
            return;
        // Marked before the callback runs, so a run that starts during the callback returns early.
        this.record.state = TimeoutManager.TimeoutRecord.STATE_FIRED;
        if (this.record.callback != null)
            this.record.callback.onTimeout();
        TimeoutManager.onTaskFired();
    }

    public TimeoutTask(TimeoutManager.TimeoutRecord record) {
        this.record = record;
    }
}
