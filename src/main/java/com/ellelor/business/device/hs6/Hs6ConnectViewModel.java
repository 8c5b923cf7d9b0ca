/*
 * Holds the HsRepo that Hs6ConnectActivity observes, plus two static helpers that write the
 * current account's device record through DeviceRepo. saveNetDeviceInfo copies server fields into
 * the local record, while updateDeviceTS only refreshes its timestamp; both stamp
 * TimeUtils.getNowSeconds().
 */
package com.ellelor.business.device.hs6;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.util.TimeUtils;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.common.CommonDownloadBack;

import java.util.List;

public class Hs6ConnectViewModel extends AndroidViewModel {
    public HsRepo hsRepo;

    public Hs6ConnectViewModel(@NonNull Application application) {
        super(application);
        hsRepo = HsRepo.getInstance();
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        public Application application;

        public Factory(@NonNull Application application) {
            this.application = application;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and an Hs6ConnectViewModel is returned whatever class is
            // requested, so callers must ask for that type.
            return (T) new Hs6ConnectViewModel(application);
        }
    }

    /**
     * 根据返回刷新设备信息
     */
    public static void saveNetDeviceInfo(String deviceMac, CommonDownloadBack response) {
        List<NetDeviceEntity> deviceInfos = response.getData();
        // The local record is read once before the loop and reused for every match.
        DeviceEntity deviceEntity = DeviceRepo.getInstance().getDevice(deviceMac, UserRepo.getInstance()
                .getCurrentAccount());
        for (NetDeviceEntity netDeviceInfo : deviceInfos) {
            // deviceMac must be non-null since equals is called on it; an empty list writes
            // nothing, and two matching entries would each insert the same record with the later
            // values kept.
            if (!deviceMac.equals(netDeviceInfo.getMac())) {
                continue;
            }
            deviceEntity.setFirmwareVersion(netDeviceInfo.getFwVer());
            deviceEntity.setHardwareVersion(netDeviceInfo.getHwVer());
            deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
            deviceEntity.setModeNumber(netDeviceInfo.getModel());
            DeviceRepo.getInstance().insertDevice(deviceEntity);
        }
    }

    /**
     * 更新设备TS
     */
    public static void updateDeviceTS(String deviceMac, Integer value) {
        // The value argument is not read; the timestamp always comes from the current time.
        DeviceEntity deviceEntity = DeviceRepo.getInstance().getDevice(deviceMac, UserRepo.getInstance().getCurrentAccount());
        deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
        DeviceRepo.getInstance().updateDevices(deviceEntity);
    }
}
