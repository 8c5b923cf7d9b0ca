/*
 * Supplies the user-info settings screen with the current user and unit and with display strings.
 * saveUser writes through the user repository and then posts the same entity to userLiveData,
 * while loadUser posts what the repository currently holds, so observers follow one stream
 * whichever path ran. The other getters build option lists from the app's string resources and
 * format raw height, weight and activity level for display, falling back to a placeholder string
 * for unset values. Factory lets ViewModelProvider build the viewmodel with the Application.
 */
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

import app.util.TrendBeanFactory;

import java.util.ArrayList;

public class UserInfoViewModel extends AndroidViewModel {

    /**
     * postValue lets saveUser and loadUser run off the main thread; observers receive the value
     * later on the main thread.
     */
    public final MutableLiveData<UserTableEntity> userLiveData = new MutableLiveData<>();
    /**
     * Captured once at construction and not refreshed by any method here.
     */
    public UnitTableEntity currentUnit;

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        currentUnit = UserRepo.getInstance().getCurrentUserUnit();
    }

    public void saveUser(UserTableEntity user) {
        // The repository is updated before the value is posted, so an observer reacting to the
        // post already finds the new user in the repository.
        UserRepo.getInstance().setCurrentUser(user);
        userLiveData.postValue(user);
    }

    public void loadUser() {
        userLiveData.postValue(UserRepo.getInstance().getCurrentUserInfo());
    }

    public ArrayList<String> getGenders() {
        // Each call builds a fresh list from the current string resources.
        ArrayList<String> genders = new ArrayList<>();
        genders.add(getApplication().getString(R.string.setting_userInfo_male));
        genders.add(getApplication().getString(R.string.app_user_female));
        return genders;
    }

    public ArrayList<String> getYesNO() {
        ArrayList<String> yesNo = new ArrayList<>();
        yesNo.add(getApplication().getString(R.string.userRegister_yes));
        yesNo.add(getApplication().getString(R.string.app_no));
        return yesNo;
    }

    /** "<height> <unit>" in the display unit; an unset height shows the placeholder instead. */
    public String getFormatHeight(float cm) {
        // Example: a height of 0 or below gives the placeholder, still followed by a space and the
        // unit name, so the unit label shows even when nothing is set.
        String value = cm > 0 ? TrendBeanFactory.formatHeight(cm) : getApplication().getString(R.string.app_ed_default);
        return value + " " + TrendBeanFactory.getHeightUnitName();
    }

    /** "<weight> <unit>" in the display unit; an unset weight shows the placeholder instead. */
    public String getFormatWeight(float kg) {
        // The formatted number is turned into text with String.valueOf; as with height, 0 or below
        // shows the placeholder plus the unit name.
        String value = kg > 0 ? String.valueOf(TrendBeanFactory.formatWeight(kg, 1)) : getApplication().getString(R.string.app_ed_default);
        return value + " " + TrendBeanFactory.getWeightUnitName();
    }

    /** The 1-based activity level as its name; a level outside the list shows the placeholder. */
    public String getFormatAL(int level) {
        ArrayList<String> levels = getActivityLevels();
        // The list has three entries, so only levels 1 to 3 are in range; for example, 2 returns
        // the second entry, and 0 or 4 returns the placeholder.
        return level >= 1 && level <= levels.size() ? levels.get(level - 1) : getApplication().getString(R.string.app_ed_default);
    }

    public ArrayList<String> getActivityLevels() {
        // The order of this list is what getFormatAL decodes, so reordering it changes how stored
        // levels are shown.
        ArrayList<String> activityLevels = new ArrayList<>();
        activityLevels.add(getApplication().getResources().getString(R.string.setting_userinfo_sedentary));
        activityLevels.add(getApplication().getResources().getString(R.string.app_active));
        activityLevels.add(getApplication().getResources().getString(R.string.setting_userInfo_very_active));
        return activityLevels;
    }

    /**
     * A custom factory is needed because the viewmodel's constructor takes an Application
     * argument.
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
            // modelClass is ignored and a UserInfoViewModel is always built, so this factory must
            // only be used to obtain that class.
            return (T) new UserInfoViewModel(application);
        }
    }

}
