/*
 * Battery and connection state view model for one device key, backed by Bp3lDevices. The battery
 * query runs from stopMeasure on an io thread and feeds each reply to parseBattery, which writes
 * the inherited battery field that getBattery returns; startMeasure does nothing. The Factory
 * carries the application and address so ViewModelProvider can build this class with its
 * two-argument constructor.
 */
package com.ellelor.business.device.bp.viewmodle;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ellelor.business.device.bp.base.BpBaseViewModel;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.bp3l.Bp3lDevices;

import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class Bp3LBaseViewModel extends BpBaseViewModel {

    public Bp3LBaseViewModel(@NonNull Application application, String mac) {
        super(application, mac);
        // The returned repository is not kept here.
        BpRepo.getInstance();
    }

    @Override
    public int getBattery() {
        return battery;
    }

    @Override
    public LiveData<BpDataState> getDataState() {
        return dataState;
    }

    @Override
    public void startMeasure() {

    }

    @Override
    public void stopMeasure() {
        // Replies are parsed on an io thread, so battery is written off the main thread and
        // getBattery may still return the old value right after this call returns.
        Bp3lDevices.getInstance().getBattery(deviceKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(this :: parseBattery)
                .subscribe();
    }

    /**
     * Stores the first battery level seen; once battery is zero or more, later readings are ignored
     * until something resets it below zero.
     */
    public final void parseBattery(Map<String, String> values) {
        Logger.t("Bp3lMeasureViewModel").d("--parse--thread:" + Thread.currentThread().getName());
        Logger.t("Bp3lMeasureViewModel").d("--parse--result:" + values);
        // Replies without a battery_bp entry are ignored; its value is JSON text read by Gson into
        // DeviceBattery.
        if (values.containsKey("battery_bp")) {
            DeviceBattery batteryBean = new Gson().fromJson(values.get("battery_bp"), DeviceBattery.class);
            if (battery < 0) {
                battery = batteryBean.getBattery();
            }
            Logger.t("Bp3lMeasureViewModel").d("--parseBattery--battery:" + battery);
        }
    }

    @Override
    public boolean isDeviceConnected(String address) {
        // Checks the given address, not deviceKey.
        return Bp3lDevices.getInstance().isConnect(address);
    }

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
            // Builds a Bp3LBaseViewModel whatever modelClass is requested, through an unchecked
            // cast.
            return (T) new Bp3LBaseViewModel(application, deviceMac);
        }
    }
}
