/*
 * Interprets BPM1 replies during the first setup step and posts Bpm1DataState codes to
 * stateLiveData. A state reply of 1 posts 1002, states 2 to 5 post 1001 carrying the scannedWifi
 * flag, and other numbers post nothing. An IDPS reply posts 1002 with the parsed identity.
 */
package com.ellelor.business.common.guide.device.bpm1.vd;

import android.app.Application;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.device.bpm1.Bpm1DataState;
import com.ellelor.device.bpm1.Bpm1LocationBean;
import com.ellelor.device.bpm1.IDPSBean;

import com.orhanobut.logger.Logger;

import java.util.Map;

public class Bpm1SetupViewModel extends AndroidViewModel {

    public LocationManager locationManager;
    /**
     * Set by state 15 and kept across calls until the next 1001 post reads and clears it, so it
     * records whether 15 arrived at any time since the last such post.
     */
    public boolean scannedWifi = false;
    public MutableLiveData<Bpm1LocationBean> locationLiveData = new MutableLiveData<>();
    public MutableLiveData<Bpm1DataState> stateLiveData = new MutableLiveData<>();


    public Bpm1SetupViewModel(@NonNull Application application) {
        super(application);
    }

    public final void parseResult(Map<String, String> result) {
        Logger.t("Bpm1SetupViewModel").d("--parse--result:" + result);
        // The state key is tested first, so a map holding both keys is parsed only as a state
        // reply.
        if (result.containsKey("action_state_bpm1")) {// 解析设备状态
            String str = result.get("action_state_bpm1");
            JSONObject jobj = JSON.parseObject(str);
            int state_num = jobj.getInteger("state_number_bpm1");
            // State 15 only raises the flag and posts nothing by itself.
            if (state_num == 15) {
                scannedWifi = true;
            }

            // State 1 posts 1002, the same code the IDPS branch uses, but without an identity
            // bean.
            if (state_num == 1) {
                Bpm1DataState state = new Bpm1DataState(1002);
                stateLiveData.postValue(state);
            } else if (state_num == 2 || state_num == 4 ||
                    state_num == 5 || state_num == 3) {

                Bpm1DataState state = new Bpm1DataState(1001);
                state.setScanedBPM1WiFi(scannedWifi);
                stateLiveData.postValue(state);
                // The flag is cleared after posting, so a following 2 to 5 state reports false
                // unless another 15 arrives first.
                scannedWifi = false;
            }

        } else if (result.containsKey("action_idps_bpm1")) {// 解析IDPS
            String str = result.get("action_idps_bpm1");
            JSONObject jobj = JSON.parseObject(str);

            IDPSBean idps = new IDPSBean();
            idps.setAccessoryName(jobj.getString("accessory_name_bpm1"));
            idps.setMac(jobj.getString("mac_bpm1"));
            idps.setManufacturer(jobj.getString("manufacturer_bpm1"));
            idps.setModelNumber(jobj.getString("modelNumber_bpm1"));
            idps.setProtocolVersion(jobj.getString("protocol_version_bpm1"));
            idps.setSerialNumber(jobj.getString("serialNumber_bpm1"));

            // Same field keys and bracket-stripping as the choose-Wi-Fi parser, here with
            // fastjson, so "[2,1,0]" becomes {"2","1","0"}.
            String firmwareS = jobj.getString("firmware_bpm1").replace("[", "").replace("]", "");
            String hardwareS = jobj.getString("hardware_bpm1").replace("[", "").replace("]", "");
            String[] firmwarearray = firmwareS.split(",");
            String[] hardwarearray = hardwareS.split(",");

            idps.setFirmware(firmwarearray);
            idps.setHardware(hardwarearray);

            Bpm1DataState state = new Bpm1DataState(1002);
            state.setIdpsBean(idps);
            stateLiveData.postValue(state);
        }
    }


    /**
     * Ignores modelClass and always returns a Bpm1SetupViewModel built with the stored
     * application.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new Bpm1SetupViewModel(application);
        }
    }
}
