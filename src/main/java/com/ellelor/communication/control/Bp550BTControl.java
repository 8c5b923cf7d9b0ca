/*
 * Drives the KN-550BT cuff through an A1InSet_KN550BT instruction set, built with IdentifyIns2,
 * and a per-device CommandCacheControl registered in the manager's map under the mac. init starts
 * identification. Each reading method then queues one instruction-set call, which holds the queue
 * until its result action, error_bp or action_communication_timeout arrives, or until 4500 ms
 * pass. After destroy clears the instruction set, every request is answered with an error_bp
 * notification instead of being queued.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A1InSet_KN550BT;
import com.ellelor.communication.ins.IdentifyIns2;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * KN-550BT: the cuff that measures alone; the app reads its battery, its functions and the
 * records it stored. It identifies itself with the second handshake.
 */
public class Bp550BTControl implements DeviceControl {

    public BaseComm comm;
    public String deviceMac;
    public final String deviceType;
    public InsCallback insCallback;
    public A1InSet_KN550BT insSet;
    public CommandCacheControl commandCache;

    public Bp550BTControl(Context context, BaseComm comm, String clientId, String mac, String deviceType,
                          BaseCommCallback callback, InsCallback insCallback) {
        this.comm = comm;
        this.deviceMac = mac;
        this.deviceType = deviceType;
        this.insCallback = insCallback;
        insSet = new A1InSet_KN550BT(context, comm, clientId, mac, deviceType, insCallback, callback, false, new IdentifyIns2());
        commandCache = new CommandCacheControl(mac, deviceType, null);
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    /**
     * When the instruction set is gone, reports error 101 "Invalid state." on error_bp through
     * insCallback and returns. A request made after destroy therefore still gets an answer on the
     * same action it would otherwise end on.
     */
    public final void queue(CommandCallback command, String action) {
        if (insSet == null) {
            JSONObject json = new JSONObject();
            try {
                json.put("error", 101);
                json.put("description", "Invalid state.");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            insCallback.onNotify(deviceMac, deviceType, "error_bp", json.toString());
            return;
        }
        commandCache.enqueue(Arrays.asList(action, "error_bp", "action_communication_timeout"), 4500, command);
    }

    @Override
    public void init() {
        insSet.identify();
    }

    public void getBattery() {
        queue(() -> insSet.getBattery(), "battery_bp");
    }

    public void getFunctionInfo() {
        queue(() -> insSet.getFunctionInfo(), "function_info_bp");
    }

    /** The stored records: their count first, then, when there are any, the records. */
    public void getOfflineData() {
        // Sets the getOfflineData flag before the count request, which tells this call apart from
        // getOfflineNum, where the flag is cleared. This request ends on historicaldata_bp rather
        // than on the count's own action.
        queue(() -> {
            insSet.getOfflineData = true;
            insSet.setMemory_Size(1);
            insSet.getOfflineDataNum();
        }, "historicaldata_bp");
    }

    public void getOfflineNum() {
        // Clears the flag so the same count request ends on offlinenum. Unlike getOfflineData, it
        // leaves the memory size as it was.
        queue(() -> {
            insSet.getOfflineData = false;
            insSet.getOfflineDataNum();
        }, "offlinenum");
    }

    @Override
    public void disconnect() {
        comm.disconnect(deviceMac);
    }

    @Override
    public void destroy() {
        if (insSet != null) {
            insSet.destroy();
            insSet = null;
        }
    }
}
