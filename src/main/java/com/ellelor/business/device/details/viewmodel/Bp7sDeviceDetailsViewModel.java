/*
 * Bp7sDevices-backed details view model. The repository row for deviceMac is loaded into
 * deviceEntity and posted. Battery maps from getBattery are handled by the base handleDeviceData,
 * and disconnect is passed on by the same MAC.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.bp7s.Bp7sDevices;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.Map;

public class Bp7sDeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(integer -> {
                    // The lambda's integer argument plays no part; the step reloads deviceEntity
                    // and posts it.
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
                    // deviceEntity must be set before handleDeviceData runs, since each battery
                    // branch there posts this field.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    return Bp7sDevices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void disconnect() {
        Bp7sDevices.getInstance().disconnect(deviceMac);
    }
}
