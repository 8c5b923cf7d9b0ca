/*
 * Shows a TS28B device and stores each temperature reading it reports. loadDeviceEntity reads the
 * stored device record, posts it to deviceLiveData, then registers for the device's live map
 * stream. loadBattery reads the record and requests a measurement. Maps from both paths reach
 * handleDeviceData. A map with a measurement result is saved locally as a THOnlineEntity,
 * uploaded, and marked uploaded on success; every other map goes to the parent view model.
 * deviceMac and deviceEntity are shared state inherited from DeviceDetailsViewModel.
 */
package com.ellelor.business.device.details.viewmodel;

import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.ts28b.TS28BLiveResultData;
import com.ellelor.device.ts28b.Ts28bDevices;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.device.details.loader.MeasureErrorConsumer;
import app.util.HealthUtils;
import app.util.TimeUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class Ts28bDeviceDetailsViewModel extends DeviceDetailsViewModel
{

    @Override
    public void loadDeviceEntity()
    {
        // The lambda ignores its integer argument; it only looks up the device and returns the
        // source whose Map items are passed to handleDeviceData.
        f.a.l_2.a(1)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .a((Function) (Function<Integer, ObservableSource>) integer -> {
                    // The record is read and posted before the listener is registered, so
                    // observers get the stored device before any live data from it.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    deviceLiveData.postValue(deviceEntity);
                    // Each Map delivered by this listener for deviceMac is routed to
                    // handleDeviceData below.
                    return Ts28bDevices.getInstance().registerObservableListener(deviceMac);
                })
                .a(f.a.f0.a_2.c)
                .b((Consumer<Map>) this::handleDeviceData).c();
    }

    @Override
    public void loadBattery()
    {
        f.a.l_2.a(1)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .a((Function) (Function<Integer, ObservableSource>) integer -> {
                    // deviceEntity is refreshed here but, unlike loadDeviceEntity, not posted to
                    // deviceLiveData.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    // The measurement source also emits Maps, so measurement replies share the
                    // handler with live listener data.
                    return Ts28bDevices.getInstance().getMeasurement(deviceMac);
                })
                .a(f.a.f0.a_2.c)
                .b((Consumer<Map>) this::handleDeviceData).c();
    }

    @Override
    public void handleDeviceData(Map<String, String> data)
    {
        // Only this key is handled here; any other map goes to the parent implementation
        // unchanged.
        if(data.containsKey("action_measurement_result"))
        {
            Logger.d(data);
            String result = data.get("action_measurement_result");
            TS28BLiveResultData ts28bLiveResultData = (TS28BLiveResultData) AppHelper.parseJsonTo(result, TS28BLiveResultData.class);
            // If parseJsonTo returns null, nothing is stored or uploaded.
            if(ts28bLiveResultData != null)
            {
                // One timestamp is used for the measure time, change time, creation time and data
                // ID, so all of them agree.
                long nowTime = TimeUtils.getNowSeconds();
                String account = UserRepo.getInstance().getCurrentAccount();

                float thResult = (float)ts28bLiveResultData.getResult();

                Logger.t("Ts28bDeviceDetailsViewModel").d("--saveThData--thResult:"+thResult);

                THOnlineEntity thOnlineEntity = new THOnlineEntity();
                // The ID is the MD5 of getDataID(MAC, reading as text, time); for example, 36.6f
                // becomes "36.6". The same device, value and second therefore give the same ID.
                thOnlineEntity.setDataID(MD5.md5String(ByteBufferUtil.getDataID(deviceMac, thResult + "", nowTime)));
                thOnlineEntity.setDeviceMac(deviceMac);
                thOnlineEntity.setDeviceName("TS28B");
                thOnlineEntity.setMeasureTime(nowTime);
                thOnlineEntity.setTh(thResult);
                // The TS28B result supplies only the temperature, so the other sensor fields are
                // stored as zero.
                thOnlineEntity.setBlackBody(0);
                thOnlineEntity.setThInNTC(0);
                thOnlineEntity.setThOutNTC(0);
                thOnlineEntity.setThDistance(0);
                thOnlineEntity.setThBattery(0);
                // The user ID is the current account followed by the suffix "IH0".
                thOnlineEntity.setThUserId(account + "IH0");
                thOnlineEntity.setNote("");
                thOnlineEntity.setMeasureType(0);
                thOnlineEntity.setChangeType(1);
                thOnlineEntity.setLastChangeTime(nowTime);
                thOnlineEntity.setPhoneCreateTime(nowTime);
                thOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                thOnlineEntity.setAccount(account);
                // The row starts as not uploaded, so it keeps that flag if the upload below does
                // not succeed.
                thOnlineEntity.setUpload(false);

                // The local insert comes before the upload, so the reading is stored even when the
                // network call fails.
                HealthAndDBInsert.getInstance().insertThData(thOnlineEntity);

                ArrayList< THOnlineEntity > thOnlineEntityList = new ArrayList<>();

                thOnlineEntityList.add(thOnlineEntity);

                ThModel.thUpload(account, UserRepo.getInstance().getCurrentToken(), thOnlineEntityList)
                        .b(f.a.f0.a_2.c)
                        .a(f.a.f0.a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(data1 -> {
                            // The same entity object that was inserted is marked uploaded and
                            // written back only in this success callback.
                            thOnlineEntity.setUpload(true);
                            ThRepo.getInstance().updateThResult(thOnlineEntity);
                        })
                        .a(MeasureErrorConsumer.INSTANCE)
                        .c();
            }
        }
        else {
            super.handleDeviceData(data);
        }
    }

    @Override
    public void disconnect()
    {
        // Disconnecting is delegated to the TS28B device singleton for this view model's MAC.
        Ts28bDevices.getInstance().disconnect(deviceMac);
    }
}
