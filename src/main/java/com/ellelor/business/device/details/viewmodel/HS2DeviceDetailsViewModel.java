/*
 * Details view model for HS2 devices reached through Hs2Devices. Besides reading the battery, both
 * load methods start Hs2Devices.measure with the user's weight unit and ID, and every result map
 * comes back to the overridden handleDeviceData. That method saves online and live weight results
 * through saveMeasurement and passes all other keys to the base class. An app-wide HS result flag
 * on MyApplication links the two: saving is skipped while the flag is true.
 */
package com.ellelor.business.device.details.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.hs2.Hs2Devices;
import com.ellelor.device.hs2.Hs2MeasureDate;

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

public class HS2DeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) integer -> {
                    // Besides loading the row, this path starts a measurement at once; its result
                    // maps go to handleDeviceData.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    deviceLiveData.postValue(deviceEntity);
                    // The stored weight unit is sent plus one, e.g. a stored 0 goes to the device
                    // as 1.
                    return Hs2Devices.getInstance().measure(deviceMac,
                            UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                            UserRepo.getInstance().getCurrentUserInfo().getUserID());
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void loadBattery() {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) integer -> {
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    return Hs2Devices.getInstance().getBattery(deviceMac);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map, o>) map -> {
                    handleDeviceData(map);
                    return Hs2Devices.getInstance().measure(deviceMac,
                            UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                            UserRepo.getInstance().getCurrentUserInfo().getUserID());
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    @Override
    public void handleDeviceData(Map<String, String> data) {
        // online_result_hs saves and then sets the flag, so later saves are skipped; live_data_hs
        // saves first and then clears it. Trace: after an online result is saved, the next live
        // value is skipped and clears the flag, and the live value after that is saved.
        if (data.containsKey("online_result_hs")) {//保存online HS2 data
            Logger.d(data);
            String hsFatJson = data.get("online_result_hs");
            saveMeasurement(hsFatJson);
            MyApplication.getInstance().setHSResultSave(true);
        } else if (data.containsKey("live_data_hs")) {
            String liveJson = data.get("live_data_hs");
            saveMeasurement(liveJson);
            MyApplication.getInstance().setHSResultSave(false);
        } else {
            super.handleDeviceData(data);
        }
    }

    /**
     * Does nothing while the HS result flag is set. Otherwise it parses the JSON and inserts a row
     * only when dataID is non-empty, stamping measure, change and phone-create time with the same
     * current second.
     */
    public final void saveMeasurement(String fatJson) {
        if (MyApplication.getInstance().isHSResultSave()) return;
        Gson gson = new Gson();
        Object obj = gson.fromJson(fatJson, (Type) Hs2MeasureDate.class);
        // Primitives.wrap leaves a non-primitive class unchanged, so this is only a cast to
        // Hs2MeasureDate.
        Hs2MeasureDate fatMeasureDate = (Hs2MeasureDate) Primitives.wrap(Hs2MeasureDate.class).cast(obj);
        HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
        hsOnlineEntity.setWeight(fatMeasureDate.getValue());
        if (!TextUtils.isEmpty(fatMeasureDate.getDataID())) {
            long allSeconds = TimeUtils.getNowSeconds();
            hsOnlineEntity.setDeviceMac(deviceMac);
            hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
            hsOnlineEntity.setWeight(fatMeasureDate.getValue());
            hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance()
                    .getCurrentUserInfo().getHeight(), fatMeasureDate.getValue()));
            hsOnlineEntity.setLastChangeTime(allSeconds);
            hsOnlineEntity.setDataID(fatMeasureDate.getDataID());
            hsOnlineEntity.setDeviceName("HS2");
            hsOnlineEntity.setMeasureType(0);
            hsOnlineEntity.setMeasureTime(allSeconds);
            hsOnlineEntity.setPhoneCreateTime(allSeconds);
            hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
            hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
            hsOnlineEntity.setUpload(false);
            HealthAndDBInsert.getInstance().insertHsData(hsOnlineEntity);
        }
    }

    @Override
    public void disconnect() {
        Hs2Devices.getInstance().disconnect(deviceMac);
    }
}
