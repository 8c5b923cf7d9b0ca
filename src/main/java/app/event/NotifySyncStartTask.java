/*
 * Runnable that reports the start of a sync to each sync listener in the copy of the dispatcher's
 * list taken when run starts.
 */
package app.event;

import java.util.List;

public final class NotifySyncStartTask implements Runnable {

    public NotifySyncStartTask() {
    }

    @Override
    public void run() {
        List<HealthGpsSyncListener> listeners = GpsEventDispatcher.getInstance().getSyncListeners();
        for (HealthGpsSyncListener listener : listeners) {
            listener.onStart();
        }
    }
}
