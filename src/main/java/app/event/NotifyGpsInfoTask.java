/*
 * Runnable that passes one GpsInfo to each GPS parameter listener in a fresh copy of the list;
 * each listener gets the same object, so one listener's changes reach the later ones.
 */
package app.event;

import app.command.GpsInfo;

import java.util.List;

public final class NotifyGpsInfoTask implements Runnable {

    public final GpsInfo info;

    public NotifyGpsInfoTask(GpsInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        List<GpsParamListener> listeners = GpsEventDispatcher.getInstance().getGpsListeners();
        for (GpsParamListener listener : listeners) {
            listener.onGpsInfo(info);
        }
    }
}
