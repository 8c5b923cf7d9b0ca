/*
 * Wraps a new AaInsSet for the device in the DeviceController base, then turns each request into a
 * queued command tagged with an action name. getPicture and setPicture use their own command
 * objects; setUserInfo uses a raw AaInsSet instruction with its arguments.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.AaInsSet;
import com.ellelor.communication.ins.InsCallback;

import app.device.command.DeviceController;
import app.device.command.Ins10Command;
import app.device.command.PictureCommand;

/**
 * Controls one AM3S: the AM requests, plus its watch face and its user info.
 */
public class Am3sControl extends DeviceController {
    public Am3sControl(Context context, BaseComm comm, String mac, String type,
                       BaseCommCallback commCallback, InsCallback callback) {
        super(new AaInsSet(context, comm, mac, type, commCallback, callback), mac, type, callback);
    }

    public void getPicture() {
        queue("get_picture_am", new Ins10Command(this));
    }

    /** Picture 0 or 1; anything else is reported as error 400. */
    public void setPicture(int index) {
        queue("set_picture_success_am", new PictureCommand(this, index));
    }

    public void setUserInfo(int sex, int age, float height, int weight, int stepLength, int goal, int target) {
        // Height is rounded (170.6 gives 171). Goal is passed three times, shifted by 16, 8 and 0
        // bits; for 10000 (0x2710) their low bytes are 0x00, 0x27 and 0x10.
        queue("set_userinfo_success_am", AaInsSet.SET_USER_INFO, sex, age, Math.round(height), weight, stepLength,
                goal >> 16, goal >> 8, goal, target);
    }
}
