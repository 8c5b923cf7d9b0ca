/*
 * Starts a firmware update by calling registerObservableListener with an empty-string argument. It
 * passes a_2.c to b and then to a, then passes processUpdateEvent and a Throwable lambda that
 * calls reportError.
 */
package com.ellelor.business.device.update.viewmodel;

import com.ellelor.device.pt3sbt.Pt3sbtDevices;

import f.a.f0.a_2;

public class PT3SBTUpdateViewModel extends UpdateViewModel {
    @Override
    public void startUpdate() {
        Pt3sbtDevices.getInstance()
                .registerObservableListener("")
                .b(a_2.c)
                .a(a_2.c)
                .b(this::processUpdateEvent)
                .a((f.a.b0.c_2<Throwable>) e -> {
                    reportError();
                })
                .c();
    }
}
