/*
 * Details view model for the BPM1 model, whose data comes from BpModel server requests instead of
 * a device singleton, so loadDeviceEntity, loadBattery and disconnect are empty. parseDeviceConfig
 * expects fetchDeviceConfig to have filled the same AtomicReference, which carries the account's
 * DeviceEntity from one step to the next. parseDeviceConfig fills battery, versions and language,
 * then asks which user slot the current account holds and stores it in selectedUser, which
 * unbindDevice sends as the position. In handleError and the request error handlers, ApiException
 * codes reach the view as a type 0 DetailBean and other throwables are dropped.
 */
package com.ellelor.business.device.details.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import com.ellelor.business.device.bean.Bpm1LanguageBean;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.httpbean.bpm1.DeviceConfigModel;
import com.ellelor.network.httpbean.bpm1.DeviceWithUserModel;
import com.ellelor.network.httpbean.bpm1.GetDeviceConfigModel;
import com.ellelor.network.httpbean.bpm1.SystemSetModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.network.response.ResponseTransformerTS;

import app.util.TimeUtils;
import com.orhanobut.logger.Logger;

import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;
import f.a.z.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class Bpm1DeviceDetailsViewModel extends DeviceDetailsViewModel {
    /**
     * Cut to 23 characters, the tag length limit that android.util.Log enforces on older Android
     * releases.
     */
    private static final String TAG = "Bpm1DeviceDetailsViewMo";

    /**
     * Last config response given to parseDeviceConfig; null until that method runs.
     */
    public GetDeviceConfigModel deviceConfigModel;
    public Bpm1LanguageBean languageBean;
    public c_2 deviceSubscription;
    /**
     * Holds the device-with-user request started by parseDeviceConfig so that clearSubscriptions
     * can stop it.
     */
    public c_2 userSubscription;
    /**
     * Slot of the current account on the device: 1 or 2 once matched, otherwise left at its
     * previous value, which starts at 0.
     */
    public int selectedUser;

    @Override
    public void loadDeviceEntity() {

    }

    @Override
    public void loadBattery() {

    }

    /**
     * 根据account登录信息获取Bpm1的Device Config
     */
    public o fetchDeviceConfig(String account, AtomicReference deviceEntityAtomic, Integer integer) {
        // Unlike the other models, the row is looked up by MAC together with the given account.
        DeviceEntity entity = deviceRepo
                .getDevice(deviceMac, account);
        Logger.t(TAG).d("getDeviceConfig deviceEntity:" + entity.toString());
        // Stored for parseDeviceConfig, which reads this same reference to apply the config to the
        // entity.
        deviceEntityAtomic.set(entity);
        deviceLiveData.postValue(entity);
        // Returns the config request; its response is meant for parseDeviceConfig together with
        // the reference filled above.
        return BpModel.getDeviceConfig(account, UserRepo.getInstance().getCurrentToken(),
                deviceMac, "BPM1");
    }

    /**
     * Acts only on ApiException codes. Codes 240, 243, 247 and 251 also mark the local row with
     * change type 2 and a fresh timestamp and push it to the cloud. Any other code is only posted
     * as a type 0 DetailBean.
     */
    public void handleError(Throwable throwable) {
        if (!(throwable instanceof ApiException)) return;
        int errorCode = ((ApiException) throwable).getCode();
        if (errorCode == 240 || errorCode == 243 || errorCode == 247 || errorCode == 251) {
            l_2.a(1)
                    .b(a_2.c)
                    .a(a_2.c)
                    .b(integer -> {
                        DeviceEntity deviceEntity = deviceRepo.getDevice(deviceMac,
                                UserRepo.getInstance().getCurrentAccount());
                        deviceEntity.setChangeType(2);
                        deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
                        deviceRepo.updateDevices(deviceEntity);

                        //同步设备信息至云端
                        ArrayList<DeviceEntity> deviceList = new ArrayList<>();
                        deviceList.add(deviceEntity);

                        // The error bean is posted after the local update but before the sync
                        // request returns, so the view is told whatever the sync outcome.
                        DetailBean notifyBean = new DetailBean(0);
                        notifyBean.setErrorCode(errorCode);
                        detailLiveData.postValue(notifyBean);

                        return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                                UserRepo.getInstance().getCurrentToken(), deviceList);
                    })
                    .a((f.a.b0.c_2<Throwable>) e -> {
                        // Failures anywhere in this chain are only logged here.
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    })
                    .c();
        } else {
            DetailBean notifyBean = new DetailBean(0);
            notifyBean.setErrorCode(errorCode);
            detailLiveData.postValue(notifyBean);
        }
    }

    /**
     * Needs fetchDeviceConfig to have filled deviceEntityAtomic. The config is applied to that
     * entity in memory only, with no repository write here. The entity is posted with a type 2
     * bean carrying the language, and the user-slot lookup is started.
     */
    public void parseDeviceConfig(AtomicReference deviceEntityAtomic, GetDeviceConfigModel getDeviceConfigModel) {
        DeviceEntity entity = (DeviceEntity) deviceEntityAtomic.get();
        Logger.t(TAG).d("parseDeviceConfig getDeviceConfigModel:" + getDeviceConfigModel.toString());
        this.deviceConfigModel = getDeviceConfigModel;

        DeviceConfigModel deviceConfig = getDeviceConfigModel.getDeviceConfig();
        SystemSetModel systemSet = getDeviceConfigModel.getSystemSet();
        // Written straight into the shared battery field, without the first-value-wins check of
        // handleDeviceData.
        battery = deviceConfig.getBattery();
        // Versions are replaced only by non-empty values, so a blank field in the response keeps
        // the stored version.
        if (!TextUtils.isEmpty(deviceConfig.getFVer()))
            entity.setFirmwareVersion(deviceConfig.getFVer());
        if (!TextUtils.isEmpty(deviceConfig.getHVer()))
            entity.setHardwareVersion(deviceConfig.getHVer());
        DetailBean resultBean = new DetailBean(2);
        String language1;
        // Codes map to the same names listed in Bpm1LanguageViewModel. default falls into the en
        // case, so an unknown code such as ja shows as English while the bean keeps the code ja.
        switch (systemSet.getLanguage()) {
            case "fr":
                language1 = "Français";
                break;
            case "de":
                language1 = "Deutsch";
                break;
            case "it":
                language1 = "Italiano";
                break;
            case "pt":
                language1 = "Português";
                break;
            case "nl":
                language1 = "Nederlandse";
                break;
            case "el":
                language1 = "Ελληνικά";
                break;
            case "es":
                language1 = "Español";
                break;
            default:
            case "en":
                language1 = "English";
                break;
        }
        languageBean = new Bpm1LanguageBean();
        languageBean.setSelectLanguageCode(systemSet.getLanguage());
        languageBean.setSelectLanguageName(language1);
        resultBean.setBpm1LanguageBean(languageBean);

        deviceLiveData.postValue(entity);
        detailLiveData.postValue(resultBean);
        userSubscription = BpModel.getDeviceWithUser(deviceMac, "BPM1")
                .b(a_2.c)
                .a(ResponseTransformerTS.handleResult())
                .a(f.a.x.b.a_2.a())
                .b(getDeviceWithUserModelResponse -> {
                    Logger.t(TAG).d("response:" + getDeviceWithUserModelResponse.toString());
                    List returnValues = getDeviceWithUserModelResponse.getReturnValue();
                    // Only the first returned record is read; a null or empty list posts nothing
                    // and leaves selectedUser unchanged.
                    if (returnValues != null && returnValues.size() > 0) {
                        DeviceWithUserModel mainUser = (DeviceWithUserModel) returnValues.get(0);
                        String userID1 = mainUser.getUserID1();
                        String userID2 = mainUser.getUserID2();
                        DetailBean detailBean = new DetailBean(1);
                        // Example: an account equal to userID2 but not userID1 gives slot 2;
                        // matching neither still posts a type 1 bean, with no slot set and
                        // selectedUser unchanged.
                        if (UserRepo.getInstance().getCurrentAccount().equals(userID1)) {
                            detailBean.setSelectUser(1);
                            selectedUser = 1;
                        } else if (UserRepo.getInstance().getCurrentAccount().equals(userID2)) {
                            detailBean.setSelectUser(2);
                            selectedUser = 2;
                        }
                        detailLiveData.postValue(detailBean);
                    }
                })
                .a((f.a.b0.c_2<Throwable>) e -> {
                    // Non-API failures of the lookup are ignored without notifying the view.
                    if (!(e instanceof ApiException)) {
                        return;
                    }
                    int errorCode = ((ApiException) e).getCode();
                    DetailBean notifyBean = new DetailBean(0);
                    notifyBean.setErrorCode(errorCode);
                    detailLiveData.postValue(notifyBean);
                })
                .c();
    }

    /**
     * Each subscription is disposed only when it is present and still live, then nulled, so a
     * repeated call does nothing.
     */
    @Override
    public void clearSubscriptions() {
        if (deviceSubscription != null && !deviceSubscription.isDisposed()) {
            deviceSubscription.dispose();
            deviceSubscription = null;
        }
        if (userSubscription != null && !userSubscription.isDisposed()) {
            userSubscription.dispose();
            userSubscription = null;
        }
    }

    /**
     * Unlike the base version, the server unbind comes first and disconnect is not called. The
     * position sent is selectedUser, the slot found by parseDeviceConfig's lookup, or 0 if none
     * matched.
     */
    @Override
    public void unbindDevice(String macAddress) {
        Logger.t(TAG).d("--forgot--");

        String account = UserRepo.getInstance().getCurrentAccount();

        NetDeviceEntity deviceEntity = new NetDeviceEntity();
        deviceEntity.setTS(TimeUtils.getNowSeconds());
        deviceEntity.setMac(macAddress);
        deviceEntity.setModel("BPM1");
        deviceEntity.setPosition(selectedUser);

        BpModel.netDeviceUnBind(account, UserRepo.getInstance().getCurrentToken(), deviceEntity)
                .b(a_2.c)
                .a(ResponseTransformer.handleResult())
                .b(model -> {
                    //解绑成功后更新至本地
                    DeviceEntity de = deviceRepo.getDevice(macAddress,
                            UserRepo.getInstance().getCurrentAccount());
                    // The local row is marked changed and synced only after the server accepts the
                    // unbind.
                    de.setChangeType(2);
                    de.setDeviceTS(TimeUtils.getNowSeconds());
                    deviceRepo.updateDevices(de);

                    //同步设备信息至云端
                    ArrayList<DeviceEntity> deviceList = new ArrayList<>();
                    deviceList.add(de);

                    // A null on errorLiveData is the finish signal, as in the base unbindDevice;
                    // it is posted before the sync request returns.
                    errorLiveData.postValue(null);

                    return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                            UserRepo.getInstance().getCurrentToken(), deviceList);
                })
                .a((f.a.b0.c_2<Throwable>) e -> {
                    if (!(e instanceof ApiException)) return;
                    int errorCode = ((ApiException) e).getCode();
                    DetailBean notifyBean = new DetailBean(0);
                    notifyBean.setErrorCode(errorCode);
                    detailLiveData.postValue(notifyBean);
                })
                .c();
    }

    @Override
    public void disconnect() {
    }
}
