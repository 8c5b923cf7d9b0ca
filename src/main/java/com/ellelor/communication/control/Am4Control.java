/*
 * Built like Am3sControl: a new AaInsSet goes to DeviceController, and each request is queued with
 * an action name. The swim check is queued as a command object; the other requests go as AaInsSet
 * instructions with int arguments.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.AaInsSet;
import com.ellelor.communication.ins.InsCallback;

import app.device.command.DeviceController;
import app.device.command.SwimCheckCommand;

/**
 * Controls one AM4: the AM requests, plus its swim settings and its user info.
 */
public class Am4Control extends DeviceController {
    public Am4Control(Context context, BaseComm comm, String mac, String type,
                      BaseCommCallback commCallback, InsCallback callback) {
        super(new AaInsSet(context, comm, mac, type, commCallback, callback), mac, type, callback);
    }

    public void checkSwimPara() {
        queue("get_swiminfo_am", new SwimCheckCommand(this));
    }

    public void setSwimPara(boolean on, int poolLength, int cutoutHour, int cutoutMinute, int unit) {
        // The on flag is sent as 1 or 0; the other arguments go as given.
        queue("set_swimpara_success_am", AaInsSet.SET_SWIM, on ? 1 : 0, poolLength, cutoutHour, cutoutMinute, unit);
    }

    public void setUserInfo(int sex, int age, float height, int weight, int level, int goal, int sportTime, int target) {
        // As on the AM3S, height is rounded and goal is split by shifts of 16, 8 and 0 bits, with
        // level and sportTime in the extra slots.
        queue("set_userinfo_success_am", AaInsSet.SET_USER_INFO, sex, age, Math.round(height), weight, level,
                goal >> 16, goal >> 8, goal, sportTime, target);
    }
}
