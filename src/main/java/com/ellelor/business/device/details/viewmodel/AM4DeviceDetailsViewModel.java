/*
 * Drives the detail screen for one AM4 device through a chain of device queries whose replies all
 * return to handleDeviceData. Loading queries state for the battery, then checks swim parameters
 * before asking for the alarm count. Alarm details are fetched when ids exist, then the activity
 * reminder is requested, and handling the reminder starts another swim-parameter check. Each reply
 * posts a DetailBean for its section to detailLiveData and the shared deviceEntity to
 * deviceLiveData. Unbinding runs a server unbind, a local save, a device reset, a server sync and
 * a disconnect, in that order.
 */
package com.ellelor.business.device.details.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.business.device.bean.AmRemind;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.bean.SwimInfo;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am4.AM4Devices;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.Response;

import app.device.details.loader.AM4AlarmClockLoader;
import app.helpers.AppHelper;
import app.util.TimeUtils;
import com.google.gson.internal.Primitives;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import f.a.f0.a_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AM4DeviceDetailsViewModel extends DeviceDetailsViewModel {

    /**
     * Uses the same key dispatch as the AM3S view model but has no picture branch, and here the
     * reminder branch starts the next query itself.
     */
    @Override
    public void handleDeviceData(Map<String, String> data) {
        Logger.d(data);
        if (data.containsKey("query_state_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("query_state_am"));
            battery = jsobj.getIntValue("battery_percent");
        } else if (data.containsKey("get_alarmnum_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("get_alarmnum_am"));
            jsobj.getIntValue("alarmclocknumber");
            JSONArray jarray = jsobj.getJSONArray("alarmclocknumberid");
            // With no ids, or an empty array, the details are skipped and the reminder query runs.
            // Ids [1, 4] give idnums {1, 4} for a single detail request.
            if (jarray != null && jarray.size() >= 1) {
                int[] idnums = new int[jarray.size()];
                for (int i = 0; i < jarray.size(); i++) {
                    idnums[i] = jarray.getIntValue(i);
                }
                // The detail reply returns to this method. On a Throwable only the entity is
                // posted, and the reminder step is never started.
                AM4Devices.getInstance().getAlarmClockDetail(deviceMac, idnums).b(a_2.c)
                          .a(a_2.c).b(this::handleDeviceData).a((Throwable throwable) -> {
                    deviceLiveData.postValue(deviceEntity);
                }).c();
            } else {
                queryActivityRemind();
            }
        } else if (data.containsKey("get_alarminfo_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("get_alarminfo_am"));
            Gson converter = new Gson();
            String json = jsobj.getString("alarmclockdetail");
            // The AM4 loader provides the Type that Gson uses to read the alarmclockdetail string
            // into a list.
            Type type = new AM4AlarmClockLoader(this).getType();
            ArrayList list = (ArrayList) converter.fromJson(json, type);
            DetailBean bean = new DetailBean(5);
            bean.setAlarmClockList(list);
            // Starting the reminder query here carries the chain on once the alarm details are in.
            queryActivityRemind();
            detailLiveData.postValue(bean);
        } else if (data.containsKey("get_activity_remind_am")) {
            String json = data.get("get_activity_remind_am");
            Object remind = AppHelper.parseJson(json, AmRemind.class);
            AmRemind amRemind = Primitives.wrap(AmRemind.class).cast(remind);
            DetailBean bean = new DetailBean(4);
            bean.setAmRemind(amRemind);
            detailLiveData.postValue(bean);
            // Handling the reminder triggers a swim-parameter check whose reply also returns here,
            // so a full load requests swim parameters twice.
            AM4Devices.getInstance().checkSwimPara(deviceMac).b(a_2.c).a(a_2.c).b(this::handleDeviceData).a((Throwable throwable) -> {
                deviceLiveData.postValue(deviceEntity);
            }).c();
        } else if (data.containsKey("get_swiminfo_am")) {
            String json = data.get("get_swiminfo_am");
            Object object = AppHelper.parseJson(json, SwimInfo.class);
            SwimInfo swimInfo = Primitives.wrap(SwimInfo.class).cast(object);
            DetailBean bean = new DetailBean(3);
            bean.setSwimInfo(swimInfo);
            detailLiveData.postValue(bean);
        } else if (data.containsKey("get_userinfo_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("get_userinfo_am"));
            jsobj.getIntValue("swim_target");
        }
        // Posted after every branch, so each reply in the chain refreshes observers of the entity.
        deviceLiveData.postValue(deviceEntity);
    }

    /**
     * Calls reloadDevice, then queries state. The reply is handled before queryAlarmClockNum
     * starts the rest of the chain.
     */
    @Override
    public void loadDeviceEntity() {
        reloadDevice();
        AM4Devices.getInstance().queryAMState(deviceMac).b(a_2.c).a(a_2.c).b((data -> {
            handleDeviceData(data);
            queryAlarmClockNum();
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * Identical to loadDeviceEntity, so refreshing the battery reruns the whole query chain.
     */
    @Override
    public void loadBattery() {
        reloadDevice();
        AM4Devices.getInstance().queryAMState(deviceMac).b(a_2.c).a(a_2.c).b((data -> {
            handleDeviceData(data);
            queryAlarmClockNum();
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * Checks swim parameters first and asks for the alarm count only from inside that reply. A
     * failed swim check therefore ends the chain with just an entity post.
     */
    public void queryAlarmClockNum() {
        AM4Devices.getInstance().checkSwimPara(deviceMac).b(a_2.c).a(a_2.c).b((data -> {
            handleDeviceData(data);
            AM4Devices.getInstance().getAlarmClockNum(deviceMac).b(a_2.c).a(a_2.c).b(this::handleDeviceData)
                      .a((f.a.b0.c_2<Throwable>) (throwable -> {
                          deviceLiveData.postValue(deviceEntity);
                      })).c();
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * Unlike the AM3S flow, only the reminder is requested here; its branch in handleDeviceData
     * starts the next swim check.
     */
    public void queryActivityRemind() {
        AM4Devices.getInstance().getActivityRemind(deviceMac).b(a_2.c).a(a_2.c).b((data -> {
            handleDeviceData(data);
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    @Override
    public void disconnect() {
        AM4Devices.getInstance().disconnect(deviceMac).b(a_2.c).a(a_2.c).c();
    }

    /**
     * The server unbind lists deviceMac, while the device reset uses the deviceId argument and the
     * current user's id.
     */
    @Override
    public void unbindDevice(String deviceId) {
        List<String> deviceList = new ArrayList<>();
        deviceList.add(deviceMac);
        DeviceModel.amDeviceUnBind(UserRepo.getInstance().getCurrentAccount(),
                                   UserRepo.getInstance().getCurrentToken(), deviceList)
                   .b(a_2.c).a(a_2.c).a((Response response) -> {
            // Once the unbind Response arrives, the entity is marked with change type 2 and the
            // current time in seconds, saved, and then sent in the sync list.
            deviceEntity.setChangeType(2);
            deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
            DeviceRepo.getInstance().updateDevices(deviceEntity);
            AM4Devices.getInstance().reset(deviceId,
                                    UserRepo.getInstance().getCurrentUserInfo().getUserID());
            List<DeviceEntity> list = new ArrayList<>();
            list.add(deviceEntity);
            return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                                               UserRepo.getInstance().getCurrentToken(), list);
        }).a(a_2.c).b((response -> {
            // After the sync, disconnects and posts null to errorLiveData as the no-error result;
            // a Throwable anywhere in the chain is posted instead.
            disconnect();
            errorLiveData.postValue(null);
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            errorLiveData.postValue(throwable);
        })).c();
    }
}
