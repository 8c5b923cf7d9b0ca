/*
 * Runs a blood pressure measurement on a BP5 device, then stores and uploads its reading. Both
 * getMeasureResult and stopMeasure subscribe to a Bp5Devices call on an io thread and hand each
 * message to the inherited parseMeasureMessage. onMeasureResult first saves a BPOnlineEntity with
 * upload false, then uploads it as a one-element list; on success it flags the entity uploaded and
 * updates it in repo, and in either outcome it posts an online_result_bp bean carrying bpDataId to
 * measureResult.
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
import com.ellelor.device.bp5.Bp5Devices;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.HealthUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class Bp5MeasureViewModel extends BpMeasureBaseViewModel {

    public Bp5MeasureViewModel(@NonNull Application application, String mac) {
        super(application, mac);
    }

    /**
     * Every call opens a new measurement stream to the device; all streams write into the one
     * measureResult instance, which is returned immediately.
     */
    @Override
    public LiveData<BpMeasureBean> getMeasureResult() {
        Bp5Devices.getInstance().startMeasure(deviceKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(this :: parseMeasureMessage)
                .subscribe();
        return measureResult;
    }

    @Override
    public void stopMeasure() {
        // Interrupt replies go through the same parser as measurement messages.
        Bp5Devices.getInstance().interruptMeasure(deviceKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(this :: parseMeasureMessage)
                .subscribe();
    }

    @Override
    public void onMeasureResult(long time, int sys, int dia, int heart, int PP, String bpDataId) {
        BPOnlineEntity bean = new BPOnlineEntity();
        bean.setDataID(bpDataId);
        bean.setDeviceMac(deviceKey);
        // getBpLevel is passed dia before sys.
        bean.setLevel(HealthUtils.getBpLevel(dia,sys));
        bean.setPhoneCreateTime(time);
        bean.setMeasureType(0);
        bean.setDeviceName("BP5");
        bean.setNote("");
        bean.setChangeType(1);
        bean.setMeasureTime(time);
        bean.setHeart(heart);
        bean.setSys(sys);
        bean.setDia(dia);
        bean.setAccount(UserRepo.getInstance().getCurrentAccount());
        // The PP argument is stored as the arrhythmia value.
        bean.setArrhythmia(PP);
        bean.setLastChangeTime(time);
        // The hour offset is truncated toward zero by the int cast; for instance 5.5 would become
        // 5 and -3.5 would become -3.
        int zoneOffset = (int) HealthUtils.getTimeZoneOffsetHours();
        bean.setTimeZone(zoneOffset);
        bean.setNoteTS(0L);
        bean.setLat(MyApplication.getInstance().getLat());
        bean.setLon(MyApplication.getInstance().getLon());
        bean.setUpload(false);
        // Saving before uploading keeps the reading on the phone even when the network call fails.
        HealthAndDBInsert.getInstance().insertBpData(bean);

        String uid = UserRepo.getInstance().getCurrentAccount();
        String token = UserRepo.getInstance().getCurrentToken();
        ArrayList<BPOnlineEntity> list = new ArrayList<>();
        list.add(bean);
        BpModel.bpUpload(uid, token, list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .doOnNext(s -> {
                    // Runs only when the upload passes handleResult; the same bean instance saved
                    // above is marked uploaded and written back through repo.
                    bean.setUpload(true);
                    repo.updateBpOnlineResults(bean);
                    BpMeasureBean value = new BpMeasureBean();
                    value.setAction("online_result_bp");
                    value.setBpDataId(bpDataId);
                    measureResult.postValue(value);
                })
                .doOnError(throwable -> {
                    // A failed upload leaves the stored row with upload false yet posts the same
                    // bean as a success does.
                    BpMeasureBean value = new BpMeasureBean();
                    value.setAction("online_result_bp");
                    value.setBpDataId(bpDataId);
                    measureResult.postValue(value);
                })
                .subscribe();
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
            return (T) new Bp5MeasureViewModel(application, deviceMac);
        }
    }
}
