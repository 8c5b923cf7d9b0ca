/*
 * Runnable that passes one connection parameter reply to each control listener in a fresh copy of
 * the list; each listener gets the same reply object, so one listener's changes reach the later
 * ones.
 */
package app.event;

import app.command.ConnParamReply;

import java.util.List;

public final class NotifyConnParamReplyTask implements Runnable {

    public final ConnParamReply reply;

    public NotifyConnParamReplyTask(ConnParamReply reply) {
        this.reply = reply;
    }

    @Override
    public void run() {
        List<ControlListener> listeners = GpsEventDispatcher.getInstance().getControlListeners();
        for (ControlListener listener : listeners) {
            listener.onConnParamReply(reply);
        }
    }
}
