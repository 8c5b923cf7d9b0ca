/*
 * Keeps the shared listener lists for four kinds of GPS events, plus a handler bound to the main
 * looper. The Notify tasks look up the single instance, take a copy of one list through its getter
 * and call each listener in that copy. post runs a task at once on the main thread and queues it
 * there from any other thread. The lists are public ArrayLists, so callers add and remove
 * listeners directly.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GpsEventDispatcher {

    public static GpsEventDispatcher instance;

    public List<GpsParamListener> gpsListeners;
    public List<ControlListener> controlListeners;
    public List<HealthGpsSyncListener> syncListeners;
    public List<DataProgressListener> progressListeners;
    public Handler handler;

    public GpsEventDispatcher() {
        this.gpsListeners = new ArrayList<>();
        this.controlListeners = new ArrayList<>();
        this.syncListeners = new ArrayList<>();
        this.progressListeners = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static GpsEventDispatcher getInstance() {
        // The first call builds the dispatcher, and later calls return that same one, so every
        // task reads the same listener lists.
        if (instance == null) {
            instance = new GpsEventDispatcher();
        }

        return instance;
    }

    // Runs the task directly on the main thread, otherwise hands it to the main looper
    public void post(Runnable task) {
        // Comparing loopers tells whether the caller is on the main thread; running inline keeps
        // the caller's order, while other threads queue the task behind pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    // The getters below return copies of the listener lists
    public List<GpsParamListener> getGpsListeners() {
        // Iterating a copy lets a listener add or remove listeners during a notification without
        // the loop hitting a ConcurrentModificationException.
        List<GpsParamListener> listeners = new ArrayList<>();
        listeners.addAll(gpsListeners);
        return listeners;
    }

    public List<ControlListener> getControlListeners() {
        List<ControlListener> listeners = new ArrayList<>();
        listeners.addAll(controlListeners);
        return listeners;
    }

    public List<HealthGpsSyncListener> getSyncListeners() {
        List<HealthGpsSyncListener> listeners = new ArrayList<>();
        listeners.addAll(syncListeners);
        return listeners;
    }

    public List<DataProgressListener> getProgressListeners() {
        List<DataProgressListener> listeners = new ArrayList<>();
        listeners.addAll(progressListeners);
        return listeners;
    }
}
