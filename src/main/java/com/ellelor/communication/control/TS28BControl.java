/*
 * Holds a TS28BInsSet and registers a command cache for its mac, but getMeasurement goes straight
 * to the instruction set rather than through the cache. init reports a connection-state change to
 * the BaseCommCallback immediately. destroy releases both the instruction set and comm.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.ins.TS28BInsSet;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;

public class TS28BControl implements DeviceControl {
	public BaseComm comm;
	public String mac;
	public String clientId;
	public CommandCacheControl commandCache;
	public BaseCommCallback commCallback;
	public TS28BInsSet insSet;

	public TS28BControl(Context context, BaseComm comm, BleComm bleComm,
			String userName, String mac, String clientId, InsCallback callback,
			BaseCommCallback bccallback) {
		this.comm = comm;
		this.mac = mac;
		this.clientId = clientId;
		this.commCallback = bccallback;
		this.insSet = new TS28BInsSet(context, comm, bleComm, userName, mac,
				clientId, callback, bccallback);
		// The cache receives null as its error event, and this class queues nothing in it.
		commandCache = new CommandCacheControl(mac, clientId, null);
		iHealthDevicesManager.getInstance().commandCacheControlMap
				.put(mac, commandCache);
	}

	@Override
	public void init() {
		commCallback.onConnectionStateChange(mac, clientId, 1,
				0, null);
	}

	@Override
	public void destroy() {
		if (insSet != null) {
			insSet.destroy();
		}
		insSet = null;
		// Once comm is null, disconnect can no longer reach the link, so any disconnect must be
		// called before destroy.
		comm = null;
	}

	@Override
	public void disconnect() {
		comm.disconnect(mac);
	}

	public void getMeasurement() {
		insSet.getMeasurement();
	}

}
