/*
 * Shows a BP3L device by combining the stored record with cloud info, queried by model number and
 * by hardware and firmware versions. loadDeviceEntity posts the repository record and then passes
 * the cloud reply to the inherited handleDeviceData. loadBattery first fills a fresh entity from
 * the IDPS JSON. It then reads the repository record, requests the battery and then the cloud
 * info, and hands each reply to handleDeviceData.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.device.bp3l.Bp3lDevices;

import app.util.CommonUtils;
import com.orhanobut.logger.Logger;

import f.a.f0.a_2;
import f.a.l_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Bp3lDeviceDetailsViewModel extends DeviceDetailsViewModel {

    @Override
    public void loadDeviceEntity() {
        l_2.a(1).b(a_2.c).a(a_2.c).a(((Integer number) -> {
            deviceEntity = deviceRepo.getDevice(deviceMac);
            deviceLiveData.postValue(deviceEntity);
            // The cloud query uses the mode number and versions of the record just loaded from the
            // repository.
            return Bp3lDevices.getInstance()
                              .queryDeviceCloudInfo(deviceMac, deviceEntity.getModeNumber(),
                                                    deviceEntity.getHardwareVersion(),
                                                    deviceEntity.getFirmwareVersion());
        })).b(this::handleDeviceData).c();
    }

    @Override
    public void loadBattery() {
        String mac = deviceMac;
        deviceEntity = new DeviceEntity();
        deviceMac = mac;
        String idps = iHealthDevicesManager.getInstance().getDevicesIDPS(deviceMac);
        Logger.t("DeviceDetailsViewModel").d("--getDeviceData-- idps:" + idps);
        // org.json's getString throws on a missing key, so one absent field ends the block and
        // leaves every later field unset; the exception is only printed.
        try {
            JSONObject obj = new JSONObject(idps);

            deviceEntity.setDeviceMac(
                CommonUtils.normalizeEmptyString(obj.getString("serialnumber")));
            deviceEntity.setFirmwareVersion(
                CommonUtils.normalizeEmptyString(obj.getString("firmwareversion")));
            deviceEntity.setHardwareVersion(
                CommonUtils.normalizeEmptyString(obj.getString("hardwareversion")));
            deviceEntity.setManufacture(
                CommonUtils.normalizeEmptyString(obj.getString("manufacture")));
            deviceEntity.setDeviceName(
                CommonUtils.normalizeEmptyString(obj.getString("accessoryname")));
            deviceEntity.setModeNumber(
                CommonUtils.normalizeEmptyString(obj.getString("modenumber")));
            deviceEntity.setProtocol(
                CommonUtils.normalizeEmptyString(obj.getString("protocolstring")));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        l_2.a(1).b(a_2.c).a(a_2.c).a(((Integer number) -> {
            // This replaces the entity built from IDPS above with the repository record, so the
            // cloud query below uses the stored versions.
            deviceEntity = deviceRepo.getDevice(deviceMac);
            return Bp3lDevices.getInstance().getBattery(deviceMac);
        })).a(a_2.c).a(((Map<String, String> data) -> {
            // The battery reply is handled before the cloud query is started, so battery handling
            // comes before the cloud data.
            handleDeviceData(data);
            return Bp3lDevices.getInstance()
                              .queryDeviceCloudInfo(deviceMac, deviceEntity.getModeNumber(),
                                                    deviceEntity.getHardwareVersion(),
                                                    deviceEntity.getFirmwareVersion());
        })).b((data -> {
            handleDeviceData(data);
        })).c();
    }

    @Override
    public void disconnect() {
        Bp3lDevices.getInstance().disconnect(deviceMac);
    }
}
