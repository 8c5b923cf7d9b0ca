/*
 * Runs a weight-only scale session. startMeasure sends the unit and user id to the scale and gives
 * each reply map to handleResponse. handleResponse records the first battery level, turns live and
 * final weight frames into HS_Measure events and stores a reading when a frame carries a dataID. A
 * save flag on MyApplication is set after a final result and cleared by the next live frame, which
 * keeps a result from being handled twice.
 */
package com.ellelor.business.device.hs.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.hs2.Hs2MeasureDate;
import com.ellelor.device.hs4.Hs4Devices;

import app.util.TimeUtils;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import f.a.f0.a_2;

import java.util.Map;

public class Hs4MeasureViewModel extends HsMeasureViewModel {
    public Hs4MeasureViewModel() {
        HsRepo.getInstance();
    }

    @Override
    public int getBattery4() {
        return battery;
    }

    @Override
    public void setDeviceName(String deviceName) {
        Hs4Devices.getInstance()
                .disconnect(deviceName)
                .c();
    }

    @Override
    public void startMeasure() {
        // Sends the weight unit index plus one, so a stored 0 goes out as 1. The user id is passed
        // raw, not zero-padded as for the HS2S scale.
        Hs4Devices.getInstance()
                .measure(mac, UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                        UserRepo.getInstance().getCurrentUserInfo().getUserID())
                .b(a_2.c)
                .a(a_2.c)
                .a(a_2.c)
                .b(this::handleResponse)
                .c();
    }

    @Override
    public void setMac(String mac) {

    }

    /**
     * Does nothing while the save flag is set, not even the HS_Measure event. Otherwise every
     * frame posts its weight, and a frame with a non-empty dataID is also stored, using the
     * phone's current time and this session's mac.
     */
    public final void handleMeasureResult(final String s) {
        if (MyApplication.getInstance().isHSResultSave()) {
            return;
        }
        final Hs2MeasureDate online_real_time_weight = new Gson().fromJson(s, Hs2MeasureDate.class);
        HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
        hsOnlineEntity.setWeight(online_real_time_weight.getValue());
        postEvent("HS_Measure", String.valueOf(online_real_time_weight.getValue()));
        if (!TextUtils.isEmpty(online_real_time_weight.getDataID())) {
            final long nowSeconds = TimeUtils.getNowSeconds();
            hsOnlineEntity.setDeviceMac(mac);
            hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
            hsOnlineEntity.setWeight(online_real_time_weight.getValue());
            hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(),
                    online_real_time_weight.getValue()));
            hsOnlineEntity.setLastChangeTime(nowSeconds);
            hsOnlineEntity.setDataID(online_real_time_weight.getDataID());
            hsOnlineEntity.setDeviceName("HS4");
            hsOnlineEntity.setMeasureType(0);
            hsOnlineEntity.setMeasureTime(nowSeconds);
            hsOnlineEntity.setPhoneCreateTime(nowSeconds);
            hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
            hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
            hsOnlineEntity.setUpload(false);
            currentResult = hsOnlineEntity;
            postEvent("HS_Result", hsOnlineEntity.getDataID());
            HealthAndDBInsert.getInstance().insertHsData(hsOnlineEntity);
        }
    }

    /**
     * Order matters for the save flag. A final result is handled and then sets the flag. The next
     * live frame is ignored by handleMeasureResult and only clears the flag, so later frames are
     * shown again. A repeated final result that arrives while the flag is set is ignored.
     */
    public final void handleResponse(Map<String, String> map) {
        Logger.d(map);
        if (map.containsKey("battery_hs")) {
            final String battery = map.get("battery_hs");
            final DeviceBattery deviceBattery = (DeviceBattery) d.b.a.a.a_2.a(battery, DeviceBattery.class);
            // Keeps only the first battery report, taken while the field is still negative.
            if (this.battery < 0) {
                this.battery = deviceBattery.getBattery();
            }
        } else if (map.containsKey("online_result_hs")) {
            final String online_result_hs = map.get("online_result_hs");
            handleMeasureResult(online_result_hs);
            MyApplication.getInstance().setHSResultSave(true);
        } else if (map.containsKey("live_data_hs")) {
            final String live_data_hs = map.get("live_data_hs");
            handleMeasureResult(live_data_hs);
            MyApplication.getInstance().setHSResultSave(false);
        } else if (map.containsKey("error_hs")) {
            final String error_hs = map.get("error_hs");
            // Errors go to the handleError inherited from HsMeasureViewModel.
            handleError(error_hs);
        }
    }
}
