/*
 * Pairs an AM3S device with the current user for the pairing screen. removeDevice clears any
 * stored record for the MAC, and requestRandom asks the device for a pairing code. Once the user
 * types the code back, bindDevice syncs and configures the device and binds it on the server.
 * Every chain runs on the io scheduler and reports only by posting maps keyed "random" or "amBind"
 * to the inherited randomResult. The device field passes the record loaded by removeDevice on to
 * bindDevice, so removeDevice has to run first for that record to be restored.
 */
package com.ellelor.business.common.guide.device.am4;

import com.alibaba.fastjson.JSON;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am3s.AM3SDevices;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import app.util.HealthUtils;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AM3SSendRandomViewModel extends AMBaseSendRandomViewModel {

    @Override
    public void requestRandom(String deviceMac) {
        AM3SDevices.getInstance()
                .sendRandom(deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(data -> {
                    // Emissions without the "get_random_am" key are ignored. The key's value is a
                    // JSON string, and only its "random" field is forwarded, under the key
                    // "random".
                    if (data.containsKey("get_random_am")) {
                        HashMap<String, String> resultMap = AppHelper.singletonMap("random", JSON.parseObject((String) data.get("get_random_am")).getString("random"));
                        randomResult.postValue(resultMap);
                    }
                }).subscribe();
    }

    /**
     * Only removeDevice writes this, on an io thread, and only bindDevice's success step reads it.
     * It stays null if no record existed for the MAC when removeDevice ran.
     */
    public DeviceEntity device;

    @Override
    public void bindDevice(String deviceMac, int timeMode) {
        // userInfo supplies the user id, profile and account for the whole chain. A gender below 0
        // is sent as 0 and an activity level below 1 as 1, so a level of 0 reaches the device as
        // 1.
        UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();
        // A stored goal of -1 or 0 counts as unset, so both a missing preference and an explicit
        // zero send a goal of 10000 to the device.
        int dailyGoal = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily");
        if (dailyGoal == -1 || dailyGoal == 0) {
            dailyGoal = 10000;
        }
        final int finalGoal = dailyGoal;
        ArrayList<String> deviceList = AppHelper.singletonList(deviceMac);

        // Each flatMap sends the next command only after the previous one emits, which fixes the
        // order. First it pulls activity, real-time, sleep and stage-report data. Then it writes
        // user id, profile, hour mode and clock, reads the profile back and writes the BMR. Only
        // then does it bind on the server. An error at any step skips the remaining steps and goes
        // to doOnError.
        AM3SDevices.getInstance()
                .syncActivityData(deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().syncRealData(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().syncSleepData(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().syncStageReprotData(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().setUserId(deviceMac, userInfo.getUserID()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().setUserInfo(
                        deviceMac,
                        TimeUtils.getAgeYears(userInfo.getBirthday()),
                        (int) userInfo.getHeight(),
                        userInfo.getWeight(),
                        Math.max(userInfo.getGender(), 0),
                        TrendBeanFactory.getDefaultConfig(),
                        finalGoal,
                        Math.max(userInfo.getActivityLevel(), 1)))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().setHourMode(deviceMac, timeMode))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().syncRealTime(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM3SDevices.getInstance().getUserInfo(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> {
                    // The BMR is HealthUtils' estimate, computed when this step runs. The profile
                    // read back from the device in the previous step is not used.
                    int bmr = HealthUtils.getEstimatedCalories();
                    return AM3SDevices.getInstance().setUserBmr(deviceMac, bmr);
                })
                .observeOn(Schedulers.io())
                .flatMap(v -> DeviceModel.amDeviceBind(userInfo.getAccount(), UserRepo.getInstance().getCurrentToken(), deviceList))
                .observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .flatMap(amBind -> {
                    // After the server bind succeeds, the record cached by removeDevice is stored
                    // again with change type 1 and a fresh timestamp. It is then synced to the
                    // server as a one-item list.
                    if (device != null) {
                        device.setChangeType(1);
                        device.setDeviceTS(TimeUtils.getNowSeconds());
                        DeviceRepo.getInstance().insertDevice(device);

                        List<DeviceEntity> tempList = new ArrayList<>();
                        tempList.add(device);
                        return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), tempList);
                    } else {
                        return Observable.empty();
                    }
                })
                .observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .doOnNext(
                        t -> {
                            HashMap<String, String> resultMap = AppHelper.singletonMap("amBind", "true");
                            randomResult.postValue(resultMap);
                        })
                .doOnError(throwable -> {
                    //绑定失败先恢复出厂设置，删除绑定用户
                    AM3SDevices.getInstance().resetOb(deviceMac, userInfo.getUserID()).subscribe();

                    // resetOb is started without waiting for its result. removeDevice then clears
                    // the local record and server entry, and "amBind" is posted as "false" so the
                    // activity shows its failure dialog.
                    HashMap<String, String> resultMap = new HashMap<>();
                    resultMap.put("amBind", "false");
                    removeDevice(deviceMac);
                    randomResult.postValue(resultMap);
                })
                .subscribe();
    }

    @Override
    public void removeDevice(String deviceMac) {
        // Starting from one item moves the lookup, delete and sync off the caller's thread onto
        // the io scheduler.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(i -> {
                    DeviceEntity stored = DeviceRepo.getInstance().getDevice(deviceMac);
                    // With no stored record the chain completes without a sync, and device keeps
                    // whatever value it had.
                    if (stored == null) {
                        return ObservableEmpty.INSTANCE;
                    }
                    device = stored;
                    // Change type 2 and the timestamp are set before the local delete so that the
                    // synced one-item list carries them. The empty handlers below discard server
                    // replies and errors.
                    device.setChangeType(2);
                    device.setDeviceTS(TimeUtils.getNowSeconds());
                    DeviceRepo.getInstance().deleteDevice(device);
                    List<DeviceEntity> tempList = new ArrayList<>();
                    tempList.add(device);
                    return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), tempList);
                })
                .doOnNext(response -> { })
                .doOnError(throwable -> { })
                .subscribe();
    }
}
