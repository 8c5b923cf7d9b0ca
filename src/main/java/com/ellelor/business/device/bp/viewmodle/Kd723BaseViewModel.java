/*
 * Syncs a KD-723 blood-pressure monitor and stores and uploads its readings. stopMeasure sets the
 * device time and then asks for the battery level, and each reply map goes through the same
 * parsing rules: battery replies fill battery, and history replies within range become
 * BPOfflineEntity records collected in offlineEntities. startMeasure runs flushHistory on
 * ExecutorHelper's singleThreadExecutor. flushHistory saves the collected batch through bpRepo,
 * uploads it anonymously, marks it uploaded and posts a BpDataState to dataState. Factory lets a
 * ViewModelProvider build the model with an application and a device key.
 */
package com.ellelor.business.device.bp.viewmodle;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.ellelor.business.device.bp.base.BpBaseViewModel;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.kd723.Kd723Devices;
import com.ellelor.device.kd926.Kd926HistoryData;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.helpers.AppHelper;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.ArrayList;
import java.util.Map;

public class Kd723BaseViewModel extends BpBaseViewModel {

    /**
     * Repository for the offline rows: flushHistory inserts a batch here before uploading it and
     * updates the same rows after the upload succeeds.
     */
    public BpRepo bpRepo = BpRepo.getInstance();


    public Kd723BaseViewModel(@NonNull Application application, String deviceKey) {
        super(application, deviceKey);
    }

    /**
     * Returns battery as last set by a parser, so the value depends on which battery reply was
     * taken.
     */
    @Override
    public int getBattery() {
        return this.battery;
    }

    @Override
    public LiveData<BpDataState> getDataState() {
        return dataState;
    }

    /**
     * Uses the key passed in, not this model's deviceKey, so it can check any KD-723 connection.
     */
    @Override
    public boolean isDeviceConnected(String bluetoothDeviceKey) {
        return Kd723Devices.getInstance().isConnect(bluetoothDeviceKey);
    }

