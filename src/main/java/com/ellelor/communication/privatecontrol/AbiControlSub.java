/*
 * Drives one device over a BaseComm link: the constructor builds an AbiInsSet for instructions and
 * a CommandCacheControl keyed by the MAC address, registered in the shared device manager's map.
 * init starts identification and disconnect closes the link. startMeasure and getBattery queue
 * their instructions through the cache control, each with the responses that end the queued entry
 * and a timeout, while interruptMeasure goes straight to the instruction set.
 */
package com.ellelor.communication.privatecontrol;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.control.DeviceControl;
import com.ellelor.communication.ins.AbiInsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;

public class AbiControlSub implements DeviceControl {

    public AbiInsSet insSet;
    public BaseComm comm;
    public CommandCacheControl cacheControl;

    public AbiControlSub(Context context, BaseComm comm, BaseCommProtocol address, String serial, String mac, String obj,
                                String sdkID, InsCallback insCbk, BaseCommCallback callback) {
        this.comm = comm;
        this.insSet = new AbiInsSet(context, comm, address, serial, mac, obj, sdkID, insCbk, callback);
        cacheControl = new CommandCacheControl(mac, null, "error_abi");
        // Registered by MAC so other code holding only the address can reach this device's command
        // queue.
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, cacheControl);
    }

    @Override
    public void init() {
        insSet.identify();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void disconnect() {
        comm.disconnect();
    }

    public void startMeasure() {
        // No timeout: the measurement runs until a result, a stop or an error arrives
        String[] cancelCmd = {"online_result_bp", "stop_app", "stop_device", "error_abi"};
        cacheControl.enqueue(Arrays.asList(cancelCmd), -1L,
                new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.startMeasure();
                    }
                });
    }

    /**
     * Not queued, so it is sent at once even while a startMeasure entry is still waiting.
     */
    public void interruptMeasure() {
        insSet.interruptMeasure();
    }

    public void getBattery() {
        String[] cancelCmd = {"battery_abi","error_abi","action_communication_timeout"};
        // The entry ends on a battery reply, an error or a communication timeout, or after 4500
        // ms.
        cacheControl.enqueue(Arrays.asList(cancelCmd), 4500L,
                new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.getBatteryLevel();
                    }
                });
    }
}
