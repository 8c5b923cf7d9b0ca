/*
 * Syncs a KD-926 blood-pressure monitor through a chain of device requests. stopMeasure sets the
 * time and asks for the battery level. A battery reply saves the level and, if a user is stored
 * for this device, getHistoryData selects that user and fetches readings into onlineEntities as
 * BPOnlineEntity records. startMeasure runs flushHistory on ExecutorHelper's singleThreadExecutor,
 * which inserts the collected records, posts a state with their count and starts an upload.
 * Factory builds the model for a ViewModelProvider.
 */
package com.ellelor.business.device.bp.viewmodle;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bp.base.BpBaseViewModel;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.kd926.Kd926Devices;
import com.ellelor.device.kd926.Kd926HistoryData;
import com.ellelor.network.upload.UPLoadData;

import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.logging.Logger;
import app.helpers.AppHelper;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.Date;
import java.util.Map;

public class Kd926BaseViewModel extends BpBaseViewModel {

    public Kd926BaseViewModel(@NonNull Application application, String deviceKey) {
        super(application, deviceKey);
        BpRepo.getInstance();
    }

    @Override
    public boolean isDeviceConnected(String bluetoothDeviceKey) {
        return Kd926Devices.getInstance().isConnect(bluetoothDeviceKey);
    }

    @Override
    public void stopMeasure() {
        // Set the device clock, parse the reply, then request the battery level
        Kd926Devices.getInstance().setTime(deviceKey).a(a_2.c).b(s -> {
            this.parseResult(s);
            Logger.debug("--startSync--getBattery--");
            return Kd926Devices.getInstance().getBattery(deviceKey);
        }).b((c_2<Map>) this::parseResult).c();
    }


    @Override
    public void startMeasure() {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(this::flushHistory);
    }

    @Override
    public int getBattery() {
        return battery;
    }

    @Override
    public LiveData<BpDataState> getDataState() {
        return dataState;
    }

    public final void flushHistory() {
        Log.d("Kd926MeasureViewModel", AppHelper.newBuilder("--parseHistoryDataDone--bpEntityList：").append(onlineEntities.toString()).toString());
        // When empty, state 0 is posted; the KD-723 model posts 1 in the same case.
        if (onlineEntities == null || onlineEntities.isEmpty()) {
            BpDataState bpDataModel = new BpDataState();
            bpDataModel.setState(0);
            dataState.postValue(bpDataModel);
            onlineEntities.clear();
        } else {
            // The count is read before clear(), so four records give dataNum 4 in the state 3
            // post.
            HealthAndDBInsert.getInstance().insertBpData(onlineEntities);
            BpDataState bpDataModel = new BpDataState();
            bpDataModel.setState(3);
            bpDataModel.setDataNum(onlineEntities.size());
            dataState.postValue(bpDataModel);
            onlineEntities.clear();
            // The in-memory list is cleared before this upload call and does not depend on its
            // result.
            UPLoadData.upBPData();
        }
    }

    public final void parseResult(Map<String, String> map) {
        Log.d("Kd926MeasureViewModel", AppHelper.newBuilder("--parse--result:").append(JSON.toJSONString(map)).toString());
        if (map.containsKey("action_battery")) {
            DeviceBattery data = AppHelper.parseJsonTo(map.get("action_battery"), DeviceBattery.class);

            // Unlike the KD-723 model, every battery reply overwrites battery.
            battery = data.getBattery();
            Log.d("Kd926MeasureViewModel", AppHelper.newBuilder("--parseBattery--battery:").append(battery).toString());
            // The level is saved under "DeviceBattery+deviceMac:" followed by the device key, so
            // each device keeps its own value.
            MealTimeUtils.saveIntPref("DeviceBattery" + "+" + "deviceMac:" + deviceKey, battery);

            int selectUser = MealTimeUtils.getDeviceIntPref(deviceKey);
            Log.d("Kd926MeasureViewModel", AppHelper.newBuilder("--parseBattery--selectUser:").append(selectUser).toString());
            // -1 means no user is stored for this device: state 2 is posted and no history is
            // fetched.
            if (selectUser == -1) {
                BpDataState bpDataModel = new BpDataState();
                bpDataModel.setState(2);
                dataState.postValue(bpDataModel);
            } else {
                getHistoryData(selectUser);
            }
        } else if (map.containsKey("action_history_data")) {
            Log.d("Kd926MeasureViewModel", AppHelper.newBuilder("--parseHistoryData--result:").append(JSON.toJSONString(map)).toString());
            Kd926HistoryData kd926HistoryData = AppHelper.parseJsonTo(map.get("action_history_data"), Kd926HistoryData.class);
            Kd926HistoryData.HistoryDataBean historyDataBean = kd926HistoryData.getHistory_data();
            if (historyDataBean != null) {
                // No range check is made here, unlike the KD-723 model; every non-null reading is
                // kept and also gets a location and day and month fields.
                BPOnlineEntity bpEntity = new BPOnlineEntity();
                bpEntity.setDataID(historyDataBean.getDataID());
                bpEntity.setDeviceMac(deviceKey);
                bpEntity.setLevel(HealthUtils.getBpLevel(historyDataBean.getBp_dia(), historyDataBean.getBp_sys()));
                bpEntity.setPhoneCreateTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp()) / 1000L);
                bpEntity.setMeasureType(2);
                bpEntity.setDeviceName("KD-926");
                bpEntity.setChangeType(1);
                bpEntity.setNote("");
                bpEntity.setMeasureTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp()) / 1000L);
                bpEntity.setHeart(historyDataBean.getBp_pulse_rate());
                bpEntity.setSys(historyDataBean.getBp_sys());
                bpEntity.setDia(historyDataBean.getBp_dia());
                bpEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                bpEntity.setArrhythmia(historyDataBean.getBp_irregular());
                bpEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                bpEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                bpEntity.setNoteTS(0L);
                bpEntity.setLat(MyApplication.getInstance().getLat());
                bpEntity.setLon(MyApplication.getInstance().getLon());
                bpEntity.setUpload(false);

                // measureTime is in seconds, so it is multiplied back to milliseconds for Date;
                // dataDay and dataMonth come from the same moment.
                Date date = new Date(bpEntity.getMeasureTime() * 1000L);
                bpEntity.setDataDay(TimeUtils.formatDate(date));
                bpEntity.setDataMonth(TimeUtils.formatYearMonth(date));
                onlineEntities.add(bpEntity);

            }
        } else if (map.containsKey("action_historical_over")) {

        }
    }

    /**
     * Clears onlineEntities first, so records from an earlier fetch are dropped. The reply to the
     * user command is parsed, then each reply to getData is parsed and adds records for
     * flushHistory to save.
     */
    public void getHistoryData(int selectUser) {
        Log.d("Kd926MeasureViewModel", AppHelper.newBuilder("--getHistoryData--selectUser:").append(selectUser).toString());
        this.onlineEntities.clear();
        Kd926Devices.getInstance().commandSetUser(deviceKey, selectUser)
                .a(a_2.c)
                .b(map -> {
                    this.parseResult(map);
                    return Kd926Devices.getInstance().getData(deviceKey);
                }).a(a_2.c).b((c_2<Map>) this::parseResult).c();


    }

    /**
     * Builds the model from the stored application and key; create ignores modelClass and returns
     * a Kd926BaseViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public String bluetoothDeviceKey;

        public Factory(Application application, String bluetoothDeviceKey) {
            this.application = application;
            this.bluetoothDeviceKey = bluetoothDeviceKey;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new Kd926BaseViewModel(application, bluetoothDeviceKey);
        }
    }
}
