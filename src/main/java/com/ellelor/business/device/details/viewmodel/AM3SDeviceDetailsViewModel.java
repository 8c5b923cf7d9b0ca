/*
 * Drives the detail screen for one AM3S device through a chain of device queries whose replies all
 * return to handleDeviceData. Loading first queries state for the battery value, then asks for the
 * alarm count. When alarm ids come back their details are fetched, and either way the chain moves
 * on to the activity reminder and the picture setting. Each reply posts a DetailBean for its
 * section to detailLiveData, and the inherited deviceEntity to deviceLiveData, so deviceMac,
 * deviceEntity and battery are shared by every callback. Unbinding runs a server unbind, a local
 * save, a device reset, a server sync and a disconnect, in that order.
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
import com.ellelor.device.am3s.AM3SDevices;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.Response;

import app.device.details.loader.AM3SAlarmClockLoader;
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

public class AM3SDeviceDetailsViewModel extends DeviceDetailsViewModel {

    /**
     * Dispatches on the first known key found in the map, since the branches form an else-if
     * chain. Some branches start the next device query, and that reply comes back into this
     * method, so the method both parses results and moves the loading chain forward.
     */
    @Override
    public void handleDeviceData(Map<String, String> data) {
        Logger.d(data);
        // Stores the percentage from the state reply in the inherited battery field; no DetailBean
        // is posted for it.
        if (data.containsKey("query_state_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("query_state_am"));
            battery = jsobj.getIntValue("battery_percent");
        } else if (data.containsKey("get_alarmnum_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("get_alarmnum_am"));
            jsobj.getIntValue("alarmclocknumber");
            JSONArray jarray = jsobj.getJSONArray("alarmclocknumberid");
            // A missing or empty id array skips the detail request and goes straight to the
            // reminder query. For ids [2, 5] the loop builds idnums {2, 5}, and one detail request
            // asks for both alarms.
            if (jarray != null && jarray.size() >= 1) {
                int[] idnums = new int[jarray.size()];
                for (int i = 0; i < jarray.size(); i++) {
                    idnums[i] = jarray.getIntValue(i);
                }
                // The detail reply is passed back into this method, where the get_alarminfo_am
                // branch parses it. A Throwable posts only the cached entity, and
                // queryActivityRemind is not called on that path.
                AM3SDevices.getInstance().getAlarmClockDetail(deviceMac, idnums).b(a_2.c).a(a_2.c)
                           .b(this::handleDeviceData).a((Throwable throwable) -> {
                    deviceLiveData.postValue(deviceEntity);
                }).c();
            } else {
                queryActivityRemind();
            }
        } else if (data.containsKey("get_alarminfo_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("get_alarminfo_am"));
            Gson converter = new Gson();
            String json = jsobj.getString("alarmclockdetail");
            // The loader supplies the reflective Type that Gson uses to turn the alarmclockdetail
            // JSON string into a list.
            Type type = new AM3SAlarmClockLoader(this).getType();
            ArrayList list = (ArrayList) converter.fromJson(json, type);
            DetailBean bean = new DetailBean(5);
            bean.setAlarmClockList(list);
            // The reminder query starts before the alarm bean is posted, which carries the chain
            // on once the alarm details have been read.
            queryActivityRemind();
            detailLiveData.postValue(bean);
        } else if (data.containsKey("get_activity_remind_am")) {
            String json = data.get("get_activity_remind_am");
            Object remind = AppHelper.parseJson(json, AmRemind.class);
            // Gson's Primitives.wrap returns a non-primitive class unchanged, so this is a checked
            // cast of the parsed object to AmRemind.
            AmRemind amRemind = Primitives.wrap(AmRemind.class).cast(remind);
            DetailBean bean = new DetailBean(4);
            bean.setAmRemind(amRemind);
            detailLiveData.postValue(bean);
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
        } else if (data.containsKey("get_picture_am")) {
            JSONObject jsobj = JSON.parseObject(data.get("get_picture_am"));
            int skinMode = jsobj.getIntValue("get_picture_am");
            DetailBean bean = new DetailBean(9);
            bean.setSkinMode(skinMode);
            detailLiveData.postValue(bean);
        }
        // Runs after every branch and also for unmatched keys, so observers get the entity after
        // each step.
        deviceLiveData.postValue(deviceEntity);
    }

    /**
     * Calls reloadDevice, then queries state. The reply is handled before queryAlarmClockNum
     * starts, so battery is set ahead of the alarm requests, and a Throwable skips the rest of the
     * chain.
     */
    @Override
    public void loadDeviceEntity() {
        reloadDevice();
        AM3SDevices.getInstance().queryAMState(deviceMac).b(a_2.c).a(a_2.c).b((data -> {
            handleDeviceData(data);
            queryAlarmClockNum();
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * Once the reminder arrives, the picture query is started before the reminder itself is
     * handled. Both replies go through handleDeviceData, each posting its own bean.
     */
    public void queryActivityRemind() {
        AM3SDevices.getInstance().getActivityRemind(deviceMac).b(a_2.c).a(a_2.c).b((data -> {
            AM3SDevices.getInstance().getPictureOb(deviceMac).b(a_2.c).a(a_2.c).b((data1 -> {
                handleDeviceData(data1);
            })).a((f.a.b0.c_2<Throwable>) (throwable -> {
                deviceLiveData.postValue(deviceEntity);
            })).c();
            handleDeviceData(data);
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * Same sequence as loadDeviceEntity, so refreshing the battery also reruns the alarm and
     * reminder queries.
     */
    @Override
    public void loadBattery() {
        reloadDevice();
        AM3SDevices.getInstance().queryAMState(deviceMac).b(a_2.c).a(a_2.c).b((data -> {
            handleDeviceData(data);
            queryAlarmClockNum();
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            deviceLiveData.postValue(deviceEntity);
        })).c();
    }

    /**
     * The count reply goes to handleDeviceData, where the get_alarmnum_am branch decides whether
     * alarm details are fetched.
     */
    public void queryAlarmClockNum() {
        AM3SDevices.getInstance().getAlarmClockNum(deviceMac).b(a_2.c).a(a_2.c).b(this::handleDeviceData)
                   .a((f.a.b0.c_2<Throwable>) (throwable -> {
                       deviceLiveData.postValue(deviceEntity);
                   })).c();
    }

    @Override
    public void disconnect() {
        AM3SDevices.getInstance().disconnect(deviceMac).b(a_2.c).a(a_2.c).c();
    }

    /**
     * The server unbind lists deviceMac, while the device reset uses the deviceId argument
     * together with the current user's id.
     */
    @Override
    public void unbindDevice(String deviceId) {
        List<String> deviceList = new ArrayList<>();
        deviceList.add(deviceMac);
        DeviceModel.amDeviceUnBind(UserRepo.getInstance().getCurrentAccount(),
                                   UserRepo.getInstance().getCurrentToken(), deviceList)
                   .b(a_2.c).a(a_2.c).a((Response response) -> {
            // When the unbind Response arrives, the entity is marked with change type 2 and the
            // current time in seconds. It is saved before going into the sync list, so the sync
            // carries the updated record.
            deviceEntity.setChangeType(2);
            deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
            DeviceRepo.getInstance().updateDevices(deviceEntity);
            AM3SDevices.getInstance().reset(deviceId,
                                            UserRepo.getInstance().getCurrentUserInfo().getUserID());
            List<DeviceEntity> list = new ArrayList<>();
            list.add(deviceEntity);
            return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                                               UserRepo.getInstance().getCurrentToken(), list);
        }).a(a_2.c).b((response -> {
            // Posting null to errorLiveData reports completion with no error; the Throwable
            // handler below posts the error instead.
            disconnect();
            errorLiveData.postValue(null);
        })).a((f.a.b0.c_2<Throwable>) (throwable -> {
            errorLiveData.postValue(throwable);
        })).c();
    }
}
