/*
 * Handles the details screen for a pulse oximeter that measures on request. Loading posts the
 * stored device and starts a measurement, and battery loading first handles the battery map and
 * then starts a measurement. Result messages are parsed into POLiveResultData, then stored and
 * uploaded as a POOnlineEntity when blood oxygen is above zero. Other keys go to the base class.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.po3.POLiveResultData;
import com.ellelor.device.po3.Po3Devices;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.Map;

public class Po3DeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        //先获取设备绑定后再显示其他内容
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) data -> {
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    deviceLiveData.postValue(deviceEntity);
                    // The measurement starts right after the record is posted, and its result maps
                    // are routed to handleDeviceData.
                    return Po3Devices.getInstance().startMeasure(deviceMac);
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
                    return Po3Devices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map, o>) batteryData -> {
                    // The battery map is processed before the measurement request is issued.
                    handleDeviceData(batteryData);
                    return Po3Devices.getInstance().startMeasure(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void handleDeviceData(Map<String, String> deviceData) {
        if (deviceData.containsKey("resultData_po")) {
            Logger.d(deviceData);
            String resultData = deviceData.get("resultData_po");
            POLiveResultData poResultData = (POLiveResultData) AppHelper.parseJsonTo(resultData, POLiveResultData.class);
            // A blood oxygen value of 0 or less is dropped without being saved or uploaded.
            if (poResultData.getBloodoxygen() > 0){
                PoRepo poRepo = PoRepo.getInstance();
                POOnlineEntity poOnlineEntity = new POOnlineEntity();
                poOnlineEntity.setMeasureTime(TimeUtils.getNowSeconds());
                poOnlineEntity.setPo(poResultData.getBloodoxygen());
                poOnlineEntity.setHeart(poResultData.getHeartrate());
                poOnlineEntity.setPi(0);
                poOnlineEntity.setNote("");
                poOnlineEntity.setMeasureType(0);
                poOnlineEntity.setChangeType(1);
                poOnlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                // Unlike in Po1DeviceDetailsViewModel, the data ID comes from the device result
                // itself.
                poOnlineEntity.setDataID(poResultData.getDataID());
                poOnlineEntity.setPhoneCreateTime(TimeUtils.getNowSeconds());

                // Fields set after applyEntityFields, including time zone and PI, keep the values
                // given here.
                AppHelper.applyEntityFields(poOnlineEntity, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO3");
                poOnlineEntity.setDeviceMac(deviceMac);
                poOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                poOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                poOnlineEntity.setPi((float) poResultData.getPi());
                poOnlineEntity.setLat(MyApplication.getInstance().getLat());
                poOnlineEntity.setLon(MyApplication.getInstance().getLon());
                poOnlineEntity.setFlowRate(0);
                poOnlineEntity.setUpload(false);
                // The row is inserted as not uploaded. A successful upload sets the flag and
                // updates the same row through the repository fetched above, while a failed one
                // leaves the row unsent.
                HealthAndDBInsert.getInstance().insertPoData(poOnlineEntity);
                AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(),
                        AppHelper.singletonEntityList(poOnlineEntity))
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(data -> {
                            poOnlineEntity.setUpload(true);
                            poRepo.updatePoOnlineResult(poOnlineEntity);
                        })
                        .c();
            }
        } else {
            super.handleDeviceData(deviceData);
        }
    }

    @Override
    public void disconnect() {
        Po3Devices.getInstance().disconnect(deviceMac);
    }
}
