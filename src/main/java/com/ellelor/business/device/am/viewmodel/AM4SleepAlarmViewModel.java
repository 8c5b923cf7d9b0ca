/*
 * Checks a new sleep alarm against the alarms already stored on an AM4 device, and writes alarm
 * settings to the device. saveAlarmClock keeps the alarm and MAC, then asks the device for its
 * alarm numbers; handleAlarmResponse handles that reply and, when IDs exist, asks for their
 * details and handles that reply as well. saveResult receives true when the alarm is new and false
 * when an alarm with the same time and repeat days is already set.
 */
package com.ellelor.business.device.am.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.device.am4.AM4Devices;

import app.device.am.rx.AM4SleepAlarmLoader;
import app.util.HealthUtils;

import com.google.gson.Gson;

import f.a.f0.a_2;

import java.util.ArrayList;
import java.util.Map;

public class AM4SleepAlarmViewModel extends BaseSleepAlarmViewModel {
    public String deviceMac;
    public ArrayList<AlarmClockDetailBean> alarmClockDetails;

    @Override
    public void saveAlarmClock(String deviceMac, AlarmClockDetailBean detail) {
        // Both fields are set before the query because handleAlarmResponse reads them when the
        // replies arrive.
        this.alarmClockDetail = detail;
        this.deviceMac = deviceMac;
        AM4Devices.getInstance().getAlarmClockNum(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b(this::handleAlarmResponse)
                .a((f.a.b0.c_2<Throwable>) Throwable::printStackTrace)
                .c();
    }

    /**
     * Serves both replies, told apart by the key in the map; a map with neither key posts nothing.
     */
    public final void handleAlarmResponse(Map<String, String> result) {
        if (result.containsKey("get_alarmnum_am")) {
            JSONObject setJson = JSON.parseObject(result.get("get_alarmnum_am"));
            setJson.getIntValue("alarmclocknumber");
            JSONArray alarmIds = setJson.getJSONArray("alarmclocknumberid");
            // No alarm IDs means there is nothing to compare against, so the alarm counts as new.
            if (alarmIds == null || alarmIds.size() < 1) {
                saveResult.postValue(true);
            } else {
                int[] alarmids = new int[alarmIds.size()];
                for (int i = 0; i < alarmIds.size(); i++) {
                    alarmids[i] = alarmIds.getIntValue(i);
                }
                // Details are requested for every reported ID, and the reply comes back into this
                // same method under the other key.
                AM4Devices.getInstance().getAlarmClockDetail(deviceMac, alarmids)
                        .b(a_2.c)
                        .a(a_2.c)
                        .b(this::handleAlarmResponse)
                        .a((f.a.b0.c_2<Throwable>) Throwable::printStackTrace)
                        .c();
            }
        } else if (result.containsKey("get_alarminfo_am")) {
            JSONObject setJson = JSON.parseObject(result.get("get_alarminfo_am"));
            Gson converter = new Gson();
            // The details array is converted with Gson, using the list type supplied by
            // AM4SleepAlarmLoader.
            alarmClockDetails = converter.fromJson(setJson.getString("alarmclockdetail"), new AM4SleepAlarmLoader(this).getType());
            // 判定同一时间、同样重复日的闹钟是否已设置过
            if (HealthUtils.isNotEmpty(alarmClockDetails)) {
                boolean isNewAlarm = true;
                for (AlarmClockDetailBean alarm : alarmClockDetails) {
                    // With no pending alarm to compare, every entry is skipped and the result
                    // stays true.
                    if (alarmClockDetail == null) continue;
                    if (alarm.getTime().equals(alarmClockDetail.getTime())) {
                        AlarmClockDetailBean.GetAlarmWeekBean alrmWeek = alarm.getGet_alarm_week();
                        AlarmClockDetailBean.GetAlarmWeekBean newAlrmWeek = alarmClockDetail.getGet_alarm_week();
                        // A match needs equal time strings and all seven weekday flags equal; a
                        // single match makes the result false.
                        if (alrmWeek.isSun() == newAlrmWeek.isSun() &&
                                alrmWeek.isMon() == newAlrmWeek.isMon() &&
                                alrmWeek.isTue() == newAlrmWeek.isTue() &&
                                alrmWeek.isWed() == newAlrmWeek.isWed() &&
                                alrmWeek.isThu() == newAlrmWeek.isThu() &&
                                alrmWeek.isFri() == newAlrmWeek.isFri() &&
                                alrmWeek.isSat() == newAlrmWeek.isSat()) {
                            isNewAlarm = false;
                        }
                    }
                }
                saveResult.postValue(isNewAlarm);
            } else {
                saveResult.postValue(true);
            }
        }
    }

    @Override
    public void setAlarmClock2(String mac, int alarmId, int alarmHour, int alarmMinute, boolean power, int[] repeat) {
        // The arguments pass straight to the device; replies are handed to JSON::toJSONString and
        // errors are printed.
        AM4Devices.getInstance().setAlarmClock(mac, alarmId, alarmHour, alarmMinute, power, repeat)
                .b(a_2.c)
                .a(a_2.c)
                .b((f.a.b0.c_2<Object>) JSON::toJSONString)
                .a((f.a.b0.c_2<Throwable>) Throwable::printStackTrace)
                .c();
    }

}
