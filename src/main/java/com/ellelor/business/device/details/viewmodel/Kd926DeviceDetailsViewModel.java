/*
 * Uses the same load, battery and disconnect flow as the sibling device screens, with Kd926Devices
 * as the device API. The battery level reported by getBattery is read from a preference keyed by
 * the MAC.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.device.kd926.Kd926Devices;

import app.util.MealTimeUtils;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.Map;

public class Kd926DeviceDetailsViewModel extends DeviceDetailsViewModel {

    @Override
    public int getBattery() {
        // The key is the fixed prefix plus the MAC, so MAC AA:BB gives
        // DeviceBattery+deviceMac:AA:BB. The value returned when nothing is stored depends on
        // MealTimeUtils.
        return MealTimeUtils.getIntPref("DeviceBattery+deviceMac:" + deviceMac);
    }

    @Override
    public void loadDeviceEntity() {
        //先获取设备绑定后再显示其他内容
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(data -> {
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
                    // The record is refreshed but not posted, and the battery map goes to the
                    // inherited handleDeviceData.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    return Kd926Devices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void disconnect() {
        Kd926Devices.getInstance().disconnect(deviceMac);
    }
}
