/*
 * Starts a firmware update for this device family by calling registerObservableListener on its
 * singleton, then handing processUpdateEvent and a lambda that calls reportError for any Throwable
 * to the returned chain.
 */
package com.ellelor.business.device.update.viewmodel;

import com.ellelor.device.am4.AM4Devices;

public class AM4UpdateViewModel extends UpdateViewModel {
    @Override
    public void startUpdate() {
        AM4Devices.getInstance()
                .registerObservableListener()
                .b(this::processUpdateEvent)
                .a((f.a.b0.c_2<Throwable>) e -> {
                    // The Throwable is ignored, so every failure posts the same error status.
                    reportError();
                })
                .c();
    }
}
