/*
 * Runnable that passes one GPS control reply to each control listener in a fresh copy of the list;
 * each listener gets the same reply object, so one listener's changes reach the later ones.
 */
package app.event;

import app.command.ControlGpsReply;

import java.util.List;

public final class NotifyControlReplyTask implements Runnable {

    public final ControlGpsReply reply;

    public NotifyControlReplyTask(ControlGpsReply reply) {
        this.reply = reply;
    }

    @Override
    public void run() {
        List<ControlListener> listeners = GpsEventDispatcher.getInstance().getControlListeners();
        for (ControlListener listener : listeners) {
            listener.onControlReply(reply);
        }
    }
}
