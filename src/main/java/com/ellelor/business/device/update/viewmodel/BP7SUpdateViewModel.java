/*
 * Starts a firmware update for this device family by calling registerObservableListener on its
 * singleton, then handing processUpdateEvent and a lambda that calls reportError for any Throwable
 * to the returned chain.
 */
package com.ellelor.business.device.update.viewmodel;

import com.ellelor.device.bp7s.Bp7sDevices;

public class BP7SUpdateViewModel extends UpdateViewModel {
    @Override
    public void startUpdate() {
        Bp7sDevices.getInstance()
                .registerObservableListener()
                .b(this::processUpdateEvent)
                .a((f.a.b0.c_2<Throwable>) e -> {
                    // The Throwable is ignored, so every failure posts the same error status.
                    reportError();
                })
                .c();
    }
}
