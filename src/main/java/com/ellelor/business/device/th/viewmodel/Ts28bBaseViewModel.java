/*
 * Turns TS28B thermometer readings into stored, displayed and uploaded temperature records for the
 * current account. startListening and syncDevice first load the two newest stored readings and
 * post a ThDataState with the latest one and its difference from the reading before it. They then
 * switch to a device stream: a registered listener or a single measurement. Each map from that
 * stream goes to handleMeasurementResult, which parses the result, builds and inserts a
 * THOnlineEntity, may open the result screen, and uploads the record. battery, stateLiveData,
 * listenDisposable, deviceMac, notifyOnFirstResult and resultNotified are shared state inherited
 * from ThBaseViewModel.
 */
package com.ellelor.business.device.th.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.ThDataState;
import com.ellelor.device.ts28b.TS28BLiveResultData;
import com.ellelor.device.ts28b.Ts28bDevices;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import app.error.ErrorIgnorer;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import app.router.AppRouter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Ts28bBaseViewModel extends ThBaseViewModel {

    /**
     * Used for the history queries before each stream starts, the pre-insert lookup in
     * handleMeasurementResult, and the update after a successful upload.
     */
    public ThRepo thRepo = ThRepo.getInstance();

    public Ts28bBaseViewModel(@NonNull Application application, String mac) {
        super(application, mac);
    }

    @Override
    public int getBattery() {
        return battery;
    }

    @Override
    public LiveData<ThDataState> getStateLiveData() {
        return stateLiveData;
    }

    @Override
    public void startListening() {
        // The subscription is kept in the inherited listenDisposable; Observable.just(1) only
        // triggers the history query on an io thread before the device stream takes over.
        listenDisposable = Observable.just(1).flatMap(t -> {
            ThDataState dataState = new ThDataState("action_th_last_data");
            // Index 0 is treated as the newest reading and index 1 as the one before it.
            List<THOnlineEntity> result = thRepo.getThResultsLimit(UserRepo.getInstance().getCurrentAccount(), 2);
            if (HealthUtils.isNotEmpty(result)) {
                THOnlineEntity last = result.get(0);
                dataState.setThOnlineEntity(last);
                // With only one stored reading, previous stays equal to last, so the posted
                // difference is 0.
                THOnlineEntity previous = last;
                if (result.size() > 1) {
                    previous = result.get(1);
                }
                dataState.setHasLastData(true);
                // 温差
                float lastData = TrendBeanFactory.convertTh(last.getTh());
                float lastlastData = TrendBeanFactory.convertTh(previous.getTh());
                // The difference uses the converted values, so with converted readings of 37.0
                // newest and 36.5 before it, diff is 0.5.
                float diff = lastData - lastlastData;
                dataState.setDiffValue(diff);
            } else {
                dataState.setHasLastData(false);
            }
            // postValue is used because this block runs on an io thread, not the main thread.
            stateLiveData.postValue(dataState);
            // flatMap hands over to the device's listener stream, so every map it emits reaches
            // handleMeasurementResult on an io thread.
            return Ts28bDevices.getInstance().registerObservableListener(deviceMac);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnNext(this::handleMeasurementResult)
                .subscribe();
    }

    @Override
    public void syncDevice() {
        Observable.just(1).flatMap(t -> {
            ThDataState dataState = new ThDataState("action_th_last_data");
            List<THOnlineEntity> result = thRepo.getThResultsLimit(UserRepo.getInstance().getCurrentAccount(), 2);
            if (HealthUtils.isNotEmpty(result)) {
                THOnlineEntity last = result.get(0);
                dataState.setThOnlineEntity(last);
                THOnlineEntity previous = last;
                if (result.size() > 1) {
                    previous = result.get(1);
                }
                dataState.setHasLastData(true);
                // 温差
                float lastData = TrendBeanFactory.convertTh(last.getTh());
                float lastlastData = TrendBeanFactory.convertTh(previous.getTh());
                float diff = lastData - lastlastData;
                dataState.setDiffValue(diff);
            } else {
                dataState.setHasLastData(false);
            }
            stateLiveData.postValue(dataState);
            // Same history step as startListening, but the stream that follows comes from
            // getMeasurement instead of a registered listener.
            return Ts28bDevices.getInstance().getMeasurement(deviceMac);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnNext(this::handleMeasurementResult)
                .subscribe();
    }

    /**
     * Maps without the measurement-result key are logged and ignored, and so is JSON that Gson
     * parses to null. Otherwise the reading becomes a new record, timestamped in seconds at the
     * moment of parsing.
     */
    public final void handleMeasurementResult(Map<String, String> map) {
        String thread = Thread.currentThread().getName();
        Logger.t("Ts28bBaseViewModel").d("--parse--thread:" + thread);
        Logger.t("Ts28bBaseViewModel").d("--parse--result:" + map);
        if (!map.containsKey("action_measurement_result")) {
            return;
        }

        TS28BLiveResultData result = new Gson().fromJson(map.get("action_measurement_result"), TS28BLiveResultData.class);
        if (null == result) {
            return;
        }

        long currentTS = TimeUtils.getNowSeconds();

        String account = UserRepo.getInstance().getCurrentAccount();
        float thResult = (float) result.getResult();

        Logger.t("Ts28bBaseViewModel").d("--saveThData--thResult:" + thResult);

        THOnlineEntity entity = new THOnlineEntity();
        // The ID hashes the mac, the reading as text and the current second, so the same value
        // from the same device within one second gets the same DataID.
        entity.setDataID(MD5.md5String(ByteBufferUtil.getDataID(deviceMac, thResult + "", currentTS)));
        entity.setDeviceMac(deviceMac);
        entity.setDeviceName("TS28B");
        entity.setMeasureTime(currentTS);
        entity.setTh(thResult);
        entity.setBlackBody(0);
        entity.setThInNTC(0);
        entity.setThOutNTC(0);
        entity.setThDistance(0);
        entity.setThBattery(0);
        entity.setThUserId(account + "IH0");
        entity.setNote("");
        entity.setMeasureType(0);
        entity.setChangeType(1);
        entity.setLastChangeTime(currentTS);
        entity.setPhoneCreateTime(currentTS);
        entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        entity.setAccount(account);
        // Stays false until the server accepts the upload below.
        entity.setUpload(false);

        // 查询最新一次的数据
        float diffValue = 0;
        // Queried before the insert, so the newest row is still the previous reading; if there is
        // none, diffValue stays 0.
        List<THOnlineEntity> result1 = thRepo.getThResultsLimit(account, 1);
        if (HealthUtils.isNotEmpty(result1)) {
            diffValue = TrendBeanFactory.convertTh(entity.getTh()) - TrendBeanFactory.convertTh(result1.get(0).getTh());
        }

        // Inserted before the result screen is opened with this DataID.
        HealthAndDBInsert.getInstance().insertThData(entity);

        List<THOnlineEntity> list = new ArrayList<>();
        list.add(entity);
        // Once either flag is true, resultNotified latches to true and every later result opens
        // the screen. With both false, no screen opens and the flag stays false.
        if (notifyOnFirstResult || resultNotified) {
            resultNotified = true;
            AppRouter.openThResult(getApplication(), entity.getDataID(), diffValue);
        }

        // upload
        ThModel.thUpload(account, UserRepo.getInstance().getCurrentToken(), list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .doOnNext(new Consumer<CommonUploadBack>() {
                    @Override
                    public void accept(CommonUploadBack commonUploadBack) {
                        entity.setUpload(true);
                        thRepo.updateThResult(entity);
                    }
                })
                .doOnError(ErrorIgnorer.INSTANCE)
                .subscribe();
    }

    @Override
    public boolean isConnected(String mac) {
        // Connection state comes from the Ts28bDevices singleton, not from this view model.
        return Ts28bDevices.getInstance().isConnect(mac);
    }

    /**
     * Supplies the application and mac that the constructor needs. create ignores modelClass and
     * casts to whatever type is requested.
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
            return (T) new Ts28bBaseViewModel(application, deviceMac);
        }
    }
}
