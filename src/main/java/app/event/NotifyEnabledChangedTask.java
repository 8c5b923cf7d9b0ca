/*
 * Runnable that passes an enabled flag to each control listener through onEnabledChanged, using
 * the copy of the dispatcher's list taken when run starts.
 */
package app.event;

import java.util.List;

public final class NotifyEnabledChangedTask implements Runnable {

    public final boolean enabled;

    public NotifyEnabledChangedTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        List<ControlListener> listeners = GpsEventDispatcher.getInstance().getControlListeners();
        for (ControlListener listener : listeners) {
            listener.onEnabledChanged(this.enabled);
        }
    }
}
