/*
 * Runs a mode-2 measurement on a Bg5s device and turns its reply maps into BgDataState values on
 * stateLiveData, without storing anything. startMeasure3 also sets up a callback with a 5000 ms
 * value, which posts error 2007 if no start-measure reply has arrived by the time it runs;
 * cancelTimeout disposes it. The measuring flag is set by the start-measure reply and cleared by
 * stop, and it gates every other branch of handleResult.
 */
package com.ellelor.business.device.bg.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg5s.Bg5sDevices;

import com.orhanobut.logger.Logger;

import f.a.f0.a_2;
import f.a.l_2;
import f.a.z.c_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg5sCtlBaseViewModel extends CtlBaseViewModel {
    /**
     * Held so that cancelTimeout can dispose it; it is null until startMeasure3 runs.
     */
    public c_2 timeoutDisposable;

    public boolean measuring = false;

    public Bg5sCtlBaseViewModel() {
        super();
        // Replaces the instance made by the parent's field initializer, so observers must attach
        // after construction.
        stateLiveData = new MutableLiveData<BgDataState>();
    }

    @Override
    public void stop() {
        // Clearing measuring makes handleResult ignore any later strip, blood, result or error
        // replies.
        Bg5sDevices.getInstance().disconnect(deviceMac);
        measuring = false;
    }

    @Override
    public void startMeasure3() {
        // Mode 2 here, where Bg5sBaseViewModel uses mode 1.
        Bg5sDevices.getInstance()
                   .startMeasureObs(deviceMac, 2)
                   .b(a_2.c)
                   .a(a_2.c)
                   .b(this::handleResult)
                   .c();

        timeoutDisposable = l_2.a(5000L, TimeUnit.MILLISECONDS).b((tick) -> {
            // If the start-measure reply arrived first, measuring is true and nothing is posted;
            // otherwise error 2007 is posted.
            if (!measuring) {
                Logger.t("BgCtlBaseViewModel").e("--timeOutDisposable--DEVICE_COMMUNICATE_TIMEOUT--");
                BgDataState dataState = new BgDataState("bg_action_error");
                dataState.setErrNum(2007);
                stateLiveData.postValue(dataState);
            }
        }).c();
    }

    public final void handleResult(Map<String, String> result) {
        Logger.t("BgCtlBaseViewModel").d("--parse--result:" + result);
        // This is the only branch not gated by measuring, because it is the one that sets it.
        if (result.containsKey("action_start_measure")) {
            measuring = true;
            BgDataState bgDataState = new BgDataState("bg_action_start_measure");
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_strip_in") && measuring) {
            BgDataState bgDataState = new BgDataState("bg_action_strip_in");
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_get_blood") && measuring) {
            BgDataState bgDataState = new BgDataState("bg_action_get_blood");
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_result") && measuring) {
            String resultStr = result.get("action_result");
            try {
                JSONObject resultJson = new JSONObject(resultStr);
                int bgResult = resultJson.getInt("result_value");
                // A value below 20 posts error 8 and a value above 600 posts error 9. An in-range
                // value is posted as bgValue and is not saved.
                if (bgResult < 20) { //血糖数值小于20
                    BgDataState bgDataState = new BgDataState("bg_action_error");
                    bgDataState.setErrNum(8);
                    stateLiveData.postValue(bgDataState);
                }
                else if (bgResult > 600) { //血糖数值大于600
                    BgDataState bgDataState = new BgDataState("bg_action_error");
                    bgDataState.setErrNum(9);
                    stateLiveData.postValue(bgDataState);
                }
                else {
                    BgDataState bgDataState = new BgDataState("bg_action_result");
                    bgDataState.setBgValue(bgResult);
                    stateLiveData.postValue(bgDataState);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (result.containsKey("action_strip_out") && measuring) {
            BgDataState bgDataState = new BgDataState("bg_action_strip_out");
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_error") && measuring) {
            String errorStr = result.get("action_error");
            try {
                JSONObject errJson = new JSONObject(errorStr);
                int errNum         = errJson.getInt("error_num");
                BgDataState bgDataState = new BgDataState("bg_action_error");
                bgDataState.setErrNum(errNum);
                stateLiveData.postValue(bgDataState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancelTimeout() {
        // The null check covers a call to cancelTimeout before startMeasure3 has run.
        if ((timeoutDisposable!= null) && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }
}
