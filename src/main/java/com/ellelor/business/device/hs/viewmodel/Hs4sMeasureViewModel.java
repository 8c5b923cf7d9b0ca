/*
 * Drives a measurement on an HS4S scale and turns the scale's replies into saved weight records
 * and UI events. startMeasure sends the current user's unit and ID for the scale at mac and hands
 * each reply map to onHsMessage. onHsMessage picks one branch by key: battery, online result, live
 * data or error. Readings go through saveMeasureResult, which builds an HSOnlineEntity, sets
 * currentResult for the base class's weight change and inserts it into the database; an app-wide
 * flag in MyApplication decides whether a reading is saved at all. Errors reach the base class
 * mapping, except number 14 or an unparsable message.
 */
package com.ellelor.business.device.hs.viewmodel;

import android.text.TextUtils;

import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bean.HSError;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.hs2.Hs2MeasureDate;
import com.ellelor.device.hs4s.Hs4sDevices;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.logging.Logger;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.TimeUtils;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import f.a.f0.a_2;

import java.lang.reflect.Type;
import java.util.Map;

public class Hs4sMeasureViewModel extends HsMeasureViewModel {

    public Hs4sMeasureViewModel() {
        HsRepo.getInstance();
    }

    @Override
    public int getBattery4() {
        // Stays -1 until the first battery message arrives, and later battery messages do not
        // change it.
        return battery;
    }

    @Override
    public void startMeasure() {
        // The stored weight unit is shifted by one before it goes to the scale, so a stored 0 is
        // sent as 1.
        int unit = UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1;
        // onHsMessage is passed into this call chain as the handler for the maps that come back
        // from the scale.
        Hs4sDevices.getInstance()
                .measure(mac, unit, UserRepo.getInstance().getCurrentUserInfo().getUserID())
                .b(a_2.c)
                .a(a_2.c)
                .a(a_2.c)
                .b(this::onHsMessage)
                .c();

    }

    @Override
    public void setMac(String mac) {

    }

    @Override
    public void setDeviceName(String name) {
    }

    public final void saveMeasureResult(String result) {
        // While the app-wide save flag is set, every reading is dropped here, live data included;
        // a live_data message only clears the flag after this method has returned.
        if (MyApplication.getInstance().isHSResultSave()) {
            return;
        }
        Object parsed = new Gson().fromJson(result, (Type) Hs2MeasureDate.class);
        Hs2MeasureDate data = Primitives.wrap(Hs2MeasureDate.class).cast(parsed);
        HSOnlineEntity bean = new HSOnlineEntity();
        //设置接收到的数据
        bean.setWeight(data.getValue());
        // The weight is posted as HS_Measure for every parsed reading, even one without a data ID.
        postEvent("HS_Measure", String.valueOf(data.getValue()));
        // Only a reading with a non-empty data ID becomes a stored record; its change, measure and
        // phone creation times all share one seconds value.
        if (!TextUtils.isEmpty(data.getDataID())) {
            long now = TimeUtils.getNowSeconds();
            bean.setDeviceMac(mac);
            bean.setAccount(UserRepo.getInstance().getCurrentAccount());
            bean.setWeight(data.getValue());
            bean.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), data.getValue()));
            bean.setLastChangeTime(now);
            bean.setDataID(data.getDataID());
            bean.setDeviceName("HS4S");
            bean.setMeasureType(0);
            bean.setMeasureTime(now);
            bean.setPhoneCreateTime(now);
            bean.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            bean.setLat(MyApplication.getInstance().getLat());
            bean.setLon(MyApplication.getInstance().getLon());
            bean.setUpload(false);

            // Setting currentResult here is what lets getWeightChange in the base class compare
            // this reading with lastResult.
            currentResult = bean;
            postEvent("HS_Result", bean.getDataID());
            HealthAndDBInsert.getInstance().insertHsData(bean);
        }
    }

    public final void onHsMessage(Map<String, String> result) {
        Logger.INSTANCE.log(result);
        // Keys are tested in this order and only the first one present is handled; for example a
        // map holding both battery_hs and error_hs only updates the battery.
        if (result.containsKey("battery_hs")) {
            DeviceBattery battery = (DeviceBattery) AppHelper.parseJsonTo(result.get("battery_hs"),
                    DeviceBattery.class);
            if (this.battery < 0) {
                this.battery = battery.getBattery();
            }
        } else if (result.containsKey("online_result_hs")) {
            saveMeasureResult(result.get("online_result_hs"));
            MyApplication.getInstance().setHSResultSave(true);
        } else if (result.containsKey("live_data_hs")) {
            saveMeasureResult(result.get("live_data_hs"));
            MyApplication.getInstance().setHSResultSave(false);
        } else if (result.containsKey("error_hs")) {
            handleError(result.get("error_hs"));
        }

    }

    @Override
    public void handleError(String message) {
        Object parsed = new Gson().fromJson(message, (Type) HSError.class);
        HSError error = Primitives.wrap(HSError.class).cast(parsed);
        // A null parse or error number 14 posts the generic unknown error text instead of the base
        // mapping, so the base class's timeout text for 14 is never shown from here.
        if (error != null && error.getError_num() != 14) {
            super.handleError(message);
        } else {
            postEvent("HS_Error", AppUtils2.getString2(R.string.deviceError_unknownError));
        }
    }

}
