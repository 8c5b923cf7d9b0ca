/*
 * Base for the device update view models. Each subclass's startUpdate connects a device event
 * source to processUpdateEvent, which maps each keyed event to a DeviceUpDateStatus posted on
 * statusLiveData. Callers must fill the five public fields before startUpdate. The
 * download-completed branch forwards all of them to UpgradeControl, and the finish branch writes
 * both versions into the stored device.
 */
package com.ellelor.business.device.update.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.business.device.bean.DeviceStartUpData;
import com.ellelor.business.device.bean.DeviceUpDateStatus;
import com.ellelor.business.device.bean.DeviceUpProgressData;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;

import com.google.gson.Gson;

import java.util.Map;

public abstract class UpdateViewModel extends ViewModel {

    /**
     * Posted with postValue throughout, so events delivered off the main thread can still update
     * observers.
     */
    public MutableLiveData<DeviceUpDateStatus> statusLiveData = new MutableLiveData<>();
    /**
     * 升级使用数据
     */
    public String deviceId;
    public String productType;
    public String productModel;
    public String hardwareVersion;
    public String firmwareVersion;

    public abstract void startUpdate();

    /**
     * Keys are tested in this fixed order, and only the first match is handled. If a map carries
     * both "action.device.error" and "com.device.up.progress", only the error is posted. A map
     * with none of these keys does nothing.
     */
    public void processUpdateEvent(Map<String, String> updateEvent) {
        if (updateEvent.containsKey("action.up.download.completed")) {
            // 下载更新包到缓存之后 的回调，返回文件code
            JSONObject parseObject = JSON.parseObject(updateEvent.get("action.up.download.completed"));
            String fileCode = parseObject.getString("file.code");
            UpgradeControl.getInstance()
                    .startUpgrade(deviceId, productType, productModel, hardwareVersion, firmwareVersion, fileCode);
        } else if (updateEvent.containsKey("action.up.stop.download")) {
            // 停止下载，按错误处理
            DeviceUpDateStatus upDateStatus = new DeviceUpDateStatus("action.device.error");
            statusLiveData.postValue(upDateStatus);

        } else if (updateEvent.containsKey("action.device.start.up")) {
            // 开始升级设备
            DeviceStartUpData deviceStartUpData =
                    new Gson().fromJson(updateEvent.get("action.device.start.up"), DeviceStartUpData.class);
            DeviceUpDateStatus status = new DeviceUpDateStatus("action.device.start.up");
            // Only the status from the start-up payload is carried over into the posted object.
            status.setStatus(deviceStartUpData.getStatus());
            statusLiveData.postValue(status);

        } else if (updateEvent.containsKey("action.device.error")) {
            // 升级出现异常
            DeviceUpDateStatus upDateStatus = new DeviceUpDateStatus("action.device.error");
            statusLiveData.postValue(upDateStatus);

        } else if (updateEvent.containsKey("com.device.up.progress")) {
            // 升级进度
            DeviceUpProgressData deviceUpProgressData =
                    new Gson().fromJson(updateEvent.get("com.device.up.progress"), DeviceUpProgressData.class);
            // Only the progress value is copied; any other fields in the payload are dropped.
            int progress = deviceUpProgressData.getProgress();
            DeviceUpDateStatus status = new DeviceUpDateStatus("com.device.up.progress");
            status.setProgress(progress);
            statusLiveData.postValue(status);

        } else if (updateEvent.containsKey("action.up.device.finish.up")) {
            // 升级 结束
            DeviceUpDateStatus status = new DeviceUpDateStatus("action.up.device.finish.up");
            statusLiveData.postValue(status);

            // After the finish status is posted, the current account's stored device is looked up
            // by deviceId. It is saved with the hardwareVersion and firmwareVersion held here.
            DeviceEntity currentDevice =
                    DeviceRepo.getInstance().getDevice(deviceId, UserRepo.getInstance().getCurrentAccount());
            currentDevice.setHardwareVersion(hardwareVersion);
            currentDevice.setFirmwareVersion(firmwareVersion);
            DeviceRepo.getInstance().updateDevices(currentDevice);
        }
    }

    // 返回错误
    public void reportError() {
        // Shared by every subclass's Throwable handler.
        DeviceUpDateStatus status = new DeviceUpDateStatus("action.device.error");
        statusLiveData.postValue(status);
    }

}
