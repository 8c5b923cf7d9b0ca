/*
 * Starts a firmware update for this device family by calling registerObservableListener on its
 * singleton, then handing processUpdateEvent and a lambda that calls reportError for any Throwable
 * to the returned chain.
 */
package com.ellelor.business.device.update.viewmodel;

import com.ellelor.device.bp5s.Bp5sDevices;

public class BP5SUpdateViewModel extends UpdateViewModel {
    @Override
    public void startUpdate() {
        Bp5sDevices.getInstance()
                .registerObservableListener()
                .b(this::processUpdateEvent)
                .a((f.a.b0.c_2<Throwable>) e -> {
                    // The Throwable is ignored, so every failure posts the same error status.
                    reportError();
                })
                .c();
    }
}
