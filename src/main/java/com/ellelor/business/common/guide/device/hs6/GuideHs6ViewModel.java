/*
 * Holds the HS6 control for the Wi-Fi setup screen and turns its Wi-Fi reply into a true or false
 * LiveData value. The constructor builds the reply-parsing callback, then the HS6Control for the
 * current account, then the LiveData the callback posts to. After the screen sees success it calls
 * bindDevice, which saves the scale locally and binds it to the account in the cloud.
 */
package com.ellelor.business.common.guide.device.hs6;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.communication.control.HS6Control;
import com.ellelor.communication.manager.iHealthDeviceHs6Callback;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;

import app.device.profile.error.ProfileErrorConsumer;
import app.devices.DeviceRegistry;
import app.logging.Logger;
import app.util.TimeUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GuideHs6ViewModel extends AndroidViewModel {

    public HS6Control control;
    /**
     * Each Wi-Fi reply posts exactly one value: true only for a confirmed success, false for every
     * other reply.
     */
    public MutableLiveData<Boolean> wifiResult;

    public GuideHs6ViewModel(@NonNull Application application) {
        super(application);
        iHealthDeviceHs6Callback callback = new iHealthDeviceHs6Callback() {
            @Override
            public void setWifiNotify(String type, String actionHS6SetWifi, String result) {
                Logger.print("Set Wifi: " + "type" + type + ",action:" + actionHS6SetWifi
                        + ",message:" + result, new Object[0]);
                // Only the hs6_setwifi action can succeed. An empty, null or other action posts
                // false without looking at result.
                if (!TextUtils.isEmpty(actionHS6SetWifi) && actionHS6SetWifi.equals("hs6_setwifi")) {
                    try {
                        JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
                        // Example: result {"setWifiResult":true} posts true and
                        // {"setWifiResult":false} posts false. A reply without that key makes
                        // getBoolean throw, and the catch posts false.
                        boolean setWifiResult = jsonObject.getBoolean("setWifiResult");
                        if (setWifiResult) {
                            // postValue is allowed from any thread and delivers the value on the
                            // main thread.
                            wifiResult.postValue(true);
                        } else {
                            wifiResult.postValue(false);
                        }
                    } catch (JSONException e) {
                        wifiResult.postValue(false);
                        e.printStackTrace();
                    }
                } else {
                    wifiResult.postValue(false);
                }
            }
        };
        // The control is tied to the account that is current at construction and to the HS6 type,
        // and the callback above receives its Wi-Fi replies.
        control = new HS6Control(UserRepo.getInstance().getCurrentAccount(), getApplication(), "HS6", callback);
        wifiResult = new MutableLiveData<>();
    }

    /**
     * Stores the scale that joined the network as the account's device and binds it to the account
     * in the cloud, which then lists it among the account's network devices.
     */
    public void bindDevice(String mac) {
        DeviceEntity deviceEntity = new DeviceEntity();
        deviceEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
        // Change type 1 marks a newly added device for the next device sync.
        deviceEntity.setChangeType(1);
        deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
        deviceEntity.setDeviceType("HS6");
        deviceEntity.setDeviceMac(mac);
        deviceEntity.setDeviceName(DeviceRegistry.getInstance().getDisplayName("HS6"));
        // The row is saved before the cloud call, so it exists even if the cloud bind does not
        // succeed.
        DeviceRepo.getInstance().insertDevice(deviceEntity);
        ArrayList<DeviceEntity> deviceList = new ArrayList<>();
        deviceList.add(deviceEntity);
        // The cloud bind gets the same single-entry list with the current account and token. The
        // method returns nothing, so callers learn nothing of the cloud outcome.
        DeviceModel.netDeviceBind(UserRepo.getInstance().getCurrentAccount(),
                UserRepo.getInstance().getCurrentToken(), deviceList).b(f.a.f0.a_2.c)
                .a(ResponseTransformer.handleResult())
                .a(ProfileErrorConsumer.INSTANCE).c();
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new GuideHs6ViewModel(application);
        }
    }
}
