/*
 * Watcher state: last response time plus the Timer and TimerTask that CancelRunnable cancels.
 */
package app.dfu.state;

import java.util.Timer;
import java.util.TimerTask;

public class TimeoutWatcher implements Watcher {
    public long lastResponse = 0L;
    public Timer timer;
    public TimerTask timerTask;
}
