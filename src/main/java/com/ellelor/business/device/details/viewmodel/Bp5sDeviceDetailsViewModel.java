/*
 * Details view model for a device reached through the Bp5sDevices singleton, always keyed by the
 * inherited deviceMac. Both load methods reread deviceEntity from the repository. loadBattery then
 * passes the map results of getBattery to the shared handleDeviceData, which keeps the first
 * battery value and reposts the entity.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.bp5s.Bp5sDevices;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.Map;

public class Bp5sDeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(integer -> {
                    // The integer passed into this lambda is ignored; only the repository read and
                    // the post matter.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    deviceLiveData.postValue(deviceEntity);
                })
                .c();
    }

    @Override
    public void loadBattery() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) integer -> {
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    // deviceEntity is refreshed first because handleDeviceData posts that field,
                    // so the view gets the current row rather than an older or unset one.
                    return Bp5sDevices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void disconnect() {
        Bp5sDevices.getInstance().disconnect(deviceMac);
    }
}
