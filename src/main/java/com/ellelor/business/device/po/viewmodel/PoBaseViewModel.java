/*
 * Base for PO device-screen view models: it keeps the device MAC, a battery level and the
 * dataState LiveData, and declares the battery-and-measure start, connection check and release
 * that each device class implements.
 */
package com.ellelor.business.device.po.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.device.base.PoDataState;

import java.util.ArrayList;

public abstract class PoBaseViewModel extends AndroidViewModel {
    public String deviceMac;
    /**
     * A value of -1 means no battery reading yet, and Po3BaseViewModel only assigns it while it is
     * still negative.
     */
    public int batteryLevel = -1;
    public MutableLiveData<PoDataState> dataState;
    public boolean batteryReceived = false;

    public PoBaseViewModel(@NonNull Application application, String deviceMac) {
        super(application);
        this.deviceMac = deviceMac;
        dataState = new MutableLiveData<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public abstract int getBatteryLevel();

    public abstract LiveData<PoDataState> getDataState();

    public abstract void release();

    public abstract void fetchBatteryAndMeasure();

    public abstract boolean isDeviceConnected(String deviceMac);
}
