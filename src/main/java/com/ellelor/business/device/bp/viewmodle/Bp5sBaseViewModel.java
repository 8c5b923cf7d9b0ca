/*
 * Battery and connection state view model for one device key, backed by Bp5sDevices. stopMeasure
 * reads the function info, then sets mode 1, then reads the battery, and every reply along the way
 * passes through parseBattery. parseBattery takes the integer battery field from the JSON under
 * battery_bp and writes it to the inherited battery field that getBattery returns. startMeasure
 * does nothing, and the Factory builds this class with the application and address.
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
import com.ellelor.device.bp5s.Bp5sDevices;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bp5sBaseViewModel extends BpBaseViewModel {

    public Bp5sBaseViewModel(@NonNull Application application, String mac) {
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
        // getFunctionInfo is subscribed on the calling thread, and observeOn moves later steps to
        // io threads; concatMap finishes each inner call before starting the next, so setMode and
        // getBattery run in reply order, once per reply of the call before.
        Bp5sDevices.getInstance().getFunctionInfo(deviceKey)
                .observeOn(Schedulers.io())
                .concatMap(map->{
                    parseBattery(map);
                    Logger.d("--setMode--");
                    return Bp5sDevices.getInstance().setMode(deviceKey,1);
                })
                .observeOn(Schedulers.io())
                .concatMap(map->{
                    parseBattery(map);
                    Logger.d("--getBattery--");
                    return Bp5sDevices.getInstance().getBattery(deviceKey);
                })
                .observeOn(Schedulers.io())
                .doOnNext((Consumer<Map>) this :: parseBattery)
                .subscribe();
    }

    public final void parseBattery(Map<String, String> values) {
        Logger.t("Bp5sBaseViewModel").d("--parse--thread:" + Thread.currentThread().getName());
        Logger.t("Bp5sBaseViewModel").d("--parse--result:" + values);
        if (values.containsKey("battery_bp")) {
            String result = values.get("battery_bp");
            try {
                // Bad JSON or a missing battery field raises JSONException, which is printed while
                // battery stays unchanged.
                JSONObject jsonObject = new JSONObject(result);
                // Keeps only the first battery reading while battery is below zero.
                if (battery < 0) {
                    battery = jsonObject.getInt("battery");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.t("Bp5sBaseViewModel").d("--parseBattery--battery:" + battery);
        }
    }

    @Override
    public boolean isDeviceConnected(String address) {
        // Checks the given address, not deviceKey.
        return Bp5sDevices.getInstance().isConnect(address);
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
            // Returns a Bp5sBaseViewModel for any requested class via an unchecked cast.
            return (T) new Bp5sBaseViewModel(application, deviceMac);
        }
    }
}
