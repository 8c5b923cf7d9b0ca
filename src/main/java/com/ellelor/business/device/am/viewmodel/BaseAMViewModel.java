package com.ellelor.business.device.am.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.Response;

import app.util.TimeUtils;

import f.a.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state and device calls for AM view models. The LiveData fields are set with postValue, so
 * background threads may write to them.
 */
public abstract class BaseAMViewModel extends ViewModel {
    public MutableLiveData<String> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> setupErrorLiveData = new MutableLiveData<>();

    /**
     * deviceMac and hourMode must be set before any of the device calls run; every request uses
     * them.
     */
    public int hourMode;
    public String deviceMac;
    public String todayReport;

    /**
     * Marks the stored device as changed (change type 2) at the current second, saves it, and
     * returns the stream that sends the device list to the server.
     */
    public o syncDeviceToServer(Response response) {
        // The device must already be stored; with no row here, the next line throws.
        DeviceEntity deviceEntity = DeviceRepo.getInstance().getDevice(deviceMac);
        deviceEntity.setChangeType(2);
        deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
        DeviceRepo.getInstance().updateDevices(deviceEntity);

        List<DeviceEntity> deviceList = new ArrayList<>();
        deviceList.add(deviceEntity);
        return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                UserRepo.getInstance().getCurrentToken(),
                deviceList);
    }

    /**
     * Posting null means no error.
     */
    public void handleSyncResponse(Response response) {
        errorLiveData.postValue(null);
    }

    public void postError(Throwable throwable) {
        errorLiveData.postValue(throwable);
    }

    public abstract void configureDevice();

    public abstract void syncData();

    public abstract void disconnect2();

    public abstract boolean isConnect2(String mac);
}
