/*
 * Keeps the data callbacks in a copy-on-write list and forwards each vendor command to every one
 * of them in attach order, so a callback may attach or detach while haveNewData is looping over
 * its snapshot.
 */
package com.ellelor.communication.base.comm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataNotifyImpl implements DataNotify {

    public final List<NewDataCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void attach(NewDataCallback callback) {
        // Null and an already attached callback are ignored, so each callback hears each command
        // once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void detach(NewDataCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void haveNewData(int command, int flag, byte[] data) {
        for (NewDataCallback callback : callbacks) {
            callback.haveNewData(command, flag, data);
        }
    }
}
