/*
 * Drives a PO1 oximeter session for one device MAC. fetchBatteryAndMeasure subscribes to the
 * device's battery request and feeds every map it delivers to handleData, which acts on the first
 * action key it finds: a battery reading, a live measurement or a finished measurement. Live
 * measurements post a state to dataState, keep the payload in measureData and lazily build an
 * emitter chain that carries a one-second duration and handleTimeout; later live maps go to that
 * emitter. A finished measurement, whether it arrives from the device or from handleTimeout,
 * becomes a POOnlineEntity that is inserted locally and then uploaded. release disconnects the
 * same MAC.
 */
package com.ellelor.business.device.po.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.base.PoDataState;
import com.ellelor.device.po1.Po1Devices;
import com.ellelor.device.po3.POLiveResultData;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.google.gson.internal.Primitives;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.m_2;
import f.a.n_2;
import f.a.q;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Po1BaseViewModel extends PoBaseViewModel {
    /**
     * Null until the first live measurement builds the chain; handleTimeout resets it to null so
     * the next measurement builds a new one.
     */
    public m_2<Map<String, String>> measureEmitter;

    // Last measurement payload, reused as the result when the device stops replying
    public String measureData;

    public Po1BaseViewModel(@NonNull Application application, String mac) {
        super(application,mac);
    }

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public LiveData<PoDataState> getDataState() {
        return dataState;
    }


    @Override
    public void release() {
        Po1Devices.getInstance().disconnect(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .c();
    }

    @Override
    public void fetchBatteryAndMeasure(){
        // Every map delivered for this request goes through handleData, so battery, live and
        // finish keys are all handled from this one subscription; errors are only printed.
        Po1Devices.getInstance().getBattery(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleData)
                .a((c_2<Throwable>) Throwable::printStackTrace)
                .c();
    }



    /**
     * Builds a one-key map holding the last live payload under "action_bo_finish". With only that
     * key present, the battery and measuring branches below can never match, so only the finish
     * branch can run, and only while batteryReceived is false.
     */
    public void handleTimeout(q  result){

        Map<String, String> map = new HashMap<>();
        map.put("action_bo_finish", measureData);

        Logger.d(map.toString(), new Object[0]);
        if (map.containsKey("action_get_battery")) {
            //read battery
            DeviceBattery battery = (DeviceBattery) AppHelper.parseJsonTo(map.get(
                    "action_get_battery"),
                    DeviceBattery.class);

            if (this.batteryLevel < 0) {
                //获得电量
                this.batteryLevel = battery.getBattery();
            }
        } else if (map.containsKey("action_bo_measurement")) {
            //measuring

            PoDataState dataState = new PoDataState("action_bo_measurement");
            this.dataState.postValue(dataState);
            measureData = map.get("action_bo_measurement");

            if (null == measureEmitter) {
                l_2.a((n_2<Object>) e -> {
                    measureEmitter = (m_2<Map<String, String>>) (m_2) e;
                })
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(1, TimeUnit.SECONDS,this::handleTimeout)
                        .c();
            } else {
                measureEmitter.b(map);
            }

        } else if (map.containsKey("action_bo_finish")) {
            //measurement finish

            String result_str = map.get("action_bo_finish");
            // Finished measurements are saved only while batteryReceived is false; when it is true
            // the payload is dropped.
            if (!batteryReceived) {
                Object liveResultData = AppHelper.parseJson(result_str, POLiveResultData.class);

                POLiveResultData resultData = Primitives.wrap(POLiveResultData.class).cast(liveResultData);
                long time = TimeUtils.getNowSeconds();
                String dataID = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, resultData.getBloodoxygen() + "", time));


                //po1
                POOnlineEntity poOnline = new POOnlineEntity();
                poOnline.setMeasureTime(TimeUtils.getNowSeconds());
                poOnline.setPo(resultData.getBloodoxygen());
                poOnline.setHeart(resultData.getHeartrate());
                poOnline.setPi((float) resultData.getPi());
                poOnline.setNote("");
                poOnline.setMeasureType(0);
                poOnline.setChangeType(1);
                poOnline.setLastChangeTime(TimeUtils.getNowSeconds());
                poOnline.setDataID(dataID);
                poOnline.setPhoneCreateTime(TimeUtils.getNowSeconds());
                AppHelper.applyEntityFields(poOnline, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO1");
                poOnline.setDeviceMac(deviceMac);
                poOnline.setAccount(UserRepo.getInstance().getCurrentAccount());
                poOnline.setLat(MyApplication.getInstance().getLat());
                poOnline.setLon(MyApplication.getInstance().getLon());
                poOnline.setUpload(false);
                poOnline.setFlowRate(0);
                //保存po数据
                // Save po data
                Logger.d("savePoData----" + poOnline.toString(), new Object[0]);
                HealthAndDBInsert.getInstance().insertPoData(poOnline);

                AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), AppHelper.singletonEntityList(poOnline))
                        .b(a_2.c)
                        .a(a_2.c)
                        .b(response -> {
                            poOnline.setUpload(true);
                            PoRepo.getInstance().updatePoOnlineResult(poOnline);
                        })
                        .a((c_2<Throwable>) Throwable::printStackTrace)
                        .c();

            }
        }

        // Runs on every path through this method, so the next live measurement in handleData
        // creates a fresh emitter chain.
        measureEmitter = null;

    }

    /**
     * Checks the keys in a fixed order: battery, then measurement, then finish. A map that carries
     * several keys is handled only by the first matching branch, so a map holding both
     * "action_get_battery" and "action_bo_finish" stores nothing.
     */
    public final void handleData(Map<String,String> data){

        Logger.d(data.toString(), new Object[0]);
        if (data.containsKey("action_get_battery")) {
            //read battery
            DeviceBattery battery = (DeviceBattery) AppHelper.parseJsonTo(data.get(
                    "action_get_battery"),
                    DeviceBattery.class);

            // The level is written only while the stored value is below zero, so once a
            // non-negative reading is kept, later battery maps leave it unchanged.
            if (this.batteryLevel < 0) {
                //获得电量
                this.batteryLevel = battery.getBattery();
            }
        } else if (data.containsKey("action_bo_measurement")) {
            //measuring

            PoDataState dataState = new PoDataState("action_bo_measurement");

            // postValue hands the state to the main thread, so observers see it after this method
            // returns, not synchronously.
            this.dataState.postValue(dataState);

            measureData = data.get("action_bo_measurement");


            // The first live sample only creates the chain and assigns measureEmitter inside the
            // lambda; from the second sample on, each map is passed to measureEmitter.b.
            if (null == measureEmitter) {
                l_2.a((n_2<Object>) e -> {
                    measureEmitter = (m_2<Map<String, String>>) (m_2) e;
                })
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(1, TimeUnit.SECONDS,this::handleTimeout)
                        .c();
            } else {
                measureEmitter.b(data);
            }


        } else if (data.containsKey("action_bo_finish")) {
            //measurement
            String result_str = data.get("action_bo_finish");
            if (!batteryReceived) {
                Object liveResultData = AppHelper.parseJson(result_str, POLiveResultData.class);

                POLiveResultData resultData = Primitives.wrap(POLiveResultData.class).cast(liveResultData);
                long time = TimeUtils.getNowSeconds();
                // The record ID is the MD5 of a value built from the MAC, the SpO2 as text and the
                // current second; for example an SpO2 of 98 goes in as "98", so two results with
                // equal SpO2 from the same device in the same second get the same ID.
                String dataID = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, resultData.getBloodoxygen() + "", time));

                //po1
                POOnlineEntity poOnline = new POOnlineEntity();
                // Each setter below reads the clock again, so measure, change and creation times
                // can differ by a second from the time used in the ID.
                poOnline.setMeasureTime(TimeUtils.getNowSeconds());
                poOnline.setPo(resultData.getBloodoxygen());
                poOnline.setHeart(resultData.getHeartrate());
                poOnline.setPi((float) resultData.getPi());
                poOnline.setNote("");
                poOnline.setMeasureType(0);
                poOnline.setChangeType(1);
                poOnline.setLastChangeTime(TimeUtils.getNowSeconds());
                poOnline.setDataID(dataID);
                poOnline.setPhoneCreateTime(TimeUtils.getNowSeconds());
                // AppHelper.applyEntityFields receives the time-zone offset truncated to whole
                // hours and the device tag "PO1".
                AppHelper.applyEntityFields(poOnline, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO1");
                poOnline.setDeviceMac(deviceMac);
                poOnline.setAccount(UserRepo.getInstance().getCurrentAccount());
                poOnline.setLat(MyApplication.getInstance().getLat());
                poOnline.setLon(MyApplication.getInstance().getLon());
                poOnline.setUpload(false);
                poOnline.setFlowRate(0);
                //保存po数据
                // Save po data
                Logger.d("savePoData----" + poOnline.toString(), new Object[0]);
                // The row is stored with upload false before any network call, so a failed upload
                // leaves it in the database flagged as not uploaded.
                HealthAndDBInsert.getInstance().insertPoData(poOnline);

                // Only the success path marks the entity uploaded and writes that flag back
                // through PoRepo; failures are only printed.
                AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), AppHelper.singletonEntityList(poOnline))
                        .b(a_2.c)
                        .a(a_2.c)
                        .b(response -> {
                            poOnline.setUpload(true);
                            PoRepo.getInstance().updatePoOnlineResult(poOnline);
                        })
                        .a((c_2<Throwable>) Throwable::printStackTrace)
                        .c();

            }
        }

    }

    @Override
    public boolean isDeviceConnected(String deviceMac) {
        // Asks the device layer about the MAC passed in, not the view model's own deviceMac field.
        return Po1Devices.getInstance().isConnect(deviceMac);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public String deviceMac;
        public Application application;

        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac = deviceMac;

        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

            // The requested modelClass is ignored; a Po1BaseViewModel bound to the stored
            // application and MAC is always returned, so asking this factory for any other class
            // fails at the caller's cast.
            return (T) new Po1BaseViewModel(application, deviceMac);
        }
    }

}
