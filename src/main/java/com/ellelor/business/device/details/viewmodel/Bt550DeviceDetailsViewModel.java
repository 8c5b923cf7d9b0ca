/*
 * Details view model backed by the Bt550Devices singleton for deviceMac. loadDeviceEntity reloads
 * and posts the repository row. loadBattery reloads it too, then sends each getBattery result map
 * through the base handleDeviceData, which keeps the first battery value and reposts the row.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.bt550.Bt550Devices;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.Map;

public class Bt550DeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(integer -> {
                    // The incoming integer is not used; the step exists for the repository read
                    // and post.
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
                    // Reloaded here so that the entity handleDeviceData posts along with the
                    // battery reading is the one just read.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    return Bt550Devices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void disconnect() {
        // Disconnect goes by deviceMac alone, so that field must already be set.
        Bt550Devices.getInstance().disconnect(deviceMac);
    }
}
