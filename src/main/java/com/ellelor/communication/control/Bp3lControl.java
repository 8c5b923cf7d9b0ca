package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A1InsSet_Bp3l;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.IdentifyIns;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.FirmWare;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BP3L: the arm cuff measured from the app. Commands that wait for a reply are queued, one at a
 * time, until one of the actions that end them arrives.
 */
public class Bp3lControl implements DeviceControl {

    public BaseComm comm;
    public String deviceMac;
    public final String deviceType;
    public InsCallback insCallback;
    public A1InsSet_Bp3l insSet;
    public CommandCacheControl commandCache;
    public String currentMac = null;

    public Bp3lControl(Context context, BaseComm comm, String clientId, String mac, String deviceType,
                       BaseCommCallback callback, InsCallback insCallback) {
        // The BP3L itself uses the first identification handshake.
        this(comm, mac, deviceType, insCallback,
                new A1InsSet_Bp3l(context, comm, clientId, mac, deviceType, insCallback, callback, false, new IdentifyIns()));
    }

    /** A control of the family for the instruction set of its model. */
    public Bp3lControl(BaseComm comm, String mac, String deviceType, InsCallback insCallback, A1InsSet_Bp3l insSet) {
        this.comm = comm;
        this.deviceMac = mac;
        this.deviceType = deviceType;
        this.insCallback = insCallback;
        this.insSet = insSet;
        commandCache = new CommandCacheControl(mac, deviceType, null);
        // The queue is registered under the mac, where the manager finds it.
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    /** Error 101 on "error_bp", the action the queued commands also end on. */
    public final void notifyInvalidState() {
        JSONObject json = new JSONObject();
        try {
            json.put("error", 101);
            json.put("description", "Invalid state.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        insCallback.onNotify(deviceMac, deviceType, "error_bp", json.toString());
    }

    /**
     * Queues a command until one of its actions, an error or a communication timeout arrives, or
     * the timeout (ms; none when not positive) passes.
     */
    public final void queue(long timeout, CommandCallback command, String... actions) {
        // After destroy the caller gets error 101 instead of having the command dropped silently.
        if (insSet == null) {
            notifyInvalidState();
            return;
        }
        // Every command also ends on error_bp and a communication timeout. For example,
        // "battery_bp" becomes battery_bp, error_bp, action_communication_timeout.
        String[] ends = Arrays.copyOf(actions, actions.length + 2);
        ends[actions.length] = "error_bp";
        ends[actions.length + 1] = "action_communication_timeout";
        commandCache.enqueue(Arrays.asList(ends), timeout, command);
    }

    @Override
    public void init() {
        insSet.identify();
    }

    public void getBattery() {
        // The battery is allowed 4.5 s.
        queue(4500, () -> insSet.getBattery(), "battery_bp");
    }

    /** A measurement runs until its result, an interruption, a stop or an error: no timeout. */
    public void startMeasure() {
        queue(-1, () -> insSet.startMeasure(), "online_result_bp", "interrupted_bp", "stop");
    }

    /** Sent at once, not queued, so it reaches the cuff while the measurement holds the queue. */
    public void interruptMeasure() {
        if (insSet == null) {
            notifyInvalidState();
            return;
        }
        insSet.interruptMeasure();
    }

    /** The firmware update, through the identify instructions the instruction set shares, as the BP5S's. */
    public UpDeviceControl upDeviceControl = new UpDeviceControl() {
        @Override
        public void startUpgrade() {
            // The upgrade has no timeout. It holds the queue until it finishes, stops, or a device
            // or BP error arrives.
            commandCache.enqueue(Arrays.asList("action.up.device.finish.up", "action.up.device.stop.up",
                    "action.device.error", "error_bp"), -1, () -> insSet.identifyInterface.startUpdate());
        }

        @Override
        public void stopUpgrade() {
            // Not queued, so the stop reaches the device while the upgrade holds the queue.
            insSet.identifyInterface.stopUpdate();
        }

        @Override
        public void judgeUpgrade(DeviceInfoCallback callback) {
            // The version query is allowed 4.5 s and also ends on a device error.
            commandCache.enqueue(Arrays.asList("action.up.device.up.info", "action.device.error"), 4500,
                    () -> insSet.identifyInterface.queryInformation(callback));
        }

        @Override
        public void setInformation(List<Byte> information) {
            insSet.identifyInterface.setInfo(information);
        }

        @Override
        public void setCurrentState(boolean state) {
            insSet.identifyInterface.setCurrentState(deviceMac, state);
        }

        @Override
        public boolean isUpgradeState() {
            // False after destroy, rather than touching the cleared instruction set.
            return insSet != null && insSet.identifyInterface.getCurrentState(deviceMac);
        }

        @Override
        public void setData(FirmWare firmWare, List<byte[]> blocks) {
            insSet.identifyInterface.setFirmWare(firmWare, blocks);
        }

        @Override
        public void setCurrentMac(String mac) {
            // The mac is only kept here, for getCurrentMac.
            currentMac = mac;
        }

        @Override
        public String getCurrentMac() {
            return currentMac;
        }
    };

    public UpDeviceControl getUpDeviceControl() {
        return upDeviceControl;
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
