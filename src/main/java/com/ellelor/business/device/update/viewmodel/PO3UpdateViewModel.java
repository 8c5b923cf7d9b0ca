/*
 * Starts a firmware update by calling registerObservableListener with the inherited deviceId, then
 * passing processUpdateEvent and a lambda that calls reportError on any Throwable.
 */
package com.ellelor.business.device.update.viewmodel;

import com.ellelor.device.po3.Po3Devices;

public class PO3UpdateViewModel extends UpdateViewModel {
    @Override
    public void startUpdate() {
        Po3Devices.getInstance()
                .registerObservableListener(deviceId)
                .b(this::processUpdateEvent)
                .a((f.a.b0.c_2<Throwable>) e -> {
                    reportError();
                })
                .c();
    }
}
