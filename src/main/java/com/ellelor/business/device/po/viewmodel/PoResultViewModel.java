/*
 * Backs the result screen: loadResult fetches a saved record by ID from PoRepo into onlineEntity
 * and posts to resultFound whether it was found. getNote and onUploadSuccess both read
 * onlineEntity, so they need an earlier loadResult that found a record. uploadResults writes the
 * given list through PoRepo and then returns the upload call from AppHelper. onUploadSuccess and
 * onUploadError take that upload's outcome.
 */
package com.ellelor.business.device.po.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.UserRepo;

import app.helpers.AppHelper;

import f.a.o;

import java.util.ArrayList;

public class PoResultViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> resultFound = new MutableLiveData<>();
    public final MutableLiveData<Boolean> uploadDone = new MutableLiveData<>();
    public POOnlineEntity onlineEntity;
    public PoRepo poRepo;

    public PoResultViewModel(@NonNull Application application) {
        super(application);
        poRepo = PoRepo.getInstance();
        UserRepo.getInstance().getCurrentUserUnit();
    }


    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PoResultViewModel(application);
        }
    }

    public void loadResult(String resultId) {
        onlineEntity = poRepo.getPoOnlineResult(resultId);
        if (onlineEntity != null) {
            resultFound.postValue(true);
        } else {
            resultFound.postValue(false);
        }
    }

    public String getNote() {
        return onlineEntity.getNote();
    }

    public o uploadResults(ArrayList uploadList, Integer needAddCloudUploadDataType) {
        // The list is written locally first, so the records are saved before any upload result
        // arrives.
        poRepo.updatePoOnlineResults(uploadList);
        return AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), uploadList);
    }

    public void onUploadSuccess(Object result) {
        // Marks the entity loaded by loadResult as uploaded and writes it back before telling
        // observers the upload finished.
        onlineEntity.setUpload(true);
        poRepo.updatePoOnlineResult(onlineEntity);
        uploadDone.postValue(true);
    }

    public void onUploadError(Throwable error) {
        // Posts true just as on success, so uploadDone tells observers that the upload ended, not
        // whether it worked.
        uploadDone.postValue(true);
    }
}
