/*
 * Carries the login outcome from background threads to LoginActivity through a single LiveData. A
 * null value means success, and a Throwable means failure. postValue makes both setters callable
 * from io threads.
 */
package com.ellelor.business.common.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.network.request.UserManager;

/**
 * 登录ViewModel
 */
public class LoginViewModel extends ViewModel {

    public MutableLiveData<Throwable> error = new MutableLiveData<>();
    public String imagePath;
    public UserManager userManager = new UserManager();

    public void setImagePath(String imagePath) {
        // imagePath is set before null is posted, so the success observer reads the new path.
        this.imagePath = imagePath;
        error.postValue(null);
    }

    public void postError(Throwable throwable) {
        error.postValue(throwable);
    }
}
