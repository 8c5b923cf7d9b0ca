/*
 * Handles the details screen for a device that loads its stored record and reads its battery
 * through Kd723Devices. The resulting map goes to handleDeviceData, which this class inherits
 * without overriding.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.kd723.Kd723Devices;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.Map;

public class Kd723DeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        //先获取设备绑定后再显示其他内容
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(data -> {
                    // The record is only loaded and posted here, and no command is sent to the
                    // device.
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
                .a((d_2) ((d_2<Integer, o>) data -> {
                    // deviceEntity is refreshed before the battery request, but unlike in
                    // loadDeviceEntity it is not posted.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    return Kd723Devices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void disconnect() {
        Kd723Devices.getInstance().disconnect(deviceMac);
    }
}
