/*
 * Runs one device through an HsInsSet instruction set and a per-device CommandCacheControl that is
 * registered with iHealthDevicesManager under the device MAC. Battery and measurement requests are
 * queued through the cache, and feature requests go straight to the instruction set. After destroy
 * clears insSet, each request reports error 101 through notifyInvalidState.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.HsInsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;
import app.helpers.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class HsControl implements DeviceControl {
    public BaseComm comm;
    public HsInsSet insSet;
    public CommandCacheControl commandCache;
    public BaseCommCallback commCallback;
    public InsCallback insCallback;
    public String mac;
    public String deviceType;

    public HsControl(Context mContext, BaseComm comm, BleComm bleComm, String clientKey, String vMac, String deviceType, InsCallback insCallback, BaseCommCallback commCallback){
        this.comm = comm;
        this.mac = vMac;
        this.deviceType = deviceType;
        this.insCallback = insCallback;
        this.commCallback = commCallback;
        insSet = new HsInsSet(mContext,comm,bleComm,clientKey,vMac,deviceType,insCallback,commCallback);
        // The third argument, "error_hs", is the same name notifyInvalidState sends its errors
        // under.
        commandCache = new CommandCacheControl(vMac, deviceType, "error_hs");
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(vMac, commandCache);
    }

    @Override
    public void init() {
        // Only reports the state change through commCallback, with the fixed arguments 1, 0 and
        // null; nothing is sent to the device.
        commCallback.onConnectionStateChange(mac, deviceType, 1, 0, null);
    }

    public void getBattery() {
        if (insSet != null) {
            // The instruction call is handed to the cache as a CommandCallback rather than run
            // here, so insSet.getBattery runs only when the cache calls execute.
            commandCache.enqueue(AppHelper.newListWithCapacity(1, "battery_chs"), -1L, new CommandCallback() {
                @Override
                public void execute() {
                    HsControl.this.insSet.getBattery();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void getFeature() {
        if(insSet != null){
            // Unlike getBattery and getMeasurement, this skips commandCache and calls the
            // instruction set at once.
            insSet.getFeature();
        } else {
            notifyInvalidState();
        }
    }

    public void getMeasurement() {
        if(insSet != null){
            // This follows the same pattern as getBattery, but passes 4500L instead of -1L as the
            // second enqueue argument.
            commandCache.enqueue(AppHelper.newListWithCapacity(1, "com.msg.chs.measurement"), 4500L, new CommandCallback() {
                @Override
                public void execute() {
                    HsControl.this.insSet.getMeasurement();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    @Override
    public void disconnect() {
        comm.disconnect(mac);
    }

    @Override
    public void destroy() {
        if(insSet != null){
            insSet.destroy();
            // With insSet cleared, later getBattery, getFeature and getMeasurement calls take the
            // notifyInvalidState branch.
            insSet = null;
        }
    }

    public final void notifyInvalidState() {
        JSONObject jException = new JSONObject();
        try {
            jException.put("error_num", 101);
            jException.put("error_description", "Invalid state.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends {"error_num":101,"error_description":"Invalid state."} as a JSON string under
        // "error_hs" for this mac and deviceType.
        insCallback.onNotify(mac, deviceType, "error_hs", jException.toString());
    }
}
