/*
 * Shared base for the per-model device details view models. It owns the LiveData the views
 * observe, the device row and the battery reading, all keyed by deviceMac, which must be set
 * before any load call. Subclasses supply loadDeviceEntity, loadBattery and disconnect, and route
 * device results into handleDeviceData, which decodes battery and firmware messages. unbindDevice
 * marks the row changed, syncs it to the cloud and then disconnects.
 */
package com.ellelor.business.device.details.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.base.BaseFragment;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.bean.DeviceVersion;
import com.ellelor.business.device.details.fragment.Am3SDetailsFragment;
import com.ellelor.business.device.details.fragment.Am4DetailsFragment;
import com.ellelor.business.device.details.fragment.Bpm1DetailsFragment;
import com.ellelor.business.device.details.fragment.HS2SDetailsFragment;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceBattery;
import com.ellelor.network.model.DeviceModel;

import app.helpers.AppHelper;
import app.util.TimeUtils;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceDetailsViewModel extends ViewModel {
    public String deviceMac;//设备mac地址，所有设备详情上共有的数据
    public int battery;//电池电量
    /**
     * Set only when the cloud reports a firmware version that compares below the local one's
     * opposite, together with a true on firmwareUpdateLiveData.
     */
    public String cloudFirmwareVersion;

    public DeviceRepo deviceRepo;

    public DeviceEntity deviceEntity;
    public MutableLiveData<DeviceEntity> deviceLiveData;
    /**
     * Besides errors, a posted null tells the view that an unbind has finished.
     */
    public MutableLiveData<Throwable> errorLiveData;
    public MutableLiveData<DetailBean> detailLiveData;
    public MutableLiveData<Boolean> firmwareUpdateLiveData;

    public DeviceDetailsViewModel() {
        // -1 marks the battery as unknown; handleDeviceData fills it only while it is negative.
        battery = -1;
        deviceLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        detailLiveData = new MutableLiveData<>();
        firmwareUpdateLiveData = new MutableLiveData<>();
        deviceRepo = DeviceRepo.getInstance();
    }

    /**
     * Only the first key found, in this order, is handled. Each battery branch keeps the first
     * reading: with battery at -1, a battery_bp value {"battery":80} sets 80, and a later 70
     * leaves it at 80. The entity is posted even when battery was already set.
     */
    public void handleDeviceData(Map<String, String> data) {
        Logger.d(data);
        if (data.containsKey("battery_hs")) {//hs2获取电池电量
            DeviceBattery hs2Battery = (DeviceBattery) AppHelper.parseJsonTo(data.get("battery_hs"),
                    DeviceBattery.class);
            if (battery < 0) battery = hs2Battery.getBattery();
            deviceLiveData.postValue(deviceEntity);
        } else if (data.containsKey("battery_bp")) {
            String json = data.get("battery_bp");
            try {
                JSONObject object = new JSONObject(json);
                if (battery < 0) battery = object.getInt("battery");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            deviceLiveData.postValue(deviceEntity);
        } else if (data.containsKey("battery_po")) {//po获取电池电量
            DeviceBattery po3Battery = (DeviceBattery) AppHelper.parseJsonTo(data.get("battery_po"),
                    DeviceBattery.class);
            if (battery < 0) battery = po3Battery.getBattery();
            deviceLiveData.postValue(deviceEntity);
        } else if (data.containsKey("action_get_battery")) {
            DeviceBattery cardioBattery = (DeviceBattery) AppHelper.parseJsonTo(data.get("action_get_battery"),
                    DeviceBattery.class);
            if (battery < 0) battery = cardioBattery.getBattery();
            deviceLiveData.postValue(deviceEntity);
        } else if (data.containsKey("action_battery")) {
            DeviceBattery temperBattery = (DeviceBattery) AppHelper.parseJsonTo(data.get("action_battery"),
                    DeviceBattery.class);
            if (battery < 0) battery = temperBattery.getBattery();
            deviceLiveData.postValue(deviceEntity);
        } else if (data.containsKey("action.device.cloud.firmware_version")) {
            DeviceVersion cloudVersion = (DeviceVersion) AppHelper.parseJsonTo(
                    data.get("action.device.cloud.firmware_version"), DeviceVersion.class);
            //获取云端推送的设备固件最新版本
            if (cloudVersion != null) {
                // Only a result below zero from HealthUtils.compareVersion stores the cloud
                // version and raises the update flag; any other result posts nothing.
                if (HealthUtils.compareVersion(deviceEntity.getFirmwareVersion(),
                        cloudVersion.getFirmwareVersionCloud()) < 0) {
                    cloudFirmwareVersion = cloudVersion.getFirmwareVersionCloud();
                    firmwareUpdateLiveData.postValue(true);
                }
            }
        }
    }

    public int getBattery() {
        return battery;
    }

    public void clearSubscriptions() {
    }

    /**
     * Reads the row for deviceMac through the repository's single-result query and replaces
     * deviceEntity before posting it.
     */
    public void reloadDevice() {
        deviceRepo.getDeviceSingle(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<DeviceEntity>) entity -> {
                    deviceEntity = entity;
                    deviceLiveData.postValue(entity);
                })
                .a();
    }

    /**
     * The settings panel of the device type under the common details, or null when it has none.
     */
    public BaseFragment switchFragment(String deviceType) {
        // Only four types have a panel. deviceType must not be null, because a switch on a null
        // String throws.
        switch (deviceType) {
            case "AM3S":
                return new Am3SDetailsFragment();
            case "AM4":
                return new Am4DetailsFragment();
            case "HS2S":
                return new HS2SDetailsFragment();
            case "BPM1":
                return new Bpm1DetailsFragment();
            default:
                return null;
        }
    }

    public abstract void loadDeviceEntity();

    public abstract void loadBattery();

    public abstract void disconnect();

    /**
     * The parameter shadows the deviceMac field, so the row updated is the one passed in, while
     * disconnect still uses the field.
     */
    public void unbindDevice(String deviceMac) {
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(integer -> {
                    DeviceEntity deviceEntity = deviceRepo.getDevice(deviceMac,
                            UserRepo.getInstance().getCurrentAccount());
                    // Change type 2 and a new timestamp are stored before the same row is sent to
                    // syncUserDevices.
                    deviceEntity.setChangeType(2);
                    deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
                    deviceRepo.updateDevices(deviceEntity);

                    //同步设备信息至云端
                    ArrayList<DeviceEntity> deviceList = new ArrayList<>();
                    deviceList.add(deviceEntity);
                    return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                            UserRepo.getInstance().getCurrentToken(), deviceList);
                })
                .b(response -> {
                    //本地disconnect
                    disconnect();
                    // Success and failure end the same way, with disconnect then a null on
                    // errorLiveData, so the view gets its finish signal even when the sync fails.
                    errorLiveData.postValue(null);
                })
                .a((c_2<Throwable>) e -> {
                    Log.e("DeviceDetailsViewModel", String.valueOf(e.getMessage()));
                    //本地disconnect
                    disconnect();
                    errorLiveData.postValue(null);
                })
                .c();

    }
}
