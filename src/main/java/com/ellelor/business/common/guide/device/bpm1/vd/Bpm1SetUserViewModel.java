/*
 * Lets the current account take a user slot on a BPM1 identified by mac, reporting each outcome as
 * a Bpm1UserDataBean on resultLiveData. loadDeviceUsers reads which accounts hold slots 1 and 2
 * and marks the current account's slot. bindDeviceWithUser uploads the binding with the phone's
 * date, time, unit and location settings. After the server accepts, it saves the device locally
 * from its IDPS data and syncs the account's device list. bindUser sends only the binding. mac is
 * read by all three requests, so it has to be assigned first.
 */
package com.ellelor.business.common.guide.device.bpm1.vd;

import android.app.Application;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.bpm1.Bpm1UserDataBean;
import com.ellelor.device.bpm1.IDPSBean;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.httpbean.bpm1.BindWithUpLoadModel;
import com.ellelor.network.httpbean.bpm1.DeviceWithUserModel;
import com.ellelor.network.httpbean.bpm1.SystemSetModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.network.response.ResponseTransformerTS;

import app.device.list.DeviceListObservable;
import app.util.HealthUtils;
import app.util.TimeUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Bpm1SetUserViewModel extends AndroidViewModel {

    /**
     * Device address that every request below is keyed on; it is public so the screen can assign
     * it after creation.
     */
    public String mac;
    /**
     * The bean's type tells the outcome, as set below: 1 users loaded, 2 loading failed, 3 bound,
     * 4 binding failed with an error code.
     */
    public MutableLiveData<Bpm1UserDataBean> resultLiveData = new MutableLiveData<>();


    public Bpm1SetUserViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadDeviceUsers() {
        BpModel.getDeviceWithUser(mac, "BPM1")
                .b(f.a.f0.a_2.c)
                .a(ResponseTransformerTS.handleResult())
                .a(f.a.x.b.a_2.a())
                .b(deviceWithUserModelList -> {
                    Logger.t("Bpm1SetUserViewModel").d("response:" + deviceWithUserModelList.toString());

                    List<DeviceWithUserModel> deviceWithUserModels = deviceWithUserModelList.getReturnValue();
                    // A missing or empty list posts nothing, so the screen receives no result in
                    // that case.
                    if (deviceWithUserModels == null || deviceWithUserModels.size() <= 0) return;
                    // Only the first record is read; any further records are ignored.
                    DeviceWithUserModel deviceWithUserModel = deviceWithUserModels.get(0);
                    //user1
                    String user1 = deviceWithUserModel.getUserID1();
                    String user2 = deviceWithUserModel.getUserID2();

                    Bpm1UserDataBean userDataBean = new Bpm1UserDataBean(1);
                    userDataBean.setUser1(user1);
                    userDataBean.setUser2(user2);
                    // Slot 1 is compared first, so an account filling both slots is reported as
                    // slot 1, and -1 means the account holds neither slot.
                    if (UserRepo.getInstance().getCurrentAccount().equals(user1)) {
                        userDataBean.setSelectUserId(1);
                    } else if (UserRepo.getInstance().getCurrentAccount().equals(user2)) {
                        userDataBean.setSelectUserId(2);
                    } else {
                        userDataBean.setSelectUserId(-1);
                    }
                    resultLiveData.postValue(userDataBean);
                })
                .a((f.a.b0.c_2<Throwable>) throwable -> {
                    // Only ApiException carries a server code; other errors stop here and post
                    // nothing, leaving the screen without a result.
                    if (!(throwable instanceof ApiException)) return;
                    int errCode = ((ApiException) throwable).getCode();
                    Bpm1UserDataBean userDataBean = new Bpm1UserDataBean(2);
                    userDataBean.setErrorCode(errCode);
                    resultLiveData.postValue(userDataBean);
                })
                .c();
    }


    /**
     * position is the slot to bind, latitude and longitude travel in the settings, and idpsBean
     * supplies the identity and versions saved locally once the server accepts.
     */
    public void bindDeviceWithUser(int position, double latitude, double longitude, IDPSBean idpsBean) {

        String account = UserRepo.getInstance().getCurrentAccount();
        Logger.t("Bpm1SetUserViewModel").d("--bindDeviceWithUser--start----");

        int bpunit = UserRepo.getInstance()
                .getCurrentUserUnit()
                .getBPUnit();
        int thunit = UserRepo.getInstance()
                .getCurrentUserUnit()
                .getTHUnit();
        String country0 = UserRepo.getInstance()
                .getCurrentUserInfo()
                .getUserNation();

        //bindDeviceWithUpload
        BindWithUpLoadModel bindWithUpLoadModel = new BindWithUpLoadModel();
        SystemSetModel systemSetModel = new SystemSetModel();
        // The date format is "E" whenever user info exists; only without it does the locale
        // decide, giving "U" for a US locale and "C" otherwise.
        String country2 = UserRepo.getInstance().getCurrentUserInfo() != null ?
                "E" :
                Locale.getDefault().getCountry().equals("US") ? "U" : "C";
        systemSetModel.setDateFormat(country2);
        // The daylight flag is "1" only if the default time zone is in daylight time at this
        // moment.
        systemSetModel.setDayLightSvTm(TimeZone.getDefault().inDaylightTime(new Date()) ? "1" : "0");
        systemSetModel.setLanguage("");
        systemSetModel.setCountry(country0);
        systemSetModel.setSysTS(TimeUtils.getNowSeconds());
        systemSetModel.setTimbre(0);
        // The system 12/24 setting can be null when never set; null or any value other than "24"
        // yields a "12" time format.
        String timeFormat = Settings.System
                .getString(getApplication().getContentResolver(), Settings.System.TIME_12_24);
        int timeFormatStr = 0;
        if (timeFormat != null) {
            timeFormatStr = timeFormat.equals("24") ? 1 : 0;
        }
        systemSetModel.setTimeFormat(timeFormatStr == 0 ? "12" : "24");
        systemSetModel.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
        systemSetModel.setVolume(0);
        // A BP unit of 1 maps to "p" and any other value to "m"; a temperature unit of 0 maps to
        // "c" and any other value to "f".
        systemSetModel.setBp_unit(bpunit == 1 ? "p" : "m");
        systemSetModel.setTemp_unit(thunit == 0 ? "c" : "f");
        systemSetModel.setWhoStandard(TimeUtils.isNationSupported() ?
                "W" :
                "J");
        systemSetModel.setLat(latitude);
        systemSetModel.setLon(longitude);
        //
        bindWithUpLoadModel.setMAC(mac);
        bindWithUpLoadModel.setPosition(position);
        bindWithUpLoadModel.setModel("BPM1");
        bindWithUpLoadModel.setTS(TimeUtils.getNowSeconds());
        bindWithUpLoadModel.setSystemSet(systemSetModel);
        // ResponseTransformer checks the upload answer first, so only an accepted binding reaches
        // the local save, and each later step runs only if the one before it succeeded.
        BpModel.netDeviceBindWithUpload(account, UserRepo.getInstance().getCurrentToken(), bindWithUpLoadModel)
                .a(ResponseTransformer.handleResult())
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .b(netDeviceResultModel -> {
                    Logger.t("Bpm1SetUserViewModel").d("--handleUpload--start---netDeviceInfoModel：" + netDeviceResultModel);
                    // 本地数据库保存绑定的设备
                    String[] msoftver = idpsBean.getFirmware();
                    String[] mhardver = idpsBean.getHardware();
                    String softVer = "";
                    String hardVer = "";
                    // A single part is used as is; otherwise the first three parts are joined with
                    // dots, so {"1","0","2"} gives "1.0.2" and any parts after the third are
                    // dropped.
                    if (msoftver.length == 1) {
                        softVer = msoftver[0];
                    } else {
                        softVer = msoftver[0] + "." + msoftver[1] + "." + msoftver[2];
                    }
                    if (mhardver.length == 1) {
                        hardVer = mhardver[0];
                    } else {
                        hardVer = mhardver[0] + "." + mhardver[1] + "." + mhardver[2];
                    }

                    DeviceEntity deviceEntity = new DeviceEntity();
                    deviceEntity.setAccount(account);
                    deviceEntity.setChangeType(1);
                    deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
                    deviceEntity.setDeviceType("BPM1");
                    // The stored MAC comes from the IDPS data and is upper-cased, rather than
                    // taken from the mac field.
                    deviceEntity.setDeviceMac(idpsBean.getMac().toUpperCase());
                    deviceEntity.setFirmwareVersion(softVer);
                    deviceEntity.setHardwareVersion(hardVer);
                    deviceEntity.setManufacture(idpsBean.getManufacturer());
                    deviceEntity.setModeNumber(idpsBean.getModelNumber());
                    deviceEntity.setDeviceName(idpsBean.getAccessoryName());
                    deviceEntity.setProtocol(idpsBean.getProtocolVersion());
                    // The local row is inserted before the sync below, so it remains even if that
                    // sync later fails.
                    DeviceRepo.getInstance().insertDevice(deviceEntity);

                    ArrayList<DeviceEntity> deviceEntities = new ArrayList<>();
                    deviceEntities.add(deviceEntity);

                    // The next step receives a list from this, logs its first entry and passes it
                    // to the device sync.
                    return new DeviceListObservable(this, deviceEntities);
                })
                .b(deviceEntities -> {
                    Logger.t("Bpm1SetUserViewModel").d("--handleUploaddevice--start---deviceEntities：" + deviceEntities.get(0));
                    // Account and token are read again at this point rather than reusing the
                    // account captured at the start.
                    return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                            UserRepo.getInstance().getCurrentToken(), deviceEntities);
                })
                .a(ResponseTransformer.handleResult())
                .b(netDeviceResultModel -> {
                    Logger.t("Bpm1SetUserViewModel").i("--all done--");
                    // Type 3 is posted only after both the bind upload and the device sync have
                    // passed ResponseTransformer.
                    Bpm1UserDataBean userDataBean = new Bpm1UserDataBean(3);
                    resultLiveData.postValue(userDataBean);
                })
                .a((f.a.b0.c_2<Throwable>) throwable -> {
                    // As in loadDeviceUsers, errors other than ApiException post nothing.
                    if (!(throwable instanceof ApiException)) return;
                    int errCode = ((ApiException) throwable).getCode();
                    Bpm1UserDataBean userDataBean = new Bpm1UserDataBean(4);
                    userDataBean.setErrorCode(errCode);
                    resultLiveData.postValue(userDataBean);
                })
                .c();
    }

    /**
     * Binds the current account to the given slot without sending settings or saving the device
     * locally; it posts types 3 and 4 the same way as bindDeviceWithUser.
     */
    public void bindUser(int position) {

        String account = UserRepo.getInstance().getCurrentAccount();
        Logger.t("Bpm1SetUserViewModel").d("--bindUser--start----");
        NetDeviceEntity model = new NetDeviceEntity();
        model.setTS(TimeUtils.getNowSeconds());
        model.setModel("BPM1");
        model.setPosition(position);
        model.setMac(mac);
        BpModel.netDeviceBind(account, UserRepo.getInstance().getCurrentToken(), model)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .a(ResponseTransformer.handleResult())
                .b(netDeviceResultModel -> {
                    Logger.t("Bpm1SetUserViewModel").i("--all done--");
                    Bpm1UserDataBean userDataBean = new Bpm1UserDataBean(3);
                    resultLiveData.postValue(userDataBean);
                })
                .a((f.a.b0.c_2<Throwable>) throwable -> {
                    if (!(throwable instanceof ApiException)) return;
                    int errCode = ((ApiException) throwable).getCode();
                    Bpm1UserDataBean userDataBean = new Bpm1UserDataBean(4);
                    userDataBean.setErrorCode(errCode);
                    resultLiveData.postValue(userDataBean);
                })
                .c();

    }

    /**
     * Ignores modelClass and always builds a Bpm1SetUserViewModel with the stored application, so
     * it suits only requests for this class.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new Bpm1SetUserViewModel(application);
        }
    }

}
