/*
 * Holds the shared state and contract for blood glucose view models bound to one device MAC. The
 * constructor fills in deviceMac, the BgRepo instance, a fresh stateLiveData and an empty
 * offlineEntities list that subclasses reuse for each offline read.
 */
package com.ellelor.business.device.bg.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.device.base.BgDataState;

import java.util.ArrayList;
import java.util.List;

public abstract class BgBaseViewModel extends AndroidViewModel {
    public boolean                   pendingFlag;
    /**
     * -1 means not yet read; Bg5sBaseViewModel fills it from the first status reply only.
     */
    public int                       battery       = -1;
    /**
     * Device clock text from the last status reply, used when adjusting offline data.
     */
    public String                    deviceTime;
    public List<BGOfflineEntity>     offlineEntities;
    public MutableLiveData<BgDataState> stateLiveData;
    public String                       deviceMac;
    public BgRepo                       repo;

    public BgBaseViewModel(@NonNull Application application, String deviceMac) {
        super(application);
        this.deviceMac = deviceMac;
        repo = BgRepo.getInstance();
        stateLiveData = new MutableLiveData<>();
        offlineEntities = new ArrayList<>();
        new ArrayList<>();
    }

    public abstract int getBattery();

    public abstract boolean isConnected(String mac);

    public abstract void startMeasure();

    public abstract LiveData<BgDataState> getStateLiveData();

    public abstract void getStatusInfo();

    public abstract void release();

}
