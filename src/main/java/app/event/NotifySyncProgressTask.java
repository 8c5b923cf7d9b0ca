/*
 * Runnable that reports one progress value to each sync listener in the copy of the dispatcher's
 * list taken when run starts.
 */
package app.event;

import java.util.List;

public final class NotifySyncProgressTask implements Runnable {

    public final int progress;

    public NotifySyncProgressTask(int progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        List<HealthGpsSyncListener> listeners = GpsEventDispatcher.getInstance().getSyncListeners();
        for (HealthGpsSyncListener listener : listeners) {
            listener.onProgress(progress);
        }
    }
}
