package com.ellelor.business.common.settings.userinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;

public class UserInfoViewModel extends AndroidViewModel {

    public final MutableLiveData<UserTableEntity> userLiveData = new MutableLiveData<>();
    public UnitTableEntity currentUnit;

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        // The unit is read once at construction, so a later unit change in the repo is not
        // reflected here until a new view model is created.
        currentUnit = UserRepo.getInstance().getCurrentUserUnit();
    }

    /**
     * Stores the user in the repo before publishing it; postValue lets this run off the main
     * thread, and observers see only the latest value if several posts land before dispatch.
     */
    public void saveUser(UserTableEntity user) {
        UserRepo.getInstance().setCurrentUser(user);
        userLiveData.postValue(user);
    }

    /**
     * A new list is built on each call, in the order sedentary, active, very active.
     */
    public ArrayList<String> getActivityLevels() {
        ArrayList<String> activityLevels = new ArrayList<>();
        activityLevels.add(getApplication().getResources().getString(R.string.setting_userinfo_sedentary));
        activityLevels.add(getApplication().getResources().getString(R.string.app_active));
        activityLevels.add(getApplication().getResources().getString(R.string.setting_userInfo_very_active));
        return activityLevels;
    }

    /**
     * Ignores the requested class and always builds a UserInfoViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public Factory(@NonNull Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new UserInfoViewModel(application);
        }
    }

}
