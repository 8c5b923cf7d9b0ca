/*
 * Handles the detail screen for an AM5 device, where one basic-info query supplies the battery
 * level for both load methods. Unbinding chains a server unbind, a local save with a device
 * unbind, a server sync and a device disconnect. The deviceUnbound flag records that the local
 * part finished, so a later failure is still reported as success. disconnect itself unbinds on the
 * device before disconnecting, and both outcomes of unbindDevice call it.
 */
package com.ellelor.business.device.details.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am5.AM5Devices;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.Response;

import app.util.TimeUtils;
import com.orhanobut.logger.Logger;

import f.a.f0.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AM5DeviceDetailsViewModel extends DeviceDetailsViewModel {
    /**
     * Set to true inside the unbind chain once the record is saved and unBindDevice has been
     * called; the Throwable handler reads it. Nothing in this class resets it to false.
     */
    public boolean deviceUnbound = false;

    @Override
    public void disconnect() {
        // The lambda receives the device-unbind map and returns the disconnect request, so the
        // disconnect is chained after the unbind.
        AM5Devices.getInstance().unBindDeviceOb(deviceMac).b(a_2.c).a(a_2.c).a((Map<String, String> map) -> {
            return AM5Devices.getInstance().disconnectOb(deviceMac);
        }).c();
    }

    /**
     * The basic-info reply goes to handleDeviceData; a Throwable posts only the cached entity.
     */
    @Override
    public void loadDeviceEntity() {
        reloadDevice();
        AM5Devices.getInstance().getBasicInfoOb(deviceMac).b(a_2.c).a(a_2.c)
                  .b(this::handleDeviceData).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * Runs the same basic-info query as loadDeviceEntity.
     */
    @Override
    public void loadBattery() {
        reloadDevice();
        AM5Devices.getInstance().getBasicInfoOb(deviceMac).b(a_2.c).a(a_2.c)
                  .b(this::handleDeviceData).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    @Override
    public void unbindDevice(String deviceId) {
        List<String> deviceList = new ArrayList<>();
        deviceList.add(deviceMac);
        DeviceModel.amDeviceUnBind(UserRepo.getInstance().getCurrentAccount(),
                                   UserRepo.getInstance().getCurrentToken(), deviceList)
                   .b(a_2.c).a(a_2.c).a(a_2.c).a((Response response) -> {
            deviceEntity.setChangeType(2);
            deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
            DeviceRepo.getInstance().updateDevices(deviceEntity);
            AM5Devices.getInstance().unBindDevice(deviceId);
            deviceUnbound = true;
            List<DeviceEntity> list = new ArrayList<>();
            list.add(deviceEntity);
            return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                                               UserRepo.getInstance().getCurrentToken(), list);
        }).a(a_2.c).a((Response response) -> {
            // After the sync Response, a device disconnect is requested using deviceId rather than
            // deviceMac.
            return AM5Devices.getInstance().disconnectOb(deviceId);
        }).a(60L, TimeUnit.SECONDS, null, a_2.b).b((response) -> {
            disconnect();
            errorLiveData.postValue(null);
        }).a((f.a.b0.c_2<Throwable>) (throwable) -> {
            // For example, if the server sync fails after the local save, deviceUnbound is already
            // true, so null is posted and observers see a completed unbind. A failure in the
            // server unbind itself posts the Throwable.
            disconnect();
            if (deviceUnbound) {
                errorLiveData.postValue(null);
            } else {
                errorLiveData.postValue(throwable);
            }
        }).c();
    }

    @Override
    public void handleDeviceData(Map<String, String> data) {
        Logger.d(data);
        // Only the basic-info key is read, and the battery value comes from its energe field.
        if (data.containsKey("action_basic_info")) {
            JSONObject jsobj = JSON.parseObject(data.get("action_basic_info"));
            battery = jsobj.getIntValue("energe");
        }
        deviceLiveData.postValue(deviceEntity);
    }
}
