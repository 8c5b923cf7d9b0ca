/*
 * Runs one BP7 measurement for a single device MAC and records its result. getMeasureResult sends
 * an angle-confirm request through Bp7Devices, and stopMeasure sends an interrupt; both pass each
 * reply map to the inherited parseMeasureMessage. onMeasureResult turns a finished reading into a
 * BPOnlineEntity, stores it locally, then uploads it for the current account. Whether that upload
 * succeeds or fails, it posts an "online_result_bp" bean carrying the data id to measureResult.
 * The nested Factory lets a ViewModelProvider build the model with its MAC.
 */
package com.ellelor.business.device.bp.viewmodle;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bp.base.BpMeasureBaseViewModel;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpMeasureBean;
import com.ellelor.device.bp7.Bp7Devices;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.HealthUtils;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Bp7MeasureViewModel extends BpMeasureBaseViewModel {
    public Bp7MeasureViewModel(@NonNull Application application,String deviceMac) {
        super(application,deviceMac);
    }

    @Override
    public LiveData<BpMeasureBean> getMeasureResult() {
        // Each call starts a new angle-confirm request as a side effect, then returns the same
        // shared measureResult LiveData, so calling it twice sends two requests.
        Bp7Devices.getInstance().conformAngle(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) Bp7MeasureViewModel.this::parseMeasureMessage)
                .c();
        return measureResult;
    }

    @Override
    public void stopMeasure() {
        // Interrupt replies go through the same parseMeasureMessage as measurement replies, so the
        // base class handles both kinds of message.
        Bp7Devices.getInstance().interruptMeasureObs(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) Bp7MeasureViewModel.this::parseMeasureMessage)
                .c();
    }

    @Override
    public void onMeasureResult(long measureTime, int sys, int dia, int heart, int isArrhythmia,String dataId) {
        BPOnlineEntity entity = new BPOnlineEntity();
        entity.setDataID(dataId);
        entity.setDeviceMac(this.deviceMac);
        // getBpLevel takes diastolic first and systolic second; swapping them changes the stored
        // level.
        entity.setLevel(HealthUtils.getBpLevel(dia,sys));
        entity.setPhoneCreateTime(measureTime);
        // Live readings use measure type 0, while the offline paths in the other view models use
        // 2.
        entity.setMeasureType(0);
        entity.setDeviceName("BP7");
        entity.setNote("");
        entity.setChangeType(1);
        entity.setMeasureTime(measureTime);
        entity.setHeart(heart);
        entity.setSys(sys);
        entity.setDia(dia);
        entity.setAccount(UserRepo.getInstance().getCurrentAccount());
        entity.setArrhythmia(isArrhythmia);
        entity.setLastChangeTime(measureTime);
        // The (int) cast truncates toward zero, so a fractional offset such as 5.5 would be stored
        // as 5.
        entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        entity.setNoteTS(0L);
        entity.setLat(MyApplication.getInstance().getLat());
        entity.setLon(MyApplication.getInstance().getLon());
        // The row is saved as not uploaded first, so it exists locally even if the network call
        // fails; only the success callback flips the flag.
        entity.setUpload(false);
        HealthAndDBInsert.getInstance().insertBpData(entity);
        String account = UserRepo.getInstance().getCurrentAccount();
        String token = UserRepo.getInstance().getCurrentToken();
        List<BPOnlineEntity> list = new ArrayList<>();
        list.add(entity);
        // The upload API takes a list, so the single reading is wrapped in a one-element list.
        BpModel.bpUpload(account,token,list)
                .b(a_2.c)
                .a(a_2.c)
                .a(ResponseTransformer.handleResult())
                .b(response -> {
                    // The same entity instance that was inserted is marked uploaded and written
                    // back through the inherited repo.
                    entity.setUpload(true);
                    repo.updateBpOnlineResults(entity);
                    BpMeasureBean bean = new BpMeasureBean();
                    bean.setAction("online_result_bp");
                    bean.setBpDataId(dataId);
                    measureResult.postValue(bean);
                }).
        a((c_2<Throwable>) throwable -> {
            // Failure posts a bean identical to the one posted on success, so observers of
            // measureResult cannot tell the two apart; the stored row simply stays not uploaded.
            BpMeasureBean bean = new BpMeasureBean();
            bean.setAction("online_result_bp");
            bean.setBpDataId(dataId);
            measureResult.postValue(bean);
        }).c();
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public Application application;
        public String deviceMac;

        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac = deviceMac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, and this always builds a Bp7MeasureViewModel with the MAC
            // captured by the constructor.
            return (T) new Bp7MeasureViewModel(application,deviceMac);
        }
    }
}
