/*
 * Turns the PO1 measurement stream into screen updates and a saved result. reset subscribes to the
 * device listener with a one-second fallback, and every map goes to handleMeasureData. Live
 * samples have their pulse wave scaled by 10, are appended to pulseWaveBuffer and are posted as
 * PoMeasureBean to measureData when pulse strength is positive; PI is shown per sample, but after
 * every four samples it is replaced by their average. A finish with SpO2 at or below zero posts an
 * error bean. Any other finish is stored, uploaded and opened on the result screen, and the
 * measuring activity is closed whether the upload succeeds or not.
 */
package com.ellelor.business.device.po.viewmodel;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.AppManager;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.po.PoMeasureActivity;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.PoMeasureBean;
import com.ellelor.device.po1.Po1Devices;
import com.ellelor.device.po3.POLiveData;
import com.ellelor.device.po3.POLiveResultData;
import com.ellelor.network.response.ResponseTransformer;

import app.helpers.AppHelper;
import app.router.AppRouter;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Po1MeasureViewModel extends PoBaseMeasureViewModel {
    /**
     * Collects every scaled wave point received in the session; reset does not clear it.
     */
    public ArrayList<Integer> pulseWaveBuffer=new ArrayList<>();
    /**
     * Holds up to four raw PI values; when it holds four, the next sample uses their average and
     * the list is cleared.
     */
    public ArrayList<Double> piSamples = new ArrayList<>();
    /**
     * The raw JSON of the most recent live sample. The timeout fallback in reset replays it as the
     * finished result.
     */
    public String lastResultJson;
    public Po1MeasureViewModel(@NonNull Application application, String mac) {
        super(application,mac);
    }




    @Override
    public LiveData<PoMeasureBean> getMeasureLiveData() {
        return measureData;
    }


    @Override
    public void reset() {
        com.orhanobut.logger.Logger.d("Po1MeasureViewModel-------", new Object[0]);
        // Cleared before subscribing so the timeout cannot report a previous session's last sample
        // as this session's result.
        lastResultJson = null;
        Po1Devices.getInstance().registerObservableListener()

                .b(a_2.c)
                .a(a_2.c)
                // If the device does not reply for more than a second, finish with the last received data
                .a(1,TimeUnit.SECONDS,emitter -> {
                    com.orhanobut.logger.Logger.d("Po1MeasureViewModel-------"+"timeout", new Object[0]);
                    Map<String,String> map = new HashMap<>();
                    // If no live sample arrived before the timeout, the flow ends with the error
                    // key instead of a result, which handleMeasureData turns into an
                    // "action_error_po1" bean.
                    if (lastResultJson == null) {
                        map.put("action_error_po1", "");
                    } else {
                        map.put("action_bo_finish", lastResultJson);
                    }
                    emitter.b(map);
                })
                .b((c_2<Map<String, String>>) this::handleMeasureData)
                .a((c_2<Throwable>) Throwable::printStackTrace)
                .c();

    }





    public void handleMeasureData(Map<String, String> data ) {
        // Live samples are recognised through AppHelper.dispatchMapContains with the measurement
        // key; the error and finish keys are checked afterwards with plain containsKey.
        if (AppHelper.dispatchMapContains(data,AppHelper.newBuilder("--parse--result:"), Logger.tag("Po1MeasureViewModel"), "action_bo_measurement")) {
            lastResultJson = data.get("action_bo_measurement");

            //获得实时数据
            // Get real-time data
            POLiveResultData liveData = new Gson().fromJson(lastResultJson, POLiveResultData.class);

            //get force params
            float force = new BigDecimal(liveData.getForce() + "").setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

            // Scale the PO1 pulse wave values by 10
            ArrayList<Integer> integers = new ArrayList<>();
            // Force was rounded half-up to a whole number above, so 2.5 becomes 3. Each wave point
            // is multiplied by 10 here, so [3, 7] becomes [30, 70].
            for (int i = 0; i < liveData.getPulseWave().size(); i++) {
                int waveData = liveData.getPulseWave().get(i) * 10;
                integers.add(waveData);
            }
            liveData.setPulseWave(integers);
            //进行实时数据处理 runLiveData
            //Perform real-time data processing runLiveData

            POLiveData runLiveData = new POLiveData(liveData.getBloodoxygen(), liveData.getHeartrate(), (int) force, liveData.getPi(), liveData.getPulseWave());

            //显示实时数据 showRTData
            for (int i = 0; i < runLiveData.getPulseWave().size(); i++) {
                // Appends the already scaled points, so the buffer holds values ten times the
                // device's raw wave.
                pulseWaveBuffer.add(runLiveData.getPulseWave().get(i));
            }

            com.orhanobut.logger.Logger.t("Po1MeasureViewModel").i("收到实时数据");

            PoMeasureBean bean = new PoMeasureBean("action_bo_measurement");

            // PI cycles over five samples: samples one to four are stored and shown rounded to one
            // decimal; the fifth shows the half-up average of the four stored values and is not
            // stored itself. For example 1.0, 1.2, 1.4 and 1.6 sum to 5.2, and 5.2 / 4 gives 1.3.
            if (null != piSamples && piSamples.size() == 4) {
                double result = 0;
                for (int i = 0; i < piSamples.size(); i++) {
                    result += piSamples.get(i);
                }
                //计算4个参数的平均值
                // Calculate the average of the 4 parameters
                result = result / 4.0;
                //获得pi参数
                // Get pi parameters
                result = new BigDecimal(result).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                POLiveData livePoData = new POLiveData();
                livePoData.setBloodoxygen(runLiveData.getBloodoxygen());
                livePoData.setHeartrate(runLiveData.getHeartrate());
                livePoData.setPulsestrength(runLiveData.getPulsestrength());
                livePoData.setPulseWave(runLiveData.getPulseWave());
                com.orhanobut.logger.Logger.t("Po1MeasureViewModel").d("pi_final:" + result);
                livePoData.setPi(result);

                com.orhanobut.logger.Logger.t("Po1MeasureViewModel").d(AppHelper.newBuilder("poAddRealtimeData").append(livePoData.toString()).toString());
                bean.setSpo2(livePoData.getBloodoxygen());
                bean.setPulse(livePoData.getHeartrate());
                bean.setPulseStrength(livePoData.getPulsestrength());
                bean.setPi(livePoData.getPi());
                List<Integer> pulseWave = livePoData.getPulseWave();
                int[] measureWave = new int[pulseWave.size()];
                for (int i = 0; i < pulseWave.size(); i++) {
                    measureWave[i] = pulseWave.get(i);
                }
                bean.setMeasureWave(measureWave);
                // Emptying the list starts the next cycle of four samples.
                piSamples.clear();

                // Samples with zero or negative pulse strength are not posted, so the screen keeps
                // showing the previous values.
                if(livePoData.getPulsestrength() > 0){
                    measureData.postValue(bean);
                }


            } else {
                // The raw, unrounded PI is stored, so the later average is taken before any
                // rounding.
                piSamples.add(runLiveData.getPi());
                POLiveData livePoData = new POLiveData(runLiveData.getBloodoxygen(), runLiveData.getHeartrate(), runLiveData.getPulsestrength(), new BigDecimal(runLiveData.getPi()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(), runLiveData.getPulseWave());



                bean.setSpo2(livePoData.getBloodoxygen());
                bean.setPulse(livePoData.getHeartrate());
                bean.setPulseStrength(livePoData.getPulsestrength());
                bean.setPi(livePoData.getPi());
                List<Integer> pulseWave = livePoData.getPulseWave();
                int[] measureWave = new int[pulseWave.size()];
                for (int i = 0; i < pulseWave.size(); i++) {
                    measureWave[i] = pulseWave.get(i);
                }
                bean.setMeasureWave(measureWave);
                if(livePoData.getPulsestrength() > 0){
                    measureData.postValue(bean);
                }
            }
        } else if (data.containsKey("action_error_po1")) {

            // Produced by the reset timeout when no live sample was received, or by a device map
            // that carries this key.
            PoMeasureBean bean = new PoMeasureBean("action_error_po1");
            measureData.postValue(bean);
        } else if (data.containsKey("action_bo_finish")) {
            Object parse = AppHelper.parseJson(data.get("action_bo_finish"), POLiveResultData.class);
            POLiveResultData resultData = Primitives.wrap(POLiveResultData.class).cast(parse);
            // An SpO2 of zero or less is treated as a failed measurement: the bean carries the
            // result's own data ID and SpO2, and nothing is saved.
            if (resultData.getBloodoxygen() <= 0) {
                //结束 finish
                PoMeasureBean bean = new PoMeasureBean("error_po");
                bean.setDataId(resultData.getDataID());
                bean.setSpo2(resultData.getBloodoxygen());
                measureData.postValue(bean);
            } else {
                //po1
                long time = TimeUtils.getNowSeconds();
                // Built like the record ID in Po1BaseViewModel: the MD5 of the MAC, the SpO2 as
                // text and the current second.
                String dataID = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, resultData.getBloodoxygen() + "", time));

                POOnlineEntity poOnline = new POOnlineEntity();
                poOnline.setMeasureTime(TimeUtils.getNowSeconds());
                poOnline.setPo(resultData.getBloodoxygen());
                poOnline.setHeart(resultData.getHeartrate());
                poOnline.setPi((float) resultData.getPi());
                poOnline.setNote("");
                poOnline.setMeasureType(0);
                poOnline.setChangeType(1);
                poOnline.setLastChangeTime(TimeUtils.getNowSeconds());
                poOnline.setDataID(dataID);
                poOnline.setPhoneCreateTime(TimeUtils.getNowSeconds());
                AppHelper.applyEntityFields(poOnline, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO1");
                poOnline.setDeviceMac(deviceMac);
                poOnline.setAccount(UserRepo.getInstance().getCurrentAccount());
                poOnline.setLat(MyApplication.getInstance().getLat());
                poOnline.setLon(MyApplication.getInstance().getLon());
                poOnline.setUpload(false);
                poOnline.setFlowRate(0);
                // Saved locally before the upload, so the result screen opened below can find the
                // record even when the network call fails.
                HealthAndDBInsert.getInstance().insertPoData(poOnline);

                // Failures from the call and results rejected by ResponseTransformer.handleResult
                // both reach the error handler, which leaves the row flagged not uploaded.
                AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), AppHelper.singletonEntityList(poOnline))
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(response -> {
                            // The upload flag is written back through the inherited poRepo only
                            // after a successful response.
                            poOnline.setUpload(true);
                            poRepo.updatePoOnlineResult(poOnline);
                            AppRouter.openPoResult(getApplication(), poOnline.getDataID());
                            AppManager.getAppManager().finishActivity(PoMeasureActivity.class);
                        })
                        .a((c_2<Throwable>) throwable->{
                            // The error path also opens the result and closes the measuring
                            // activity, so the user reaches the same screen either way.
                            AppRouter.openPoResult(getApplication(), poOnline.getDataID());
                            AppManager.getAppManager().finishActivity(PoMeasureActivity.class);
                        })

                        .c();

            }
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public String deviceMac;
        public Application application;

        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac = deviceMac;

        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

            // modelClass is not checked; this factory always builds a Po1MeasureViewModel for the
            // stored application and MAC.
            return (T) new Po1MeasureViewModel(application, deviceMac);
        }
    }

}
