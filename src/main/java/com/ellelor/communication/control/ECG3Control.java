/*
 * Drives an ECG3 device by routing each request through a CommandCacheControl that the constructor
 * creates and puts into the manager's commandCacheControlMap under this mac. Each public command
 * wraps an ECG3InsSet call in a CommandCallback and enqueues it together with its own action name
 * and "action_error". The cache calls execute later, not the caller. disconnect stops a running
 * upgrade instead of closing the link. A null insSet makes commands report "Invalid state." with
 * error 101.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.ECG3InsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.manager.iHealthDevicesUpgradeManager;
import com.ellelor.communication.utils.Log;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;
import app.helpers.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ECG3Control implements DeviceControl {
	public BaseComm baseComm;
	
	public ECG3InsSet insSet;
	
	public String mac = "";
	
	public String clientId = "";

	public InsCallback insCallback = null;
	
	public CommandCacheControl commandCache;

	public ECG3Control(Context context, BaseComm baseComm, String bleoradapter, String mac, String clientId, InsCallback insCallback, BaseCommCallback callback) {
		Log.p("ECG3Control", Log.Level.INFO, "ECG3Control", bleoradapter, mac, clientId);
		this.baseComm = baseComm;
		this.insCallback = insCallback;
        this.mac = mac;
        this.clientId = clientId;
        insSet = new ECG3InsSet(bleoradapter, baseComm, context, mac, clientId, callback, insCallback);
        // Built with "action_error", the same action that reportInvalidState sends and that every
        // queued command lists after its own action.
        commandCache = new CommandCacheControl(mac, clientId, "action_error");
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);

	}

	@Override
	@Deprecated
	public void destroy() {
		// destroy only disconnects and leaves insSet set, so commands issued afterwards are still
		// queued.
		disconnect();
	}
	
	/**
     * disconnect the device, or stop the upgrade if one is running
     *
     */
	@Override
	public void disconnect() {
		
		// While an upgrade is running for this mac and clientId, the upgrade is stopped and
		// baseComm.disconnect is not called.
		if (iHealthDevicesUpgradeManager.getInstance().isUpgradeState(mac, clientId)) {
			iHealthDevicesUpgradeManager.getInstance().stopUpgrade(mac, clientId);
		} else {
			baseComm.disconnect(mac);
		}
	}

	@Override
	@Deprecated
	public void init() {
		// identify is sent directly, bypassing the command cache used by the other requests.
		insSet.identify();
	}

	/**
	 * set time to device
	 */
	public void setTime() {
		if (insSet != null) {
			// The instruction runs only when the cache invokes execute; the entry is tied to
			// "action_set_time" and "action_error".
			sendCommand(new CommandCallback() {
				
				@Override
				public void execute() {
					insSet.setTime();
				}
			}, "action_set_time", "action_error");
		} else {
			reportInvalidState();
		}
	}

	/**
	 * get battery
	 */
	public void getBattery() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				
				@Override
				public void execute() {
					insSet.getBattery();
				}
			}, "action_get_battery", "action_error");
		} else {
			reportInvalidState();
		}
	}
	
	/**
	 * Start ECG measurement
	 */
	public void startMeasure() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				
				@Override
				public void execute() {
					insSet.startMeasure();
				}
			}, "action_start_online_measurement", "action_error");
		} else {
			reportInvalidState();
		}
	}
	
	/**
	 * Stop ECG measurement
	 */
	public void stopMeasure() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				
				@Override
				public void execute() {
					insSet.stopMeasure();
				}
			}, "action_stop_online_measurement", "action_error");
		} else {
			reportInvalidState();
		}
	}
	
	/**
	 * Queues the command together with the action names that complete it.
	 */
	public final void sendCommand(CommandCallback command, String actionName, String... actionNames) {
		// For getBattery the list holds actionName first and then the varargs, giving
		// "action_get_battery", "action_error".
		ArrayList names = AppHelper.newListWithCapacity(1, actionName);
		names.addAll(Arrays.asList(actionNames));
		// Every command is enqueued with the same 4500L value.
		commandCache.enqueue(names, 4500L, command);
	}

	public final void reportInvalidState() {
		JSONObject obj = new JSONObject();
		try {
			// The key here is error_number, and the error is sent as "action_error".
			obj.put("error_number", 101);
			obj.put("description", "Invalid state.");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		insCallback.onNotify(mac, clientId, "action_error", obj.toString());
	}
}
