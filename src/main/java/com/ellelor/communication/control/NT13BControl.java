/*
 * Wraps an NT13BInsSet for one device and forwards measurement requests straight to it. It also
 * registers a CommandCacheControl under the device MAC in iHealthDevicesManager, though no request
 * in this class is queued through that cache. init only reports a connection state change, and
 * destroy releases the instruction set and comm references.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.ins.NT13BInsSet;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;

public class NT13BControl implements DeviceControl {

    public BaseComm comm;
    public NT13BInsSet insSet;
    public CommandCacheControl commandCache;
    public BaseCommCallback commCallback;
    public String mac;
    public String deviceType;

    public NT13BControl(Context mContext, BaseComm comm, BleComm bleComm, String clientKey, String vMac, String deviceType, InsCallback insCallback, BaseCommCallback commCallback){
        this.comm = comm;
        this.mac = vMac;
        this.deviceType = deviceType;
        this.commCallback = commCallback;
        insSet = new NT13BInsSet(mContext,comm,bleComm,clientKey,vMac, deviceType,insCallback,commCallback);
        // Passes null as the error name, where HsControl passes "error_hs".
        commandCache = new CommandCacheControl(vMac, deviceType, null);
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(vMac, commandCache);
    }

    @Override
    public void init() {
        commCallback.onConnectionStateChange(mac, deviceType, 1, 0, null);
    }

    public void getMeasurement() {
        insSet.getMeasurement();
    }

    @Override
    public void disconnect() {
        comm.disconnect(mac);
    }

    @Override
    public void destroy() {
        if(insSet != null){
            insSet.destroy();
        }
        // Both references are cleared unconditionally, so a second destroy call skips
        // insSet.destroy and simply sets the fields to null again.
        insSet = null;
        comm = null;
    }
}
