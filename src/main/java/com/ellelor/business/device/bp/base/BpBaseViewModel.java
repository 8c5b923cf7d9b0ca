package com.ellelor.business.device.bp.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.device.base.BpDataState;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for blood-pressure device view models; subclasses report the device connection and drive
 * start and stop of a measurement.
 */
public abstract class BpBaseViewModel extends AndroidViewModel {

    /**
     * Battery level of the device; -1 means no reading yet.
     */
    public int battery = -1;
    /**
     * Key of the device this view model serves, as passed to the constructor.
     */
    public String deviceKey;
    /** The same key, under the name the BP7S and KN-550BT view models read. */
    public String deviceMac;

    public MutableLiveData<BpDataState> dataState;

    public List<BPOfflineEntity> offlineEntities;
    public List<BPOnlineEntity> onlineEntities;

    /**
     * The LiveData and both entity lists are created here, so none of them is null after
     * construction.
     */
    public BpBaseViewModel(@NonNull Application application, String deviceKey) {
        super(application);
        this.deviceKey = deviceKey;
        this.deviceMac = deviceKey;
        dataState = new MutableLiveData<>();
        offlineEntities = new ArrayList<>();
        onlineEntities = new ArrayList<>();
    }

    /**
     * Whether the device is connected now.
     * @param deviceKey key (MAC) of the device.
     * @return whether it is connected.
     */
    public abstract boolean isDeviceConnected(String deviceKey);

    /**
     * Battery level of the device.
     *
     * @return the battery level, -1 if none was read.
     */
    public abstract int getBattery();

    /**
     * 获取数据传输过程.
     *
     * @return 获取数据传输过程.
     */
    public abstract LiveData<BpDataState> getDataState();

    /**
     * 开始测量.
     */
    public abstract void startMeasure();

    /**
     * 结束测量.
     */
    public abstract void stopMeasure();


}
