/*
 * Battery and connection state view model for one device key, backed by Bp7Devices. stopMeasure
 * calls isEnableOffline, then enableOffline, then getBattery, and each reply on the way is handed
 * to parseBattery. parseBattery reads the integer battery field from the JSON in a battery_bp
 * entry and writes it to the inherited battery field that getBattery returns. startMeasure does
 * nothing; the Factory supplies the application and address for the constructor.
 */
package com.ellelor.business.device.bp.viewmodle;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.business.device.bp.base.BpBaseViewModel;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.bp7.Bp7Devices;

import com.orhanobut.logger.Logger;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bp7BaseViewModel extends BpBaseViewModel {

    public Bp7BaseViewModel(@NonNull Application application, String mac) {
        super(application, mac);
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
        // Subscription happens on the calling thread since there is no subscribeOn; work after
        // each observeOn runs on an io thread.
        Bp7Devices.getInstance().isEnableOffline(deviceKey)
                .observeOn(Schedulers.io())
                .flatMap((Function) (Function<Map, ObservableSource>)map->{
                    // Each reply of a step triggers one call of the next step through flatMap; the
                    // raw Function casts let the lambdas accept an untyped Map.
                    parseBattery(map);
                    return Bp7Devices.getInstance().enableOffline(deviceKey);
                })
                .observeOn(Schedulers.io())
                .flatMap((Function) (Function<Map, ObservableSource>)map->{
                    parseBattery(map);
                    return Bp7Devices.getInstance().getBattery(deviceKey);
                })
                .observeOn(Schedulers.io())
                .doOnNext((Consumer<Map>) this :: parseBattery)
                .subscribe();
    }

    public final void parseBattery(Map<String, String> values) {
        Logger.t("Bp7BaseViewModel").d("--parse--thread:" + Thread.currentThread().getName());
        Logger.t("Bp7BaseViewModel").d("--parse--result:" + values);
        // Replies without battery_bp are skipped.
        if (values.containsKey("battery_bp")) {
            String result = values.get("battery_bp");
            try {
                // A JSONException from bad JSON or a missing battery field is printed and leaves
                // battery unchanged.
                JSONObject jsonObject = new JSONObject(result);
                // Only the first battery reading is kept while battery is below zero.
                if (battery < 0) {
                    battery = jsonObject.getInt("battery");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.t("Bp7BaseViewModel").d("--parseBattery--battery:" + battery);
        }
    }

    @Override
    public boolean isDeviceConnected(String address) {
        // Checks the given address, not deviceKey.
        return Bp7Devices.getInstance().isConnect(address);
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
            // Always builds a Bp7BaseViewModel, whatever modelClass is, via an unchecked cast.
            return (T) new Bp7BaseViewModel(application, deviceMac);
        }
    }
}
