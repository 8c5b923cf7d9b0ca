/*
 * Holds the state of the result screen. loadThResult fetches one result and the account's users
 * from ThRepo and posts whether the result was found. updateThResult reassigns the result to a
 * user, saves it, posts true again and builds an upload request, and onUploadSuccess marks the
 * result uploaded and saves it again.
 */
package com.ellelor.business.device.th;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import com.orhanobut.logger.Logger;

import app.util.TimeUtils;

import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.List;

public class ThResultViewModel extends AndroidViewModel {
    /**
     * Posted from background work with postValue, so observers receive it on the main thread.
     */
    public MutableLiveData<Boolean> resultLoaded = new MutableLiveData<>();

    public ThRepo thRepo = ThRepo.getInstance();
    /**
     * Read once, when the view model is created.
     */
    public UnitTableEntity currentUnit = UserRepo.getInstance().getCurrentUserUnit();
    public THOnlineEntity thResult;
    public List<THUserEntity> userResults;

    public ThResultViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs on the caller's thread, which the activity makes a background executor.
     */
    public void loadThResult(String id) {
        String account = UserRepo.getInstance().getCurrentAccount();
        thResult = thRepo.getThResult(id);
        // Users are loaded even when the result is missing.
        userResults = thRepo.getThUserResults(account);
        if (thResult != null) {
            resultLoaded.postValue(true);
        } else {
            resultLoaded.postValue(false);
        }
    }

    public void updateThResult(THUserEntity thUserEntity) {
        Logger.t("ThResultViewModel").d("--updateThResult--thUserEntity:" + thUserEntity);
        // thResult must already be loaded; a null user is ignored.
        if (thUserEntity == null) return;

        thResult.setThUserId(thUserEntity.getThUserId());
        thResult.setLastChangeTime(TimeUtils.getNowSeconds());
        // The flag stays false in the saved copy until onUploadSuccess sets it and saves again.
        thResult.setUpload(false);

        List<THOnlineEntity> thList = new ArrayList<>();
        thList.add(thResult);

        // save locally, then upload and mark the result as uploaded on success
        l_2.a(1)
                .b(integer -> {
                    // The save and the repost run before the upload request is built, so the
                    // screen refreshes without waiting for the network.
                    thRepo.updateThResult(thResult);
                    resultLoaded.postValue(true);
                    return ThModel.thUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), thList);
                })
                .b(a_2.c)
                .a(a_2.c)
                .a(ResponseTransformer.handleResult())
                .b(this::onUploadSuccess)
                .a((f.a.b0.c_2<Throwable>) throwable -> throwable.printStackTrace())
                .c();
    }

    public void onUploadSuccess(CommonUploadBack commonUploadBack) {
        // thResult is the same object that was placed in the uploaded list, so setting the flag
        // and saving again records the upload.
        thResult.setUpload(true);
        thRepo.updateThResult(thResult);
    }
}
