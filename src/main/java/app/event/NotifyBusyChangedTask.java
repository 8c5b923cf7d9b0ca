/*
 * Runnable that passes a busy flag to each control listener in the copy of the dispatcher's list
 * taken when run starts.
 */
package app.event;

import java.util.List;

public final class NotifyBusyChangedTask implements Runnable {

    public final boolean busy;

    public NotifyBusyChangedTask(boolean busy) {
        this.busy = busy;
    }

    @Override
    public void run() {
        List<ControlListener> listeners = GpsEventDispatcher.getInstance().getControlListeners();
        for (ControlListener listener : listeners) {
            listener.onBusyChanged(this.busy);
        }
    }
}
