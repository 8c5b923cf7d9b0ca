/*
 * Runnable that passes one GpsStatus to each GPS parameter listener in a fresh copy of the list;
 * each listener gets the same object, so one listener's changes reach the later ones.
 */
package app.event;

import app.command.GpsStatus;

import java.util.List;

public final class NotifyGpsStatusTask implements Runnable {

    public final GpsStatus gpsStatus;

    public NotifyGpsStatusTask(GpsStatus gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    @Override
    public void run() {
        List<GpsParamListener> listeners = GpsEventDispatcher.getInstance().getGpsListeners();
        for (GpsParamListener listener : listeners) {
            listener.onGpsStatus(gpsStatus);
        }
    }
}
