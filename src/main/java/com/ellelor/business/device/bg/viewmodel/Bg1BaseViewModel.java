/*
 * Runs a BG1 meter measurement. startMeasure registers a listener on Bg1Devices, and its handler
 * turns each result map into a BgDataState posted to stateLiveData. It also answers some events
 * with commands such as connect or sendCode(1). When the meter reports its identity, the MAC is
 * checked against the expected deviceMac, the device is stored and synced, and a reading goes to
 * saveBgResult. saveBgResult range-checks the value, stores and uploads a BGOnlineEntity, then
 * posts its id. stopListening ends the listener and must be called when the screen closes.
 */
package com.ellelor.business.device.bg.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.util.HealthUtils;
import app.util.CommonUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.l_2;
import f.a.f0.a_2;

import app.bg.error.SilentErrorConsumerF;
import app.devices.DeviceRegistry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg1BaseViewModel extends BgBaseViewModel {
    /**
     * Needed because the constructor takes a MAC besides the Application. create ignores
     * modelClass and always builds Bg1BaseViewModel, so this factory must only be used for that
     * class.
     */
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
            return (T) new Bg1BaseViewModel(application, deviceMac);
        }
    }

    /**
     * Reset on each startMeasure; in the code here it is only read by the log lines.
     */
    public boolean startBgStatus = false;

    /** The device listener startMeasure subscribes; a new start and stopListening dispose it. */
    public f.a.z.c_2 listenDisposable;

    /**
     * Only hands both values to the base class; the getInstance result is not kept.
     */
    public Bg1BaseViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);

        Bg1Devices.getInstance();
    }


    @Override
    public int getBattery() {
        return battery;
    }

    @Override
    public LiveData<BgDataState> getStateLiveData() {
        return stateLiveData;
    }

    @Override
    public void getStatusInfo() {

    }


    @Override
    public void startMeasure() {
        // startBgStatus is reset before the old listener is disposed, so a new measurement always
        // starts from false.
        startBgStatus = false;

        // Every call registers a new subscription in place of the earlier one.
        stopListening();
        listenDisposable = Bg1Devices.getInstance().registerObservableListener()
                .b(a_2.c)
                .a(a_2.c)
                .b((@NonNull Map<String, String> result) -> {
                    Logger.d(new StringBuilder("--startSync---doOnNext")
                            .append("--isStartBgStatus:")
                            .append(startBgStatus)
                            .append("----result:")
                            .append(JSON.toJSONString(result))
                            .toString());
                    Logger.t("Bg5sBaseViewModel").d("--parse--result:" + JSON.toJSONString(result));
                    // AUDIO_STATE maps as follows: -1 error with errNum -1, 0 connecting plus a
                    // connect request, 2 connected plus sendCode(1), 3 connect failed, 4 strip in
                    // plus sendCode(1), 5 strip out. Any other value, 1 included, leaves
                    // bgDataState null, and null is posted, so observers must accept a null state.
                    if (result.containsKey("AUDIO_STATE")) {
                        int bg5AudioState = Integer.parseInt(result.get("AUDIO_STATE"));
                        BgDataState bgDataState = null;
                        switch (bg5AudioState) {
                            case -1:
                                bgDataState = new BgDataState("bg_action_error");
                                bgDataState.setErrNum(-1);
                                break;
                            case 0:
                                bgDataState = new BgDataState("bg_action_connecting");
                                Bg1Devices.getInstance().connect();
                                break;
                            case 2:
                                bgDataState = new BgDataState("bg_action_connect");
                                Bg1Devices.getInstance().sendCode(1);
                                break;
                            case 3:
                                bgDataState = new BgDataState("bg_action_connect_failed");
                                break;
                            case 4:
                                Bg1Devices.getInstance().sendCode(1);
                                bgDataState = new BgDataState("bg_action_strip_in");
                                break;
                            case 5:
                                bgDataState = new BgDataState("bg_action_strip_out");
                                break;
                            default:
                                break;
                        }
                        stateLiveData.postValue(bgDataState);
                    } else if (result.containsKey("action_idps_for_bg1")) {
                        // idps is a JSON object whose DeviceId, FirmWare and HardWare fields fill
                        // the device record built below.
                        String idps = result.get("action_idps_for_bg1");
                        String username = UserRepo.getInstance().getCurrentAccount();
                        String deviceName = "BG1";

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("--GuideBg1_3 connectedDevice--, username:").append(username).append(", idps:").append(idps);
                        Logger.d(stringBuilder.toString());

                        DeviceEntity deviceEntity = new DeviceEntity();
                        deviceEntity.setAccount(username);
                        deviceEntity.setChangeType(1);
                        // Device timestamps here are in seconds, as returned by getNowSeconds.
                        deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
                        deviceEntity.setDeviceType(deviceName);
                        deviceEntity.setDeviceName(DeviceRegistry.getInstance().getDisplayName("BG1"));

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(idps);
                            deviceEntity.setDeviceMac(CommonUtils.normalizeEmptyString(jsonObject.getString("DeviceId")));
                            deviceEntity.setFirmwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("FirmWare")));
                            deviceEntity.setHardwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("HardWare")));
                        } catch (JSONException e) {
                            // A missing key stops the reads at that point; fields set before it
                            // keep their values and later ones stay unset.
                            e.printStackTrace();
                        }

                        // An empty expected deviceMac means any meter is accepted. Otherwise a
                        // different MAC disconnects the meter, posts bg_mac_error and returns
                        // before anything is stored. Example: expecting AA, the meter reports BB,
                        // so the meter is disconnected and nothing is saved.
                        if (!TextUtils.isEmpty(deviceMac) && !deviceEntity.getDeviceMac().equals(deviceMac)) {
                            Bg1Devices.getInstance().disconnect();
                            BgDataState state = new BgDataState("bg_mac_error");
                            stateLiveData.postValue(state);
                            return;
                        }

                        // The confirmed MAC goes to observers as the message and is also kept on
                        // Bg1Devices for later calls.
                        BgDataState state = new BgDataState("bg_mac");
                        state.setMessage(deviceEntity.getDeviceMac());
                        stateLiveData.postValue(state);
                        Bg1Devices.setDeviceMac(deviceEntity.getDeviceMac());

                        // Storing the device and building the sync call with the current account
                        // and token happen in a separate chain, started after the bg_mac state is
                        // posted.
                        l_2.a(1)
                                .b(a_2.c)
                                .a(a_2.c)
                                .b(integer -> {
                                    DeviceRepo deviceRepo = DeviceRepo.getInstance();
                                    deviceRepo.insertDevice(deviceEntity);
                                    List<DeviceEntity> entities = new ArrayList<>();
                                    entities.add(deviceEntity);
                                    return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), entities);
                                })
                                .c();


                    } else if (result.containsKey("action_connect_result_for_bg1")) {

                        // 0 means the connection succeeded and the code is sent next; any other
                        // value is posted as error 1006.
                        int connectResult = Integer.parseInt(result.get("action_connect_result_for_bg1"));
                        if (connectResult == 0) {
                            Bg1Devices.getInstance().sendCode(1);
                        } else {
                            BgDataState bgDataState = new BgDataState("bg_action_error");
                            bgDataState.setErrNum(1006);
                            stateLiveData.postValue(bgDataState);
                        }

                    } else if (result.containsKey("action_measure_strip_in_for_bg1")) {
                        BgDataState bgDataState = new BgDataState("bg_action_strip_in");
                        stateLiveData.postValue(bgDataState);
                    } else if (result.containsKey("action_measure_strip_out_for_bg1")) {
                        BgDataState bgDataState = new BgDataState("bg_action_strip_out");
                        stateLiveData.postValue(bgDataState);
                    } else if (result.containsKey("action_sendcode_result_for_bg1")) {
                        // A non-zero send result is error 1006; zero is posted as connected, the
                        // same state as AUDIO_STATE 2.
                        int sendCodeResult = Integer.parseInt(result.get("action_sendcode_result_for_bg1"));
                        BgDataState bgDataState;
                        if (sendCodeResult != 0) {
                            bgDataState = new BgDataState("bg_action_error");
                            bgDataState.setErrNum(1006);
                        } else {
                            bgDataState = new BgDataState("bg_action_connect");
                        }

                        stateLiveData.postValue(bgDataState);
                    } else if (result.containsKey("action_measure_get_blood_for_bg1")) {
                        BgDataState bgDataState = new BgDataState("bg_action_get_blood");
                        stateLiveData.postValue(bgDataState);
                    } else if (result.containsKey("action_measure_result_for_bg1")) {

                        // Only the integer under RESULT_VALUE is used. A malformed payload is only
                        // logged, so no state at all is posted for that event.
                        String bgResult = result.get("action_measure_result_for_bg1");
                        try {
                            JSONObject jsonObject = new JSONObject(bgResult);
                            int bgValue = jsonObject.getInt(Bg1Devices.RESULT_VALUE);
                            saveBgResult(bgValue);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (result.containsKey(Bg1Devices.BG1_ERROR_NUMBER)) {
                        // The meter's own error number is passed through unchanged as errNum.
                        int errNum = Integer.parseInt(result.get(Bg1Devices.BG1_ERROR_NUMBER));
                        BgDataState bgDataState = new BgDataState("bg_action_error");
                        bgDataState.setErrNum(errNum);
                        stateLiveData.postValue(bgDataState);
                    }
                })
                .a((c_2<Throwable>) e -> {
                    Logger.d(new StringBuilder("--startSync---doOnError")
                            .append("--isStartBgStatus:")
                            .append(startBgStatus)
                            .toString());

                    BgDataState bgDataState = new BgDataState("bg_action_error");
                    bgDataState.setErrNum(1006);
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        bgDataState.setErrNum(apiException.getCode());
                        bgDataState.setMessage(apiException.getDisplayMessage());
                    }
                    stateLiveData.postValue(bgDataState);
                })
                .c();
    }

    /**
     * Accepts values from 20 to 600 inclusive. Example: 19 posts error 12, 600 is saved, 601 posts
     * error 13. Nothing is stored for a value out of range.
     */
    public void saveBgResult(int bgResult) {

        if (bgResult < 20) {
            BgDataState state = new BgDataState("bg_action_error");
            state.setErrNum(12);
            stateLiveData.postValue(state);
            return;
        }
        if (bgResult > 600) {
            BgDataState state = new BgDataState("bg_action_error");
            state.setErrNum(13);
            stateLiveData.postValue(state);
            return;
        }


        Logger.d("saveBgData--------bgResult:" + bgResult);
        // One seconds timestamp is used for the measure, last-change and phone-create times, so
        // all three match.
        long measureTs = TimeUtils.getNowSeconds();
        // The id comes from the MAC, the value as text and the measure second, hashed with MD5.
        String dataID = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, "" + bgResult, measureTs));
        BGOnlineEntity bgOnlineEntity = new BGOnlineEntity();
        bgOnlineEntity.setMeasureTime(measureTs);
        bgOnlineEntity.setValue(bgResult);
        bgOnlineEntity.setNote("");
        bgOnlineEntity.setMeasureType(0);
        bgOnlineEntity.setChangeType(1);
        bgOnlineEntity.setLastChangeTime(measureTs);
        bgOnlineEntity.setDataID(dataID);
        bgOnlineEntity.setPhoneCreateTime(measureTs);
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setDeviceName("BG1");
        bgOnlineEntity.setDeviceMac(deviceMac);
        bgOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setLat(MyApplication.getInstance().getLat());
        bgOnlineEntity.setLon(MyApplication.getInstance().getLon());
        bgOnlineEntity.setTakeMedicineList(new ArrayList<>());
        // Starts as not uploaded; only the upload's success lambda sets it to true and writes the
        // row again.
        bgOnlineEntity.setUpload(false);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Stays -1 if the clock text cannot be parsed.
        int mealType = -1;
        try {
            // The clock text is parsed in GMT as HH:mm:ss, which gives milliseconds since midnight
            // with no date. Example: 07:30:00 gives 27,000,000.
            long measureTs_ = formatter.parse(TimeUtils.formatClockTime(measureTs)).getTime();
            mealType = MealTimeUtils.getMealPeriod(measureTs_);
            Logger.d("----measureTs:" + measureTs_ + ", mMealType:" + mealType, new Object[0]);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        bgOnlineEntity.setMTimeType(mealType);

        Logger.d("--saveBgData--bgOnlineEntity:" + bgOnlineEntity.toString());

        // The reading is stored before the upload starts, so it is kept locally even if the upload
        // fails.
        repo.insertBgOnlineResult(bgOnlineEntity);

        String username = UserRepo.getInstance().getCurrentAccount();
        List<BGOnlineEntity> bgOnlineEntities = new ArrayList<>();
        bgOnlineEntities.add(bgOnlineEntity);
        BgModel.bgUpload(username, UserRepo.getInstance().getCurrentToken(), bgOnlineEntities)
                .b(a_2.c)
                .a(a_2.c)
                .a(ResponseTransformer.handleResult())
                .b(result -> {
                    bgOnlineEntity.setUpload(true);
                    repo.updateBgOnlineResults(bgOnlineEntity);
                })
                .a(SilentErrorConsumerF.instance)
                .c();

        // Posted right after the upload starts, without waiting for its result; the dataID is the
        // kind of id BGResultViewModel.loadBgResult looks up.
        BgDataState state = new BgDataState("bg_action_result", dataID);
        stateLiveData.postValue(state);
    }


    @Override
    public void release() {

    }

    /**
     * Called when the screen closes. release does not do this, since after a failed connect the
     * same listener takes the meter's next plug-in.
     */
    public void stopListening() {
        // Null before the first startMeasure, when there is nothing to dispose.
        if (listenDisposable != null) {
            listenDisposable.dispose();
        }
    }

    @Override
    public boolean isConnected(String deviceMac) {
        // The deviceMac argument is not used; the answer is the single connect flag kept on
        // Bg1Devices.
        return Bg1Devices.CONNECT_STATE;
    }
}
