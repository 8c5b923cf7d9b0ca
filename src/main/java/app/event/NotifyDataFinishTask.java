/*
 * Runnable that signals completion to each data progress listener in the copy of the dispatcher's
 * list taken when run starts.
 */
package app.event;

import java.util.List;

public final class NotifyDataFinishTask implements Runnable {

    public NotifyDataFinishTask() {
    }

    @Override
    public void run() {
        List<DataProgressListener> listeners = GpsEventDispatcher.getInstance().getProgressListeners();
        for (DataProgressListener listener : listeners) {
            listener.onFinish();
        }
    }
}
