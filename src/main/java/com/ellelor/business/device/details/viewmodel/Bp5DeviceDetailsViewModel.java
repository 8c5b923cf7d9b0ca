/*
 * Shows a BP5 device. loadDeviceEntity posts the stored record for deviceMac. loadBattery reloads
 * that record, then requests the battery through Bp5sDevices and passes the reply to the inherited
 * handleDeviceData. disconnect goes through Bp5Devices.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.bp5.Bp5Devices;
import com.ellelor.device.bp5s.Bp5sDevices;

import f.a.f0.a_2;
import f.a.l_2;

public class Bp5DeviceDetailsViewModel extends DeviceDetailsViewModel {

    @Override
    public void loadDeviceEntity() {
        l_2.a(1).b(a_2.c).a(a_2.c).b((number -> {
            deviceEntity = deviceRepo.getDevice(deviceMac);
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    @Override
    public void loadBattery() {
        l_2.a(1).b(a_2.c).a(a_2.c).a(((Integer number) -> {
            deviceEntity = deviceRepo.getDevice(deviceMac);
            return Bp5sDevices.getInstance().getBattery(deviceMac);
        })).a(a_2.c).b(this::handleDeviceData).c();
    }

    @Override
    public void disconnect() {
        Bp5Devices.getInstance().disconnect(deviceMac);
    }
}
