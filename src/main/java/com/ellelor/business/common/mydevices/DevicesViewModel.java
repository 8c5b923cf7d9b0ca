/*
 * Reads the current account's devices, user and unit records from the repositories and posts them
 * to LiveData that DevicesFragment observes. Both loaders use postValue, so they can finish off
 * the main thread. The fragment calls loadUserUnit through an executor and calls loadDevices
 * directly.
 */
package com.ellelor.business.common.mydevices;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;

import f.a.f0.a_2;
import f.a.l_2;

import java.util.List;

public class DevicesViewModel extends AndroidViewModel {

    public final MutableLiveData<UnitTableEntity> unitLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<DeviceEntity>> devicesLiveData = new MutableLiveData<>();

    public DevicesViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadDevices() {
        // The repository read happens inside the chained lambda. A null or empty list is posted as
        // null, so observers get a single no-devices signal.
        l_2.a(1).a(a_2.c).b(integer -> {
            List<DeviceEntity> list = DeviceRepo.getInstance().getDevices(UserRepo.getInstance().getCurrentAccount());
            if (list == null || list.size() == 0) {
                devicesLiveData.postValue(null);
            } else {
                devicesLiveData.postValue(list);
            }
        }).c();

    }

    public void loadUserUnit() {
        UserTableEntity user = UserRepo.getInstance().getCurrentUserInfo();

        // With no current user, null is posted and the account-based unit lookup is skipped.
        if (user == null) {
            unitLiveData.postValue(null);
            return;
        }

        UnitTableEntity unit = UserRepo.getInstance().getUserUnit(user.getAccount());
        unitLiveData.postValue(unit);
    }

    public UserTableEntity getCurrentUser() {
        return UserRepo.getInstance().getCurrentUserInfo();
    }


    /**
     * Returns a DevicesViewModel for any requested class, passing it the stored Application that
     * AndroidViewModel requires.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new DevicesViewModel(application);
        }
    }
}
