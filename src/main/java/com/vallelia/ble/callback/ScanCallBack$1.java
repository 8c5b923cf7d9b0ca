package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.Iterator;

public final class ScanCallBack$1 implements Runnable {
    /**
     * Iterates the live scan-callback list and notifies each listener in order that scanning
     * started.
     */
    public void run() {
        final Iterator<ScanCallBack.ICallBack> iterator = CallBackManager.getInstance().getScanCallBacks().iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart();
        }
    }
}
