/*
 * Controls a PO device through a PoInsSet that receives both the general comm and a BleComm.
 * Battery, continuous, record and spot-check requests are queued in a per-mac CommandCacheControl
 * whose error event is error_po. Unlike the controls that ask the device to identify itself, init
 * reports a connection-state change to the BaseCommCallback at once. Queued requests check insSet,
 * which destroy clears, and report error 101 when it is null.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.ins.PoInsSet;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;
import app.helpers.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class PoControl implements DeviceControl {
	public BaseComm comm;
	public String mac;
	public final String clientId;
	public PoInsSet insSet;
	public InsCallback insCallback;
	public BaseCommCallback commCallback;
	public CommandCacheControl commandCache;

	public PoControl(Context context, BaseComm comm, BleComm bleComm,
			String userName, String mac, String clientId, InsCallback callback,
			BaseCommCallback bccallback) {
		this.comm = comm;
		this.mac = mac;
		this.clientId = clientId;
		this.insCallback = callback;
		this.commCallback = bccallback;
		this.insSet = new PoInsSet(context, comm, bleComm, userName, mac,
				clientId, callback, bccallback);
		commandCache = new CommandCacheControl(mac, clientId,
				"error_po");
		iHealthDevicesManager.getInstance().commandCacheControlMap
				.put(mac, commandCache);
	}

	/**
	 * Builds the event list with event first and the error events after it, then queues it with
	 * 4500L. For example, getSpotCheck queues [spot_check_cpo, error_po].
	 */
	public final void sendCommand(CommandCallback commandCallback, String event,
			String... errorEvent) {
		ArrayList list = AppHelper.newListWithCapacity(1, event);
		list.addAll(Arrays.asList(errorEvent));
		commandCache.enqueue(list, 4500L, commandCallback);
	}

	/**
	 * Notifying an invalid state error.
	 */
	public final void notifyInvalidState() {
		JSONObject json = new JSONObject();
		try {
			json.put("error_num", 101);
			json.put("description", "Invalid state.");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		insCallback.onNotify(mac, clientId,
				"error_po", json.toString());
	}

	@Override
	public void init() {
		// Passes state value 1, then 0 and null, straight to the stored BaseCommCallback. Nothing
		// is sent to the device in this step.
		commCallback.onConnectionStateChange(mac, clientId, 1,
				0, null);
	}

	@Override
	@Deprecated
	public void destroy() {
		if (insSet != null) {
			insSet.destroy();
			insSet = null;
		}
	}

	@Override
	public void disconnect() {
		comm.disconnect(mac);
	}

	/**
	 * Getting the battery's power.
	 */
	public void getBattery() {
		if (insSet != null) {
			CommandCallback batteryCallback = new CommandCallback() {
				@Override
				public void execute() {
					insSet.getBattery();
				}
			};
			// The list is built by hand so that -1L can be passed instead of sendCommand's 4500L.
			// The entry is battery_po followed by error_po.
			String[] errorEvents = {"error_po"};
			ArrayList list = AppHelper.newListWithCapacity(1, "battery_po");
			list.addAll(Arrays.asList(errorEvents));
			commandCache.enqueue(list, -1L, batteryCallback);
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Getting features' information of device.
	 */
	public void getFeatures() {
		// This call goes to insSet directly, outside the command cache, so no completion or error
		// event is tracked for it.
		insSet.getFeatures();
	}

	/**
	 * Requesting continuous measurement data.
	 */
	public void getContinuous() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getContinuous();
				}
			}, "continuous_cpo", "error_po");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Requesting recorded data.
	 */
	public void getRecord() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getRecord();
				}
			}, "continuous_cpo", "error_po");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Requesting SpotCheck measurement.
	 */
	public void getSpotCheck() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getSpotCheck();
				}
			}, "spot_check_cpo", "error_po");
		} else {
			notifyInvalidState();
		}
	}

}
