/*
 * Shared state and error handling for scale measurement view models, with subclasses supplying the
 * device calls. The constructor loads the account's stored result into lastResult, a subclass sets
 * currentResult once it saves a new reading, and getWeightChange compares the two. Every event,
 * whether a reading, a result ID or an error text, leaves through postEvent as a one-entry map on
 * resultLiveData, keyed by the event name. handleError parses a JSON error, replaces its
 * description with a localized string chosen by error number, and posts it as HS_Error.
 */
package com.ellelor.business.device.hs.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.business.device.bean.HSError;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.TrendBeanFactory;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import f.a.f0.a_2;
import f.a.l_2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class HsMeasureViewModel extends ViewModel {
    /**
     * Address of the scale being measured; subclasses pass it to device calls and store it on
     * saved records.
     */
    public String mac;
    /**
     * -1 means no battery level has been received yet.
     */
    public int battery = -1;
    /**
     * Reading saved during this session; null until a subclass stores one.
     */
    public HSOnlineEntity currentResult;
    /**
     * Result loaded from the repo at construction, compared against currentResult; it may stay
     * null.
     */
    public HSOnlineEntity lastResult;

    public MutableLiveData<Map<String, String>> resultLiveData = new MutableLiveData<>();

    public HsMeasureViewModel() {
        // Asks the repo for the current account's results with a limit argument of 1 and keeps the
        // first entry as lastResult.
        l_2.a(1).b(a_2.c).a(a_2.c)
                .b(integer -> {
                    List<HSOnlineEntity> list = HsRepo.getInstance().getHsResultsLimit(
                            UserRepo.getInstance().getCurrentAccount(), 1);
                    // A null or empty list leaves lastResult null.
                    if (list != null && !list.isEmpty()) {
                        lastResult = list.get(0);
                    }
                }).c();
    }

    public abstract int getBattery4();

    public abstract void startMeasure();

    /**
     * Both weights are converted with lastResult's measure type; for example a current 70.5 and a
     * last 72.0 give -1.5 in the converted unit. Returns 0 when either result is missing.
     */
    public float getWeightChange() {
        if (lastResult == null) {
            return 0;
        }
        if (currentResult == null) {
            return 0;
        }
        float current = TrendBeanFactory.convertWeight(currentResult.getWeight(), lastResult.getMeasureType());
        float prev = TrendBeanFactory.convertWeight(lastResult.getWeight(), lastResult.getMeasureType());
        return current - prev;
    }

    public abstract void setMac(String mac);

    public abstract void setDeviceName(String name);

    /**
     * Any description the device sent is overwritten with a localized text, and numbers outside
     * the listed cases get the unknown error text.
     */
    public void handleError(String message) {
        Object parsed = new Gson().fromJson(message, (Type) HSError.class);
        HSError error = Primitives.wrap(HSError.class).cast(parsed);
        if (error != null) {
            int errorNum = error.getError_num();
            switch (errorNum) {
                case 1:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_batteryLow));
                    break;
                case 2:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_2));
                    break;
                case 3:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_3));
                    break;
                case 4:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_4));
                    break;
                case 7:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_7));
                    break;
                case 8:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_8));
                    break;
                case 12:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_12));
                    break;
                case 9:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_noMemory));
                    break;
                case 10:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_disconnect));
                    break;
                // 5 and 11 share the communication error text.
                case 5:
                case 11:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_communicationError));
                    break;
                case 6:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_6));
                    break;
                // 400 and 600 both map to the parameter error text, and 101 below reuses the text
                // for 7.
                case 400:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_parameterError));
                    break;
                case 500:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_500_Android));
                    break;
                case 600:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_parameterError));
                    break;
                case 700:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_700_Android));
                    break;
                case 800:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_800_Android));
                    break;
                case 101:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_7));
                    break;
                case 13:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_hs_13_Android));
                    break;
                case 14:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_timeout));
                    break;
                default:
                    error.setError_description(AppUtils2.getString2(R.string.deviceError_unknownError));
                    break;
            }
            postEvent("HS_Error", error.getError_description());
        } else {
            postEvent("HS_Error", AppUtils2.getString2(R.string.deviceError_unknownError));
        }
    }

    /**
     * LiveData keeps only the latest pending value from postValue, so an earlier map can be lost
     * if a second event is posted before the main thread delivers the first.
     */
    public void postEvent(String event, String value) {
        Map<String, String> map = AppHelper.singletonMap(event, value);
        resultLiveData.postValue(map);
    }
}
