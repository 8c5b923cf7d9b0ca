/*
 * Runs a session with a body-composition scale for the signed-in user. setMac builds a setup
 * chain: it checks the profile against limits that depend on the firmware, then picks or refuses a
 * user slot on the scale, pulls the readings stored on the scale and finally selects the user for
 * online weighing. startMeasure repeats only the unit and user selection. Every device reply map
 * goes through handleResponse, which dispatches on the first key it finds to battery, history,
 * live weight, body-fat result or error handling. The impedance flag decides which of the two
 * result paths stores a reading.
 */
package com.ellelor.business.device.hs.viewmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bean.HSError;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.device.hs2s.Hs2sDevices;
import com.ellelor.device.hs2s.Hs2sMeasureDate;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.exception.CustomException;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.MealTimeUtils;
import app.util.ExecutorHelper;
import app.util.CommonUtils;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.n_2;
import f.a.o;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Shares mac, battery, currentResult and postEvent with HsMeasureViewModel. The profile and unit
 * below are fetched once, when the instance is built, and every profile call reuses them.
 */
public class Hs2sMeasureViewModel extends HsMeasureViewModel {
    /**
     * Sent to the scale with every profile call and also gates saving. At 1, only the body-fat
     * result branch of handleResponse stores a reading. At 0, only handleOnlineResult does. It
     * becomes 0 when the account + mac + "_impedance" preference is true.
     */
    public int impedanceFlag = 1;
    /**
     * Mirrors the profile's athlete field: 1 only when that field is exactly 1, otherwise it stays
     * 0. It is sent unchanged with every profile write.
     */
    public int athleteFlag = 0;
    /**
     * Inverse of the stored gender: gender 0 gives 1 and any other value gives 0. This is the
     * value sent to the scale, not the stored one.
     */
    public int genderCode;
    public final UserTableEntity currentUserInfo = UserRepo.getInstance().getCurrentUserInfo();
    public final UnitTableEntity currentUserUnit = UserRepo.getInstance().getCurrentUserUnit();

    /**
     * The flags set here feed every later specifyOnlineUsers and createOrUpdateUserInfo call, so
     * they must be ready before either chain runs.
     */
    public Hs2sMeasureViewModel() {
        if (currentUserInfo.getGender() == 0) {
            genderCode = 1;
        } else {
            genderCode = 0;
        }
        // The preference key is account + mac + "_impedance". If this runs before mac is assigned,
        // the lookup uses whatever mac holds at that moment; setMac reads it again.
        if (MealTimeUtils.getBooleanPref(currentUserInfo.getAccount() + mac + "_impedance")) {
            impedanceFlag = 0;
        }
        if (currentUserInfo.getAthlete() == 1) {
            athleteFlag = 1;
        }
    }

    @Override
    public int getBattery4() {
        return battery;
    }

    @Override
    public void setDeviceName(String deviceName) {
        // Despite the name, this override only asks Hs2sDevices to disconnect the scale with the
        // given name, and the reply is not passed to handleResponse.
        Hs2sDevices.getInstance()
                .disconnect(deviceName)
                .c();
    }

    @Override
    public void startMeasure() {
        Logger.d("HS2S ---- measure", new Object[0]);
        // The weight unit sent is the stored index plus one, so a stored 0 goes out as 1. The
        // setUnit reply is not given to handleResponse; the stage goes straight to selecting the
        // online user, and only that reply is handled.
        Hs2sDevices.getInstance()
                .setUnit(mac, currentUserUnit.getWeightUnit() + 1)
                .b(a_2.c)
                .a((d_2<? super Map<String, String>, ? extends o<Map<String, String>>>) stringStringMap -> {
                    // Same profile arguments as in setMac: the user id zero-padded, the height
                    // rounded by TimeUtils.roundToWhole and then cast to int, and the age from
                    // calculateAge rather than TimeUtils.getAgeYears.
                    return Hs2sDevices.getInstance()
                            .specifyOnlineUsers(mac,
                                    CommonUtils.padWithZeros(
                                            currentUserInfo.getUserID()),
                                    currentUserInfo.getWeight(),
                                    genderCode,
                                    calculateAge(currentUserInfo.getBirthday()),
                                    (int) TimeUtils.roundToWhole(currentUserInfo.getHeight()),
                                    impedanceFlag,
                                    athleteFlag
                            );
                })
                .b(this::handleResponse)
                .c();
    }

