/*
 * Handles the thermometer details screen. Loading posts the stored device and queries cloud info
 * for its model and versions. Battery loading sends the set time, battery and cloud info requests
 * in that order and handles each result before the next call. Temperature messages are parsed into
 * ThMeasureData, converted, stored locally as a THOnlineEntity and uploaded, and the row is marked
 * uploaded only after the server accepts it. deviceEntity is assigned at the start of each chain
 * and shared by the later steps.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.pt3sbt.Pt3sbtDevices;
import com.ellelor.device.pt3sbt.ThMeasureData;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import app.device.details.loader.AlarmErrorConsumer;
import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pt3sbtDeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        //先获取设备绑定后再显示其他内容
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) data -> {
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    deviceLiveData.postValue(deviceEntity);
                    // The record must exist, because its model number and its hardware and
                    // firmware versions are sent in the cloud query.
                    return Pt3sbtDevices.getInstance().queryDeviceCloudInfo(deviceMac, deviceEntity.getModeNumber(),
                            deviceEntity.getHardwareVersion(), deviceEntity.getFirmwareVersion());
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void loadBattery() {
        //先获取设备绑定后再显示其他内容
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) data -> {
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    // The time is set first, and later steps read the deviceEntity assigned here.
                    return Pt3sbtDevices.getInstance().setTime(deviceMac);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map, o>) setTimeData -> {
                    // Each intermediate map is handled as it arrives, so the set-time and battery
                    // replies reach handleDeviceData before the next command is sent.
                    handleDeviceData(setTimeData);
                    return Pt3sbtDevices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map, o>) batteryData -> {
                    handleDeviceData(batteryData);
                    return Pt3sbtDevices.getInstance().queryDeviceCloudInfo(deviceMac, deviceEntity.getModeNumber(),
                            deviceEntity.getHardwareVersion(), deviceEntity.getFirmwareVersion());
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void handleDeviceData(Map<String, String> deviceData) {
        if (deviceData.containsKey("action_temperature_measurement")) {
            Logger.d(deviceData);
            String thData = deviceData.get("action_temperature_measurement");
            ThMeasureData thMeasureData = (ThMeasureData) AppHelper.parseJsonTo(thData, ThMeasureData.class);
            // A message that does not parse into a measurement is ignored.
            if (thMeasureData != null) {
                long time = TimeUtils.getNowSeconds();
                String account = UserRepo.getInstance().getCurrentAccount();
                // The body reading is divided by 100 before conversion, so a raw value of 3650
                // becomes 36.5.
                float thResult = HealthUtils.celsiusToFahrenheit(thMeasureData.getTbody() / 100F, 3);
                Logger.t("Pt3sbtDeviceDetailsView").d("--saveThData--" + "thResult:" + thResult);

                THOnlineEntity thOnlineEntity = new THOnlineEntity();
                // The data ID hashes the MAC, the converted temperature as text and the current
                // seconds, so the same reading taken in another second gets a different ID.
                thOnlineEntity.setDataID(MD5.md5String(ByteBufferUtil.getDataID(deviceMac, "" + thResult, time)));
                thOnlineEntity.setDeviceMac(deviceMac);
                thOnlineEntity.setDeviceName("PT3SBT");
                thOnlineEntity.setMeasureTime(time);
                thOnlineEntity.setTh(thResult);
                // The raw sensor values other than body temperature are stored unconverted.
                thOnlineEntity.setBlackBody(thMeasureData.getTobj());
                thOnlineEntity.setThInNTC(thMeasureData.getTamb());
                thOnlineEntity.setThOutNTC(thMeasureData.getTex());
                thOnlineEntity.setThDistance(thMeasureData.getDistance());
                thOnlineEntity.setThBattery(thMeasureData.getVoltage());
                thOnlineEntity.setThUserId(account + "IH0");
                thOnlineEntity.setNote("");
                thOnlineEntity.setMeasureType(0);
                thOnlineEntity.setChangeType(1);
                thOnlineEntity.setLastChangeTime(time);
                thOnlineEntity.setPhoneCreateTime(time);
                thOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                thOnlineEntity.setAccount(account);
                thOnlineEntity.setUpload(false);

                // The row is stored with upload set to false before sending. On success the flag
                // is set and the row is updated, and errors go to AlarmErrorConsumer.
                HealthAndDBInsert.getInstance().insertThData(thOnlineEntity);
                List<THOnlineEntity> entities = new ArrayList<>();
                entities.add(thOnlineEntity);
                ThModel.thUpload(account, UserRepo.getInstance().getCurrentToken(), entities)
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(data -> {
                            thOnlineEntity.setUpload(true);
                            ThRepo.getInstance().updateThResult(thOnlineEntity);
                        })
                        .a(AlarmErrorConsumer.INSTANCE)
                        .c();
            }
        } else {
            super.handleDeviceData(deviceData);
        }
    }

    @Override
    public void disconnect() {
        Pt3sbtDevices.getInstance().disconnect(deviceMac);
    }
}