    /**
     * The first stage's reply is parsed inline with the same rules as parseResult. The lambda's
     * return value, the battery request, becomes the next stage, whose replies go to parseResult.
     */
    @Override
    public void stopMeasure() {
        // Set the device clock, parse the reply, then request the battery level
        Kd723Devices.getInstance().setTime(deviceKey)
                .a(a_2.c)
                .b(map -> {
                    Log.d("Kd723MeasureViewModel", AppHelper.newBuilder("--parse--result:").append(JSON.toJSONString(map)).toString());
                    // Keys are checked in order, so a map holding both a battery key and a history
                    // key is handled as a battery reply only.
                    if (map.containsKey("action_battery")) {
                        DeviceBattery data = AppHelper.parseJsonTo(map.get("action_battery"), DeviceBattery.class);
                        // Only the first battery value is kept. Once battery is zero or above, later
                        // battery replies are logged but ignored, so battery must start negative for
                        // a reading to land.
                        if (battery < 0) {
                            battery = data.getBattery();
                        }
                        Log.d("Kd723MeasureViewModel", AppHelper.newBuilder("--parseBattery--battery:").append(battery).toString());
                    } else if (map.containsKey("action_history_data")) {
                        Log.d("Kd723MeasureViewModel", AppHelper.newBuilder("--parseHistoryData--result:").append(JSON.toJSONString(map)).toString());
                        Kd926HistoryData kd926HistoryData = AppHelper.parseJsonTo(map.get("action_history_data"), Kd926HistoryData.class);
                        Kd926HistoryData.HistoryDataBean historyDataBean = kd926HistoryData.getHistory_data();
                        // A null history_data means the reply carried no reading, and nothing is
                        // added.
                        if (historyDataBean != null) {
                            // Only readings within the accepted ranges are stored
                            if (historyDataBean.getBp_sys() <= 260 && historyDataBean.getBp_sys() >= 60 &&
                                    historyDataBean.getBp_dia() <= 199 && historyDataBean.getBp_dia() >= 40 &&
                                    historyDataBean.getBp_pulse_rate() <= 190 && historyDataBean.getBp_pulse_rate() >= 30) {
                                // Bounds are inclusive: sys 120, dia 80, pulse 72 passes; sys 60
                                // or 260 still passes, while sys 270 or pulse 25 drops the whole
                                // reading.
                                BPOfflineEntity bpEntity = new BPOfflineEntity();
                                bpEntity.setDataID(historyDataBean.getDataID());
                                bpEntity.setDeviceMac(deviceKey);
                                // getBpLevel takes diastolic first and systolic second; keep that
                                // argument order if this changes.
                                bpEntity.setLevel(HealthUtils.getBpLevel(historyDataBean.getBp_dia(), historyDataBean.getBp_sys()));
                                // The formatted timestamp is divided by 1000, so the record holds
                                // epoch seconds, e.g. 1,700,000,000,000 becomes 1,700,000,000.
                                bpEntity.setPhoneCreateTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp()) / 1000L);
                                bpEntity.setMeasureType(2);
                                bpEntity.setDeviceName("KD-723");
                                bpEntity.setChangeType(1);
                                bpEntity.setNote("");
                                bpEntity.setMeasureTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp()) / 1000L);
                                bpEntity.setHeart(historyDataBean.getBp_pulse_rate());
                                bpEntity.setSys(historyDataBean.getBp_sys());
                                bpEntity.setDia(historyDataBean.getBp_dia());
                                bpEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                                bpEntity.setArrhythmia(historyDataBean.getBp_irregular());
                                bpEntity.setLastChangeTime(System.currentTimeMillis() / 1000L);
                                // Casting to int drops any fraction of the hour offset.
                                bpEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                                bpEntity.setNoteTS(0L);
                                // Stays false until the upload callback in flushHistory sets it to
                                // true.
                                bpEntity.setUpload(false);

                                // Records pile up across replies until flushHistory removes them.
                                offlineEntities.add(bpEntity);
                            }
                        }
                    } else if (map.containsKey("action_historical_over")) {

                    }
                    // Whatever this returns is what the next stage hands to parseResult.
                    return Kd723Devices.getInstance().getBattery(deviceKey);
                }).a(a_2.c).b((c_2<Map>) this::parseResult).c();
    }

    @Override
    public void startMeasure() {
        // Moves the database and upload work off the calling thread.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(this::flushHistory);
    }

    public final void flushHistory() {
        Log.d("Kd723MeasureViewModel", AppHelper.newBuilder("--parseHistoryDataDone--bpOfflineEntityList：").append(this.offlineEntities.toString()).toString());
        // With nothing collected, state 1 is posted, and nothing is stored or uploaded.
        if (offlineEntities == null || offlineEntities.isEmpty()) {
            BpDataState bpDataModel = new BpDataState();
            bpDataModel.setState(1);
            dataState.postValue(bpDataModel);
            offlineEntities.clear();
        } else {
            // A copy is taken so records added during the upload are not in this batch, and
            // removeAll later removes only the records that were sent.
            ArrayList<BPOfflineEntity> batch = new ArrayList<>(offlineEntities);
            // Rows are saved with upload false before the network call, and only the success
            // callback below changes that flag.
            bpRepo.insertBpOfflineResults(batch);
            BpModel.bpAnonymousUpload(batch)
                    .b(a_2.c)
                    .a(a_2.c)
                    .a(ResponseTransformer.handleResult())
                    .b(s -> {
                        // Each record in the batch is marked uploaded, and then the same rows are
                        // updated in the repository.
                        for (int i = 0; i < batch.size(); i++) {
                            batch.get(i).setUpload(true);
                        }
                        bpRepo.updateBpOfflineResults(batch);
                        BpDataState bpDataModel = new BpDataState();
                        bpDataModel.setState(0);
                        dataState.postValue(bpDataModel);
                        // Removes only the uploaded records; any added since the copy stay for the
                        // next flush.
                        offlineEntities.removeAll(batch);
                    }).c();
        }
    }

    /**
     * Used for replies after the first stage. It only adds to offlineEntities or sets battery, and
     * never posts a state itself.
     */
    public final void parseResult(Map<String, String> map) {
        Log.d("Kd723MeasureViewModel", AppHelper.newBuilder("--parse--result:").append(JSON.toJSONString(map)).toString());
        if (map.containsKey("action_battery")) {
            DeviceBattery data = AppHelper.parseJsonTo(map.get("action_battery"), DeviceBattery.class);
            if (battery < 0) {
                battery = data.getBattery();
            }
            Log.d("Kd723MeasureViewModel", AppHelper.newBuilder("--parseBattery--battery:").append(battery).toString());
        } else if (map.containsKey("action_history_data")) {
            Log.d("Kd723MeasureViewModel", AppHelper.newBuilder("--parseHistoryData--result:").append(JSON.toJSONString(map)).toString());
            Kd926HistoryData kd926HistoryData = AppHelper.parseJsonTo(map.get("action_history_data"), Kd926HistoryData.class);
            Kd926HistoryData.HistoryDataBean historyDataBean = kd926HistoryData.getHistory_data();
            if (historyDataBean != null) {
                if (historyDataBean.getBp_sys() <= 260 && historyDataBean.getBp_sys() >= 60 &&
                        historyDataBean.getBp_dia() <= 199 && historyDataBean.getBp_dia() >= 40 &&
                        historyDataBean.getBp_pulse_rate() <= 190 && historyDataBean.getBp_pulse_rate() >= 30) {
                    BPOfflineEntity bpEntity = new BPOfflineEntity();
                    bpEntity.setDataID(historyDataBean.getDataID());
                    bpEntity.setDeviceMac(deviceKey);
                    bpEntity.setLevel(HealthUtils.getBpLevel(historyDataBean.getBp_dia(), historyDataBean.getBp_sys()));
                    bpEntity.setPhoneCreateTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp()) / 1000L);
                    bpEntity.setMeasureType(2);
                    bpEntity.setDeviceName("KD-723");
                    bpEntity.setChangeType(1);
                    bpEntity.setNote("");
                    bpEntity.setMeasureTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp()) / 1000L);
                    bpEntity.setHeart(historyDataBean.getBp_pulse_rate());
                    bpEntity.setSys(historyDataBean.getBp_sys());
                    bpEntity.setDia(historyDataBean.getBp_dia());
                    bpEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                    bpEntity.setArrhythmia(historyDataBean.getBp_irregular());
                    bpEntity.setLastChangeTime(System.currentTimeMillis() / 1000L);
                    bpEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                    bpEntity.setNoteTS(0L);
                    bpEntity.setUpload(false);

                    offlineEntities.add(bpEntity);
                }
            }
        } else if (map.containsKey("action_historical_over")) {

        }
    }


    /**
     * Builds the model from the stored application and key; create ignores modelClass and returns
     * a Kd723BaseViewModel whatever class is requested.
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
            return (T) new Kd723BaseViewModel(application, bluetoothDeviceKey);
        }
    }
}
