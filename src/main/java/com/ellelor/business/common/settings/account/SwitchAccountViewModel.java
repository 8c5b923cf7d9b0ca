/*
 * Holds the switch-account screen's data and login result. loadAccounts posts the stored users to
 * accountsLiveData. Login outcomes reach loginErrorLiveData: setDownloadPath posts null for
 * success and handleLoginError posts the error. The Factory builds the model from an Application.
 */
package com.ellelor.business.common.settings.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.account.ErrorIgnoreConsumer;
import app.settings.account.NoOpConsumer;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.eucloud.EUCloudUtil;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.request.UserManager;

import f.a.f0.a_2;

import java.util.List;

public class SwitchAccountViewModel extends AndroidViewModel {

    public final MutableLiveData<List<UserTableEntity>> accountsLiveData = new MutableLiveData<>();
    /**
     * Null means the login succeeded. Because values are posted, only the latest one reaches the
     * observer if several are posted before it runs.
     */
    public MutableLiveData<Throwable> loginErrorLiveData = new MutableLiveData<>();
    public UserRepo userRepo;
    public UserManager userManager;
    public String downloadPath;

    public SwitchAccountViewModel(@NonNull Application application) {
        super(application);
        userRepo = UserRepo.getInstance();
        userManager = new UserManager();
    }

    public void loadAccounts() {
        // postValue lets this run on the background executor the activity uses.
        accountsLiveData.postValue(userRepo.getUsers());
    }

    public void setDownloadPath(String path) {
        // The path is stored before null is posted, so the success observer can read it.
        this.downloadPath = path;
        loginErrorLiveData.postValue(null);
    }

    public void handleLoginError(UserTableEntity user, Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Code 204 with a known user marks that user logged out in the repository. The error
            // is posted in every case.
            if (apiException.getCode() == 204 && user != null) {
                user.setLoginState(false);
                UserRepo.getInstance().updateUsers(user);
            }
        }
        loginErrorLiveData.postValue(e);
    }

    public static void startLoggedServicePolling(long polling) {
        f.a.l_2.from(EUCloudUtil.getInstance()
                .loggedServiceEU()).b(a_2.c)
                .a(a_2.c)
                .b(NoOpConsumer.INSTANCE)
                .a(ErrorIgnoreConsumer.INSTANCE)
                .c();
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
            //noinspection unchecked
            return (T) new SwitchAccountViewModel(application);
        }
    }
}
