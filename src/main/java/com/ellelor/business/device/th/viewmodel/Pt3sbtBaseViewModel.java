/*
 * Connects a PT3SBT thermometer to the measurement screen. It posts the latest stored reading and
 * its change, listens for device results, and turns each temperature result into a saved, uploaded
 * reading. startListening registers the device listener and keeps the subscription in
 * listenDisposable for stopListening. syncDevice sets the device time, handles that result, then
 * requests the battery. Both routes share the same last-data summary, battery rule and measurement
 * handling, and the battery field and the two notify flags they update belong to ThBaseViewModel.
 */
package com.ellelor.business.device.th.viewmodel;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.base.ThDataState;
import com.ellelor.device.pt3sbt.Pt3sbtDevices;
import com.ellelor.device.pt3sbt.ThMeasureData;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import app.error.ErrorIgnorer;
import app.router.AppRouter;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import app.helpers.AppHelper;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pt3sbtBaseViewModel extends ThBaseViewModel {
    public ThRepo thRepo;

    /**
     * deviceMac is kept by the superclass and used for every device call here.
     */
    public Pt3sbtBaseViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
        thRepo = ThRepo.getInstance();
    }

    @Override
    public void startListening() {
        // The value 1 is ignored by the first step, which builds the last-data state and then
        // returns the listener registration.
        listenDisposable = l_2.a(1)
                .b(integer -> {
                    ThDataState dataState = new ThDataState("action_th_last_data");
                    // last data
                    String account = UserRepo.getInstance().getCurrentAccount();
                    // Fetches the two newest readings for the account. The newest is shown, and
                    // diff is toValue of the newest minus toValue of the previous one. With a
                    // single reading both variables point to it, so diff is 0. With none,
                    // hasLastData is false and no diff is set.
                    List<THOnlineEntity> onlineEntityList = thRepo.getThResultsLimit(account, 2);
                    if (HealthUtils.isNotEmpty(onlineEntityList)) {
                        dataState.setHasLastData(true);
                        THOnlineEntity last1Data = onlineEntityList.get(0);
                        dataState.setThOnlineEntity(last1Data);
                        THOnlineEntity last2Data = last1Data;
                        if (onlineEntityList.size() > 1) {
                            last2Data = onlineEntityList.get(1);
                        }
                        float diff = TrendBeanFactory.toValue(last1Data.getTh()) - TrendBeanFactory.toValue(last2Data.getTh());
                        dataState.setDiffValue(diff);
                    } else {
                        dataState.setHasLastData(false);
                    }
                    stateLiveData.postValue(dataState);

                    // The summary is posted before the listener is registered.
                    return Pt3sbtDevices.getInstance().registerObservableListener(deviceMac);
                })
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map>) this::parseResult)
                .c();
    }

    @Override
    public void syncDevice() {
        // Builds the same last-data summary as startListening, then sends the device's set-time
        // request.
        l_2.a(1)
                .b(integer -> {
                    ThDataState dataState = new ThDataState("action_th_last_data");
                    // last data
                    String account = UserRepo.getInstance().getCurrentAccount();
                    List<THOnlineEntity> onlineEntityList = thRepo.getThResultsLimit(account, 2);
                    if (HealthUtils.isNotEmpty(onlineEntityList)) {
                        dataState.setHasLastData(true);
                        THOnlineEntity last1Data = onlineEntityList.get(0);
                        dataState.setThOnlineEntity(last1Data);
                        THOnlineEntity last2Data = last1Data;
                        if (onlineEntityList.size() > 1) {
                            last2Data = onlineEntityList.get(1);
                        }
                        float diff = TrendBeanFactory.toValue(last1Data.getTh()) - TrendBeanFactory.toValue(last2Data.getTh());
                        dataState.setDiffValue(diff);
                    } else {
                        dataState.setHasLastData(false);
                    }
                    stateLiveData.postValue(dataState);

                    return Pt3sbtDevices.getInstance().setTime(deviceMac);
                })
                .b(a_2.c)
                .a(a_2.c)
                .b((Map<String, String> resultMap) -> {
                    com.orhanobut.logger.Logger.t("Pt3sbtBaseViewModel").d("--parse--thread:" + Thread.currentThread().getName());
                    if (AppHelper.dispatchMapContains(resultMap, AppHelper.newBuilder("--parse--result:"), Logger.tag("Pt3sbtBaseViewModel"), "action_get_battery")) {
                        String batteryStr = resultMap.get("action_get_battery");
                        DeviceBattery deviceBattery = (DeviceBattery) AppHelper.parseJsonTo(batteryStr, DeviceBattery.class);
                        // battery starts at -1, so only the first report is stored; later reports
                        // are ignored for the life of this view model.
                        if (battery < 0) {
                            this.battery = deviceBattery.getBattery();
                            AppHelper.appendIntAndDispatch(AppHelper.newBuilder("--parseBattery--battery:"), this.battery, Logger.tag("Pt3sbtBaseViewModel"));
                        }
                    } else if (resultMap.containsKey("action_temperature_measurement")) {
                        final String thResult = resultMap.get("action_temperature_measurement");
                        ThMeasureData thMeasureData = (ThMeasureData) AppHelper.parseJsonTo(thResult, ThMeasureData.class);
                        if (thMeasureData != null) {
                            long timeStamp = TimeUtils.getNowSeconds();
                            String accountId = UserRepo.getInstance().getCurrentAccount();

                            float thValue = HealthUtils.celsiusToFahrenheit(thMeasureData.getTbody() / 100f, 3);
                            com.orhanobut.logger.Logger.t("Pt3sbtBaseViewModel").d("--saveThData--thResult:" + thValue);
                            THOnlineEntity thOnlineEntity = new THOnlineEntity();
                            String dataId = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, thValue + "", timeStamp));
                            thOnlineEntity.setDataID(dataId);
                            thOnlineEntity.setDeviceMac(deviceMac);
                            thOnlineEntity.setDeviceName("PT3SBT");
                            thOnlineEntity.setMeasureTime(timeStamp);
                            thOnlineEntity.setTh(thValue);
                            thOnlineEntity.setBlackBody(thMeasureData.getTobj());
                            thOnlineEntity.setThInNTC(thMeasureData.getTamb());
                            thOnlineEntity.setThOutNTC(thMeasureData.getTex());
                            thOnlineEntity.setThDistance(thMeasureData.getDistance());
                            thOnlineEntity.setThBattery(thMeasureData.getVoltage());
                            thOnlineEntity.setThUserId(accountId + "IH0");
                            thOnlineEntity.setNote("");
                            thOnlineEntity.setMeasureType(0);
                            thOnlineEntity.setChangeType(1);
                            thOnlineEntity.setLastChangeTime(timeStamp);
                            thOnlineEntity.setPhoneCreateTime(timeStamp);
                            thOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                            thOnlineEntity.setAccount(accountId);
                            thOnlineEntity.setUpload(false);

                            // The newest stored reading is fetched before insertThData runs, so
                            // diff compares the new value with that earlier one, or stays 0 when
                            // nothing is stored yet.
                            List<THOnlineEntity> onlineEntityList = thRepo.getThResultsLimit(accountId, 1);
                            float diff = 0;
                            if (HealthUtils.isNotEmpty(onlineEntityList)) {
                                diff = TrendBeanFactory.toValue(thOnlineEntity.getTh()) - TrendBeanFactory.toValue(onlineEntityList.get(0).getTh());
                            }
                            HealthAndDBInsert.getInstance().insertThData(thOnlineEntity);

                            List<THOnlineEntity> thOnlineEntityList = new ArrayList<>();
                            thOnlineEntityList.add(thOnlineEntity);

                            // Once notifyOnFirstResult is true, the first reading sets
                            // resultNotified. Every later reading then opens the result screen
                            // too, even if notifyOnFirstResult is cleared.
                            if (notifyOnFirstResult || resultNotified) {
                                resultNotified = true;

                                AppRouter.openThResult(getApplication(), thOnlineEntity.getDataID(), diff);
                            }

                            // upload
                            ThModel.thUpload(accountId, UserRepo.getInstance().getCurrentToken(), thOnlineEntityList)
                                    .b(a_2.c)
                                    .a(a_2.c)
                                    .a(ResponseTransformer.handleResult())
                                    .b(back -> {
                                        thOnlineEntity.setUpload(true);
                                        thRepo.updateThResult(thOnlineEntity);
                                    })
                                    .a(ErrorIgnorer.INSTANCE)
                                    .c();
                        }
                    }
                    return Pt3sbtDevices.getInstance().getBattery(deviceMac);
                })
                .a(a_2.c)
                .b((c_2<Map>) this::parseResult)
                .c();
    }

    /**
     * Handles one device result map. A battery report sets battery at most once. A temperature
     * report is saved, compared with the previous reading, optionally opened on the result screen
     * and uploaded. A map holding both keys gets only its battery handled, because of the else-if.
     */
    public final void parseResult(Map<String, String> resultMap) {
        com.orhanobut.logger.Logger.t("Pt3sbtBaseViewModel").d("--parse--thread:" + Thread.currentThread().getName());
        if (AppHelper.dispatchMapContains(resultMap, AppHelper.newBuilder("--parse--result:"), Logger.tag("Pt3sbtBaseViewModel"), "action_get_battery")) {
            String batteryStr = resultMap.get("action_get_battery");
            DeviceBattery deviceBattery = (DeviceBattery) AppHelper.parseJsonTo(batteryStr, DeviceBattery.class);
            // Same first-report-only rule as in syncDevice: the -1 start value lets only one
            // report through.
            if (battery < 0) {
                this.battery = deviceBattery.getBattery();
                AppHelper.appendIntAndDispatch(AppHelper.newBuilder("--parseBattery--battery:"), this.battery, Logger.tag("Pt3sbtBaseViewModel"));
            }
        } else if (resultMap.containsKey("action_temperature_measurement")) {
            final String thResult = resultMap.get("action_temperature_measurement");
            ThMeasureData thMeasureData = (ThMeasureData) AppHelper.parseJsonTo(thResult, ThMeasureData.class);
            if (thMeasureData != null) {
                // Live readings use the phone's current seconds, not a device time, for the
                // measure, change and creation times and the data ID.
                long timeStamp = TimeUtils.getNowSeconds();
                String accountId = UserRepo.getInstance().getCurrentAccount();

                // Tbody is divided by 100 before conversion, so 3650 becomes 36.5.
                float thValue = HealthUtils.celsiusToFahrenheit(thMeasureData.getTbody() / 100f, 3);
                com.orhanobut.logger.Logger.t("Pt3sbtBaseViewModel").d("--saveThData--thResult:" + thValue);
                THOnlineEntity thOnlineEntity = new THOnlineEntity();
                String dataId = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, thValue + "", timeStamp));
                thOnlineEntity.setDataID(dataId);
                thOnlineEntity.setDeviceMac(deviceMac);
                thOnlineEntity.setDeviceName("PT3SBT");
                thOnlineEntity.setMeasureTime(timeStamp);
                thOnlineEntity.setTh(thValue);
                thOnlineEntity.setBlackBody(thMeasureData.getTobj());
                thOnlineEntity.setThInNTC(thMeasureData.getTamb());
                thOnlineEntity.setThOutNTC(thMeasureData.getTex());
                thOnlineEntity.setThDistance(thMeasureData.getDistance());
                thOnlineEntity.setThBattery(thMeasureData.getVoltage());
                thOnlineEntity.setThUserId(accountId + "IH0");
                thOnlineEntity.setNote("");
                thOnlineEntity.setMeasureType(0);
                thOnlineEntity.setChangeType(1);
                thOnlineEntity.setLastChangeTime(timeStamp);
                thOnlineEntity.setPhoneCreateTime(timeStamp);
                thOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                thOnlineEntity.setAccount(accountId);
                thOnlineEntity.setUpload(false);

                // Reading the newest stored entry before insertThData gives diff = toValue(new)
                // minus toValue(previous newest). For example, 99.1 after 98.6 gives 0.5 if
                // toValue returns those numbers, and diff stays 0 when no reading is stored.
                List<THOnlineEntity> onlineEntityList = thRepo.getThResultsLimit(accountId, 1);
                float diff = 0;
                if (HealthUtils.isNotEmpty(onlineEntityList)) {
                    diff = TrendBeanFactory.toValue(thOnlineEntity.getTh()) - TrendBeanFactory.toValue(onlineEntityList.get(0).getTh());
                }
                HealthAndDBInsert.getInstance().insertThData(thOnlineEntity);

                List<THOnlineEntity> thOnlineEntityList = new ArrayList<>();
                // The upload takes a list, so the reading is wrapped. On success the entity is
                // marked uploaded and updated through thRepo; otherwise the stored copy keeps
                // upload false.
                thOnlineEntityList.add(thOnlineEntity);

                // Both flags start false, so the result screen opens only after
                // notifyOnFirstResult has been set; from then on resultNotified keeps it opening
                // for each reading.
                if (notifyOnFirstResult || resultNotified) {
                    resultNotified = true;

                    // Opens the result screen from the application context with the new data ID
                    // and the computed diff.
                    AppRouter.openThResult(getApplication(), thOnlineEntity.getDataID(), diff);
                }

                // upload
                ThModel.thUpload(accountId, UserRepo.getInstance().getCurrentToken(), thOnlineEntityList)
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(back -> {
                            thOnlineEntity.setUpload(true);
                            thRepo.updateThResult(thOnlineEntity);
                        })
                        .a(ErrorIgnorer.INSTANCE)
                        .c();
            }
        }
    }

    @Override
    public boolean isConnected(String deviceMac) {
        // Asks the device manager directly; the argument, not the field, selects which device is
        // checked.
        return Pt3sbtDevices.getInstance().isConnect(deviceMac);
    }

    @Override
    public LiveData<ThDataState> getStateLiveData() {
        return stateLiveData;
    }

    @Override
    public int getBattery() {
        // Returns -1 until the first battery report has been parsed.
        return battery;
    }

    /**
     * Lets a ViewModelProvider build this view model with the application and MAC it needs, since
     * NewInstanceFactory itself only calls no-argument constructors.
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
            // modelClass is not checked: every request gets a new Pt3sbtBaseViewModel, cast
            // unchecked to T.
            return (T) new Pt3sbtBaseViewModel(application, deviceMac);
        }
    }
}
