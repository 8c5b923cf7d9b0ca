/*
 * Collects blood-pressure history records from the KD-723 device identified by tag into the
 * inherited bpOfflineEntityList. getBpDataState starts the device data stream and routes each
 * received map into parseResponse. parseResponse turns each action_history_data map into one
 * BPOfflineEntity. A map carrying action_communication_timeout instead calls the inherited
 * handleBpHistoryDone, and placeholder makes the same call on a single-thread executor. The nested
 * Factory lets ViewModelProvider build the model with its tag.
 */
package com.ellelor.business.device.anonymous.devicevm;

import app.logging.Logger;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.anonymous.AnonymousDataViewModel;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.kd723.Kd723Devices;
import com.ellelor.device.kd926.Kd926HistoryData;

import app.helpers.AppHelper;
import app.util.TimeUtils;
import app.util.ExecutorHelper;
import app.util.HealthUtils;


import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.Map;

public class Kd723AnonymousViewModel extends AnonymousDataViewModel {

    public Kd723AnonymousViewModel(@NonNull Application application, String tag) {
        super(application, tag);
    }

    @Override
    public LiveData<BpDataState> getBpDataState() {

        // The callback's accept passes every map from the stream to parseResponse; the method then
        // returns the inherited bpDataState, not a value computed here.
        Kd723Devices.getInstance().getData(tag).a(a_2.c).b(new c_2<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                parseResponse(map);
            }
        }).c();

        return bpDataState;

    }

    public final void parseResponse(Map<String, String> map) {
        com.orhanobut.logger.Logger.t("Bt550AnonymousViewModel").d("--parse--thread:" + Thread.currentThread().getName());
        // When dispatchMapContains accepts the map for action_history_data, loading is marked and
        // one record is parsed; otherwise only the timeout key is acted on, and any other map is
        // ignored.
        if(AppHelper.dispatchMapContains(map, new StringBuilder("--parse--result:"), Logger.tag("Bt550AnonymousViewModel"), "action_history_data")) {
            isLoading = true;
            Log.d("Bt550AnonymousViewModel", "--parseHistoryData--result:" + JSON.toJSONString(map));
            Kd926HistoryData kd926HistoryData = (Kd926HistoryData) AppHelper.parseJsonTo(
                    map.get("action_history_data"), Kd926HistoryData.class);
            Kd926HistoryData.HistoryDataBean historyDataBean = kd926HistoryData.getHistory_data();
            // A payload without history_data adds nothing, so the list grows only by complete
            // records.
            if (historyDataBean != null) {
                BPOfflineEntity bpOfflineEntity = new BPOfflineEntity();
                bpOfflineEntity.setDataID(historyDataBean.getDataID());
                bpOfflineEntity.setDeviceMac(tag);
                bpOfflineEntity.setLevel(HealthUtils.getBpLevel(historyDataBean.getBp_dia(), historyDataBean.getBp_sys()));
                // Both the phone-create and measure times are the device timestamp divided by
                // 1000, the same scaling lastChangeTime applies to System.currentTimeMillis()
                // milliseconds to get seconds.
                bpOfflineEntity.setPhoneCreateTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp())/1000);
                // Type 2 is the value the PO3 model's comment marks as offline data, and every
                // record built here is a history record.
                bpOfflineEntity.setMeasureType(2);
                bpOfflineEntity.setDeviceName("KD-723");
                bpOfflineEntity.setChangeType(1);
                bpOfflineEntity.setNote("");
                bpOfflineEntity.setMeasureTime(TimeUtils.formatDateOrToday(historyDataBean.getBp_timestamp())/1000);
                bpOfflineEntity.setHeart(historyDataBean.getBp_pulse_rate());
                bpOfflineEntity.setSys(historyDataBean.getBp_sys());
                bpOfflineEntity.setDia(historyDataBean.getBp_dia());
                // Account and coordinates are read when the map arrives, so each record takes
                // whatever is current at that moment.
                bpOfflineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                bpOfflineEntity.setArrhythmia(historyDataBean.getBp_irregular());
                bpOfflineEntity.setLastChangeTime(System.currentTimeMillis()/1000);
                bpOfflineEntity.setTimeZone((int)HealthUtils.getTimeZoneOffsetHours());
                bpOfflineEntity.setNoteTS(0l);
                bpOfflineEntity.setLat(MyApplication.getInstance().getLat());
                bpOfflineEntity.setLon(MyApplication.getInstance().getLon());
                bpOfflineEntity.setUpload(false);
                bpOfflineEntityList.add(bpOfflineEntity);
            }
        } else if(map.containsKey("action_communication_timeout")) {
            // A timeout ends collection by calling handleBpHistoryDone on the thread that
            // delivered the map.
            handleBpHistoryDone();
        }
    }


    @Override
    public void placeholder() {
        // Runs the same completion step on the shared single-thread executor instead of the
        // caller's thread.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleBpHistoryDone();
            }
        });
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public String tag;

        public Factory(Application application, String tag) {
            this.application = application;
            this.tag = tag;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a Kd723AnonymousViewModel is always built, so the
            // unchecked cast holds only when that class is requested.
            return (T)new Kd723AnonymousViewModel(application, tag);
        }
    }
}
