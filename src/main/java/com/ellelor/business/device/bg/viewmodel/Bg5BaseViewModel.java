/*
 * Drives a BG5 glucose meter through a chain of device commands and turns every result map from
 * the device stream into view state, stored readings and uploads. getStatusInfo starts the chain
 * by setting the time. handleDeviceResult then answers each reply key with the next command: unit,
 * battery, bottle message, offline history, delete and measure, so the order of calls follows the
 * device's replies. Measurement events become BgDataState values posted on stateLiveData, and
 * valid readings are written through repo and sent to BgModel for upload. battery,
 * offlineEntities, repo and stateLiveData are inherited from BgBaseViewModel and shared by all
 * handlers.
 */
package com.ellelor.business.device.bg.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.ellelor.base.AppManager;
import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg5.BG5HistoryBean;
import com.ellelor.device.bg5.BG5OffLineDataBean;
import com.ellelor.device.bg5.Bg5Devices;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.response.ResponseTransformer;

import app.ble.response.DeviceUtils;
import app.bg.error.SilentErrorConsumerH;
import app.event2.EventMessage;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg5BaseViewModel extends BgBaseViewModel {

    /**
     * Builds the view model with the application and MAC it was given, because the default factory
     * has no way to pass constructor arguments.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public Application application;
        public String deviceMac;

        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac = deviceMac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The requested class is ignored and every call returns a Bg5BaseViewModel cast
            // unchecked to T, so a caller asking for another type gets a ClassCastException where
            // the result is used as that type.
            return (T) new Bg5BaseViewModel(application, deviceMac);
        }
    }

    public Bg5BaseViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
    }

    @Override
    public int getBattery() {
        return battery;
    }

    @Override
    public LiveData<BgDataState> getStateLiveData() {
        return stateLiveData;
    }

    @Override
    public void startMeasure() {
        // Measures in mode 1 straight away, skipping the time, unit and battery chain; every
        // emitted map goes to handleDeviceResult.
        Bg5Devices.getInstance()
                .startMeasureOb(deviceMac,1)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleDeviceResult)
                .c();
    }

    @Override
    public void getStatusInfo() {
        // Setting the time is the first link of the chain: its reply arrives as action_set_time,
        // which handleDeviceResult answers with setUnit, and so on through battery, bottle message
        // and, in mode 2, offline history.
        Bg5Devices.getInstance()
                .setTimeOb(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleDeviceResult)
                .c();
    }

    /**
     * Each call handles one result map, and only the first matching key in this if-else order
     * counts, so a map holding two keys is handled by the earlier branch alone.
     */
    public final void handleDeviceResult(Map<String, String> info) {
        Logger.t("Bg5sBaseViewModel").d("--parse--result:" + JSON.toJSONString(info), new Object[0]);
        if (info.containsKey("action_battery_bg")) {
            String result = info.get("action_battery_bg");
            try {
                JSONObject jsonObject = new JSONObject(result);
                int cBattery = Integer.parseInt(jsonObject.getString("battery"));
                Logger.d("getBattery_BluetoothConnectCallback----电池电量----" + cBattery, new Object[0]);
                // A reading is taken only while battery is still below zero. For example, with
                // battery at -1 a reading of 80 sets it to 80, but a later reading of 70 is
                // ignored. A reading below -1 leaves battery as it was.
                if (battery < 0) {
                    if (cBattery >= 0) {
                        battery = cBattery;
                    } else if (cBattery == -1) {
                        battery = -1;
                    }
                }
            } catch (JSONException e) {
                Logger.d(e.toString(), new Object[0]);
            }
            // Runs whether or not the JSON parsed, so a bad battery reply still moves the chain on
            // to the bottle message step, and the event carries whatever battery holds now.
            Bg5Devices.getInstance().setBottleMessageWithInfo(deviceMac,1);
            DeviceUtils.sendToDevice(new EventMessage("event_msg_refresh_bg_battery", Integer.valueOf(battery)));
            Logger.t("Bg5sBaseViewModel").d("--parseBattery--battery:" + battery, new Object[0]);
        } else if (info.containsKey("action_set_bottle_message_success")) {
            // Stays 0 when start_mode cannot be read, which sends the reply down the start-measure
            // branch.
            int start_mode = 0;
            try {
                JSONObject object = new JSONObject(info.get("action_set_bottle_message_success"));
                start_mode = object.getInt("start_mode");
                Logger.d("START_MODE_EXTRA = " + start_mode, new Object[0]);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.d(e.toString(), new Object[0]);
            }
            // Mode 2 pulls the stored history first; every other mode, including the 0 default,
            // posts the measuring state at once.
            if (start_mode == 2) {
                Bg5Devices.getInstance().getOfflineData(deviceMac);
            } else {
                BgDataState state = new BgDataState("bg_action_start_measure");
                stateLiveData.postValue(state);
            }
        } else if (info.containsKey("action_historicaldata_bg")) {
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(info.get("action_historicaldata_bg"));
            com.alibaba.fastjson.JSONObject jsonHisData = json.getJSONObject("his_data_bg");
            BG5HistoryBean historyBean = new Gson().fromJson(jsonHisData.toJSONString(), BG5HistoryBean.class);
            List<BG5OffLineDataBean> datas = historyBean.getHistory();
            // Only a non-empty history clears and rebuilds offlineEntities; an empty one leaves
            // the list from an earlier run as it was, but the device is still asked to delete
            // below.
            if (HealthUtils.isNotEmpty(datas)) {
                offlineEntities.clear();
                for (BG5OffLineDataBean bgOffLineDataBean : datas) {
                    if (bgOffLineDataBean != null) {
                        // Readings outside 20 to 600 are dropped, the same bounds the live reading
                        // check uses; 20 and 600 themselves are kept.
                        if (bgOffLineDataBean.getValue() >= 20 && bgOffLineDataBean.getValue() <= 600) {
                            // parseDateTime's result is divided by 1000 so that stored times are
                            // in seconds, the same unit getNowSeconds gives for lastChangeTime.
                            long offlineDataTime = TimeUtils.parseDateTime(bgOffLineDataBean.getDate()) / 1000;
                            BGOfflineEntity bgOfflineEntity = new BGOfflineEntity();
                            bgOfflineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                            bgOfflineEntity.setDataID(bgOffLineDataBean.getDataID());
                            bgOfflineEntity.setDeviceMac(deviceMac);
                            bgOfflineEntity.setPhoneCreateTime(offlineDataTime);
                            bgOfflineEntity.setMeasureType(2);
                            bgOfflineEntity.setDeviceName("BG5");
                            bgOfflineEntity.setChangeType(1);
                            bgOfflineEntity.setNote("");
                            bgOfflineEntity.setMeasureTime(offlineDataTime);
                            bgOfflineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                            bgOfflineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                            bgOfflineEntity.setLat(MyApplication.getInstance().getLat());
                            bgOfflineEntity.setLon(MyApplication.getInstance().getLon());
                            bgOfflineEntity.setUpload(false);
                            bgOfflineEntity.setValue(bgOffLineDataBean.getValue());
                            bgOfflineEntity.setTakeMedicineList(new ArrayList<>());
                            int mealPeriod = -1;
                            // The measure time is cut down to its clock time and parsed as GMT
                            // with no date, which yields milliseconds since midnight; for example
                            // 07:30:00 gives 27,000,000. If parsing fails, mealPeriod stays at -1.
                            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                            df.setTimeZone(TimeZone.getTimeZone("GMT"));
                            try {
                                long measureTs = df.parse(TimeUtils.formatClockTime(offlineDataTime)).getTime();
                                mealPeriod = MealTimeUtils.getMealPeriod(measureTs);
                                Logger.d("----measureTs:" + measureTs + ", mMealType:" + mealPeriod, new Object[0]);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            bgOfflineEntity.setMTimeType(mealPeriod);
                            Logger.d("--parseOfflineData--bgOfflineEntity:" + bgOfflineEntity.toString());
                            offlineEntities.add(bgOfflineEntity);
                        }
                    }
                }
                if (HealthUtils.isNotEmpty(offlineEntities)) {
                    // Entities are inserted locally with upload false before the network call;
                    // only a successful response sets every entity in the list to uploaded and
                    // writes that change back.
                    repo.insertBgOfflineResults(offlineEntities);
                    BgModel.bgAnonymousUpload(offlineEntities).b(a_2.c)
                            .a(a_2.c).a(ResponseTransformer.handleResult())
                            .b(response -> {
                                        for (BGOfflineEntity bgOffLineData : offlineEntities) {
                                            bgOffLineData.setUpload(true);
                                        }
                                        repo.updateBgOfflineResults(offlineEntities);
                                    }
                            ).c();
                }
            }
            // Asked even when no reading passed the filter or the history was empty; the delete
            // reply then starts a mode 1 measurement.
            Bg5Devices.getInstance().deleteOfflineData(deviceMac);
        } else if (info.containsKey("action_delete_historical_data")) {
            Bg5Devices.getInstance().startMeasure(deviceMac,1);
        } else if (info.containsKey("action_set_time")) {
            int bgUnit = UserRepo.getInstance().getCurrentUserUnit().getBGUnit();
            // A unit of 0 is sent to the device as 2; any other unit is passed on unchanged.
            Bg5Devices.getInstance().setUnit(deviceMac, bgUnit == 0 ? 2 : bgUnit);
        } else if (info.containsKey("action_set_unit")) {
            Bg5Devices.getInstance().getBattery(deviceMac);
        } else if (info.containsKey("action_start_measure")) {
            BgDataState state = new BgDataState("bg_action_start_measure");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_measure_strip_in")) {
            BgDataState state = new BgDataState("bg_action_strip_in");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_measure_get_blood")) {
            AppManager.getAppManager().finishAllActivityExceptBgMain();
            BgDataState state = new BgDataState("bg_action_get_blood");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_value_bg")) {
            String result = info.get("action_value_bg");
            try {
                JSONObject bgObject = new JSONObject(result);
                int bg = bgObject.getInt("result");
                // Below 20 posts error 4097 and above 600 posts error 4098 instead of saving. For
                // example, 15 gives 4097, 601 gives 4098, and 600 is saved.
                if (bg < 20){//小于20
                    BgDataState dataState = new BgDataState("bg_action_error");
                    dataState.setErrNum(4097);
                    stateLiveData.postValue(dataState);
                }else if (bg > 600) {//大于600
                    BgDataState dataState = new BgDataState("bg_action_error");
                    dataState.setErrNum(4098);
                    stateLiveData.postValue(dataState);
                } else {//血糖 20-600
                    saveBgData(bg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (info.containsKey("action_measure_strip_out")) {
            BgDataState state = new BgDataState("bg_action_strip_out");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_measure_error")) {
            handleMeasureError(info);
        } else if (info.containsKey("action_communication_timeout")) {
            // A timeout map carries no action_measure_error key, so the timeout itself is posted;
            // the screen then hides its loading state.
            BgDataState dataState = new BgDataState("action_communication_timeout");
            stateLiveData.postValue(dataState);
        }
    }

    /**
     * Reads error_num from the error JSON and posts it on a bg_action_error state; if the JSON
     * cannot be read, no state is posted at all.
     */
    public final void handleMeasureError(Map<String, String> info) {
        String result = info.get("action_measure_error");
        try {
            JSONObject jsonObject = new JSONObject(result);
            int errNum = jsonObject.getInt("error_num");
            BgDataState dataState = new BgDataState("bg_action_error");
            dataState.setErrNum(errNum);
            stateLiveData.postValue(dataState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnected(String deviceMac) {
        // Checks the MAC passed in, which need not be this view model's deviceMac.
        return Bg5Devices.getInstance().isConnect(deviceMac);
    }

    @Override
    public void release() {

    }

    /**
     * Builds, stores and uploads one live reading stamped with the current second, then posts a
     * result state carrying its dataID.
     */
    public void saveBgData(int bg) {
        Logger.d("saveBgData--------bgResult:" + bg);
        //调用方法存数据
        long nowSeconds = TimeUtils.getNowSeconds();
        // The ID is derived from the MAC, the value as text and the current second, so the same
        // reading taken at a different second gets a different input.
        String dataID = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, bg + "", nowSeconds));
        BGOnlineEntity bgOnlineEntity = new BGOnlineEntity();
        bgOnlineEntity.setMeasureTime(nowSeconds);
        bgOnlineEntity.setValue(bg);
        bgOnlineEntity.setNote("");
        bgOnlineEntity.setMeasureType(0);
        bgOnlineEntity.setChangeType(1);
        bgOnlineEntity.setLastChangeTime(nowSeconds);
        bgOnlineEntity.setDataID(dataID);
        bgOnlineEntity.setPhoneCreateTime(nowSeconds);
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setDeviceName("BG5");
        bgOnlineEntity.setDeviceMac(deviceMac);
        bgOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setLat(MyApplication.getInstance().getLat());
        bgOnlineEntity.setLon(MyApplication.getInstance().getLon());
        bgOnlineEntity.setTakeMedicineList(new ArrayList<>());
        bgOnlineEntity.setUpload(false);
        int mealPeriod = -1;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // Same clock-time reduction as for offline records; for example 21:00:00 gives
            // 75,600,000, and -1 stays if parsing fails.
            long measureTs = df.parse(TimeUtils.formatClockTime(nowSeconds)).getTime();
            mealPeriod = MealTimeUtils.getMealPeriod(measureTs);
            Logger.d("----measureTs:" + measureTs + ", mMealType:" + mealPeriod, new Object[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bgOnlineEntity.setMTimeType(mealPeriod);

        Logger.d("--saveBgData--bgOnlineEntity:" + bgOnlineEntity.toString());
        // The local insert happens before the upload, so a failed upload still leaves the record
        // stored with upload false.
        repo.insertBgOnlineResult(bgOnlineEntity);
        String currentAccount = UserRepo.getInstance().getCurrentAccount();
        ArrayList<BGOnlineEntity> uploadList = new ArrayList<>();
        uploadList.add(bgOnlineEntity);
        BgModel.bgUpload(currentAccount,
                UserRepo.getInstance().getCurrentToken(),
                uploadList
        ).b(a_2.c)
                .a(a_2.c).a(ResponseTransformer.handleResult())
                .b(response -> {
                            // On success the same entity object is marked uploaded and updated in
                            // repo; upload errors are passed to SilentErrorConsumerH.instance.
                            bgOnlineEntity.setUpload(true);
                            repo.updateBgOnlineResults(bgOnlineEntity);
                        }
                ).a(SilentErrorConsumerH.instance).c();

        // Posted as soon as the upload has been started, without waiting for its response.
        BgDataState dataState = new BgDataState("bg_action_result", dataID);
        stateLiveData.postValue(dataState);
    }
}
