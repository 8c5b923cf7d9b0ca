/*
 * Holds what pulse-oximeter measurement view models share: the device MAC, the measureData
 * LiveData that subclasses post PoMeasureBean updates to, and one PoRepo instance for saving
 * results; each subclass supplies getMeasureLiveData.
 */
package com.ellelor.business.device.po.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.db.repo.PoRepo;
import com.ellelor.device.base.PoMeasureBean;

public abstract class PoBaseMeasureViewModel extends AndroidViewModel {

    public String deviceMac;
    public MutableLiveData<PoMeasureBean> measureData;
    public PoRepo poRepo;

    public PoBaseMeasureViewModel(@NonNull Application application, String deviceMac) {
        super(application);
        this.deviceMac = deviceMac;
        measureData = new MutableLiveData<>();
        poRepo = PoRepo.getInstance();
    }



    public abstract LiveData<PoMeasureBean> getMeasureLiveData();

    /**
     * This method is empty here, so calling it has no effect unless a subclass overrides it.
     */
    public void reset() {

    }
}
