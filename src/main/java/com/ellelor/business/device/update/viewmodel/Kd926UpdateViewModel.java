/*
 * Starts a firmware update for this device family by calling registerObservableListener on its
 * singleton. It passes a_2.c to b and then to a, and only after that passes processUpdateEvent and
 * a Throwable lambda that calls reportError.
 */
package com.ellelor.business.device.update.viewmodel;

import com.ellelor.device.kd926.Kd926Devices;

import f.a.f0.a_2;

public class Kd926UpdateViewModel extends UpdateViewModel {
    @Override
    public void startUpdate() {
        Kd926Devices.getInstance()
                .registerObservableListener()
                .b(a_2.c)
                .a(a_2.c)
                .b(this::processUpdateEvent)
                .a((f.a.b0.c_2<Throwable>) e -> {
                    reportError();
                })
                .c();
    }
}
