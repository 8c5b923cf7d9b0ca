/*
 * Drives a PO3 device screen. fetchBatteryAndMeasure asks Po3Devices for the battery reply for
 * deviceMac and handles that reply map in a lambda, then starts a measurement whose maps are
 * handed to onDeviceData. Both the lambda and onDeviceData branch on the same keys. A battery key
 * sets batteryLevel once, and a live key posts a PoDataState to dataState. A result key with a
 * positive blood-oxygen value builds a POOnlineEntity, inserts it locally and uploads it.
 * batteryLevel and dataState come from PoBaseViewModel and are shared by both paths.
 */
package com.ellelor.business.device.po.viewmodel;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.base.PoDataState;
import com.ellelor.device.po3.POLiveResultData;
import com.ellelor.device.po3.Po3Devices;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.ArrayList;
import java.util.Map;

public class Po3BaseViewModel extends PoBaseViewModel {
    public Po3BaseViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
        BpRepo.getInstance();
    }

    /**
     * Builds this view model for a stored application and MAC; modelClass is not consulted, so
     * create always returns a Po3BaseViewModel cast to the requested type.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public Application application;
        public String deviceMac;

        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac =deviceMac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new Po3BaseViewModel(application, deviceMac);
        }
    }

    /**
     * Returns -1 until a battery reply has been parsed, and after that the first level that was
     * read.
     */
    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public LiveData<PoDataState> getDataState() {
        return dataState;
    }

    // Reads the battery data, then starts a measurement whose data goes to onDeviceData.
    @Override
    public void fetchBatteryAndMeasure() {
        // The lambda below receives the battery reply map and returns startMeasure(deviceMac);
        // that returned value is what links the battery step to the measurement whose maps reach
        // onDeviceData.
        Po3Devices.getInstance().getBattery(deviceMac).b(a_2.c).a(a_2.c)
                .b(resultMap ->{
                    com.orhanobut.logger.Logger.t("Po3BaseViewModel").d("--parse--thread:"+Thread.currentThread().getName());
                    // Keys are tested in the order battery, live, result, so a map carrying
                    // several keys only takes the first matching branch.
                    if(AppHelper.dispatchMapContains(resultMap, new StringBuilder("--parse--result:"), Logger.tag("Po3BaseViewModel"), "battery_po")){
                        DeviceBattery deviceBattery = (DeviceBattery) AppHelper.parseJsonTo(resultMap.get("battery_po"), DeviceBattery.class);
                        // Only the first reading is kept: from -1 a reply of 80 sets 80, and a
                        // later reply of 60 leaves it at 80.
                        if (batteryLevel < 0){
                            batteryLevel = deviceBattery.getBattery();
                        }
                        AppHelper.appendIntAndDispatch(new StringBuilder("--parseBattery--battery:"), batteryLevel, Logger.tag("Po3BaseViewModel"));
                    } else if (resultMap.containsKey("liveData_po")){
                        String string = resultMap.get("liveData_po");
                        // The posted state carries only the key name; the live value read just
                        // above is not parsed here.
                        PoDataState state = new PoDataState("liveData_po");
                        dataState.postValue(state);
                    } else if(resultMap.containsKey("resultData_po")){
                        com.orhanobut.logger.Logger.d(resultMap);
                        POLiveResultData liveResultData = (POLiveResultData) AppHelper.parseJsonTo(resultMap.get("resultData_po"), POLiveResultData.class);
                        // A result with blood oxygen of zero or less is neither saved nor
                        // uploaded, but the measurement below still starts.
                        if(liveResultData.getBloodoxygen() > 0){
                            com.orhanobut.logger.Logger.d("PO3 savePoData--------", new Object[0]);
                            PoRepo poRepo = PoRepo.getInstance();
                            POOnlineEntity onlineEntity = new POOnlineEntity();
                            onlineEntity.setMeasureTime(TimeUtils.getNowSeconds());
                            onlineEntity.setPo(liveResultData.getBloodoxygen());
                            onlineEntity.setHeart(liveResultData.getHeartrate());
                            // PI is zeroed here and then set from the result's own PI further
                            // down, so the stored value is the device's.
                            onlineEntity.setPi(0f);
                            onlineEntity.setNote("");
                            onlineEntity.setMeasureType(0);
                            onlineEntity.setChangeType(1);
                            onlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                            onlineEntity.setDataID(liveResultData.getDataID());
                            onlineEntity.setPhoneCreateTime(TimeUtils.getNowSeconds());
                            // The int cast truncates the offset toward zero, so 5.5 hours becomes
                            // 5; the same truncated value feeds setTimeZone below.
                            AppHelper.applyEntityFields(onlineEntity, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO3");
                            onlineEntity.setDeviceMac(deviceMac);
                            onlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                            onlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                            onlineEntity.setPi((float) liveResultData.getPi());
                            onlineEntity.setLat(MyApplication.getInstance().getLat());
                            onlineEntity.setLon(MyApplication.getInstance().getLon());
                            // The record is inserted as not uploaded, and only the upload's result
                            // callback flips the flag and writes it back, so until that callback
                            // runs the stored record stays marked false.
                            onlineEntity.setUpload(false);
                            onlineEntity.setFlowRate(0);

                            HealthAndDBInsert.getInstance().insertPoData(onlineEntity);
                            ArrayList<POOnlineEntity> onlineEntityList = AppHelper.singletonEntityList(onlineEntity);
                            AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), onlineEntityList)
                                    .b(a_2.c)
                                    .a(a_2.c)
                                    .a(ResponseTransformer.handleResult())
                                    .b(result -> {
                                        onlineEntity.setUpload(true);
                                        poRepo.updatePoOnlineResult(onlineEntity);
                                    }).c();


                        }
                    }
                    // Runs after whichever branch above was taken, including when no key matched,
                    // so the measurement starts whatever the battery reply held.
                    return Po3Devices.getInstance().startMeasure(deviceMac);
                })
                .a(a_2.c)
                .b((c_2<Map>) this::onDeviceData).c();
    }

    @Override
    public boolean isDeviceConnected(String deviceMac) {
        // Asks Po3Devices about the MAC passed in, which need not be this view model's own
        // deviceMac field.
        return Po3Devices.getInstance().isConnect(deviceMac);
    }

    /**
     * Has no body, so calling it through PoBaseViewModel has no effect for PO3.
     */
    @Override
    public void release() {

    }

    /**
     * Handles each map the measurement emits with the same branches as the battery lambda in
     * fetchBatteryAndMeasure, so a change to one branch usually needs the same change in the
     * other.
     */
    public final void onDeviceData(Map<String, String> resultMap) {
        com.orhanobut.logger.Logger.t("Po3BaseViewModel").d("--parse--thread:"+Thread.currentThread().getName());
        if(AppHelper.dispatchMapContains(resultMap, new StringBuilder("--parse--result:"), Logger.tag("Po3BaseViewModel"), "battery_po")){
            DeviceBattery deviceBattery = (DeviceBattery) AppHelper.parseJsonTo(resultMap.get("battery_po"), DeviceBattery.class);
            if (batteryLevel < 0){
                batteryLevel = deviceBattery.getBattery();
            }
            AppHelper.appendIntAndDispatch(new StringBuilder("--parseBattery--battery:"), batteryLevel, Logger.tag("Po3BaseViewModel"));
        } else if (resultMap.containsKey("liveData_po")){
            String string = resultMap.get("liveData_po");
            PoDataState state = new PoDataState("liveData_po");
            dataState.postValue(state);
        } else if(resultMap.containsKey("resultData_po")){
            com.orhanobut.logger.Logger.d(resultMap);
            POLiveResultData liveResultData = (POLiveResultData) AppHelper.parseJsonTo(resultMap.get("resultData_po"), POLiveResultData.class);
            // As in fetchBatteryAndMeasure, a blood-oxygen value of zero or less ends handling
            // with nothing saved or posted.
            if(liveResultData.getBloodoxygen() > 0){
                com.orhanobut.logger.Logger.d("PO3 savePoData--------", new Object[0]);
                PoRepo poRepo = PoRepo.getInstance();
                POOnlineEntity onlineEntity = new POOnlineEntity();
                onlineEntity.setMeasureTime(TimeUtils.getNowSeconds());
                onlineEntity.setPo(liveResultData.getBloodoxygen());
                onlineEntity.setHeart(liveResultData.getHeartrate());
                onlineEntity.setPi(0f);
                onlineEntity.setNote("");
                onlineEntity.setMeasureType(0);
                onlineEntity.setChangeType(1);
                onlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                onlineEntity.setDataID(liveResultData.getDataID());
                onlineEntity.setPhoneCreateTime(TimeUtils.getNowSeconds());
                AppHelper.applyEntityFields(onlineEntity, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO3");
                onlineEntity.setDeviceMac(deviceMac);
                onlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                // Stores the same truncated hour offset that applyEntityFields received just
                // above.
                onlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                onlineEntity.setPi((float) liveResultData.getPi());
                onlineEntity.setLat(MyApplication.getInstance().getLat());
                onlineEntity.setLon(MyApplication.getInstance().getLon());
                onlineEntity.setUpload(false);
                onlineEntity.setFlowRate(0);

                // The insert happens before the upload starts, so the local record exists even if
                // the upload never reports back.
                HealthAndDBInsert.getInstance().insertPoData(onlineEntity);
                ArrayList<POOnlineEntity> onlineEntityList = AppHelper.singletonEntityList(onlineEntity);
                AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), onlineEntityList)
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(result -> {
                            // Marks the same entity object inserted above and writes it back
                            // through the PoRepo instance captured before the upload.
                            onlineEntity.setUpload(true);
                            poRepo.updatePoOnlineResult(onlineEntity);
                        }).c();


            }
        }
    }
}
