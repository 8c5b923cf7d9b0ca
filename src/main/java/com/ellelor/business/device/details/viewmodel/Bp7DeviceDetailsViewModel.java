/*
 * Details view model whose device work goes through the Bp7Devices singleton for deviceMac.
 * loadDeviceEntity posts the repository row. loadBattery rereads that row, then feeds the
 * getBattery result maps into the inherited handleDeviceData, which records the first battery
 * value and reposts the entity.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.bp7.Bp7Devices;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.Map;

public class Bp7DeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(integer -> {
                    // The chain's integer is unused; this step only loads the row for deviceMac
                    // and hands it to observers.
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
                    // The row is read before the battery request because every battery branch of
                    // handleDeviceData posts deviceEntity.
                    return Bp7Devices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void disconnect() {
        Bp7Devices.getInstance().disconnect(deviceMac);
    }
}
