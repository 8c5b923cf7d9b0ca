/*
 * Base for thermometer screen view models. It holds the device MAC, the state LiveData, the
 * battery level and the result-notify flags that subclasses update, and ends the device listener
 * when the view model is cleared.
 */
package com.ellelor.business.device.th.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.device.base.ThDataState;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class ThBaseViewModel extends AndroidViewModel {
    public boolean notifyOnFirstResult;
    public boolean resultNotified;
    public String deviceMac;

    public MutableLiveData<ThDataState> stateLiveData;

    /**
     * -1 marks that no battery report has been stored yet.
     */
    public int battery = -1;

    /** The device listener startListening subscribes; stopListening and clearing dispose it. */
    protected Disposable listenDisposable;

    public ThBaseViewModel(@NonNull Application application, String deviceMac) {
        super(application);
        this.deviceMac = deviceMac;
        stateLiveData =  new MutableLiveData<>();

        new ArrayList<>();
        new ArrayList<>();
    }

    public abstract void startListening();

    /**
     * Disposes and then nulls listenDisposable, so calling this again, or before startListening,
     * does nothing.
     */
    public void stopListening() {
        if (listenDisposable != null) {
            listenDisposable.dispose();
            listenDisposable = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the device listener when the view model is cleared, so the subscription does not
        // outlive it.
        stopListening();
    }

    public abstract void syncDevice();
    public abstract boolean isConnected(String deviceMac);
    public abstract LiveData<ThDataState> getStateLiveData();
    public abstract int getBattery();
}
