/*
 * Turns a PO3 measurement into screen updates and a saved record. getMeasureLiveData registers a
 * device listener for deviceMac whose maps go to onDeviceData, and it returns measureData from
 * PoBaseMeasureViewModel. Live maps append the pulse wave to steps, smooth PI through pi_list and
 * post a PoMeasureBean. A result map either posts an error bean, or saves and uploads a
 * POOnlineEntity, then opens the result screen and finishes PoMeasureActivity. listenDisposable
 * holds the one active listener; it is replaced on each getMeasureLiveData call and disposed when
 * the view model is cleared.
 */
package com.ellelor.business.device.po.viewmodel;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.AppManager;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.po.PoMeasureActivity;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.PoMeasureBean;
import com.ellelor.device.po3.POLiveData;
import com.ellelor.device.po3.POLiveResultData;
import com.ellelor.device.po3.Po3Devices;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.router.AppRouter;
import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Po3MeasureViewModel extends PoBaseMeasureViewModel {

    /**
     * Pulse-wave samples from every live packet, appended in arrival order; nothing in this class
     * clears it.
     */
    public ArrayList<Integer> steps = new ArrayList<>();
    /**
     * PI values of up to four live packets waiting to be averaged; the list is emptied each time
     * the average is shown.
     */
    public ArrayList<Double> pi_list = new ArrayList<>();

    public Po3MeasureViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
    }

    /**
     * The device listener getMeasureLiveData subscribes; stopListening, called by a new call and
     * by clearing, disposes it.
     */
    public f.a.z.c_2 listenDisposable;

    @Override
    public LiveData<PoMeasureBean> getMeasureLiveData() {
        // Each call subscribes to the device again, in place of the earlier subscription.
        stopListening();
        listenDisposable = Po3Devices.getInstance().registerObservableListener(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::onDeviceData).c();
        // The same LiveData instance is returned on every call, so observers keep receiving values
        // across re-registrations.
        return measureData;
    }

    /**
     * The field stays set after disposing, and the next getMeasureLiveData call overwrites it.
     */
    public void stopListening() {
        if (listenDisposable != null) {
            listenDisposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopListening();
    }

    /**
     * modelClass is not consulted; create returns a Po3MeasureViewModel for the stored application
     * and MAC.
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
            return (T) new Po3MeasureViewModel(application, deviceMac);
        }

    }

    public void onDeviceData(Map<String, String> map) {
        // Keys are checked in the order live, result, error, and only the first one present is
        // handled.
        if (AppHelper.dispatchMapContains(map, new StringBuilder("--parse--result:"), Logger.tag("Po3MeasureViewModel"), "liveData_po")) {
            POLiveData liveData = (POLiveData) AppHelper.parseJsonTo(map.get("liveData_po"), POLiveData.class);
            // Every wave sample of this packet is added to steps before any filtering, so packets
            // later dropped for zero pulse strength still count.
            for (int i = 0; i < liveData.getPulseWave().size(); i++) {
                steps.add(liveData.getPulseWave().get(i));
            }
            com.orhanobut.logger.Logger.t("Po3MeasureViewModel").i("收到实时数据");

            POLiveData realtimeData;
            // Every fifth sample shows the mean PI of the four samples before it.
            if (pi_list != null && pi_list.size() == 4) {
                double pi = 0;
                for (int i = 0; i < 4; i++) {
                    pi += pi_list.get(i);

                }
                // For example, stored PI values of 1.2, 1.3, 1.4 and 1.6 sum to 5.5, which gives
                // 1.375 and rounds half up to 1.4; this packet's own PI is neither shown nor
                // stored.
                double pi_final = new BigDecimal(pi / 4).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                realtimeData = new POLiveData();
                realtimeData.setBloodoxygen(liveData.getBloodoxygen());
                realtimeData.setHeartrate(liveData.getHeartrate());
                realtimeData.setPulsestrength(liveData.getPulsestrength());
                realtimeData.setPulseWave(liveData.getPulseWave());

                com.orhanobut.logger.Logger.t("Po3MeasureViewModel").d("pi_final:" + pi_final);
                realtimeData.setPi(pi_final);
                com.orhanobut.logger.Logger.t("Po3MeasureViewModel").d(new StringBuilder("poAddRealtimeData").append(realtimeData.toString()).toString());

                // Clearing restarts the cycle, so the next four packets fill the list again before
                // the next average.
                pi_list.clear();
            } else {

                // The PI is stored unrounded for the later average, while the displayed PI is
                // rounded to one decimal, so 2.34 shows as 2.3.
                pi_list.add(liveData.getPi());

                realtimeData = new POLiveData(liveData.getBloodoxygen(), liveData.getHeartrate(), liveData.getPulsestrength(),
                        new BigDecimal(liveData.getPi()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(),
                        liveData.getPulseWave());
            }

            PoMeasureBean measureBean = new PoMeasureBean("liveData_po");
            measureBean.setSpo2(realtimeData.getBloodoxygen());
            measureBean.setPulse(realtimeData.getHeartrate());
            measureBean.setPulseStrength(realtimeData.getPulsestrength());
            measureBean.setPi(realtimeData.getPi());
            List<Integer> pulseWave = realtimeData.getPulseWave();
            // Wave values fill a three-slot array in order, and a shorter wave leaves the
            // remaining slots at zero.
            int[] ints = new int[3];
            for (int i = 0; i < pulseWave.size(); i++) {
                ints[i] = pulseWave.get(i);
            }
            measureBean.setMeasureWave(ints);
            // Packets with zero or negative pulse strength still update steps and pi_list but post
            // nothing to the screen.
            if (realtimeData.getPulsestrength() > 0) {
                measureData.postValue(measureBean);
            }

        } else if (map.containsKey("resultData_po")) {
            POLiveResultData liveData = (POLiveResultData) AppHelper.parseJsonTo(map.get("resultData_po"), POLiveResultData.class);
            // A blood-oxygen value of zero or less marks a failed measurement: the error bean
            // carries the data ID and that value, and nothing is saved.
            if (liveData.getBloodoxygen() <= 0) {
                PoMeasureBean measureBean = new PoMeasureBean("error_po");
                measureBean.setDataId(liveData.getDataID());
                measureBean.setSpo2(liveData.getBloodoxygen());
                measureData.postValue(measureBean);
            } else {
                POOnlineEntity onlineEntity = new POOnlineEntity();
                onlineEntity.setMeasureTime(TimeUtils.getNowSeconds());
                onlineEntity.setPo(liveData.getBloodoxygen());
                onlineEntity.setHeart(liveData.getHeartrate());
                // PI is zeroed first and then set from the result's own PI further down.
                onlineEntity.setPi(0f);
                onlineEntity.setNote("");
                onlineEntity.setMeasureType(0);
                onlineEntity.setChangeType(1);
                onlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                onlineEntity.setDataID(liveData.getDataID());
                onlineEntity.setPhoneCreateTime(TimeUtils.getNowSeconds());
                AppHelper.applyEntityFields(onlineEntity, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO3");
                onlineEntity.setDeviceMac(deviceMac);
                onlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                onlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                onlineEntity.setPi((float) liveData.getPi());
                onlineEntity.setLat(MyApplication.getInstance().getLat());
                onlineEntity.setLon(MyApplication.getInstance().getLon());
                onlineEntity.setUpload(false);
                onlineEntity.setFlowRate(0);

                // The record is inserted locally, marked as not uploaded, before the upload
                // starts.
                HealthAndDBInsert.getInstance().insertPoData(onlineEntity);
                ArrayList<POOnlineEntity> onlineEntityList = AppHelper.singletonEntityList(onlineEntity);
                AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), onlineEntityList)
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(result -> {
                            // This callback marks the record uploaded through the PoRepo from
                            // PoBaseMeasureViewModel, then opens the result screen for the data ID
                            // and closes the measure screen.
                            onlineEntity.setUpload(true);
                            poRepo.updatePoOnlineResult(onlineEntity);
                            AppRouter.openPoResult(getApplication(),liveData.getDataID());
                            AppManager.getAppManager().finishActivity(PoMeasureActivity.class);
                        }).a((c_2<Throwable>) error -> {
                            // The Throwable callback leaves the upload flag unset but still opens
                            // the result screen and closes the measure screen, so the user reaches
                            // the result either way.
                            AppRouter.openPoResult(getApplication(),liveData.getDataID());
                            AppManager.getAppManager().finishActivity(PoMeasureActivity.class);
                        }).c();




            }
        } else if(map.containsKey("error_po")){
            // An error map posts a bean with no data ID or reading; only the error type reaches
            // the screen.
            PoMeasureBean measureBean = new PoMeasureBean("error_po");
            measureData.postValue(measureBean);
        }
    }
}
