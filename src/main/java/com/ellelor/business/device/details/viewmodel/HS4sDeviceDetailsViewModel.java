/*
 * Drives the body-fat scale details screen. Loading looks up the stored device, publishes it, then
 * starts a measurement for the current user, and the maps that come back are routed through
 * handleDeviceData. Result and live readings are parsed from JSON into Hs2MeasureDate. A reading
 * that carries a data ID is saved locally as an HSOnlineEntity, and other keys fall through to the
 * base class. An application-wide flag, set by handleDeviceData and read by saveHsResult, decides
 * whether a reading is stored.
 */
package com.ellelor.business.device.details.viewmodel;

import android.text.TextUtils;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.hs2.Hs2MeasureDate;
import com.ellelor.device.hs4s.Hs4sDevices;

import app.util.HealthUtils;
import app.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.lang.reflect.Type;
import java.util.Map;

public class HS4sDeviceDetailsViewModel extends DeviceDetailsViewModel {
    @Override
    public void loadDeviceEntity() {
        //先获取设备绑定后再显示其他内容
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) data -> {
                    // The device record is read and posted before the measurement starts, so
                    // observers get the device while the measurement runs.
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    deviceLiveData.postValue(deviceEntity);
                    // The weight unit is passed shifted by one, so a stored unit of 0 is sent as 1
                    // and 1 as 2. The user ID ties the measurement to the current user.
                    return Hs4sDevices.getInstance()
                            .measure(deviceMac,
                                    UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                                    UserRepo.getInstance().getCurrentUserInfo().getUserID());
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    /**
     * This is the same chain as loadDeviceEntity except that the device is not posted. A battery
     * refresh therefore also starts a measurement, and its result maps go to handleDeviceData.
     */
    @Override
    public void loadBattery() {
        //先获取设备绑定后再显示其他内容
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) data -> {
                    deviceEntity = deviceRepo.getDevice(deviceMac);
                    return Hs4sDevices.getInstance()
                            .measure(deviceMac,
                                    UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                                    UserRepo.getInstance().getCurrentUserInfo().getUserID());
                }))
                .a(a_2.c)
                .b((c_2<Map>) this::handleDeviceData)
                .c();
    }

    /**
     * 解析json字符串并保存体脂秤数据
     **/
    public final void saveHsResult(String deviceData) {

        // After an online result has been stored the flag is true, and every later call returns
        // here until a live reading clears the flag.
        if (MyApplication.getInstance().isHSResultSave()) {
            return;
        }

        Gson converter = new Gson();
        Hs2MeasureDate hs2MeasureDate =
                Primitives.wrap(Hs2MeasureDate.class).cast(converter.fromJson(deviceData, (Type) Hs2MeasureDate.class));
        // 体脂秤数据保存入本地数据库
        HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
        hsOnlineEntity.setWeight(hs2MeasureDate.getValue());
        // A reading without a data ID is parsed but never stored. When present, the ID is written
        // to the stored row.
        if (!TextUtils.isEmpty(hs2MeasureDate.getDataID())) {
            long time = TimeUtils.getNowSeconds();
            hsOnlineEntity.setDeviceMac(deviceMac);
            hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
            hsOnlineEntity.setWeight(hs2MeasureDate.getValue());
            // BMI is computed from the current user's height and the measured weight.
            hsOnlineEntity.setBMI(HealthUtils.calculateBmi(
                    UserRepo.getInstance().getCurrentUserInfo().getHeight(),
                    hs2MeasureDate.getValue()));
            hsOnlineEntity.setLastChangeTime(time);
            hsOnlineEntity.setDataID(hs2MeasureDate.getDataID());
            hsOnlineEntity.setDeviceName("HS4S");
            hsOnlineEntity.setMeasureType(0);
            hsOnlineEntity.setMeasureTime(time);
            hsOnlineEntity.setPhoneCreateTime(time);
            hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
            hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
            hsOnlineEntity.setUpload(false);

            HealthAndDBInsert.getInstance().insertHsData(hsOnlineEntity);
        }
    }


    @Override
    public void handleDeviceData(Map<String, String> deviceData) {
        // The order of flag updates matters. An online result is saved first and then blocks later
        // saves. A live reading is passed to saveHsResult before the flag is cleared, so after an
        // online result the first live reading is skipped and only the next one is stored.
        if (deviceData.containsKey("online_result_hs")) {
            Logger.d(deviceData);
            String resultData = deviceData.get("online_result_hs");
            saveHsResult(resultData);
            MyApplication.getInstance().setHSResultSave(true);
        } else if (deviceData.containsKey("live_data_hs")) {
            String liveData = deviceData.get("live_data_hs");
            saveHsResult(liveData);
            MyApplication.getInstance().setHSResultSave(false);
        } else {
            super.handleDeviceData(deviceData);
        }
    }

    @Override
    public void disconnect() {
        Hs4sDevices.getInstance().disconnect(deviceMac);
    }
}
