/*
 * Contract for measurement view models that report through a shared stateLiveData: startMeasure3
 * starts a measurement, stop ends it, and cancelTimeout drops any pending timeout.
 */
package com.ellelor.business.device.bg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.device.base.BgDataState;

public abstract class CtlBaseViewModel extends ViewModel {
    public MutableLiveData<BgDataState> stateLiveData = new MutableLiveData<>();
    /**
     * Not set here; subclass code uses it, so it must be assigned before startMeasure3 or stop is
     * called.
     */
    public String                       deviceMac;

    public abstract void startMeasure3();

    public abstract void stop();

    public abstract void cancelTimeout();
}
