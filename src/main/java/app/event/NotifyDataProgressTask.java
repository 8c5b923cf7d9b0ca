/*
 * Runnable that reports one progress value to each data progress listener in the copy of the
 * dispatcher's list taken when run starts.
 */
package app.event;

import java.util.List;

public final class NotifyDataProgressTask implements Runnable {

    public final int progress;

    public NotifyDataProgressTask(int progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        List<DataProgressListener> listeners = GpsEventDispatcher.getInstance().getProgressListeners();
        for (DataProgressListener listener : listeners) {
            listener.onProgress(progress);
        }
    }
}
