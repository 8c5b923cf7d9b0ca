/*
 * Drives a BG1 measurement by listening to event maps from the shared Bg1Devices instance and
 * turning each one into a BgDataState posted to stateLiveData. startMeasure3 hands
 * handleDeviceResult to the chain returned by registerObservableListener, and a Throwable from
 * that chain becomes a bg_action_connect_failed state. handleDeviceResult tests the map's keys in
 * a fixed order and acts on the first match. Audio-state changes call connect and sendCode(1). An
 * identity message builds a DeviceEntity, checks it against deviceMac, then saves and syncs it.
 * The remaining keys report strip, blood, result and error states. stop and cancelTimeout do
 * nothing here.
 */
package com.ellelor.business.device.bg.viewmodel;

import android.text.TextUtils;

import app.devices.DeviceRegistry;
import app.helpers.AppHelper;
import app.util.CommonUtils;
import app.util.TimeUtils;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.network.model.DeviceModel;

import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg1CtlBaseViewModel extends CtlBaseViewModel {

    @Override
    public void startMeasure3() {
        // handleDeviceResult and the failure lambda are passed to the chain returned by
        // registerObservableListener. The failure lambda posts one connect-failed state and does
        // not retry.
        Bg1Devices.getInstance()
                .registerObservableListener()
                .b((c_2<Map<String, String>>) this::handleDeviceResult)
                .a((c_2<Throwable>) throwable -> {
                    BgDataState state = new BgDataState("bg_action_connect_failed");
                    stateLiveData.postValue(state);
                })
                .c();
    }

    @Override
    public void stop() {

    }

    /**
     * Only the first key present, in the order tested below, is handled, so a map holding several
     * keys acts on just one. Numeric values go through Integer.parseInt, so a non-numeric value
     * throws NumberFormatException out of this method.
     */
    public final void handleDeviceResult(Map<String, String> result){

        if (result.containsKey("AUDIO_STATE")) {
            BgDataState state = null;
            int audioState = Integer.parseInt(result.get("AUDIO_STATE"));
            switch (audioState) {
                case 0:
                    state = new BgDataState("bg_action_connecting");
                    // Audio state 0 starts the connect, and states 2 and 4 both send code 1, so
                    // the device is moved on without any call from the UI.
                    Bg1Devices.getInstance().connect();
                    break;
                case 2:
                    state = new BgDataState("bg_action_connect");
                    Bg1Devices.getInstance().sendCode(1);
                    break;
                case 5:
                    state = new BgDataState("bg_action_strip_out");
                    break;
                case 3:
                    state = new BgDataState("bg_action_connect_failed");
                    break;
                case 4:
                    state = new BgDataState("bg_action_strip_in");
                    Bg1Devices.getInstance().sendCode(1);
                    break;
                case -1:
                    //未连接上耳机
                    state = new BgDataState("bg_action_error");
                    state.setErrNum(1006);
                    break;
            }
            stateLiveData.postValue(state);
        } else if (result.containsKey("action_idps_for_bg1")) {
            String json = result.get("action_idps_for_bg1");
            String username = UserRepo.getInstance().getCurrentAccount();
            String state = AppHelper.concatFour("--GuideBg1_3 connectedDevice--, username:", username, ", idps:" , json);
            Logger.d(state);
            // The entity is for the current account and is stamped with the current time in
            // seconds. Its MAC and versions come from the identity JSON below.
            DeviceEntity device = new DeviceEntity();
            device.setAccount(username);
            device.setChangeType(1);
            device.setDeviceTS(TimeUtils.getNowSeconds());
            device.setDeviceType("BG1");
            device.setDeviceName(DeviceRegistry.getInstance().getDisplayName("BG1"));

            // A JSONException is only printed, which leaves the MAC, firmware and hardware fields
            // unset on the entity.
            try {
                JSONObject jsonObject = new JSONObject(json);
                device.setDeviceMac(CommonUtils.normalizeEmptyString(jsonObject.getString("DeviceId")));
                device.setFirmwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("FirmWare")));
                device.setHardwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("HardWare")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If this view model holds a MAC and the connected meter reports a different one, it
            // disconnects, posts bg_mac_error and returns before anything is saved. An empty
            // deviceMac accepts any meter.
            if (!TextUtils.isEmpty(deviceMac) && !device.getDeviceMac().equals(deviceMac)) {
                Bg1Devices.getInstance().disconnect();
                BgDataState state1 = new BgDataState("bg_mac_error");
                stateLiveData.postValue(state1);
                return;
            }else {
                // Otherwise the reported MAC is stored on Bg1Devices through its static setter.
                Bg1Devices.setDeviceMac(device.getDeviceMac());
            }
            // The local insert and syncUserDevices, with the current account and token, both run
            // inside this lambda, so the sync starts only after insertDevice returns.
            l_2.a(Integer.valueOf(1)).b(a_2.c).a(a_2.c).b(aeger -> {
                DeviceRepo.getInstance().insertDevice(device);
                ArrayList<DeviceEntity> devices = new ArrayList<>();
                devices.add(device);
                return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                        UserRepo.getInstance().getCurrentToken(), devices);
            }).c();
        } else if (result.containsKey("action_connect_result_for_bg1")) {
            String code = result.get("action_connect_result_for_bg1");
            int num = Integer.parseInt(code);
            // Connect result 0 moves on to sendCode(1). Any other code posts bg_action_error with
            // no error number set.
            if (num == 0) {
                Bg1Devices.getInstance().sendCode(1);
            } else {
                BgDataState state = new BgDataState("bg_action_error");
                stateLiveData.postValue(state);
            }

        } else if (result.containsKey("action_measure_strip_in_for_bg1")) {
            BgDataState state = new BgDataState("bg_action_strip_in");
            stateLiveData.postValue(state);
        } else if (result.containsKey("action_measure_strip_out_for_bg1")) {
            BgDataState state = new BgDataState("bg_action_strip_out");
            stateLiveData.postValue(state);
        } else if (result.containsKey("action_sendcode_result_for_bg1")) {
            String result1 = result.get("action_sendcode_result_for_bg1");
            BgDataState state;
            // A send-code result of 0 posts bg_action_connect. Any other value posts error 1006,
            // the same number used for audio state -1.
            if (Integer.parseInt(result1) != 0) {
                state = new BgDataState("bg_action_error");
                state.setErrNum(1006);
            } else {
                state = new BgDataState("bg_action_connect");
            }
            stateLiveData.postValue(state);
        } else if (result.containsKey("action_measure_get_blood_for_bg1")) {
            BgDataState state = new BgDataState("bg_action_get_blood");
            stateLiveData.postValue(state);
        } else if (result.containsKey("action_measure_result_for_bg1")) {
            String val = result.get("action_measure_result_for_bg1");
            try {
                JSONObject object = new JSONObject(val);
                int resultValue = object.getInt(Bg1Devices.RESULT_VALUE);
                // Readings below 20 or above 600 become errors 12 and 13 instead of a result. For
                // example, 19 posts error 12, while 20 and 600 are both posted as bg_action_result
                // with that value.
                if (resultValue < 20) {
                    BgDataState state = new BgDataState("bg_action_error");
                    state.setErrNum(12);
                    stateLiveData.postValue(state);
                } else if (resultValue > 600) {
                    BgDataState state = new BgDataState("bg_action_error");
                    state.setErrNum(13);
                    stateLiveData.postValue(state);
                } else  {
                    BgDataState state = new BgDataState("bg_action_result");
                    state.setBgValue(resultValue);
                    stateLiveData.postValue(state);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (result.containsKey(Bg1Devices.BG1_ERROR_NUMBER)) {
            // The device's error number is passed through unchanged as errNum.
            String val = result.get(Bg1Devices.BG1_ERROR_NUMBER);
            int errorNum = Integer.parseInt(val);
            BgDataState state = new BgDataState("bg_action_error");
            state.setErrNum(errorNum);  //错误类型
            stateLiveData.postValue(state);
        }
    }

    @Override
    public void cancelTimeout() {

    }
}
