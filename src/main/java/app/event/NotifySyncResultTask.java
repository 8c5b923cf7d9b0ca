/*
 * Runnable that hands one day record and its list of points to each sync listener in a fresh copy
 * of the dispatcher's list. Every listener receives the same record and list objects, so a change
 * one listener makes is seen by the listeners after it.
 */
package app.event;

import app.data.GpsRecord;
import app.data.HealthGpsPoint;

import java.util.List;

public final class NotifySyncResultTask implements Runnable {

    public final GpsRecord result;
    public final List<HealthGpsPoint> items;

    public NotifySyncResultTask(GpsRecord result, List<HealthGpsPoint> items) {
        this.result = result;
        this.items = items;
    }

    @Override
    public void run() {
        List<HealthGpsSyncListener> listeners = GpsEventDispatcher.getInstance().getSyncListeners();
        for (HealthGpsSyncListener listener : listeners) {
            listener.onResult(this.result, this.items);
        }
    }
}
