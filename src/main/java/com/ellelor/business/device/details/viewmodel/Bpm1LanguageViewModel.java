/*
 * Holds the fixed language choices offered for a BPM1 device and reports the outcome of setting
 * one through languageResult. onLanguageSet posts a SetLanguageBean of type 5, and onLanguageError
 * posts type 6 with the ApiException code. The nested Factory supplies the Application that
 * AndroidViewModel needs in its constructor.
 */
package com.ellelor.business.device.details.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.business.device.bean.Bpm1LanguageBean;
import com.ellelor.business.device.bean.SetLanguageBean;
import com.ellelor.network.exception.ApiException;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class Bpm1LanguageViewModel extends AndroidViewModel {
    public List<Bpm1LanguageBean> languages;
    /**
     * Receives one bean per set attempt: type 5 on success, or type 6 with an error code on an API
     * failure.
     */
    public MutableLiveData<SetLanguageBean> languageResult;

    public Bpm1LanguageViewModel(@NonNull Application application) {
        super(application);
        // The order here is the order of the choices; the codes match those parseDeviceConfig
        // turns into names.
        languages = new ArrayList<>();
        languages.add(new Bpm1LanguageBean("en", "English"));
        languages.add(new Bpm1LanguageBean("fr", "Français"));
        languages.add(new Bpm1LanguageBean("de", "Deutsch"));
        languages.add(new Bpm1LanguageBean("it", "Italiano"));
        languages.add(new Bpm1LanguageBean("es", "Español"));
        languages.add(new Bpm1LanguageBean("pt", "Português"));
        languages.add(new Bpm1LanguageBean("nl", "Nederlandse"));
        languages.add(new Bpm1LanguageBean("el", "Ελληνικά"));

        languageResult = new MutableLiveData<>();
    }

    public void onLanguageSet(Object result) {
        Logger.t("Bpm1LanguageViewModel").i("-setLanguage-all done--");
        SetLanguageBean bean = new SetLanguageBean(5);
        languageResult.postValue(bean);
    }

    public void onLanguageError(Throwable throwable) {
        // Other throwable types are dropped, so the view hears nothing for them.
        if (!(throwable instanceof ApiException)) return;
        int errorCode = ((ApiException) throwable).getCode();
        SetLanguageBean result = new SetLanguageBean(6);
        result.setErrorCode(errorCode);
        languageResult.postValue(result);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked; this factory always builds a Bpm1LanguageViewModel.
            return (T) new Bpm1LanguageViewModel(application);
        }
    }
}
