/*
 * Reads status and stored readings from a KN-550BT device; starting a measurement does nothing.
 * stopMeasure requests function info and then battery from Bt550Devices, passing each reply map to
 * parseResult; unlike the BP7S flow, no unit is set. parseResult keeps the first battery value, or
 * turns historical readings within the plausible ranges into BPOfflineEntity rows in the inherited
 * offlineEntities list. Those rows are saved, uploaded anonymously, and reported through
 * dataState: 0 after a successful upload, 1 when no valid reading remained. battery and
 * offlineEntities are inherited state kept across calls.
 */
package com.ellelor.business.device.bp.viewmodle;

import android.app.Application;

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
import com.ellelor.device.bt550.BpOfflineDataList;
import com.ellelor.device.bt550.Bt550Devices;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.TimeUtils;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.List;
import java.util.Map;

public class Bt550BaseViewModel extends BpBaseViewModel {
    /**
     * Repository singleton that receives the offline rows both before and after the upload.
     */
    public BpRepo bpRepo;

    public Bt550BaseViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
        this.bpRepo = BpRepo.getInstance();
    }

    @Override
    public void startMeasure() {
    }

    @Override
    public void stopMeasure() {
        // The battery request is created only inside the lambda that has already parsed the
        // function-info reply, so the two calls always run in that order.
        Bt550Devices.getInstance().getFunctionInfo(deviceMac)
                .a(a_2.c)
                .b(result -> {
                    this.parseResult(result);
                    return Bt550Devices.getInstance().getBattery(deviceMac);
                })
                .a(a_2.c)
                .b((c_2<Map>) Bt550BaseViewModel.this::parseResult)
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
        // Connection state is read from the Bt550Devices singleton on every call, not cached.
        return Bt550Devices.getInstance().isConnect(deviceMac);
    }

    /**
     * Exactly one branch runs per map: the battery key is checked first, so history in the same
     * map is skipped, and a map with neither key only produces the log lines.
     */
    public final void parseResult(Map<String, String> result) {
        // Logs go through the Logger library under the fixed tag "Bt550MeasureViewModel", together
        // with the name of the thread that is parsing.
        Logger.t("Bt550MeasureViewModel").d(new StringBuilder("--parse--thread:").append(Thread.currentThread().getName()).toString());
        Logger.t("Bt550MeasureViewModel").d(new StringBuilder("--parse--result:").append(JSON.toJSONString(result)).toString());
        if (result.containsKey("battery_bp")){
            //解析设备电量
            DeviceBattery bean = JSON.parseObject((String)result.get("battery_bp"), DeviceBattery.class);
            // Only the first battery value is kept, and only while battery is negative.
            if (this.battery < 0)
                this.battery = bean.getBattery();
            Logger.t("Bt550MeasureViewModel").d(new StringBuilder("--parseBattery--battery:").append(this.battery).toString());
        }else if (result.containsKey("historicaldata_bp")) {
            //解析离线数据
            Logger.t("Bt550MeasureViewModel").d(new StringBuilder("--parseHistoryData--result:").append(JSON.toJSONString(result)).toString());
            BpOfflineDataList dataList = JSON.parseObject((String) result.get("historicaldata_bp"), BpOfflineDataList.class);
            List<BpOfflineDataList.BpOfflineDataBean> bpOfflineResults = dataList.getData();
            // A null data list posts nothing to dataState and leaves offlineEntities as it was.
            if (bpOfflineResults != null) {
                for (BpOfflineDataList.BpOfflineDataBean data : bpOfflineResults) {
                    if (data == null)
                        continue;
                    // The limits are inclusive: systolic 60–260, diastolic 40–199, heart rate
                    // 30–190. For example, a reading with diastolic 200 is skipped while the rest
                    // of the batch continues.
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
                    // Parsed times are divided by 1000 to match lastChangeTime, which is
                    // currentTimeMillis()/1000.
                    entity.setPhoneCreateTime(TimeUtils.parseDateTime(data.getTime()) / 1000);
                    entity.setMeasureType(2);
                    // This device-name string is what distinguishes these rows from the "BP7S"
                    // rows built by the sibling view model.
                    entity.setDeviceName("KN-550BT");
                    entity.setChangeType(1);
                    entity.setNote("");
                    entity.setMeasureTime(TimeUtils.parseDateTime(data.getTime()) / 1000);
                    entity.setHeart(data.getHeartRate());
                    entity.setSys(data.getSys());
                    entity.setDia(data.getDia());
                    entity.setAccount(UserRepo.getInstance().getCurrentAccount());
                    entity.setArrhythmia(data.isArrhythmia() ? 1 : 0);
                    entity.setLastChangeTime(System.currentTimeMillis() / 1000);
                    entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                    entity.setNoteTS(0L);
                    entity.setUpload(false);
                    // The inherited list accumulates across calls until one of the clear() calls
                    // below runs.
                    offlineEntities.add(entity);
                }

                int offlineDataSize = bpOfflineResults.size();
                if (offlineEntities != null && !offlineEntities.isEmpty()) {
                    // Rows are saved as not uploaded before the request, so they survive a failed
                    // upload.
                    bpRepo.insertBpOfflineResults(offlineEntities);
                    BpModel.bpAnonymousUpload(offlineEntities)
                            .b(a_2.c)
                            .a(a_2.c)
                            .a(ResponseTransformer.handleResult())
                            .b(response -> {
                                for (BPOfflineEntity bean : offlineEntities) {
                                    bean.setUpload(true);
                                }
                                // After every row is marked uploaded, the rows are written back
                                // through insertBpOfflineResults rather than an update call.
                                bpRepo.insertBpOfflineResults(offlineEntities);
                                BpDataState bpDataState = new BpDataState();
                                bpDataState.setState(0);
                                dataState.postValue(bpDataState);
                                offlineEntities.clear();
                            }).a((c_2<Throwable>) Throwable::printStackTrace).c();
                } else {
                    // State 1 is posted when no reading passed the range checks and nothing was
                    // left over from earlier batches.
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
            // modelClass is ignored, and this always builds a Bt550BaseViewModel for the MAC given
            // to the factory.
            return (T) new Bt550BaseViewModel(application,deviceMac);
        }
    }
}
