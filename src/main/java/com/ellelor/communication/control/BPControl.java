/*
 * Drives a standard-profile blood-pressure cuff over BLE by putting each BPMethod request into a
 * per-device CommandCacheControl. Each request stays in that queue until its reply action or a
 * communication timeout arrives. The constructor builds the BPMethod and the queue, and registers
 * the queue in the manager's commandCacheControlMap under the mac. The request methods wrap
 * BPMethod calls in lambdas that the queue runs in turn. After destroy clears the BPMethod, new
 * requests are dropped.
 */
package com.ellelor.communication.control;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.BPMethod;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;

/**
 * KD-723 and KD-926: cuffs of the standard Bluetooth blood-pressure profile. They need no
 * identification: the link is up once its services are found. Reads wait in the queue for their
 * reply.
 */
public class BPControl implements DeviceControl {

    public BleComm comm;
    public String mac;
    public String type;
    public BaseCommCallback commCallback;
    public BPMethod method;
    public CommandCacheControl commandCache;

    public BPControl(BleComm comm, String mac, String type, BaseCommCallback commCallback, InsCallback callback) {
        this.comm = comm;
        this.mac = mac;
        this.type = type;
        this.commCallback = commCallback;
        method = new BPMethod(comm, mac, type, callback);
        commandCache = new CommandCacheControl(mac, type, null);
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    /**
     * Enqueues the command to end on the given action or on action_communication_timeout, with the
     * timeout in ms. Once destroy has cleared method, nothing is queued and the caller gets no
     * notice.
     */
    public final void queue(long timeout, CommandCallback command, String action) {
        if (method != null) {
            commandCache.enqueue(Arrays.asList(action, "action_communication_timeout"), timeout, command);
        }
    }

    @Override
    public void init() {
        commCallback.onConnectionStateChange(mac, type, 1, 0, null);
    }

    public void getBattery() {
        queue(4500, () -> method.getBattery(), "action_battery");
    }

    public void getFeature() {
        queue(4500, () -> method.getFeature(), "action_feature");
    }

    public void setTime() {
        queue(4500, () -> method.setTime(), "action_set_time_success");
    }

    public void commandSetUser(int user) {
        queue(4500, () -> method.setUser(user), "action_set_user_success");
    }

    /** The stored measurements, until none has come for a while. */
    public void getData() {
        // Passes -1 as the timeout and lists action_communication_timeout as the ending action.
        // The read therefore holds the head of the queue until that action arrives, rather than
        // for a fixed 4500 ms.
        queue(-1, () -> method.getData(), "action_communication_timeout");
    }

    @Override
    public void disconnect() {
        comm.disconnect(mac);
    }

    @Override
    public void destroy() {
        // The null check and reset make a second destroy do nothing, and queue then refuses any
        // new command.
        if (method != null) {
            method.destroy();
            method = null;
        }
    }
}
