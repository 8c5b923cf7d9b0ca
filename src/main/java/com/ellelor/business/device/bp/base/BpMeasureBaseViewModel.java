/*
 * Turns blood-pressure measurement callbacks into BpMeasureBean values on a LiveData that
 * observers read through getMeasureResult. Each callback arrives as a map from an action key to a
 * JSON string. parseMeasureMessage checks the keys in a fixed order and handles only the first one
 * present. Most branches build a bean named after the action, copy the few JSON fields that action
 * carries, and post it. A final result is not posted here; it is handed to the subclass's
 * onMeasureResult instead, and a communication timeout is reported as an error bean.
 */
package com.ellelor.business.device.bp.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.device.base.BpMeasureBean;

import app.helpers.AppHelper;
import app.logging.Logger.LogPrinter;
import app.logging.Logger;
import app.util.TimeUtils;

import java.util.Map;

public abstract class BpMeasureBaseViewModel extends AndroidViewModel {

    public BpRepo repo;
    public String deviceKey;
    /** The same key, under the name the BP7 view model reads. */
    public String deviceMac;
    /**
     * Within this class it is written only with postValue, so it can be fed from a non-main
     * thread; if several values are posted before the main thread runs, observers see only the
     * last one.
     */
    public MutableLiveData<BpMeasureBean> measureResult;

    public BpMeasureBaseViewModel(@NonNull Application application, String deviceKey) {
        super(application);
        this.deviceKey = deviceKey;
        // deviceMac starts equal to deviceKey, but the two are separate fields, so reassigning one
        // later does not change the other.
        this.deviceMac = deviceKey;
        measureResult = new MutableLiveData<>();
        repo = BpRepo.getInstance();
    }

    /**
     * 获取血压计测量结果.
     *
     * @return 获取血压计测量结果.
     */
    public abstract LiveData<BpMeasureBean> getMeasureResult();


    /**
     * 血压计测量结果.
     *
     * @param time 测量时间.
     * @param sys 高压.
     * @param dia 低压.
     * @param heartRate 心率.
     * @param arrhythmia 心律不齐 (1/0).
     * @param dataId 数据ID.
     */
    public abstract void onMeasureResult(long time, int sys, int dia, int heartRate, int arrhythmia, String dataId);

    /**
     * 停止测量.
     */
    public abstract void stopMeasure();

