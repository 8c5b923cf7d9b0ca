/*
 * Runs a BG1S measurement for one meter MAC, turning the device's reply maps into BgDataState
 * updates and saving and uploading in-range readings. getStatusInfo and startMeasure both route
 * replies from Bg1sDevices into handleDeviceResult. A device-info reply records and broadcasts the
 * battery, then sets measure mode 1, and that reply posts bg_action_start_measure. Strip, blood,
 * result and error keys post matching states, a communication timeout asks for status again, and a
 * newer cloud firmware is broadcast as an upgrade. saveBgResult builds a BGOnlineEntity, inserts
 * it through repo, uploads it, flags it uploaded on success and posts its dataId.
 */
package com.ellelor.business.device.bg.viewmodel;

import app.logging.Logger;
import app.logging.Logger.LogPrinter;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ble.response.DeviceUtils;
import app.bg.error.SilentErrorConsumerG;
import app.event2.EventMessage;
import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;

import com.ellelor.base.AppManager;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bean.DeviceVersion;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg1s.Bg1sDevices;
import com.ellelor.device.bg1s.Bg1sStatusInfo;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.response.ResponseTransformer;


import f.a.b0.c_2;
import f.a.f0.a_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg1sBaseViewModel extends BgBaseViewModel {

    /**
     * Counts action_get_blood replies and resets to 0 on reaching 3, so only every third reply
     * posts bg_action_get_blood.
     */
    public int bloodCounter = 0;
    /**
     * Set only when the cloud firmware compares newer than the stored device's, and then also
     * broadcast as event_msg_refresh_upgrade.
     */
    public String cloudFirmwareVersion;

    public Bg1sBaseViewModel(@NonNull Application application, String mac) {
        super(application, mac);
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
        // Asks the meter at deviceMac for measure mode 1, and its replies go to
        // handleDeviceResult.
        Bg1sDevices.getInstance().setMeasureModeObs(deviceMac,1)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleDeviceResult)
                .c();
    }

    @Override
    public void release() {
    }

    @Override
    public void getStatusInfo() {
        // The device-info reply this triggers ends in setMeasureMode(deviceMac, 1), so calling
        // this also leads into measuring.
        Bg1sDevices.getInstance().getDeviceStatusObs(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleDeviceResult)
                .c();
    }

    /**
     * Keys are tested in a fixed order and only the first one present is acted on. The first test
     * goes through AppHelper.dispatchMapContains with a log prefix and this class's logger, while
     * the rest are plain containsKey checks.
     */
    public final void handleDeviceResult(Map<String, String> resultMap) {
        LogPrinter logger = Logger.tag("Bg1sBaseViewModel");

        if (AppHelper.dispatchMapContains(resultMap,AppHelper.newBuilder("--parse--result:"),logger,
                "action_get_device_info")){
            String statusInfo = resultMap.get("action_get_device_info");
            Bg1sStatusInfo bg1sStatusInfo = (Bg1sStatusInfo) AppHelper.parseJsonTo(statusInfo, Bg1sStatusInfo.class );
            // The device's battery is taken only while this.battery is negative, so a value
            // already held is kept. A reported 120 is clamped to 100.
            if(this.battery<0){
                this.battery=bg1sStatusInfo.getBattery();
                if(this.battery>100){
                    this.battery=100;
                }
            }
            // The event is sent even when the held value was kept, so listeners always receive the
            // current battery.
            DeviceUtils.sendToDevice(new EventMessage<>("event_msg_refresh_bg_battery",battery));
            com.orhanobut.logger.Logger.t("Bg1sBaseViewModel").d(AppHelper.newBuilder("--parseBattery--battery:").append(this.battery).toString());
            // Setting the measure mode here chains the status step into measuring. Its reply is
            // handled by the action_set_measure_mode branch.
            Bg1sDevices.getInstance().setMeasureMode(deviceMac,1);
        }else if (resultMap.containsKey("action_set_measure_mode")) {
            BgDataState state = new BgDataState("bg_action_start_measure");
            stateLiveData.postValue(state);
        } else if (resultMap.containsKey("action_strip_insertion_status")) {
            String val = resultMap.get("action_strip_insertion_status");
            try {
                JSONObject object = new JSONObject(val);
                int status = object.getInt("insertion_status");
                if (status == 1) {  //插入试纸
                    BgDataState state = new BgDataState("bg_action_strip_in");
                    stateLiveData.postValue(state);
                } else if (status == 2) {

                    BgDataState state = new BgDataState("bg_action_strip_out");
                    stateLiveData.postValue(state);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultMap.containsKey("action_get_blood")){
            bloodCounter ++;
            if(bloodCounter==3){
                // Every activity except the BG main one is finished through AppManager before the
                // state is posted.
                AppManager.getAppManager().finishAllActivityExceptBgMain();
                BgDataState state = new BgDataState("bg_action_get_blood");
                stateLiveData.postValue(state);
                bloodCounter = 0;
            }
        } else if (resultMap.containsKey("action_measure_result")) {
            String val = resultMap.get("action_measure_result");
            try {
                JSONObject object = new JSONObject(val);
                int resultValue = object.getInt("measure_result");
                // Readings from 20 to 600 inclusive are saved and uploaded. For example, 19 posts
                // error 8 and 601 posts error 9, and neither is saved.
                if (resultValue < 20) {
                    BgDataState state = new BgDataState("bg_action_error");
                    state.setErrNum(8);
                    stateLiveData.postValue(state);
                } else if (resultValue > 600) {
                    BgDataState state = new BgDataState("bg_action_error");
                    state.setErrNum(9);
                    stateLiveData.postValue(state);
                } else {
                    saveBgResult(resultValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultMap.containsKey("action_error")) {
            String val = resultMap.get("action_error");
            try {
                JSONObject object = new JSONObject(val);
                int errorNum = object.getInt("error_num");
                BgDataState state = new BgDataState("bg_action_error");
                state.setErrNum(errorNum);
                stateLiveData.postValue(state);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultMap.containsKey("action_communication_timeout")) {
            // A timeout posts no error here. It requests status again, and the device-info reply
            // then sets measure mode once more.
            Bg1sDevices.getInstance().getDeviceStatus(deviceMac);
        } else if(resultMap.containsKey("action.device.cloud.firmware_version")){
            String val = resultMap.get("action.device.cloud.firmware_version");
            // A null parse result skips the check entirely. The firmware version to compare comes
            // from the DeviceRepo entry for deviceMac.
            DeviceVersion version = (DeviceVersion) AppHelper.parseJsonTo(val, DeviceVersion.class);
            DeviceEntity device = DeviceRepo.getInstance().getDevice(deviceMac);
            if(null!=version) {
                int i = HealthUtils.compareVersion(device.getFirmwareVersion(), version.getFirmwareVersionCloud());
                // Only a negative compareVersion result, comparing the stored firmware against the
                // cloud one, records and broadcasts the cloud version.
                if(i<0){
                    cloudFirmwareVersion= version.getFirmwareVersionCloud();
                    DeviceUtils.sendToDevice(new EventMessage<>("event_msg_refresh_upgrade", cloudFirmwareVersion));
                }
            }
        }
    }

    /**
     * Lets ViewModelProvider build this view model with an application and MAC, which
     * NewInstanceFactory's no-argument path cannot supply. create returns a Bg1sBaseViewModel
     * whatever modelClass is requested.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public String deviceMac;

        public Factory(Application application, String mac) {
            this.application = application;
            this.deviceMac = mac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new Bg1sBaseViewModel(application, deviceMac);
        }
    }

    /**
     * One nowSecond value feeds the measure, last-change and phone-create times and the dataId, so
     * all of them agree for a single reading.
     */
    public void saveBgResult(int bgResult) {
        com.orhanobut.logger.Logger.d("saveBgData--------bgResult:" + bgResult);
        long nowSecond = TimeUtils.getNowSeconds();
        // dataId is the MD5 of a value built from the MAC, the reading and the time, so the same
        // reading taken at another second gets a different id.
        String dataId = ByteBufferUtil.getDataID(deviceMac,
                String.valueOf(bgResult), nowSecond);
        dataId = MD5.md5String(dataId);
        BGOnlineEntity bgOnlineEntity = new BGOnlineEntity();
        bgOnlineEntity.setMeasureTime(nowSecond);
        bgOnlineEntity.setValue(bgResult);
        bgOnlineEntity.setNote("");
        bgOnlineEntity.setMeasureType(0);
        bgOnlineEntity.setChangeType(1);
        bgOnlineEntity.setLastChangeTime(nowSecond);
        bgOnlineEntity.setDataID(dataId);
        bgOnlineEntity.setPhoneCreateTime(nowSecond);
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setDeviceName("BG1S");
        bgOnlineEntity.setDeviceMac(deviceMac);
        bgOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setLat(MyApplication.getInstance().getLat());
        bgOnlineEntity.setLon(MyApplication.getInstance().getLon());
        bgOnlineEntity.setTakeMedicineList(new ArrayList<>());
        bgOnlineEntity.setUpload(false);
        // Formatting the clock time and reparsing it with only HH:mm:ss in GMT leaves measureTs as
        // milliseconds into the day. For example, 07:30:00 gives 27000000, which getMealPeriod
        // maps to a meal period.
        SimpleDateFormat timerFormat = new SimpleDateFormat("HH:mm:ss");
        timerFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The meal type stays -1 if parsing fails.
        int mMealType = -1;
        try {
            long measureTs = timerFormat.parse(TimeUtils.formatClockTime(Long.valueOf(nowSecond))).getTime();
            mMealType = MealTimeUtils.getMealPeriod(measureTs);
            com.orhanobut.logger.Logger.d("----measureTs:" + measureTs + ", mMealType:" + mMealType, new Object[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bgOnlineEntity.setMTimeType(mMealType);
        com.orhanobut.logger.Logger.d("--saveBgData--bgOnlineEntity:" + bgOnlineEntity.toString());

        // The row is stored with upload false before the network call, so a failed upload leaves
        // it marked not uploaded. The upload error goes to SilentErrorConsumerG.
        repo.insertBgOnlineResult(bgOnlineEntity);
        String username = UserRepo.getInstance().getCurrentAccount();
        ArrayList<BGOnlineEntity> bgOnlineEntityList = new ArrayList<>();
        bgOnlineEntityList.add(bgOnlineEntity);
        BgModel.bgUpload(username, UserRepo.getInstance().getCurrentToken(), bgOnlineEntityList)
                .b(a_2.c)
                .a(a_2.c)
                .a(ResponseTransformer.handleResult())
                .b(s -> {
                    // On success the same entity is flagged as uploaded and written back through
                    // updateBgOnlineResults.
                    bgOnlineEntity.setUpload(true);
                    repo.updateBgOnlineResults(bgOnlineEntity);
                }).a(SilentErrorConsumerG.instance)
                .c();
        // The posted result state carries the dataId, not a bgValue as in Bg1sCtlBaseViewModel.
        BgDataState state = new BgDataState("bg_action_result", dataId);
        stateLiveData.postValue(state);
    }

    @Override
    public boolean isConnected(String mac) {
        return Bg1sDevices.getInstance().isConnect(mac);
    }
}
