package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.Iterator;

public final class ScanCallBack$3 implements Runnable {
    public void run() {
        // Iterates the live scan-callback list, so listeners should not unregister inside
        // onScanFinished.
        final Iterator<ScanCallBack.ICallBack> iterator = CallBackManager.getInstance().getScanCallBacks().iterator();
        while (iterator.hasNext()) {
            iterator.next().onScanFinished();
        }
    }
}
