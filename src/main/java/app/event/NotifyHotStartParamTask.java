/*
 * Runnable that passes one set of hot-start parameters to each GPS parameter listener in a fresh
 * copy of the list; each listener gets the same object.
 */
package app.event;

import app.command.GpsHotStartParam;

import java.util.List;

public final class NotifyHotStartParamTask implements Runnable {

    public final GpsHotStartParam param;


    public NotifyHotStartParamTask(GpsHotStartParam param) {
        this.param = param;
    }

    @Override
    public void run() {
        List<GpsParamListener> listeners = GpsEventDispatcher.getInstance().getGpsListeners();
        for (GpsParamListener listener : listeners) {
            listener.onHotStartParam(param);
        }
    }
}
