/*
 * State that RebootChecker reads and resets: last activity millis, the timer and task to cancel,
 * and the timeout listener.
 */
package app.reboot;

import java.util.Timer;
import java.util.TimerTask;

public class RebootMonitor {

    public long lastActiveTime = 0;
    public Timer timer;
    public TimerTask task;
    public TimeoutListener callback;

    public interface TimeoutListener {
    }
}