    /**
     * 解析测量结果.
     *
     * @param message message
     */
    public void parseMeasureMessage(Map<String, String> message) {
        LogPrinter logger = Logger.tag("BpMeasureBaseViewModel");
        // Branch order matters: when a map holds several action keys, only the first match in this
        // chain is handled. Only this first test goes through AppHelper.dispatchMapContains, with
        // the "--parse--result:" builder and the logger; the others use plain containsKey.
        if (AppHelper.dispatchMapContains(message, AppHelper.newBuilder("--parse--result:"), logger, "error_bp")) {
            /**
             * 【ACTION_ERROR_BP】
             */
            String callbackJson = message.get("error_bp");
            BpMeasureBean pressureBean = new BpMeasureBean("error_bp");
            Logger.tag("BpMeasureBaseViewModel").log("--parseBpError--json:" + callbackJson);
            JSONObject pressureObj = JSON.parseObject(callbackJson);
            // Copies the JSON "error" value into the bean's num, the same field the timeout branch
            // fills with a fixed code.
            pressureBean.setNum(pressureObj.getInteger("error"));
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("online_pressure_bp")) {
            /**
             * 【ACTION_ONLINE_PRESSURE_BP】
             */
            String callbackJson = message.get("online_pressure_bp");
            BpMeasureBean pressureBean = new BpMeasureBean("online_pressure_bp");
            Logger.tag("BpMeasureBaseViewModel").log("--parseBpPressure--json:" + callbackJson);
            JSONObject pressureObj = JSON.parseObject(callbackJson);
            pressureBean.setPressure(pressureObj.getInteger("pressure"));
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("online_pulsewave_bp")) {
            /**
             * 【ACTION_ONLINE_PULSEWAVE_BP】
             */
            String callbackJson = message.get("online_pulsewave_bp");
            BpMeasureBean pressureBean = new BpMeasureBean("online_pulsewave_bp");
            Logger.tag("BpMeasureBaseViewModel").log("--parseBpPulseWave--json:" + callbackJson);

            JSONObject pressureObj = JSON.parseObject(callbackJson);
            pressureBean.setPressure(pressureObj.getInteger("pressure"));
            // Pulse-wave messages carry the pressure, a heartbeat flag and the wave samples parsed
            // below.
            pressureBean.setHeartbeat(pressureObj.getBoolean("heartbeat"));

            // The wave is handled as a string: the brackets are stripped and the rest is split on
            // commas, so "[12,15,20]" becomes {12, 15, 20}. Tokens are parsed as they stand, so a
            // space after a comma, or an empty "[]" (which leaves one empty token), makes
            // Integer.parseInt throw NumberFormatException.
            String pulseWaves = pressureObj.getString("wave");
            pulseWaves = pulseWaves.replace("[", "");
            pulseWaves = pulseWaves.replace("]", "");
            String spilts[] = pulseWaves.split(",");
            int arrays[] = new int[spilts.length];

            for (int i = 0; i < spilts.length; i++) {
                arrays[i] = Integer.parseInt(spilts[i]);
            }
            pressureBean.setWaves(arrays);
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("online_result_bp")) {
            /**
             * 【ACTION_ONLINE_RESULT_BP】
             */
            String callbackJson = message.get("online_result_bp");
            Logger.tag("BpMeasureBaseViewModel").log("--parseBpResult--json:" + callbackJson);

            JSONObject pressureObj = JSON.parseObject(callbackJson);
            int high = pressureObj.getInteger("sys");
            int low = pressureObj.getInteger("dia");
            int pulse = pressureObj.getInteger("heartRate");
            // The boolean arrhythmia flag becomes 1 or 0 to fit onMeasureResult's int parameter.
            int ahr = pressureObj.getBoolean("arrhythmia") ? 1 : 0;
            String idd = pressureObj.getString("dataID");
            // Unlike the other branches, this one posts nothing itself. The subclass's
            // onMeasureResult gets the values together with the time from
            // TimeUtils.getNowSeconds(), not a time taken from the message.
            onMeasureResult(TimeUtils.getNowSeconds(), high, low, pulse, ahr, idd);
        } else if (message.containsKey("zoreover_bp")) {
            /**
             * 【ACTION_ZOREOVER_BP】
             */
            String callbackJson = message.get("zoreover_bp");
            // The zoreover_bp, stop, interrupted_bp and action_reset_bp3m branches read no fields:
            // their JSON is only logged, and the bean carries just its action name.
            BpMeasureBean pressureBean = new BpMeasureBean("zoreover_bp");
            Logger.tag("BpMeasureBaseViewModel").log("【ACTION_ZOREOVER_BP】--parseBpZoreover--json:" + callbackJson);
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("angle_bp")) {
            /**
             * 【ACTION_ANGLE_BP】
             */
            String callbackJson = message.get("angle_bp");
            BpMeasureBean pressureBean = new BpMeasureBean("angle_bp");
            Logger.tag("BpMeasureBaseViewModel").log("【ACTION_ANGLE_BP】--parseBpAngle--json:" + callbackJson);
            JSONObject pressureObj = JSON.parseObject(callbackJson);
            // The angle is read from the "value" key.
            pressureBean.setAngle(pressureObj.getInteger("value"));
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("stop")) {
            /**
             * 【ACTION_STOP_BP】
             */
            String callbackJson = message.get("stop");
            BpMeasureBean pressureBean = new BpMeasureBean("stop");
            Logger.tag("BpMeasureBaseViewModel").log("【ACTION_STOP_BP】--parseBpStop--json:" + callbackJson);
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("interrupted_bp")) {
            /**
             * 【ACTION_INTERRUPTED_BP】
             */
            String callbackJson = message.get("interrupted_bp");
            BpMeasureBean pressureBean = new BpMeasureBean("interrupted_bp");
            Logger.tag("BpMeasureBaseViewModel").log("【ACTION_INTERRUPTED_BP】--parseBpInterrupted--json:" + callbackJson);
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("action_reset_bp3m")) {
            /**
             * 【ACTION_RESET_BP3M】
             */
            String callbackJson = message.get("action_reset_bp3m");
            BpMeasureBean pressureBean = new BpMeasureBean("action_reset_bp3m");
            Logger.tag("BpMeasureBaseViewModel").log("--parseBp3mReset--json:" + callbackJson);
            measureResult.postValue(pressureBean);
        } else if (message.containsKey("action_communication_timeout")) {
            /**
             * 【ACTION_COMMUNICATE_TIMEOUT】
             */
            String callbackJson = message.get("action_communication_timeout");
            // A timeout is posted under the "error_bp" name, so observers receive it the same way
            // as a device error; there is no JSON error field here, so the code is fixed.
            BpMeasureBean pressureBean = new BpMeasureBean("error_bp");
            Logger.tag("BpMeasureBaseViewModel").log("--parseBpError--json:" + callbackJson);
            // 2001 + 6 evaluates to 2007, the num carried by every timeout bean.
            pressureBean.setNum(2001 + 6);
            measureResult.postValue(pressureBean);
        }
    }
}
