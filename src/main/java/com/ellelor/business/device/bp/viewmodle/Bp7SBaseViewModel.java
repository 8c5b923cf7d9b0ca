/*
 * Reads status and stored readings from a BP7S device; starting a measurement does nothing.
 * stopMeasure chains three Bp7sDevices requests in order: function info, then battery, then
 * setting the current user's blood-pressure unit, passing each reply map to parseResult.
 * parseResult keeps the first battery value, or turns historical readings that pass range checks
 * into BPOfflineEntity rows in the inherited offlineEntities list. Those rows are stored through
 * BpRepo, uploaded anonymously, and reported through dataState: 0 after a successful upload, 1
 * when no valid reading was found. battery and offlineEntities are inherited state that persists
 * across calls.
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
import com.ellelor.device.bp7s.Bp7sDevices;
import com.ellelor.device.bt550.BpOfflineDataList;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.TimeUtils;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.List;
import java.util.Map;

public class Bp7SBaseViewModel extends BpBaseViewModel {
    /**
     * Shared repository singleton used to insert offline rows before upload and to update them
     * once uploaded.
     */
    public BpRepo bpRepo;

    public Bp7SBaseViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
        this.bpRepo = BpRepo.getInstance();
    }


    @Override
    public void startMeasure() {
        // no-op
    }

    @Override
    public void stopMeasure() {
        // Each next request is created inside the lambda right after the previous reply has been
        // parsed, which fixes the order: function info, then battery, then unit.
        Bp7sDevices.getInstance().getFunctionInfo(deviceMac)
                .a(a_2.c)
                .b(result -> {
                    this.parseResult(result);
                    return Bp7sDevices.getInstance().getBattery(deviceMac);
                })
                .a(a_2.c)
                .b(result -> {
                    this.parseResult(result);
                    // The unit is read from the current user at the moment this step runs, not
                    // when the view model was created.
                    int unit = UserRepo.getInstance().getCurrentUserUnit().getBPUnit();
                    Logger.d("--setUnit unit:" + unit);
                    return Bp7sDevices.getInstance().setUnit(deviceMac,unit);
                })
                .a(a_2.c)
                .b((c_2<Map>) Bp7SBaseViewModel.this::parseResult)
                .c();
    }

    @Override
    public int getBattery() {
        return this.battery;
    }

    @Override
    public LiveData<BpDataState> getDataState() {
        return this.dataState;
    }

    @Override
    public boolean isDeviceConnected(String deviceMac) {
        // Connection state comes straight from the device singleton on every call; nothing is
        // cached here.
        return  Bp7sDevices.getInstance().isConnect(deviceMac);
    }

    /**
     * Only one key is handled per map, and battery wins: a map with both keys never has its
     * history parsed, and a map with neither key, such as a function-info reply, only gets logged.
     */
    public final void parseResult(Map<String, String> result) {
        Log.d("com.ellelor.business.device.bp.viewmodle.Bp7SBaseViewModel",new StringBuilder("--parse--thread:").append(Thread.currentThread().getName()).toString());
        Log.d("com.ellelor.business.device.bp.viewmodle.Bp7SBaseViewModel","--parse--result:" + JSON.toJSONString(result));
        if (result.containsKey("battery_bp")){
            //解析设备电量
            DeviceBattery bean = JSON.parseObject((String)result.get("battery_bp"), DeviceBattery.class);
            // The battery is stored in battery only while battery is still negative, so the first
            // reading wins and later ones are ignored.
            if (this.battery < 0)
                this.battery = bean.getBattery();
            Log.d("com.ellelor.business.device.bp.viewmodle.Bp7SBaseViewModel",new StringBuilder("--parseBattery--battery:").append(this.battery).toString());
        }else if (result.containsKey("historicaldata_bp")) {
            //解析离线数据
            Log.d("com.ellelor.business.device.bp.viewmodle.Bp7SBaseViewModel",new StringBuilder("--parseHistoryData--result:").append(JSON.toJSONString(result)).toString());
            BpOfflineDataList dataList = JSON.parseObject((String) result.get("historicaldata_bp"), BpOfflineDataList.class);
            List<BpOfflineDataList.BpOfflineDataBean> bpOfflineResults = dataList.getData();
            // When the parsed list is null, nothing is posted to dataState and offlineEntities is
            // left untouched.
            if (bpOfflineResults != null) {
                for (BpOfflineDataList.BpOfflineDataBean data : bpOfflineResults) {
                    if (data == null)
                        continue;
                    // The bounds are inclusive: systolic 60–260, diastolic 40–199 and heart rate
                    // 30–190 are kept. For example, systolic 265 or heart rate 25 drops that one
                    // reading while the others still go through.
                    if (data.getSys() > 260 || data.getSys() < 60)
                        continue;
                    if (data.getDia() > 199 || data.getDia() < 40)
                        continue;
                    if (data.getHeartRate() > 190 || data.getHeartRate() < 30)
                        continue;

                    BPOfflineEntity entity = new BPOfflineEntity();
                    entity.setDataID(data.getDataID());
                    entity.setDeviceMac(this.deviceMac);
                    entity.setLevel(HealthUtils.getBpLevel(data.getDia(),data.getSys()));
                    // Dividing by 1000 puts both measure and phone-create time in the same units
                    // as lastChangeTime below, which is currentTimeMillis()/1000.
                    entity.setPhoneCreateTime(TimeUtils.parseDateTime(data.getTime()) / 1000);
                    entity.setMeasureType(2);
                    entity.setDeviceName("BP7S");
                    entity.setChangeType(1);
                    entity.setNote("");
                    entity.setMeasureTime(TimeUtils.parseDateTime(data.getTime()) / 1000);
                    entity.setHeart(data.getHeartRate());
                    entity.setSys(data.getSys());
                    entity.setDia(data.getDia());
                    entity.setAccount(UserRepo.getInstance().getCurrentAccount());
                    entity.setArrhythmia(data.isArrhythmia() ? 1 : 0);
                    // The change time is the moment of parsing, not of measurement, so the same
                    // reading parsed twice gets two different change times.
                    entity.setLastChangeTime(System.currentTimeMillis() / 1000);
                    entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                    entity.setNoteTS(0L);
                    entity.setUpload(false);
                    // Entries are appended to the inherited list, which is cleared only after a
                    // successful upload or in the nothing-found branch. After a failed upload its
                    // entries remain and are inserted and uploaded again together with the next
                    // batch.
                    offlineEntities.add(entity);
                }

                int offlineDataSize = bpOfflineResults.size();
                if (offlineEntities != null && !offlineEntities.isEmpty()) {
                    // Rows are stored with upload false before the network call, so a failed
                    // upload still leaves them saved locally.
                    bpRepo.insertBpOfflineResults(offlineEntities);
                    BpModel.bpAnonymousUpload(offlineEntities)
                            .b(a_2.c)
                            .a(a_2.c)
                            .a(ResponseTransformer.handleResult())
                            .b(response -> {
                                // The whole list is marked uploaded and updated in one call, and
                                // only then is state 0 posted and the list emptied.
                                for (BPOfflineEntity bean : offlineEntities) {
                                    bean.setUpload(true);
                                }
                                bpRepo.updateBpOfflineResults(offlineEntities);
                                BpDataState bpDataState = new BpDataState();
                                bpDataState.setState(0);
                                dataState.postValue(bpDataState);
                                offlineEntities.clear();
                            }).c();
                } else {
                    // Reached when every reading failed the range checks and nothing remained from
                    // earlier batches; state 1 tells observers there was nothing to save.
                    BpDataState bpDataState = new BpDataState();
                    bpDataState.setState(1);
                    dataState.postValue(bpDataState);
                    offlineEntities.clear();
                }
            }
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory{
        public Application application;
        public String deviceMac;
        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac = deviceMac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, and this always builds a Bp7SBaseViewModel for the captured
            // MAC.
            return (T) new Bp7SBaseViewModel(application,deviceMac);
        }
    }
}
