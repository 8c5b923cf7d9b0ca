/*
 * Shows a BG5S device from the local repository. Both load methods replace deviceEntity with the
 * stored record for deviceMac and post it without querying the device. disconnect passes deviceMac
 * to the Bg5sDevices singleton.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.bg5s.Bg5sDevices;

import f.a.f0.a_2;
import f.a.l_2;

public class Bg5sDeviceDetailsViewModel extends DeviceDetailsViewModel {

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

    @Override
    public void disconnect() {
        Bg5sDevices.getInstance().disconnect(deviceMac);
    }
}
