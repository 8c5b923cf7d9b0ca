package com.ellelor.business.common.settings.units;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.UserRepo;

/**
 * Holds the result of the initial unit sync for SettingUnitActivity.
 */
public class SettingUnitViewModel extends ViewModel {
    /**
     * null: success, close the loading view, update the UI in this activity
     * throwable: show error dialog
     */
    public MutableLiveData<Throwable> errorLiveData ;

    public void updateUnit(UnitTableEntity unit) {

        UnitTableEntity oldUnitTableEntity = UserRepo.getInstance().getCurrentUserUnit();
        // Merges the server unit into the local one through handleUnit, and the result is stored.
        UnitTableEntity newUnitTableEntity = oldUnitTableEntity.handleUnit(unit);
        UserRepo.getInstance().updateUserUnit(newUnitTableEntity);

        // postValue is used because this runs on the background thread the request was subscribed
        // on.
        errorLiveData.postValue(null);  //close the loading view
    }

    public void postError(Throwable error){
        errorLiveData.postValue(error); //close the loading view, show the error dialog
    }
}
