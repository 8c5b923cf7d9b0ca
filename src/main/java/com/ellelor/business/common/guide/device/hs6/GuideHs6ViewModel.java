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
import com.ellelor.db.repo.UserRepo;

import app.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds the HS6 control and reports the Wi-Fi setup outcome as LiveData that the activity
 * observes.
 */
public class GuideHs6ViewModel extends AndroidViewModel {

    public HS6Control control;
    public MutableLiveData<Boolean> wifiResult;

    public GuideHs6ViewModel(@NonNull Application application) {
        super(application);
        iHealthDeviceHs6Callback callback = new iHealthDeviceHs6Callback() {
            @Override
            public void setWifiNotify(String type, String actionHS6SetWifi, String result) {
                Logger.print("Set Wifi: " + "type" + type + ",action:" + actionHS6SetWifi
                        + ",message:" + result, new Object[0]);
                // Anything other than the "hs6_setwifi" action, including an empty one, counts as
                // failure.
                if (!TextUtils.isEmpty(actionHS6SetWifi) && actionHS6SetWifi.equals("hs6_setwifi")) {
                    try {
                        // A result that is not a JSON object makes the cast throw
                        // ClassCastException, which this catch does not handle.
                        JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
                        boolean setWifiResult = jsonObject.getBoolean("setWifiResult");
                        if (setWifiResult) {
                            // postValue is used because the callback may arrive off the main
                            // thread.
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
        // Note that the callback refers to wifiResult, which is assigned only on the next line. A
        // callback that fired during construction would dereference null.
        control = new HS6Control(UserRepo.getInstance().getCurrentAccount(), getApplication(), "HS6", callback);
        wifiResult = new MutableLiveData<>();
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
            // This cast ignores modelClass and always builds a GuideHs6ViewModel.
            return (T) new GuideHs6ViewModel(application);
        }
    }
}