    /**
     * Entry point for setup. The stages run in this order: device info, range checks, user list,
     * slot decision and profile write, offline data, unit, then online user. Each stage hands the
     * previous reply to handleResponse first, except the stage after setUnit.
     */
    @Override
    public void setMac(final String mac) {
        // The per-scale impedance setting is read here, where the scale address is known.
        impedanceFlag = MealTimeUtils.getBooleanPref(currentUserInfo.getAccount() + mac + "_impedance") ? 0 : 1;
        Hs2sDevices.getInstance()
                .getDeviceInfo(mac)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2<? super Map<String, String>, ? extends o<Map<String, String>>>) stringStringMap -> {
                    // The device info reply is handled before validation, so a battery level in it
                    // is recorded even when a check below stops the chain.
                    handleResponse(stringStringMap);
                    // The stored device record for this mac and the current account supplies the
                    // hardware version that chooses the limits below.
                    final DeviceEntity device = DeviceRepo.getInstance().getDevice(mac, UserRepo.getInstance().getCurrentAccount());
                    // Hardware version 2 accepts any height, weight and age
                    final int heightVersion = TimeUtils.checkFirmwareVersion(device.getHardwareVersion());
                    boolean b = false;
                    // A version above 0 allows height 50 to 255, and a version of 0 or below
                    // allows 90 to 200. For example, version 1 with height 45 fails 45 < 50 and
                    // sets b.
                    if (heightVersion != 2) {
                        if (heightVersion > 0) {
                            if (currentUserInfo.getHeight() < 50 || currentUserInfo.getHeight() > 255) {
                                b = true;
                            }
                        } else {
                            if (currentUserInfo.getHeight() < 90 || currentUserInfo.getHeight() > 200) {
                                b = true;
                            }
                        }
                    }
                    if (b) {
                        // Instead of the next device call, this stage returns a stream built
                        // around CustomException code 20010, so getUserInfo is not requested.
                        // 20010 is one of the codes the failure handler at the end turns into
                        // HSUserInfoError.
                        return l_2.a((n_2<Map<String, String>>) emitter -> {
                            emitter.a(CustomException.handleException(String.valueOf(20010), null));
                        });
                    }

                    final int weightVersion = TimeUtils.checkFirmwareVersion(device.getHardwareVersion());
                    boolean b2 = false;
                    // Same version split for weight: above 0 allows 5 to 185, otherwise 5 to 180.
                    // A weight of 182 passes on version 1 but gives code 20011 on version 0.
                    if (weightVersion != 2) {
                        if (weightVersion > 0) {
                            if (currentUserInfo.getWeight() < 5 || currentUserInfo.getWeight() > 185) {
                                b2 = true;
                            }
                        } else {
                            if (currentUserInfo.getWeight() < 5 || currentUserInfo.getWeight() > 180) {
                                b2 = true;
                            }
                        }
                    }
                    if (b2) {
                        return l_2.a((n_2<Map<String, String>>) emitter -> {
                            emitter.a(CustomException.handleException(String.valueOf(20011), null));
                        });
                    }

                    final int ageVersion = TimeUtils.checkFirmwareVersion(device.getHardwareVersion());
                    boolean b3 = false;
                    // The age here comes in whole years from TimeUtils.getAgeYears. A version
                    // above 0 allows 1 to 99, otherwise 6 to 99, so a 4-year-old passes on version
                    // 1 but gives code 20012 on version 0.
                    if (ageVersion != 2) {
                        if (ageVersion > 0) {
                            if (TimeUtils.getAgeYears(currentUserInfo.getBirthday()) < 1 || TimeUtils.getAgeYears(currentUserInfo.getBirthday()) > 99) {
                                b3 = true;
                            }
                        } else {
                            if (TimeUtils.getAgeYears(currentUserInfo.getBirthday()) < 6 || TimeUtils.getAgeYears(currentUserInfo.getBirthday()) > 99) {
                                b3 = true;
                            }
                        }
                    }
                    if (b3) {
                        return l_2.a((n_2<Map<String, String>>) emitter -> {
                            emitter.a(CustomException.handleException(String.valueOf(20012), null));
                        });
                    }

                    // The scale's user list is queried only for a profile that passed all three
                    // range checks.
                    return Hs2sDevices.getInstance().getUserInfo(mac);
                })
                .a((d_2<? super Map<String, String>, ? extends o<Map<String, String>>>) stringStringMap -> {
                    handleResponse(stringStringMap);
                    if (stringStringMap.containsKey("action_get_user_info")){
                        final String getUserInfo = stringStringMap.get("action_get_user_info");
                        final JSONObject jsonObject = JSON.parseObject(getUserInfo);
                        int user_info_count = jsonObject.getIntValue("user_info_count");
                        if (user_info_count > 0){//修改或新增
                            final String userId = CommonUtils.padWithZeros(currentUserInfo.getUserID());

                            // The first pass only learns whether the padded user id already owns a
                            // slot. It scans every entry and has no early exit.
                            final JSONArray jsonArray = jsonObject.getJSONArray("user_info_array");
                            boolean b = false;
                            for (int i = 0;i<jsonArray.size();i++){
                                final JSONObject object = (JSONObject) jsonArray.get(i);
                                if (userId.equals(object.getString("user_id"))){
                                    b = true;
                                }
                            }
                            if (b){
                                //更新
                                boolean b1 = false;
                                // Update path: a conflict is another slot whose stored weight lies
                                // within 3 of the profile weight. The user's own slot is skipped
                                // by the id test. For example, a profile weight of 70 and another
                                // user at 72.5 differ by 2.5, which gives code 20003.
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    final JSONObject object = (JSONObject) jsonArray.get(i);
                                    final String user_id = object.getString("user_id");
                                    float weight = object.getFloat("weight");
                                    if (Math.abs(weight - currentUserInfo.getWeight()) <= 3 && !userId.equals(user_id)) {
                                        b1 = true;
                                        break;
                                    }
                                }
                                if (b1) {
                                    return l_2.a((n_2<Map<String, String>>) emitter -> {
                                        emitter.a(CustomException.handleException(String.valueOf(20003), null));
                                    });
                                } else {
                                    // No other slot is that close, so the existing slot is
                                    // rewritten with the current profile values.
                                    return Hs2sDevices.getInstance()
                                        .createOrUpdateUserInfo(mac,
                                                CommonUtils.padWithZeros(
                                                        currentUserInfo.getUserID()),
                                                currentUserInfo.getWeight(),
                                                genderCode,
                                                calculateAge(currentUserInfo.getBirthday()),
                                                (int) TimeUtils.roundToWhole(currentUserInfo.getHeight()),
                                                impedanceFlag,
                                                athleteFlag
                                        );
                                }
                            }else{
                                // New user: with 8 or more slots already in use, code 20008 is
                                // returned before any weight is compared.
                                if (user_info_count >= 8){
                                    return l_2.a((n_2<Map<String, String>>) emitter -> {
                                        emitter.a(CustomException.handleException(String.valueOf(20008), null));
                                    });
                                }
                                boolean b1 = false;
                                //新增
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    final JSONObject object = (JSONObject) jsonArray.get(i);
                                    float weight = object.getFloat("weight");
                                    if (Math.abs(weight - currentUserInfo.getWeight()) <= 6) {
                                        b1 = true;
                                        break;
                                    }
                                }
                                if (b1) {
                                    return l_2.a((n_2<Map<String, String>>) emitter -> {
                                        emitter.a(CustomException.handleException(String.valueOf(20006), null));
                                    });
                                }else{
                                    // No stored weight lies within 6, so a new slot is created
                                    // with the current profile.
                                    return Hs2sDevices.getInstance()
                                            .createOrUpdateUserInfo(mac,
                                                    CommonUtils.padWithZeros(
                                                            currentUserInfo.getUserID()),
                                                    currentUserInfo.getWeight(),
                                                    genderCode,
                                                    calculateAge(currentUserInfo.getBirthday()),
                                                    (int) TimeUtils.roundToWhole(currentUserInfo.getHeight()),
                                                    impedanceFlag,
                                                    athleteFlag
                                            );
                                }
                            }
                        }else{
                            return Hs2sDevices.getInstance()
                                    .createOrUpdateUserInfo(mac,
                                            CommonUtils.padWithZeros(
                                                    currentUserInfo.getUserID()),
                                            currentUserInfo.getWeight(),
                                            genderCode,
                                            calculateAge(currentUserInfo.getBirthday()),
                                            (int)TimeUtils.roundToWhole(currentUserInfo.getHeight()),
                                            impedanceFlag,
                                            athleteFlag
                                    );
                        }
                    }else{
                        return Hs2sDevices.getInstance()
                                .createOrUpdateUserInfo(mac,
                                        CommonUtils.padWithZeros(
                                                currentUserInfo.getUserID()),
                                        currentUserInfo.getWeight(),
                                        genderCode,
                                        calculateAge(currentUserInfo.getBirthday()),
                                        (int)TimeUtils.roundToWhole(currentUserInfo.getHeight()),
                                        impedanceFlag,
                                        athleteFlag
                                );
                    }
                })
                .a((d_2<? super Map<String, String>, ? extends o<Map<String, String>>>) stringStringMap -> {
                    handleResponse(stringStringMap);
                    // Once the profile is written, the readings the scale stored for this padded
                    // user id are requested. The next stage gives that reply to handleResponse,
                    // which saves them if the reply carries action_history_data.
                    return Hs2sDevices.getInstance().getOfflineData(mac, CommonUtils.padWithZeros(
                            currentUserInfo.getUserID()));
                })
                .a((d_2<? super Map<String, String>, ? extends o<Map<String, String>>>) stringStringMap -> {
                    handleResponse(stringStringMap);
                    // Same unit value as in startMeasure: the stored index plus one.
                    return Hs2sDevices.getInstance().setUnit(mac, currentUserUnit.getWeightUnit() + 1);
                })
                .a((d_2<? super Map<String, String>, ? extends o<Map<String, String>>>) stringStringMap -> {
                    // The setUnit reply is not given to handleResponse here; the chain moves
                    // straight to selecting the online user, whose reply is then handled.
                    return Hs2sDevices.getInstance()
                            .specifyOnlineUsers(mac,
                                    CommonUtils.padWithZeros(
                                            currentUserInfo.getUserID()),
                                    currentUserInfo.getWeight(),
                                    genderCode,
                                    calculateAge(currentUserInfo.getBirthday()),
                                    (int) TimeUtils.roundToWhole(currentUserInfo.getHeight()),
                                    impedanceFlag,
                                    athleteFlag
                            );
                })
                .b(this::handleResponse)
                .a((c_2<Throwable>) throwable -> {
                    // Only ApiException failures reach the user. 20003 posts HS_User_Weight3,
                    // 20006 and 20008 share HS_User_Weight6, and the three range codes share
                    // HSUserInfoError. Any other code or failure type posts nothing.
                    if (throwable instanceof ApiException) {
                        final ApiException exception = (ApiException) throwable;
                        if (20003 == exception.getCode()) {
                            postEvent("HS_User_Weight3", exception.getDisplayMessage());
                        }else if(20006 == exception.getCode() || 20008 == exception.getCode()){
                            postEvent("HS_User_Weight6", exception.getDisplayMessage());
                        }else if(20010 == exception.getCode() || 20011 == exception.getCode() || 20012 == exception.getCode()){
                            postEvent("HSUserInfoError", exception.getDisplayMessage());
                        }
                    }
                })
                .c();
    }

    /**
     * Handles each map under only the first matching key, in the order written. So a map that
     * holds both battery_hs and a result key only updates the battery. It receives every reply
     * from setMac's chain and from startMeasure.
     */
    public final void handleResponse(Map<String, String> map) {
        Logger.d(map.toString(), new Object[0]);
        if (map.containsKey("battery_hs")) {
            final String battery = map.get("battery_hs");
            final Object batteryObject = d.b.a.a.a_2.b(battery, DeviceBattery.class);
            final DeviceBattery deviceBattery = Primitives.wrap(DeviceBattery.class).cast(batteryObject);
            // Keeps only the first battery report, taken while the field is still negative. Later
            // battery_hs values are ignored.
            if (this.battery < 0) {
                this.battery = deviceBattery.getBattery();
            }
        } else if (map.containsKey("action_history_data")) {
            final String action_history_data = map.get("action_history_data");
            // The TypeToken keeps the element type List<Hs2sMeasureDate>, so Gson builds typed
            // records instead of generic maps.
            final Type type = new TypeToken<List<Hs2sMeasureDate>>() {}.getType();
            final List<Hs2sMeasureDate> dateList = new Gson().fromJson(action_history_data, type);
            if (HealthUtils.isNotEmpty(dateList)) {
                final ArrayList<HSOnlineEntity> hsOnlineEntities = new ArrayList<>();
                // Offline records get measureType 2 and the scale's own measure_time. Their change
                // time and phone-create time are set to now. BMI uses the current profile height,
                // not a height stored with the reading.
                for (Hs2sMeasureDate hs2sMeasureDate : dateList) {
                    HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
                    hsOnlineEntity.setWeight(hs2sMeasureDate.getWeight());
                    final long nowSeconds = TimeUtils.getNowSeconds();
                    hsOnlineEntity.setFat(hs2sMeasureDate.getBody_fit_percentage());
                    hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(),
                            hs2sMeasureDate.getWeight()));
                    hsOnlineEntity.setChangeType(1);
                    hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                    hsOnlineEntity.setWeight(hs2sMeasureDate.getWeight());
                    hsOnlineEntity.setWater(hs2sMeasureDate.getBody_water_rate());
                    hsOnlineEntity.setMuscle(hs2sMeasureDate.getMuscle_mas());
                    hsOnlineEntity.setBone(hs2sMeasureDate.getBone_salt_content());
                    hsOnlineEntity.setLastChangeTime(nowSeconds);
                    hsOnlineEntity.setDataID(hs2sMeasureDate.getDataID());
                    hsOnlineEntity.setDeviceName("HS2S");
                    hsOnlineEntity.setMeasureType(2);
                    hsOnlineEntity.setMeasureTime(hs2sMeasureDate.getMeasure_time());
                    hsOnlineEntity.setVisceraFatLevel((int) hs2sMeasureDate.getVisceral_fat_grade());
                    hsOnlineEntity.setPhoneCreateTime(nowSeconds);
                    hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                    hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
                    hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
                    // dci stays 0 when the body-fat percentage is 0 or below. Otherwise it is
                    // HealthUtils.calculateLeanMass of fat and weight, truncated to int.
                    int dci = 0;
                    if (hs2sMeasureDate.getBody_fit_percentage()>0){
                        dci = (int)HealthUtils.calculateLeanMass(hsOnlineEntity.getFat(), hsOnlineEntity.getWeight());
                    }
                    hsOnlineEntity.setDci(dci);
                    hsOnlineEntity.setUpload(false);
                    hsOnlineEntities.add(hsOnlineEntity);
                }

                // In order, this posts HS_History with the record count, asks the scale to clear
                // this user's stored data, inserts locally on the shared single-thread executor
                // and starts the upload. The clear request does not wait for the insert or the
                // upload.
                if (hsOnlineEntities.size() > 0) {
                    postEvent("HS_History", String.valueOf(hsOnlineEntities.size()));
                    Hs2sDevices.getInstance().deleteOfflineData(mac, CommonUtils.padWithZeros(
                            currentUserInfo.getUserID())).b(a_2.c).c();
                    ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
                        HealthAndDBInsert.getInstance().insertHsData(hsOnlineEntities);
                    });
                    HsModel.hsUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), hsOnlineEntities)
                            .b(a_2.c)
                            .a(a_2.c)
                            .a(ResponseTransformer.handleResult())
                            .b(o -> {
                                // On a successful upload, every entity in the batch is marked
                                // uploaded and the repository rows are updated to match.
                                for (HSOnlineEntity entity : hsOnlineEntities) {
                                    entity.setUpload(true);
                                }
                                HsRepo.getInstance().updateHsResults(hsOnlineEntities);
                            })
                            .a((c_2<Throwable>) throwable -> {
                                // The entries stay marked as not uploaded
                            })
                            .c();
                }
            }
        } else if (map.containsKey("action_online_real_time_weight")) {
            // Live weight frames and the final online result share handleOnlineResult, which reads
            // status, weight and dataID from either.
            final String action_online_real_time_weight = map.get("action_online_real_time_weight");
            handleOnlineResult(action_online_real_time_weight);
        } else if (map.containsKey("action_online_result")) {
            final String action_online_result = map.get("action_online_result");
            handleOnlineResult(action_online_result);
        } else if (map.containsKey("action_body_fat_result")) { //体脂测量结果
            final String action_body_fat_result = map.get("action_body_fat_result");
            // Stored only when the result has a non-empty dataID and impedanceFlag is 1. It uses
            // measureType 0 and the scale's measure_time. With the flag at 0 the result is parsed
            // and then dropped, and the weight-only reading saved by handleOnlineResult stands
            // instead.
            final JSONObject jsonObject = JSON.parseObject(action_body_fat_result);
            final JSONObject data_body_fat_result = jsonObject.getJSONObject("data_body_fat_result");
            if(data_body_fat_result != null){
                final Hs2sMeasureDate entity = new Gson().fromJson(data_body_fat_result.toJSONString(), Hs2sMeasureDate.class);
                HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
                hsOnlineEntity.setWeight(entity.getWeight());
                if (!TextUtils.isEmpty(entity.getDataID()) && impedanceFlag == 1) {
                    final long nowSeconds = TimeUtils.getNowSeconds();
                    hsOnlineEntity.setFat(entity.getBody_fit_percentage());
                    hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(),
                            entity.getWeight()));
                    hsOnlineEntity.setChangeType(1);
                    hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                    hsOnlineEntity.setWeight(entity.getWeight());
                    hsOnlineEntity.setWater(entity.getBody_water_rate());
                    hsOnlineEntity.setMuscle(entity.getMuscle_mas());
                    hsOnlineEntity.setBone(entity.getBone_salt_content());
                    hsOnlineEntity.setLastChangeTime(nowSeconds);
                    hsOnlineEntity.setDataID(entity.getDataID());
                    hsOnlineEntity.setDeviceName("HS2S");
                    hsOnlineEntity.setMeasureType(0);
                    hsOnlineEntity.setMeasureTime(entity.getMeasure_time());
                    hsOnlineEntity.setVisceraFatLevel((int) entity.getVisceral_fat_grade());
                    hsOnlineEntity.setPhoneCreateTime(nowSeconds);
                    hsOnlineEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                    hsOnlineEntity.setLat(MyApplication.getInstance().getLat());
                    hsOnlineEntity.setLon(MyApplication.getInstance().getLon());
                    int dci = 0;
                    if (entity.getBody_fit_percentage()>0){
                        dci = (int)HealthUtils.calculateLeanMass(hsOnlineEntity.getFat(), hsOnlineEntity.getWeight());
                    }
                    hsOnlineEntity.setDci(dci);
                    hsOnlineEntity.setUpload(false);
                    // currentResult is set before HS_Result is posted with the dataID, so it
                    // already holds this reading when the event goes out.
                    currentResult = hsOnlineEntity;
                    postEvent("HS_Result", hsOnlineEntity.getDataID());
                    HealthAndDBInsert.getInstance().insertHsData(hsOnlineEntity);
                }
            }
        } else if (map.containsKey("error_hs")) {
            final String error_hs = map.get("error_hs");
            // error_hs goes to the base class handler. action_error goes to the override below,
            // which uses this scale's error numbers.
            super.handleError(error_hs);
        } else if (map.containsKey("action_error")) {
            final String actionError = map.get("action_error");
            handleError(actionError);
        } else if(map.containsKey("action_get_device_info")){
            final String getDeviceInfo = map.get("action_get_device_info");
            final JSONObject jsonObject = JSON.parseObject(getDeviceInfo);
            try {
                int battery = jsonObject.getIntValue("battery");
                // The device value is kept only while the field is still -1 and the device reports
                // something other than -1. Any failure to read it is swallowed and leaves battery
                // as it was.
                if(battery != -1 && this.battery == -1){
                    this.battery = battery;
                }
            } catch (Exception e) {/* Ignored*/}
        }
    }

    /**
     * Turns the error JSON into HSError and posts its localized text as HS_Error. Numbers 0 to 3,
     * 5 and 6 have their own strings, while 4 and any other number get the generic app_error. When
     * Gson yields null, for example on empty input, nothing is posted.
     */
    @Override
    public void handleError(final String error_hs) {
        final HSError hsError = new Gson().fromJson(error_hs, HSError.class);
        if (hsError != null) {
            switch (hsError.getError_num()) {
                case 0:
                    hsError.setError_description(MyApplication.getInstance().getString(R.string.deviceError_communicationError));
                    break;
                case 1:
                    hsError.setError_description(MyApplication.getInstance().getString(R.string.deviceError_hs_3));
                    break;
                case 2:
                    hsError.setError_description(MyApplication.getInstance().getString(R.string.deviceError_hs_4));
                    break;
                case 3:
                    hsError.setError_description(MyApplication.getInstance().getString(R.string.deviceError_flashError));
                    break;
                case 5:
                    hsError.setError_description(MyApplication.getInstance().getString(R.string.app_error_userNotExist));
                    break;
                case 6:
                    hsError.setError_description(MyApplication.getInstance().getString(R.string.deviceError_batteryLow));
                    break;
                default:
                    hsError.setError_description(MyApplication.getInstance().getString(R.string.app_error));
                    break;
            }
            postEvent("HS_Error", hsError.getError_description());
        }
    }

    /**
     * Whole years between the birth timestamp in milliseconds and now, reduced by one if this
     * year's day-of-year has not yet reached the birth day-of-year. For example, today on day 100
     * of 2024 with a birth on day 150 of 1990 gives 34 - 1 = 33.
     */
    public final int calculateAge(long timestamp) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.setTimeInMillis(timestamp);
        int years = currentCalendar.get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int birthDay = birthdayCalendar.get(Calendar.DAY_OF_YEAR);
        if (currentDay < birthDay) {
            years--;
        }
        return years;
    }

    /**
     * Serves both live frames and final online results. Status 2 posts "0" and stores nothing. Any
     * other status posts the weight each time, but stores a weight-only record only when a dataID
     * is present and impedanceFlag is 0. That record takes the phone's current time as measure
     * time, not the scale's.
     */
    public final void handleOnlineResult(final String action_online_real_time_weight) {
        final Hs2sMeasureDate hs2sMeasureDate = new Gson().fromJson(action_online_real_time_weight, Hs2sMeasureDate.class);
        HSOnlineEntity hsOnlineEntity = new HSOnlineEntity();
        if (hs2sMeasureDate.getStatus() == 2) {// status 2 is reported as a zero reading
            postEvent("HS_Measure", "0");
        } else {
            hsOnlineEntity.setWeight(hs2sMeasureDate.getWeight());
            postEvent("HS_Measure", String.valueOf(hs2sMeasureDate.getWeight()));
            if (!TextUtils.isEmpty(hs2sMeasureDate.getDataID()) && impedanceFlag == 0) {
                final long nowSeconds = TimeUtils.getNowSeconds();
                hsOnlineEntity.setChangeType(1);
                hsOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                hsOnlineEntity.setWeight(hs2sMeasureDate.getWeight());
                hsOnlineEntity.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(),
                        hs2sMeasureDate.getWeight()));
                hsOnlineEntity.setLastChangeTime(nowSeconds);
                hsOnlineEntity.setDataID(hs2sMeasureDate.getDataID());
                hsOnlineEntity.setDeviceName("HS2S");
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
    }
}
