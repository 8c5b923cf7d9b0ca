/*
 * Checks a sleep alarm to be saved against the alarms already on the device and reports through
 * saveResult whether it may be saved. saveAlarmClock requests the device's alarm ids, and
 * handleAlarmData then requests those alarms' details and compares them with the requested alarm,
 * telling the two replies apart by their map key. saveAlarmClock stores the alarm and MAC in
 * fields that handleAlarmData reads later, so it must run first. setAlarmClock2 sends one alarm's
 * settings, and its result and error callbacks are empty.
 */
package com.ellelor.business.device.am.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.device.am3s.AM3SDevices;

import app.device.am.rx.AM3SleepAlarmLoader;
import app.util.HealthUtils;
import com.google.gson.Gson;

import f.a.b0.c_2;
import f.a.f0.a_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class AM3SSleepAlarmViewModel extends BaseSleepAlarmViewModel {

    public ArrayList<AlarmClockDetailBean> alarmClocks;

    public String deviceMac;

    @Override
    public void saveAlarmClock(String deviceMac, AlarmClockDetailBean alarmClockDetail) {
        // These are kept in fields because handleAlarmData compares against this alarm and reuses
        // this MAC for the follow-up detail request. The Throwable callback below is empty, so
        // nothing here posts to saveResult on an error.
        this.alarmClockDetail = alarmClockDetail;
        this.deviceMac = deviceMac;
        AM3SDevices.getInstance().getAlarmClockNum(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleAlarmData)
                .a((c_2<Throwable>) throwable -> {
                })
                .c();
    }

    @Override
    public void setAlarmClock2(String deviceMac, int alarmId, int hour, int minute, boolean turnOn, int[] weekDays) {
        AM3SDevices.getInstance().setAlarmClock(deviceMac, alarmId, hour, minute, turnOn, weekDays)
                .b(a_2.c)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) map -> {
                })
                .a((c_2<Throwable>) throwable -> {
                })
                .c();
    }

    public final void handleAlarmData(Map<String, String> map) {
        // A reply with neither get_alarmnum_am nor get_alarminfo_am posts nothing.
        if (map.containsKey("get_alarmnum_am")) {
            JSONObject jsonObject = JSON.parseObject(map.get("get_alarmnum_am"));
            jsonObject.getIntValue("alarmclocknumber");
            JSONArray idArray = jsonObject.getJSONArray("alarmclocknumberid");
            // An absent or empty id list posts true at once, without a detail request.
            if (idArray != null && idArray.size() >= 1) {
                int[] ids = new int[idArray.size()];
                for (int i = 0; i < idArray.size(); i++) {
                    ids[i] = idArray.getIntValue(i);
                }
                // handleAlarmData is passed again as the callback, so a reply keyed
                // get_alarminfo_am is handled by the branch below.
                AM3SDevices.getInstance().getAlarmClockDetail(deviceMac, ids)
                        .b(a_2.c)
                        .a(a_2.c)
                        .b((c_2<Map<String, String>>) this::handleAlarmData)
                        .a((c_2<Throwable>) throwable -> {
                        })
                        .c();
            } else {
                saveResult.postValue(true);
            }
        } else if (map.containsKey("get_alarminfo_am")) {
            JSONObject jsonObject = JSON.parseObject(map.get("get_alarminfo_am"));
            Gson gson = new Gson();
            AM3SleepAlarmLoader loader = new AM3SleepAlarmLoader(this);
            Type loadType = loader.getType();
            // The Type from AM3SleepAlarmLoader tells Gson to build the list of
            // AlarmClockDetailBean from the alarmclockdetail string.
            alarmClocks = (ArrayList<AlarmClockDetailBean>) gson.fromJson(jsonObject.getString("alarmclockdetail"), loadType);
            if (HealthUtils.isNotEmpty(alarmClocks)) {
                // flag starts true and turns false once any stored alarm has the same time string
                // and the same setting for all seven weekdays. For example, a stored alarm with
                // Mon to Fri set matches a request for Mon to Fri, but not a request that also
                // sets Sat.
                boolean flag = true;
                for (AlarmClockDetailBean alarmClock : alarmClocks) {
                    // With no requested alarm stored, nothing can match, so true is posted.
                    if (alarmClockDetail != null) {
                        if (alarmClock.getTime().equals(alarmClockDetail.getTime())) {
                            AlarmClockDetailBean.GetAlarmWeekBean w1 = alarmClock.getGet_alarm_week();
                            AlarmClockDetailBean.GetAlarmWeekBean w2 = alarmClockDetail.getGet_alarm_week();
                            // An alarm with the same time and weekdays already exists
                            if (w1.isSun() == w2.isSun()
                                    && w1.isMon() == w2.isMon()
                                    && w1.isTue() == w2.isTue()
                                    && w1.isWed() == w2.isWed()
                                    && w1.isThu() == w2.isThu()
                                    && w1.isFri() == w2.isFri()
                                    && w1.isSat() == w2.isSat()) {
                                flag = false;
                            }
                        }
                    }
                }
                saveResult.postValue(flag);
            } else {
                // When HealthUtils.isNotEmpty rejects the parsed list, true is posted, the same as
                // when there are no ids.
                saveResult.postValue(true);
            }
        }
    }

}
