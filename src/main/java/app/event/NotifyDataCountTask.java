/*
 * Runnable that reports one item count to each data progress listener in the copy of the
 * dispatcher's list taken when run starts.
 */
package app.event;

import java.util.List;

public final class NotifyDataCountTask implements Runnable {

    public final int count;

    public NotifyDataCountTask(int count) {
        this.count = count;
    }

    @Override
    public void run() {
        List<DataProgressListener> listeners = GpsEventDispatcher.getInstance().getProgressListeners();
        for (DataProgressListener listener : listeners) {
            listener.onCount(count);
        }
    }
}
