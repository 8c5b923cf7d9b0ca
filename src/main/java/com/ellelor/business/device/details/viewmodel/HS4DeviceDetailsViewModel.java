/*
 * Connects to an HS4 scale and saves its weight readings. Both load methods fetch the device
 * record and start an Hs4Devices measurement with the unit index plus one and the user ID, then
 * pass each reply to handleDeviceData. handleDeviceData sends both online and live readings to
 * saveHsResult and sets the application-wide HS-result-saved flag. That flag decides whether later
 * readings are stored.
 */
package com.ellelor.business.device.details.viewmodel;

import android.text.TextUtils;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.hs2.Hs2MeasureDate;
import com.ellelor.device.hs4.Hs4Devices;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;
import app.util.TimeUtils;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.lang.reflect.Type;
import java.util.Map;

public class HS4DeviceDetailsViewModel extends DeviceDetailsViewModel {

    /**
     * Posts the loaded device record before starting the measurement, so the UI receives it before
     * any reading arrives.
     */
    @Override
    public void loadDeviceEntity() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) new d_2<Integer, o>() {
                    @Override
                    public o a(Integer integer) {
                        deviceEntity = deviceRepo.getDevice(deviceMac);
                        deviceLiveData.postValue(deviceEntity);
                        return Hs4Devices.getInstance()
                                .measure(deviceMac, (UserRepo.getInstance().getCurrentUserUnit().getWeightUnit()+1),
                                        UserRepo.getInstance().getCurrentUserInfo().getUserID());
                    }
                })
                .a(a_2.c)
                .b(new c_2<Map>() {
                    @Override
                    public void accept(Map map) {
                        handleDeviceData(map);
                    }
                })
                .c();
    }

    @Override
    public void loadBattery() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) new d_2<Integer, o>() {
                    @Override
                    public o a(Integer integer) {
                        // Same request as loadDeviceEntity, but the reloaded record is not posted.
                        deviceEntity = deviceRepo.getDevice(deviceMac);
                        return Hs4Devices.getInstance()
                                .measure(deviceMac, (UserRepo.getInstance().getCurrentUserUnit().getWeightUnit()+1),
                                        UserRepo.getInstance().getCurrentUserInfo().getUserID());
                    }
                })
                .a(a_2.c)
                .b(new c_2<Map>() {
                    @Override
                    public void accept(Map map) {
                        handleDeviceData(map);
                    }
                })
                .c();
    }

    @Override
    public void disconnect() {
        Hs4Devices.getInstance().disconnect(deviceMac);
    }

    public final void saveHsResult(String jpStr) {
        if (MyApplication.getInstance().isHSResultSave()) {// skip when the result was already saved
            return;
        }
        Gson converter = new Gson();
        HSOnlineEntity hsOnlineEntity;
        Object measureDate = converter.fromJson(jpStr, (Type) Hs2MeasureDate.class);
        Hs2MeasureDate measureDate2 = Primitives.wrap(Hs2MeasureDate.class).cast(measureDate);
        hsOnlineEntity = new HSOnlineEntity();
        hsOnlineEntity.setWeight(measureDate2.getValue());
        // Readings without a data ID are not stored. The weight comes from getValue(), and the
        // measure time is the phone's current seconds.
        if (!TextUtils.isEmpty(measureDate2.getDataID())) {
            final long now = TimeUtils.getNowSeconds();
            hsOnlineEntity.setDeviceMac(deviceMac);
            hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
            hsOnlineEntity.setWeight(measureDate2.getValue());
            hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), measureDate2.getValue()));
            hsOnlineEntity.setLastChangeTime(now);
            hsOnlineEntity.setDataID(measureDate2.getDataID());
            hsOnlineEntity.setDeviceName("HS4");
            hsOnlineEntity.setMeasureType(0);
            hsOnlineEntity.setMeasureTime(now);
            hsOnlineEntity.setPhoneCreateTime(now);
            hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
            hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
            hsOnlineEntity.setUpload(false);
            // Unlike the HS2S view model, this record carries the device MAC. The insert runs on
            // the thread that calls saveHsResult.
            HealthAndDBInsert.getInstance().insertHsData(hsOnlineEntity);
        }
    }

    @Override
    public void handleDeviceData(Map<String, String> data) {
        // The flag is set or cleared only after saveHsResult returns. After an online result is
        // saved, the first live reading is therefore skipped and clears the flag, and the next
        // live reading is stored.
        if (data.containsKey("online_result_hs")) {//online result
            Logger.d(data);
            String jpStr = data.get("online_result_hs");
            saveHsResult(jpStr);
            MyApplication.getInstance().setHSResultSave(true);
        } else if (data.containsKey("live_data_hs")) {//Real time data
            String jpStr = data.get("live_data_hs");
            saveHsResult(jpStr);
            MyApplication.getInstance().setHSResultSave(false);
        } else {
            super.handleDeviceData(data);
        }
    }
}
