/*
 * Runs a BG1S measurement in mode 0 and turns the device's reply maps into BgDataState updates
 * without saving anything. startMeasure3 asks Bg1sDevices for measure mode 0 at deviceMac and
 * sends each reply to handleDeviceResult. handleDeviceResult posts a start, strip, blood, result
 * or error state for the first key that matches. stop disconnects that MAC. Unlike
 * Bg1sBaseViewModel, a communication timeout posts error 2007 instead of requesting status, and an
 * in-range reading is posted as its value rather than stored.
 */
package com.ellelor.business.device.bg.viewmodel;

import app.logging.Logger;
import app.logging.Logger.LogPrinter;
import androidx.lifecycle.MutableLiveData;

import app.helpers.AppHelper;

import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg1s.Bg1sDevices;


import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg1sCtlBaseViewModel extends CtlBaseViewModel {

    /**
     * Counts action_get_blood replies and resets to 0 on reaching 3, so only every third reply
     * posts bg_action_get_blood.
     */
    public int measureCount = 0;

    public Bg1sCtlBaseViewModel() {
        // The constructor gives this instance a new MutableLiveData for stateLiveData before any
        // reply can be posted to it.
        stateLiveData = new MutableLiveData<>();
    }

    /**
     * Only the first matching key is handled. A JSON parse failure is printed and posts nothing.
     */
    public final void handleDeviceResult(Map<String,String> resultMap){
        LogPrinter logger = Logger.tag("Bg1sCtlBaseViewModel");
        if(AppHelper.dispatchMapContains(resultMap,AppHelper.newBuilder("--parse--result:"),logger,
                "action_set_measure_mode")){
            BgDataState state = new BgDataState("bg_action_start_measure");
            stateLiveData.postValue(state);
        }else if (resultMap.containsKey("action_strip_insertion_status")) {
            String val = resultMap.get("action_strip_insertion_status");
            try {
                JSONObject object = new JSONObject(val);
                int status = object.getInt("insertion_status");
                if (status == 1) {  //插入试纸
                    BgDataState state = new BgDataState("bg_action_strip_in");
                    stateLiveData.postValue(state);
                } else if (status == 2) {

                    BgDataState state = new BgDataState("bg_action_strip_out");
                    stateLiveData.postValue(state);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultMap.containsKey("action_get_blood")){
            measureCount ++;
            if(measureCount==3){
                BgDataState state = new BgDataState("bg_action_get_blood");
                stateLiveData.postValue(state);
                measureCount = 0;
            }
        } else if (resultMap.containsKey("action_measure_result")) {
            String val = resultMap.get("action_measure_result");
            try {
                JSONObject object = new JSONObject(val);
                int resultValue = object.getInt("measure_result");
                // Readings from 20 to 600 inclusive are posted as bg_action_result with bgValue
                // set. For example, 19 gives error 8 and 601 gives error 9.
                if (resultValue < 20) {
                    BgDataState state = new BgDataState("bg_action_error");
                    state.setErrNum(8);
                    stateLiveData.postValue(state);
                } else if (resultValue > 600) {
                    BgDataState state = new BgDataState("bg_action_error");
                    state.setErrNum(9);
                    stateLiveData.postValue(state);
                } else  {
                    BgDataState state = new BgDataState("bg_action_result");
                    state.setBgValue(resultValue);
                    stateLiveData.postValue(state);
                } 
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultMap.containsKey("action_error")) {
            String val = resultMap.get("action_error");
            try {
                JSONObject object = new JSONObject(val);
                int errorNum = object.getInt("error_num");
                BgDataState state = new BgDataState("bg_action_error");
                state.setErrNum(errorNum);
                stateLiveData.postValue(state);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(resultMap.containsKey("action_communication_timeout")) {
            // A timeout ends the flow with error 2007 rather than asking the meter for status
            // again.
            BgDataState state = new BgDataState("bg_action_error");
            state.setErrNum(2007);
            stateLiveData.postValue(state);
        }
    }
    @Override
    public void startMeasure3() {
        Bg1sDevices.getInstance().setMeasureModeObs(deviceMac, 0)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleDeviceResult)
                .c();
    }

    @Override
    public void cancelTimeout() {

    }

    @Override
    public void stop() {
        // Only the meter at deviceMac is disconnected.
        Bg1sDevices.getInstance().disconnect(deviceMac);
    }

}
