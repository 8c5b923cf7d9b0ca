package com.ellelor.business.device.am.viewmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.device.am5.AM5Devices;
import com.ellelor.device.base.DeviceConnectThrowable;
import com.ellelor.network.upload.UPLoadData;

import app.device.am.model.AmCalorieSample;
import app.device.am.model.AmHeartRateSample;
import app.device.am.model.AmSleepSample;
import app.device.am.model.AmStepSample;
import app.util.ExecutorHelper;

import d.n.a.e_2;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * View model for the AM5 tracker: binds if needed, sets time and unit, then pulls health data.
 */
public class AM5ViewModel extends BaseAMViewModel {

    @Override
    public void configureDevice() {
        AM5Devices.getInstance().isBindOb(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    // Boolean.getBoolean reads a JVM system property whose name is the given
                    // string; it does not parse the string. It gives false here for any property
                    // that isn't set, so the branch runs whenever the key is there.
                    if (hashMap.containsKey("isBind") && !Boolean.getBoolean(hashMap.get("isBind"))) {
                        return AM5Devices.getInstance().bindDeviceOb(deviceMac);
                    }
                    // This stream ends without emitting, so the time and unit steps after it are
                    // not run for a device that is already bound.
                    return l_2.d();
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> AM5Devices.getInstance().setTimeOb(deviceMac)))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> AM5Devices.getInstance().setUnitOb(deviceMac)))
                .b((c_2<Object>) hashMap -> setupErrorLiveData.postValue(null))
                .a((c_2<Throwable>) throwable -> setupErrorLiveData.postValue(throwable))
                .c()
        ;
    }

    @Override
    public void syncData() {
        // The subscriber gets each reply in turn; handleHealthData tells them apart by key.
        AM5Devices.getInstance().syncHealthDataOb(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b(this::handleHealthData)
                .a((c_2<Throwable>) throwable -> {
                    if (throwable instanceof DeviceConnectThrowable) {
                        statusLiveData.postValue("disconnect");
                    } else {
                        statusLiveData.postValue(null);
                    }
                })
                .c()
        ;
    }

    /**
     * Works out which health record a reply holds from its key. Database work goes to the shared
     * executor, away from the subscriber.
     */
    public final void handleHealthData(Map<String, String> hashMap) {
        e_2.a.a(hashMap);
        if (hashMap.containsKey("action_sync_health_data")) {
            String data = hashMap.get("action_sync_health_data");
            AmSleepSample sleepSample = new Gson().fromJson(data, AmSleepSample.class);
            if (sleepSample == null) {
                throw new NullPointerException();
            }
        } else if (hashMap.containsKey("action_sync_health_data_sport")) {
            String data = hashMap.get("action_sync_health_data_sport");
            AmCalorieSample sportSample = new Gson().fromJson(data, AmCalorieSample.class);
            // The sport branch parses into AmCalorieSample and the sleep branch into AmStepSample.
            // parseSportData and parseSleepData take those types.
            ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> parseSportData(sportSample, deviceMac));
        } else if (hashMap.containsKey("action_sync_health_data_sleep")) {
            String data = hashMap.get("action_sync_health_data_sleep");
            AmStepSample stepSample = new Gson().fromJson(data, AmStepSample.class);
            ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> parseSleepData(stepSample, deviceMac));
        } else if (hashMap.containsKey("action_sync_health_data_heart_rate")) {
            String data = hashMap.get("action_sync_health_data_heart_rate");
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(data);
            // A reply with no JSON body is ignored.
            if (jsonObject == null) return ;
            Type listType = new TypeToken<List<AmHeartRateSample>>(){}.getType();
            String items = jsonObject.getString("items");
            // With an empty or missing "items" nothing is stored or uploaded.
            if (!TextUtils.isEmpty(items)) {
                List<AmHeartRateSample> list = new Gson().fromJson(items, listType);
                ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
                    List<AMOfflineHeartEntity> heartSamples = new ArrayList<>();
                    for (AmHeartRateSample sample : list) {
                        if (sample == null) {
                            throw new NullPointerException();
                        }
                    }

                    // heartSamples is never filled, so an empty list is inserted before the upload
                    // is called.
                    AmRepo.getInstance().insertAmHeartRateResults(heartSamples);
                    UPLoadData.upAMHeartRate();
                });
            }
        } else if (hashMap.containsKey("action_live_data")) {
            // live data is not handled
        }
    }

    /**
     * Synchronized, so only one sport or sleep parse runs at a time on this instance while the
     * executor runs them.
     */
    public synchronized void parseSportData(AmCalorieSample sportSample, String deviceMac) {
        new ArrayList<>();
        if (sportSample == null) {
            throw new NullPointerException();
        }
    }

    public synchronized void parseSleepData(AmStepSample sleepSample, String deviceMac) {
        e_2.a.a("----- parse sleepData -----");
        if (sleepSample == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void disconnect2() {
        AM5Devices.getInstance().disconnectOb(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .c()
        ;
    }

    @Override
    public boolean isConnect2(String mac) {
        return AM5Devices.getInstance().isConnect(mac);
    }

}
