/*
 * Forwards battery, measurement and feature requests to a BsInsSet built in the constructor. After
 * destroy drops that instruction set, each request instead reports an "Invalid state." error
 * through insCallback. init reports a connection state through callback without contacting the
 * device, and disconnect asks baseComm to drop the link for this mac.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.BsInsSet;
import com.ellelor.communication.ins.InsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BS device control
 *
 * */
public class BsControl implements DeviceControl{

	public BaseComm	baseComm;
	
	public String		mac				= "";

	public String		clientId		= "";

	public InsCallback insCallback		= null;

	public BsInsSet	insSet;

	public BaseCommCallback callback 	= null;
	
	public BsControl(Context context, BaseComm baseComm, BleComm communication, String type, String mac, String clientId, InsCallback insCallback, BaseCommCallback callback) {
		super();
		this.baseComm		= baseComm;
		this.mac 			= mac;
		this.clientId 		= clientId;
		this.callback 		= callback;
		this.insCallback 	= insCallback;
		// The instruction set gets the same mac, clientId and both callbacks, so its replies carry
		// the same identity as this control's own reports.
		insSet 				= new BsInsSet(context, baseComm, communication, type, mac, clientId, insCallback, callback);
	}
	
	@Override
	public void init() {
		// Fires the connection-state callback straight away for this mac and clientId, without
		// sending anything to the device.
		callback.onConnectionStateChange(mac, clientId, 1, 0, null);
	}

	@Override
	@Deprecated
	public void destroy() {
		if (insSet != null) {
			insSet.destroy();
			// Clearing the field sends later getBattery, getMeasurement and getFeature calls to
			// reportInvalidState, and makes a second destroy do nothing.
			insSet = null;
		}
	}

	@Override
	public void disconnect() {
		baseComm.disconnect(mac);
	}

	/**
	 * Get battery
	 * 
	 * */
	public void getBattery() {
		if (insSet != null) {
			insSet.getBattery();
		}else {
			reportInvalidState();
		}
	}

	/**
	 * Get measurement
	 * 
	 * */
	public void getMeasurement() {
		if (insSet != null) {
			insSet.getMeasurement();
		}else {
			reportInvalidState();
		}
	}

	/**
	 * Get features
	 * 
	 * */
	public void getFeature() {
		if (insSet != null) {
			insSet.getFeature();
		}else {
			reportInvalidState();
		}
	}
	
	/**
	 * Builds the error as JSON with error_num 101 and a description; a JSONException here is only
	 * printed, and the notify is still sent.
	 */
	public final void reportInvalidState() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("error_num", 101);
			obj.put("description", "Invalid state.");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		insCallback.onNotify(mac, clientId, "action_error_cbs", obj.toString());
	}

}
