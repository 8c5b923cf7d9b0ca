/*
 * Pairs an AM4 device with the current user the same way the AM3S view model does, calling
 * AM4Devices instead. removeDevice deletes the stored record for the MAC and keeps it in device.
 * requestRandom posts the pairing code the device returns. bindDevice later pulls data, writes the
 * user's settings, binds on the server and re-saves the kept record. All work runs on the io
 * scheduler, and outcomes reach the screen only as "random" or "amBind" entries posted to
 * randomResult.
 */
package com.ellelor.business.common.guide.device.am4;

import com.alibaba.fastjson.JSON;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am4.AM4Devices;
import com.ellelor.network.model.DeviceModel;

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

public class AM4SendRandomViewModel extends AMBaseSendRandomViewModel {

    @Override
    public void requestRandom(String deviceMac) {
        AM4Devices.getInstance()
                .sendRandom(deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(data -> {
                    // Only emissions carrying "get_random_am" produce a result. That value is
                    // parsed as JSON, and its "random" field is posted under "random".
                    if (data.containsKey("get_random_am")) {
                        HashMap<String, String> resultMap = AppHelper.singletonMap("random", JSON.parseObject((String) data.get("get_random_am")).getString("random"));
                        randomResult.postValue(resultMap);
                    }
                }).subscribe();
    }

    /**
     * Set by removeDevice when a stored record exists and read by bindDevice after the server
     * bind. It is null if removeDevice found nothing.
     */
    public DeviceEntity device;

    @Override
    public void bindDevice(String deviceMac, int timeMode) {
        UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();
        // -1 and 0 both count as no goal set and become 10000. Any other stored value, such as
        // 8000, is sent unchanged.
        int dailyGoal = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily");
        if (dailyGoal == -1 || dailyGoal == 0) {
            dailyGoal = 10000;
        }
        final int finalGoal = dailyGoal;
        ArrayList<String> deviceList = AppHelper.singletonList(deviceMac);

        // The flatMaps run strictly in order, each waiting for the previous emission: data syncs,
        // user id, profile, hour mode, clock, profile read and BMR, then the server bind. The
        // profile call passes one more argument than the AM3S version, a fixed 30. Gender is
        // clamped to at least 0 and activity level to at least 1. A failure anywhere jumps to
        // doOnError.
        AM4Devices.getInstance()
                .syncActivityData(deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().syncRealData(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().syncSleepData(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().syncStageReprotData(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().setUserId(deviceMac, userInfo.getUserID()))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().setUserInfo(
                        deviceMac,
                        TimeUtils.getAgeYears(userInfo.getBirthday()),
                        (int) userInfo.getHeight(),
                        userInfo.getWeight(),
                        Math.max(userInfo.getGender(), 0),
                        TrendBeanFactory.getDefaultConfig(),
                        finalGoal,
                        Math.max(userInfo.getActivityLevel(), 1),
                        30))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().setHourMode(deviceMac, timeMode))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().syncRealTime(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> AM4Devices.getInstance().getUserInfo(deviceMac))
                .observeOn(Schedulers.io())
                .flatMap(o -> {
                    // The BMR value comes from HealthUtils when this step runs. The profile just
                    // read from the device is ignored.
                    int bmr = HealthUtils.getEstimatedCalories();
                    return AM4Devices.getInstance().setUserBmr(deviceMac, bmr);
                })
                .observeOn(Schedulers.io())
                .flatMap(v -> DeviceModel.amDeviceBind(userInfo.getAccount(), UserRepo.getInstance().getCurrentToken(), deviceList))
                .observeOn(Schedulers.io())
                .flatMap(amBind -> {
                    // With a record kept by removeDevice, it is re-inserted locally with change
                    // type 1 and the current time, then synced to the server in a one-item list.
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
                .doOnNext(
                        t -> {
                            HashMap<String, String> resultMap = AppHelper.singletonMap("amBind", "true");
                            randomResult.postValue(resultMap);
                        })
                .doOnError(throwable -> {
                    //绑定失败先恢复出厂设置，删除绑定用户
                    AM4Devices.getInstance().resetOb(deviceMac, userInfo.getUserID()).subscribe();

                    // On failure, resetOb is started for this user id without waiting for it. The
                    // stored record is removed again, and "false" is posted under "amBind".
                    HashMap<String, String> resultMap = new HashMap<>();
                    resultMap.put("amBind", "false");
                    removeDevice(deviceMac);
                    randomResult.postValue(resultMap);
                })
                .subscribe();
    }

    @Override
    public void removeDevice(String deviceMac) {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(i -> {
                    // Returning the empty source when nothing is stored ends the chain with no
                    // sync and leaves device unchanged.
                    DeviceEntity stored = DeviceRepo.getInstance().getDevice(deviceMac);
                    if (stored == null) {
                        return ObservableEmpty.INSTANCE;
                    }
                    device = stored;
                    // The record is marked with change type 2 and the current time before it is
                    // deleted, so the server sync sees those values. The handlers below ignore the
                    // reply and any error.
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
