/*
 * Shows a BG5 device from the local repository only: both load methods read the stored record for
 * deviceMac, assign it to deviceEntity and post it, without querying the device.
 */
package com.ellelor.business.device.details.viewmodel;

import f.a.f0.a_2;
import f.a.l_2;

public class BG5DeviceDetailsViewModel extends DeviceDetailsViewModel {

    @Override
    public void loadDeviceEntity() {
        l_2.a(1).b(a_2.c).a(a_2.c).b((number -> {
            deviceEntity = deviceRepo.getDevice(deviceMac);
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    @Override
    public void loadBattery() {
        l_2.a(1).b(a_2.c).a(a_2.c).b((number -> {
            deviceEntity = deviceRepo.getDevice(deviceMac);
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * Left empty, so disconnecting does nothing for this type.
     */
    @Override
    public void disconnect() {
    }
}
