/*
 * Listens to the BG5 device stream for a control screen and turns each result map into a
 * BgDataState posted on stateLiveData. Strip, blood and error events produce the same states as
 * the BG5 device view model, but a valid reading is only reported as a value and is not stored or
 * uploaded. startMeasure3 must be called before anything is received. A repeat call replaces the
 * previous listener, and clearing the view model disposes it.
 */
package com.ellelor.business.device.bg.viewmodel;

import com.alibaba.fastjson.JSON;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg5.Bg5Devices;

import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg5CtlBaseViewModel extends CtlBaseViewModel {

    /**
     * The device listener startMeasure3 subscribes; stopListening, called by a new start and by
     * clearing, disposes it.
     */
    public f.a.z.c_2 listenDisposable;

    @Override
    public void startMeasure3() {
        // Disposes the previous listener first, so a repeat start never leaves two subscriptions
        // posting states for one stream.
        stopListening();
        listenDisposable = Bg5Devices.getInstance().registerObservableListener()
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleCtlResult)
                .c();
    }

    public void stopListening() {
        if (listenDisposable != null) {
            listenDisposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing ends the device subscription, so no state is posted to a view model that is
        // gone.
        stopListening();
    }

    /**
     * Like the device handler, only the first matching key counts; a JSON failure on a value or
     * error reply posts nothing.
     */
    public final void handleCtlResult(Map<String, String> info) {
        Logger.t("Bg5CtlBaseViewModel").d("--parse--result:" + JSON.toJSONString(info), new Object[0]);
        if (info.containsKey("action_start_measure")) {
            BgDataState state = new BgDataState("bg_action_start_measure");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_measure_strip_in")) {
            BgDataState state = new BgDataState("bg_action_strip_in");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_measure_get_blood")) {
            BgDataState state = new BgDataState("bg_action_get_blood");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_value_bg")) {
            String result = info.get("action_value_bg");
            try {
                JSONObject bgObject = new JSONObject(result);
                int bg = bgObject.getInt("result");
                // Same 20 to 600 bounds: 15 posts error 4097, 650 posts 4098, and 120 is posted as
                // a bg_action_result value.
                if (bg < 20){//小于20
                    BgDataState dataState = new BgDataState("bg_action_error");
                    dataState.setErrNum(4097);
                    stateLiveData.postValue(dataState);
                }else if (bg > 600) {//大于600
                    BgDataState dataState = new BgDataState("bg_action_error");
                    dataState.setErrNum(4098);
                    stateLiveData.postValue(dataState);
                } else {//血糖 20-600
                    BgDataState dataState = new BgDataState("bg_action_result");
                    dataState.setBgValue(bg);
                    stateLiveData.postValue(dataState);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (info.containsKey("action_measure_strip_out")) {
            BgDataState state = new BgDataState("bg_action_strip_out");
            stateLiveData.postValue(state);
        } else if (info.containsKey("action_measure_error")) {
            String result = info.get("action_measure_error");
            try {
                JSONObject jsonObject = new JSONObject(result);
                int errNum = jsonObject.getInt("error_num");
                BgDataState dataState = new BgDataState("bg_action_error");
                dataState.setErrNum(errNum);
                stateLiveData.postValue(dataState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (info.containsKey("action_setbottleid_success")) {
            // A bottle ID reply starts a mode 2 measurement on this view model's deviceMac; its
            // later events come back through the same listener.
            Bg5Devices.getInstance().startMeasure(deviceMac,2);
        }
    }

    @Override
    public void cancelTimeout() {

    }

    @Override
    public void stop() {

    }
}
