/*
 * Handles the pulse oximeter details screen. Loading publishes the stored device, battery loading
 * parses the battery JSON into the inherited battery field, and measurement messages are collected
 * until a finish message is produced. The finish step parses blood oxygen, heart rate and PI and
 * builds a POOnlineEntity whose data ID is derived from the MAC, the reading and the time. It then
 * stores the entity, uploads it and marks it uploaded on success. boEmitter and boMeasurementData
 * are shared between handleDeviceData calls and the timed chain that it creates.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.po1.Po1Devices;
import com.ellelor.device.po3.POLiveResultData;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.device.details.loader.DeleteErrorConsumer;
import app.device.details.loader.SyncErrorConsumer;
import app.device.details.loader.UploadErrorConsumer;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.google.gson.internal.Primitives;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.m_2;
import f.a.n_2;
import f.a.o;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Po1DeviceDetailsViewModel extends DeviceDetailsViewModel {
    /**
     * This holds the emitter while a measurement chain is active. Null means the next measurement
     * message must create a new chain.
     */
    public m_2<Map<String, String>> boEmitter;
    /**
     * This holds the latest raw measurement JSON. The finish step reads it, so it saves the most
     * recent message received before the step runs.
     */
    public String boMeasurementData;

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
                .a(DeleteErrorConsumer.INSTANCE)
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
                    return Po1Devices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .a(SyncErrorConsumer.INSTANCE)
                .c();
    }

    @Override
    public void handleDeviceData(Map<String, String> deviceData) {
        if (deviceData.containsKey("action_get_battery")) {
            String batteryData = deviceData.get("action_get_battery");
            DeviceBattery deviceBattery = (DeviceBattery) AppHelper.parseJsonTo(batteryData, DeviceBattery.class);
            // Only the inherited battery field changes. Reposting the same entity notifies
            // observers, which can then read the new level.
            battery = deviceBattery.getBattery();
            deviceLiveData.postValue(deviceEntity);
        } else if (deviceData.containsKey("action_bo_measurement")) {
            // The field is written before the emitter check, so the first message and every later
            // one both update what the finish step will save.
            boMeasurementData = deviceData.get("action_bo_measurement");
            f.a.d_2 currentEmitter = boEmitter;
            // With no emitter held, a new chain is started whose setup stores its emitter. Later
            // messages are then pushed into that emitter instead of opening another chain.
            if (currentEmitter == null) {
                l_2.a((n_2<Object>) emitter -> {
                    boEmitter = (m_2<Map<String, String>>) (m_2) emitter;
                })
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(1L, TimeUnit.SECONDS, data -> {
                            Map<String, String> map = new HashMap<>();
                            map.put("action_bo_finish", boMeasurementData);
                            handleDeviceData(map);
                            boEmitter = null;
                        })
                        .c();
            } else {
                // While an emitter is held, further measurement messages go to it.
                currentEmitter.b(deviceData);
            }

        } else if (deviceData.containsKey("action_bo_finish")) {
            String liveData = deviceData.get("action_bo_finish");
            POLiveResultData poResultData =
                    Primitives.wrap(POLiveResultData.class).cast(AppHelper.parseJson(liveData, POLiveResultData.class));
            long timeInSeconds = TimeUtils.getNowSeconds();
            StringBuilder sb = new StringBuilder();
            sb.append("").append(poResultData.getBloodoxygen());
            // The ID hashes the MAC, the blood oxygen as text and the current seconds. For
            // example, a reading of 98 contributes the text 98.
            String dataID = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, sb.toString(), timeInSeconds));

            POOnlineEntity poOnlineEntity = new POOnlineEntity();
            poOnlineEntity.setMeasureTime(TimeUtils.getNowSeconds());
            poOnlineEntity.setPo(poResultData.getBloodoxygen());
            poOnlineEntity.setHeart(poResultData.getHeartrate());
            poOnlineEntity.setPi((float) poResultData.getPi());
            poOnlineEntity.setNote("");
            poOnlineEntity.setMeasureType(0);
            poOnlineEntity.setChangeType(1);
            poOnlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
            poOnlineEntity.setDataID(dataID);
            poOnlineEntity.setPhoneCreateTime(TimeUtils.getNowSeconds());

            // Shared fields are applied first, so the MAC, account, location and flow rate set
            // after this call keep the values assigned here.
            AppHelper.applyEntityFields(poOnlineEntity, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO1");
            poOnlineEntity.setDeviceMac(deviceMac);
            poOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
            poOnlineEntity.setLat(MyApplication.getInstance().getLat());
            poOnlineEntity.setLon(MyApplication.getInstance().getLon());
            poOnlineEntity.setFlowRate(0);
            poOnlineEntity.setUpload(false);
            Logger.d("savePoData----" + poOnlineEntity.toString(), new Object[0]);
            HealthAndDBInsert.getInstance().insertPoData(poOnlineEntity);
            // The reading is saved with upload set to false before sending. Only a successful
            // server response flips the flag to true and updates the stored row, so a failed
            // upload leaves the row marked as unsent.
            AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(),
                    AppHelper.singletonEntityList(poOnlineEntity))
                    .b(a_2.c)
                    .a(a_2.c)
                    .a(ResponseTransformer.handleResult())
                    .b(data -> {
                        poOnlineEntity.setUpload(true);
                        PoRepo.getInstance().updatePoOnlineResult(poOnlineEntity);
                    })
                    .a(UploadErrorConsumer.INSTANCE)
                    .c();
        } else {
            super.handleDeviceData(deviceData);
        }
    }

    @Override
    public void disconnect() {
        Po1Devices.getInstance().disconnect(deviceMac);
    }
}
