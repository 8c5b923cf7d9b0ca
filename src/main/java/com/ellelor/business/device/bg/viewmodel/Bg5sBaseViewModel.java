/*
 * Runs a Bg5s blood glucose meter session for one MAC address. startMeasure and getStatusInfo send
 * requests through Bg5sDevices and route the reply maps into handleResult, which picks one branch
 * by the action key present. The branches issue follow-up commands in a chain: status info,
 * counting code updates, reading offline data, deleting offline data, deleting the used strip,
 * setting the time, setting the unit, then either offline measurement mode or measurement start.
 * Offline readings become BGOfflineEntity rows that are stored through repo and uploaded as one
 * batch, while a live reading goes through saveBgData. The counter, battery and deviceTime fields
 * carry state from one reply to later ones.
 */
package com.ellelor.business.device.bg.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.AppManager;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.bean.DeviceVersion;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg5s.BGNewData;
import com.ellelor.device.bg5s.Bg5sDevices;
import com.ellelor.device.bg5s.Bg5sStatusInfo;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.response.ResponseTransformer;

import app.ble.response.DeviceUtils;
import app.event2.EventMessage;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import f.a.f0.a_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg5sBaseViewModel extends BgBaseViewModel {
    public DeviceEntity device;
    /**
     * Number of action_send_code replies seen in the current status round. It is compared against
     * pendingCodeCount and reset to 0 once the two match.
     */
    public                int    sentCodeCount    = 0;
    /**
     * Number of code tables that the status reply reports as needing an update, so 0, 1 or 2 after
     * one reply. getStatusInfo resets it so counts from an earlier round do not add up.
     */
    public                int    pendingCodeCount = 0;
    /**
     * Set only when the cloud version compares newer than the stored device firmware, and sent
     * with the refresh-upgrade event.
     */
    public String             cloudFirmwareVersion;

    public Bg5sBaseViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
    }

    @Override
    public int getBattery() {
        // Stays -1 until the first status reply fills it.
        return battery;
    }

    @Override
    public LiveData<BgDataState> getStateLiveData() {
        return stateLiveData;
    }

    @Override
    public void startMeasure() {
        // Mode 1 is the value used for every measurement started from this class; the reply maps
        // go to handleResult.
        Bg5sDevices.getInstance()
                   .startMeasureObs(deviceMac, 1)
                   .b(a_2.c)
                   .a(a_2.c)
                   .b(this::handleResult)
                   .c();
    }

    @Override
    public void getStatusInfo() {
        // Both counters are zeroed before the request because the status branch only increments
        // pendingCodeCount, so a fresh round must start from zero.
        sentCodeCount = 0;
        pendingCodeCount = 0;
        Bg5sDevices.getInstance()
                   .getStatusInfoObs(deviceMac)
                   .b(a_2.c)
                   .a(a_2.c)
                   .b(this::handleResult)
                   .c();
    }

    /**
     * Dispatches on the first matching action key in a fixed order, so one call runs exactly one
     * branch even if the map holds several keys. Most branches either issue the next device
     * command or post a BgDataState to stateLiveData.
     */
    public final void handleResult(Map<String, String> result) {
        Logger.t("Bg5sBaseViewModel").d("--parse--result:" + result);
        if (result.containsKey("action_get_status_info")) {
            String jsonStr = result.get("action_get_status_info");
            Bg5sStatusInfo bgStatusInfo = new Gson().fromJson(jsonStr, Bg5sStatusInfo.class);
            // Kept for the offline-data branch, which passes it to adjustOfflineData.
            deviceTime = bgStatusInfo.getDeviceTimeString();

            /**
             * 获取电量
             */
            //刷新电量
            if (battery < 0) {
                // The battery is read only while it is still negative, so the first status reply
                // sets it and later replies keep that value. Readings above 100 are clamped, e.g.
                // 104 becomes 100.
                battery = bgStatusInfo.getBattery();
                if (battery > 100) { battery = 100; }
            }
            // The refresh event goes out on every status reply, even when the battery was already
            // set.
            DeviceUtils.sendToDevice(new EventMessage("event_msg_refresh_bg_battery", battery));
            Logger.t("Bg5sBaseViewModel").d(new StringBuilder().append("--parseBattery--battery:").append(battery).toString());

            //统计设备中需要更新的code数量
            if (bgStatusInfo.getCodeVersionBlood() != 3) { // Blood
                // A code version other than 3 counts as one pending update. For example, Blood 2
                // and CTL 3 give pendingCodeCount 1, so offline data is read only after one
                // action_send_code reply.
                pendingCodeCount++;
            }
            if (bgStatusInfo.getCodeVersionCtl() != 3) { // CTL
                pendingCodeCount++;
            }
            // With nothing pending, no send_code replies are awaited and offline data is read at
            // once.
            if (pendingCodeCount == 0) {
                Bg5sDevices.getInstance().getOfflineData(deviceMac);
            }
        }
        else if (result.containsKey("action_send_code")) {
            sentCodeCount++;

            //设备中所有的code都更新完成了，获取离线数据
            if (sentCodeCount == pendingCodeCount) {
                // Both counters are reset before the offline read so that a later round starts
                // from zero.
                sentCodeCount = 0;
                pendingCodeCount = 0;
                Bg5sDevices.getInstance().getOfflineData(deviceMac);
            }
        }
        else if (result.containsKey("action_get_offline_data")) {
            String tJsonStr = result.get("action_get_offline_data");
            BGNewData bgNewData = new Gson().fromJson(tJsonStr, BGNewData.class);
            ArrayList<BGNewData.OfflineDataBean> offLineData = new ArrayList<>(bgNewData.getOffline_data());

            //是否有数据溯源标识,如果有，校正数据
            boolean flag = false;
            // One entry with the data_time_proof flag is enough: the whole payload, not just that
            // entry, goes to adjustOfflineData together with deviceTime from the status reply, and
            // the adjusted JSON replaces the parsed list.
            if (offLineData.size() > 0) {
                for (int i = 0; i < offLineData.size(); i++) {
                    if (offLineData.get(i).isData_time_proof()) {
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                String tempData = Bg5sDevices.getInstance().adjustOfflineData(deviceMac, deviceTime, tJsonStr);
                Logger.t("Bg5sBaseViewModel").d("--parseOfflineData--after adjustOfflineData tempData:" + tempData);
                bgNewData = new Gson().fromJson(tempData, BGNewData.class);
                offLineData = new ArrayList<>(bgNewData.getOffline_data());
            }
            if (HealthUtils.isNotEmpty(offLineData)) {
                // offlineEntities is a shared buffer; clearing it keeps rows from an earlier read
                // from being inserted or uploaded again.
                offlineEntities.clear();
                for (BGNewData.OfflineDataBean data : offLineData) {
                    // Null entries are skipped, and so are values outside the inclusive range: 20
                    // and 600 are kept, 19 and 601 are dropped, matching the limits used for live
                    // results.
                    if (data == null) continue;

                    // 过滤非正常血糖值
                    if (data.getData_value() < 20 || data.getData_value() > 600) continue;

                    // The reading's own time string is parsed to milliseconds and divided by 1000,
                    // so measureTime and phoneCreateTime hold epoch seconds of the measurement,
                    // not the phone's clock.
                    long measureTs = TimeUtils.parseDateTime(data.getData_measure_time()) / 1000L;
                    BGOfflineEntity entity = new BGOfflineEntity();
                    entity.setAccount(UserRepo.getInstance().getCurrentAccount());
                    entity.setDataID(data.getDataID());
                    entity.setDeviceMac(deviceMac);
                    entity.setPhoneCreateTime(measureTs);
                    // Offline rows carry measureType 2 and the device's DataID, whereas saveBgData
                    // uses measureType 0 and builds its own ID.
                    entity.setMeasureType(2);
                    entity.setDeviceName("BG5S");
                    entity.setChangeType(1);
                    entity.setNote("");
                    entity.setMeasureTime(measureTs);
                    entity.setLastChangeTime(TimeUtils.getNowSeconds());
                    entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                    entity.setLat(MyApplication.getInstance().getLat());
                    entity.setLon(MyApplication.getInstance().getLon());

                    // Stays false until the upload lambda below marks the batch.
                    entity.setUpload(false);
                    entity.setValue(data.getData_value());

                    /** 服药时段:默认为空 */
                    entity.setTakeMedicineList(new ArrayList<>());
                    /** 数值测量时机 */
                    int mMealType = -1;
                    // Formatting the seconds as a clock string and parsing it as HH:mm:ss in GMT
                    // yields milliseconds since midnight of that clock time. For example, 07:30:00
                    // gives 27,000,000, which getMealPeriod maps to a meal period. If parsing
                    // fails, mMealType stays -1.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        Date date   = sdf.parse(TimeUtils.formatClockTime(measureTs));
                        long measureTimes = date.getTime();
                        mMealType = MealTimeUtils.getMealPeriod(measureTimes);
                        Logger.d("----measureTs:" + measureTimes + ", mMealType:" + mMealType, new Object[0]);
                    }
                    catch (ParseException e) {
                        e.printStackTrace();
                    }
                    entity.setMTimeType(mMealType);
                    Logger.d("--parseOfflineData--bgOfflineEntity:" + entity.toString());

                    offlineEntities.add(entity);
                }

                if (HealthUtils.isNotEmpty(offlineEntities)) {
                    // Rows are inserted locally before the upload starts, so they stay stored with
                    // upload false if the upload lambda never runs.
                    repo.insertBgOfflineResults(offlineEntities);
                    // The lambda sets upload on each entity in offlineEntities and writes them all
                    // back in one update call.
                    BgModel.bgAnonymousUpload(offlineEntities).b(a_2.c).a(a_2.c)
                           .b(res -> {
                               //上传成功后标记为已上传
                               for (BGOfflineEntity entity : offlineEntities) {
                                   entity.setUpload(true);
                               }
                               repo.updateBgOfflineResults(offlineEntities);
                           }).c();
                }
            }
            // Deletion is requested even when no entity was kept, so the chain still moves on to
            // strip deletion and time setting.
            Bg5sDevices.getInstance().deleteOfflineData(deviceMac);
        }
        else if (result.containsKey("action_delete_offline_data")) {
            // These two steps only issue the next command: once offline data is deleted the used
            // strip is deleted, and once that is done the time is set.
            Bg5sDevices.getInstance().deleteUsedStrip(deviceMac);
        }
        else if (result.containsKey("action_delete_used_strip")) {
            Bg5sDevices.getInstance().setTime(deviceMac);
        }
        else if (result.containsKey("action_set_time")) {
            // A stored unit of 0 is sent as 2, and any other value passes unchanged, e.g. 1 stays
            // 1.
            int unit = UserRepo.getInstance().getCurrentUserUnit().getBGUnit();
            Bg5sDevices.getInstance().setUnit(deviceMac, unit == 0 ? 2 : unit);
        }
        else if (result.containsKey("action_set_unit")) {
            // The device record is reread from DeviceRepo and kept in the device field. Hardware
            // of 3.0.0 or later, e.g. "3.0.0" or "3.1.2", first gets offline measurement mode;
            // older hardware such as "2.9.1" starts measuring at once.
            device = DeviceRepo.getInstance().getDevice(deviceMac);
            Logger.t("Bg5sBaseViewModel").d(new StringBuilder().append("*****--parse--mDevice.getHardwareVersion(): ").append(device.getHardwareVersion()).toString());
            //判断硬件版本是否不低于3.0.0
            if (HealthUtils.compareVersion(device.getHardwareVersion(), "3.0.0") >= 0) {
                //设置离线测量模式
                Bg5sDevices.getInstance().setOfflineMeasurementMode(deviceMac, true);
            } else {
                Bg5sDevices.getInstance().startMeasure(deviceMac, 1);
            }
        }
        else if (result.containsKey("action_set_offline_measurement_mode")) {
            // The reply to setting the mode leads to the same mode-1 start that older hardware
            // gets directly.
            Bg5sDevices.getInstance().startMeasure(deviceMac, 1);
        }
        else if (result.containsKey("action_start_measure")) {
            BgDataState bgDataState = new BgDataState("bg_action_start_measure");
            // postValue hands the state to the main thread, so handleResult can post from
            // whichever thread delivers the replies.
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_strip_in")) {
            BgDataState bgDataState = new BgDataState("bg_action_strip_in");
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_get_blood")) {
            // All other activities are closed before the get-blood state is posted.
            AppManager.getAppManager().finishAllActivityExceptBgMain();

            BgDataState bgDataState = new BgDataState("bg_action_get_blood");
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_result")) {
            String resultStr = result.get("action_result");
            try {
                JSONObject resultJson = new JSONObject(resultStr);
                int bgResult = resultJson.getInt("result_value");
                // Live results use the same inclusive 20–600 range as offline data. A value below
                // 20 posts error 8, a value above 600 posts error 9, and only in-range values are
                // saved.
                if (bgResult < 20) { //血糖数值小于20
                    BgDataState bgDataState = new BgDataState("bg_action_error");
                    bgDataState.setErrNum(8);
                    stateLiveData.postValue(bgDataState);
                }
                else if (bgResult > 600) { //血糖数值大于600
                    BgDataState bgDataState = new BgDataState("bg_action_error");
                    bgDataState.setErrNum(9);
                    stateLiveData.postValue(bgDataState);
                }
                else {
                    //保存血糖数据
                    saveBgData(bgResult);
                }
            } catch (JSONException e) {
                // A malformed result payload is only logged, and no state is posted.
                e.printStackTrace();
            }
        }
        else if (result.containsKey("action_strip_out")) {
            BgDataState bgDataState = new BgDataState("bg_action_strip_out");
            stateLiveData.postValue(bgDataState);
        }
        else if (result.containsKey("action_error")) {
            String errorStr = result.get("action_error");
            try {
                JSONObject errJson = new JSONObject(errorStr);
                // The device's own error number is forwarded unchanged.
                int errNum         = errJson.getInt("error_num");
                BgDataState bgDataState = new BgDataState("bg_action_error");
                bgDataState.setErrNum(errNum);
                stateLiveData.postValue(bgDataState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (result.containsKey("action.device.cloud.firmware_version")) {
            String json = result.get("action.device.cloud.firmware_version");
            DeviceVersion version = new Gson().fromJson(json, DeviceVersion.class);
            DeviceEntity entity = DeviceRepo.getInstance().getDevice(deviceMac);
            // The upgrade event fires only when the stored firmware compares lower than the cloud
            // version, e.g. "1.0.2" against "1.1.0". An equal or newer firmware leaves
            // cloudFirmwareVersion unchanged.
            if ((version != null
                    && HealthUtils.compareVersion(entity.getFirmwareVersion(), version.getFirmwareVersionCloud()) < 0)) {
                cloudFirmwareVersion = version.getFirmwareVersionCloud();
                DeviceUtils.sendToDevice(new EventMessage("event_msg_refresh_upgrade", cloudFirmwareVersion));
            }
        }
    }

    /**
     * 保存在线测量的血糖结果并上传
     */
    public void saveBgData(int bgResult) {
        // The reading is stamped with the phone's current seconds, stored, uploaded, and announced
        // with its dataId.
        Logger.d(new StringBuilder().append("saveBgData--------bgResult:").append(bgResult).toString());

        //保存数据到本地
        long     nowSec        = TimeUtils.getNowSeconds();
        // The same dataId is stored in the entity and carried in the posted state, which links
        // what observers receive to the stored row.
        String dataId = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, ("" + bgResult), nowSec));
        BGOnlineEntity bgOnlineEntity = new BGOnlineEntity();
        bgOnlineEntity.setMeasureTime(nowSec);
        bgOnlineEntity.setValue(bgResult);
        bgOnlineEntity.setNote("");
        bgOnlineEntity.setMeasureType(0);
        bgOnlineEntity.setChangeType(1);
        bgOnlineEntity.setLastChangeTime(nowSec);
        bgOnlineEntity.setDataID(dataId);
        bgOnlineEntity.setPhoneCreateTime(nowSec);
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setDeviceName("BG5S");
        bgOnlineEntity.setDeviceMac(deviceMac);
        bgOnlineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
        bgOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        bgOnlineEntity.setLat(MyApplication.getInstance().getLat());
        bgOnlineEntity.setLon(MyApplication.getInstance().getLon());

        /** 服药时段:默认为空 */
        bgOnlineEntity.setTakeMedicineList(new ArrayList<>());
        bgOnlineEntity.setUpload(false);

        /** 数值测量时机 */
        int mMealType = -1;
        // Same time-of-day conversion as in the offline branch, but applied to the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date   = sdf.parse(TimeUtils.formatClockTime(nowSec));
            long measureTimes = date.getTime();
            mMealType = MealTimeUtils.getMealPeriod(measureTimes);
            Logger.d("----measureTs:" + measureTimes + ", mMealType:" + mMealType, new Object[0]);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        bgOnlineEntity.setMTimeType(mMealType);

        Logger.d(new StringBuilder().append("--saveBgData--bgOnlineEntity:").append(bgOnlineEntity.toString()).toString());
        //插入数据
        repo.insertBgOnlineResult(bgOnlineEntity);

        // The upload uses the current account and token and sends a one-element list.
        String account = UserRepo.getInstance().getCurrentAccount();
        String token   = UserRepo.getInstance().getCurrentToken();
        ArrayList<BGOnlineEntity> arrayList = new ArrayList<>();
        arrayList.add(bgOnlineEntity);

        // The entity is marked uploaded only inside the lambda that receives the response. The
        // Throwable lambda is empty, so a failed upload leaves the stored row with upload false.
        BgModel.bgUpload(account, token, arrayList)
               .b(a_2.c)
               .a(a_2.c)
               .a(ResponseTransformer.handleResult())
               .b(res -> {
                   bgOnlineEntity.setUpload(true);
                   repo.updateBgOnlineResults(bgOnlineEntity);
               }).a((f.a.b0.c_2<Throwable>) throwable -> { }).c();

        // The result state is posted right after the upload is started, without waiting for it to
        // finish.
        BgDataState bgDataState = new BgDataState("bg_action_result", dataId);
        stateLiveData.postValue(bgDataState);
    }


    @Override
    public boolean isConnected(String mac) {
        // Connection state comes from Bg5sDevices, not from any field here.
        return Bg5sDevices.getInstance().isConnect(mac);
    }

    @Override
    public void release() {

    }

    /**
     * A factory is needed because this ViewModel takes an Application and a MAC in its
     * constructor. create ignores modelClass and returns a Bg5sBaseViewModel for whatever class is
     * requested.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public String deviceMac;

        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac   = deviceMac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new Bg5sBaseViewModel(application, deviceMac);
        }
    }
}
