/*
 * Runs an HS2 scale measurement and records its results. startMeasure reads the battery first,
 * then requests a measurement using the user's weight unit and user id, and feeds every status map
 * into handleMessage. handleMessage routes each map by key to the battery, result, or error
 * handling. Results go through saveMeasureData, which parses the JSON, posts events, and stores a
 * record when the reading has a data id. An application-wide HS result-save flag gates saving:
 * while it is true, saveMeasureData returns without doing anything.
 */
package com.ellelor.business.device.hs.viewmodel;

import android.text.TextUtils;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.hs2.Hs2Devices;
import com.ellelor.device.hs2.Hs2MeasureDate;

import app.helpers.AppHelper;
import com.google.gson.Gson;
import app.util.TimeUtils;
import app.util.HealthUtils;
import app.logging.Logger;

import java.lang.reflect.Type;
import java.util.Map;

public class Hs2MeasureViewModel extends HsMeasureViewModel {

    public Hs2MeasureViewModel() {
        HsRepo.getInstance();
    }

    @Override
    public int getBattery4() {
        return battery;
    }

    public final void handleMessage(Map<String, String> status) {
        Logger.INSTANCE.e(status);
        // The branches are else-if, so a map that contains several of these keys is handled only
        // by the first match in this order.
        if (status.containsKey("battery_hs")) {
            DeviceBattery stateInfo = (DeviceBattery) AppHelper.parseJsonTo(status.get("battery_hs"), DeviceBattery.class);
            // The battery level is taken only while battery is still negative, so later reports do
            // not overwrite the first one.
            if (battery < 0) {
                battery = stateInfo.getBattery();
            }
        } else if (status.containsKey("online_result_hs")) {
            // The save runs before the flag is set. Example: after an online result the flag
            // becomes true, so the next live-data map skips saving, then sets the flag back to
            // false.
            saveMeasureData(status.get("online_result_hs"));
            MyApplication.getInstance().setHSResultSave(true);
        } else if (status.containsKey("live_data_hs")) {
            saveMeasureData(status.get("live_data_hs"));
            MyApplication.getInstance().setHSResultSave(false);
        } else if (status.containsKey("error_hs")) {
            handleError(status.get("error_hs"));
        }
    }

    @Override
    public void startMeasure() {
        // The battery status reaches handleMessage first, and only then is the measure call
        // issued. The unit argument passed is the stored weight unit plus one.
        Hs2Devices.getInstance().getBattery(mac)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .b(state -> {
                    handleMessage(state);
                    return Hs2Devices.getInstance().measure(mac, UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                            UserRepo.getInstance().getCurrentUserInfo().getUserID());
                })
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .b(this::handleMessage)
                .c();
    }


    public final void saveMeasureData(String json){
        // While the shared flag is true, no event is posted and nothing is stored.
        if (MyApplication.getInstance().isHSResultSave())return;
        Type type = Hs2MeasureDate.class;
        Gson gson = new Gson();
        Hs2MeasureDate measureDate = gson.fromJson(json, type);
        HSOnlineEntity entity = new HSOnlineEntity();
        entity.setWeight(measureDate.getValue());
        // HS_Measure is posted for every parsed reading, even one without a data id.
        postEvent("HS_Measure", String.valueOf(measureDate.getValue()));
        // Only readings with a non-empty data id are stored; TextUtils.isEmpty treats null as
        // empty too.
        if (!TextUtils.isEmpty(measureDate.getDataID())) {
            // One timestamp is used for the change, measure, and phone-create times, so all three
            // agree.
            long currentTime = TimeUtils.getNowSeconds();
            entity.setDeviceMac(mac);
            entity.setAccount(UserRepo.getInstance().getCurrentAccount());
            entity.setWeight(measureDate.getValue());
            // BMI is computed from the current user's stored height and this reading's value.
            entity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), measureDate.getValue()));
            entity.setLastChangeTime(currentTime);
            entity.setDataID(measureDate.getDataID());
            entity.setDeviceName("HS2");
            entity.setMeasureType(0);
            entity.setMeasureTime(currentTime);
            entity.setPhoneCreateTime(currentTime);
            entity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            entity.setLat(MyApplication.getInstance().getLat());
            entity.setLon(MyApplication.getInstance().getLon());
            entity.setUpload(false);
            // currentResult holds the last stored entity, set before the HS_Result event and the
            // database insert.
            currentResult = entity;
            postEvent("HS_Result", entity.getDataID());
            HealthAndDBInsert.getInstance().insertHsData(entity);
        }
    }
    @Override
    public void setDeviceName(String deviceName) {
        // Here the name is used to disconnect that device rather than stored on this object.
        Hs2Devices.getInstance().disconnect(deviceName).c();
    }

    @Override
    public void setMac(String mac) {

    }

}
