/*
 * Drives a blood glucose meter over a command protocol in which each frame built here starts with
 * 0xa2, the same byte given to BleCommProtocol2. Each request method builds a short frame, arms a
 * 4000 ms timeout through startTimeout and hands the frame to protocol3. Replies come back through
 * haveNewData, keyed by command code: the wait for that code is stopped, the payload is decoded
 * into JSON for insCallback, and some events are acknowledged with sendAck. Identification runs
 * through identify, the 0xFB challenge and a 0xFD or 0xFE outcome, using helpers from
 * IdentifyIns2. Codes not handled here go to haveNewDataForUpgrade.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.utils.Log;

import app.ble.protocol.BleCommProtocol2;
import app.cloud.firmware.SematextPoster;
import app.helpers.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血糖瓶设置命令。包含：
 * <ul>
 * <li>获取设备信息</li>
 * <li>查询设备code</li>
 * <li>设置设备code</li>
 * <li>设置测量模式</li>
 * <li>测量结果</li>
 * <li>插片状态</li>
 * <li>错误事件</li>
 * <li>设备出错</li>
 * <li>滴血</li>
 * </ul>
 */

public class Bg1sInsSet extends IdentifyIns2 implements NewDataCallback {
	public String deviceMac = "";
	public String deviceType3 = "";
	/**
	 * Used in this class only to disconnect after a 0xFE reply.
	 */
	public BaseComm comm3;
	public InsCallback insCallback;
	/**
	 * Receives the connection-state change that a 0xFD reply reports.
	 */
	public BaseCommCallback commCallback;
	public BaseCommProtocol protocol3;

	/**
	 * 通过 {@link Bg1sInsSet} 负责接受返回的数据。
	 */
	public Bg1sInsSet(String tag, BaseComm comm, Context context, String deviceMac, String deviceType,
			BaseCommCallback commCallback, InsCallback insCallback) {
		super();
		this.comm3 = comm;
		this.deviceMac = deviceMac;
		this.deviceType3 = deviceType;
		this.insCallback = insCallback;
		this.commCallback = commCallback;
		// The protocol gets this object as its NewDataCallback, so decoded replies arrive in
		// haveNewData; the same protocol is also passed to the parent by setInsSetCallback.
		protocol3 = new BleCommProtocol2(context, comm, deviceMac, (byte) 0xa2, this);
		setInsSetCallback(insCallback, deviceMac, deviceType, comm, protocol3, context);
	}

	/**
	 * 发送回复命令
	 * 
	 * @param cr
	 * @param errorCR
	 */

	public final void sendAck(int cr, int errorCR) {
		Log.p("Bg1sInsSet", Log.Level.INFO, "ack");
		// Layout: 0xa2, the acknowledged command, its status byte and a trailing zero.
		byte[] data = new byte[4];
		data[0] = (byte) 0xa2;
		data[1] = (byte) cr;
		data[2] = (byte) errorCR;
		protocol3.packageData(deviceMac, data);
	}

	/**
	 * 查询设备状态
	 */
	public void getDeviceStatus() {
		Log.p("Bg1sInsSet", Log.Level.INFO, "getDeviceStatus");
		// The arguments are the command sent, the wait in milliseconds and the reply code
		// expected; haveNewData hands every incoming code to stopTimeout.
		startTimeout((byte) 0xa0, 4000, (byte) 0xa0);
		byte[] data = new byte[] { (byte) 0xa2, (byte) 0xa0 };
		protocol3.packageData(deviceMac, data);
	}

	@Override
	public void haveNewData(int cr, int errorCR, byte[] newData) {
		// Stopping first means a reply ends the wait for its code even if its decoding later
		// fails.
		stopTimeout(cr);
		JSONObject json = new JSONObject();
		int error_num = 0;
		switch (cr) {
		case 0xFE:
			// The link is closed before the certification message is posted, so a failure to post,
			// which is only printed, does not keep the connection open.
			comm3.disconnect();
			try {
				SematextPoster.Holder.INSTANCE.postMessage2(deviceMac, deviceType3, "1011", "FE", "certification");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 0xFD:
			// A 0xFD reply is reported to the connection callback with the fixed values 1 and 0.
			commCallback.onConnectionStateChange(deviceMac, deviceType3, 1, 0, null);
			break;
		case 0xFB:
			// The challenge payload is deciphered for this device type and sent back, and the code
			// now waits for 0xFD or 0xFE.
			byte[] idData = deciphering(newData, deviceType3, (byte) 0xa2);
			startTimeout(0xFC, 4000, 0xFD, 0xFE);
			protocol3.packageData(null, idData);
			break;
		case 0xA0:
			JSONObject jsonObject = new JSONObject();
			// The payload is three unsigned bytes: battery, then the two version numbers.
			int battery = newData[0] & 0xff;
			int bloodVersion = newData[1] & 0xff;
			int ctlVersion = newData[2] & 0xff;
			try {
				jsonObject.put("battery", battery);
				jsonObject.put("info_version_code_blood_bg1s", bloodVersion);
				jsonObject.put("info_version_code_ctl_bg1s", ctlVersion);
				insCallback.onNotify(deviceMac, deviceType3, "action_get_device_info", jsonObject.toString());
			} catch (JSONException e) {
				Log.p("Bg1sInsSet", Log.Level.WARN, "Exception", e.getMessage());
			}
			break;
		case 0xA1:
			json = new JSONObject();
			int mode = newData[0] & 0xff;
			try {
				json.put("status", mode);
				insCallback.onNotify(deviceMac, deviceType3, "action_set_measure_mode", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 0xA2:
			json = new JSONObject();
			// Codes without a description, such as 8, are reported with error_num alone; every
			// error report is acknowledged afterwards.
			error_num = newData[0] & 0xff;
			try {
				json.put("error_num", error_num);
				switch (error_num) {
				case 1:
					json.put("error_description", "Low battery voltage");
					break;
				case 2:
					json.put("error_description", "2.5V benchmark instability");
					break;
				case 3:
					json.put("error_description", "scrap test strip");
					break;
				case 4:
					json.put("error_description", "EEPROM exception (Code read failure)");
					break;
				case 5:
					json.put("error_description", "Low ambient temperature");
					break;
				case 6:
					json.put("error_description", "high ambient temperature");
					break;
				case 7:
					json.put("error_description", "blood drip ahead of time (blood drip before Bluetooth connection)");
					break;
				case 0x55:
					json.put("error_description", "Upgrade completed");
					break;
				case 0x56:
					json.put("error_description", "Upgrade firmware verification failed, no upgrade");
					break;
				case 0x57:
					json.put("error_description", "An exception occurred in the upgrade process and a rollback occurred");
					break;
				case 0x58:
					json.put("error_description", "User rolled back");
					break;
				case 15:
					json.put("error_description", "Other Unknown Errors");
					break;
				}
				insCallback.onNotify(deviceMac, deviceType3, "action_error", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sendAck(0xA2);
			break;
		case 0xA3:
			json = new JSONObject();
			try {
				json.put("describe", "get blood");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			insCallback.onNotify(deviceMac, deviceType3, "action_get_blood", json.toString());
			break;
		case 0xA4:
			json = new JSONObject();
			error_num = newData[0] & 0xff;
			try {
				json.put("insertion_status", error_num);
				// 1 means inserted and 2 means removed; other values get no description but are
				// still reported and acknowledged with the same status byte.
				if (error_num == 1)
					json.put("describe", "strip in");
				else if (error_num == 2)
					json.put("describe", "strip out");

				insCallback.onNotify(deviceMac, deviceType3, "action_strip_insertion_status", json.toString());
				sendAck(0xA4, error_num);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 0xA5:
			json = new JSONObject();
			int model = newData[0] & 0xff;
			// The result is two bytes, high byte first: 0x01, 0x2C give 256 + 44 = 300.
			int result = (newData[1] & 0xff) * 256 + (newData[2] & 0xff);
			try {
				json.put("measure_mode", model);
				json.put("measure_result", result);
				insCallback.onNotify(deviceMac, deviceType3, "action_measure_result", json.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			sendAck(0xA5);
			break;
		case 0xA8:
			int bloodcodeCheck_resulit = newData[0] & 0xff;
			// Each code is built from two unsigned bytes by AppHelper.appendIntString, and each
			// CRC is two bytes high first, so the payload needs ten bytes.
			String bloodcode = AppHelper.appendIntString(new StringBuilder().append(newData[1] & 0xff).append(""),
					(newData[2] & 0xff), "");
			int bloodcodeCRC = (newData[3] & 0xff) * 256 + (newData[4] & 0xff);
			int ctlcodeCheck_resulit = newData[5] & 0xff;
			String ctlcode = AppHelper.appendIntString(new StringBuilder().append(newData[6] & 0xff).append(""),
					(newData[7] & 0xff), "");
			int ctlcodeCRC = (newData[8] & 0xff) * 256 + (newData[9] & 0xff);
			JSONObject jsjosn = new JSONObject();
			try {
				jsjosn.put("blood_check_code_result", bloodcodeCheck_resulit);
				jsjosn.put("blood_code", bloodcode);
				jsjosn.put("blood_code_crc", bloodcodeCRC);
				jsjosn.put("ctl_check_code_result", ctlcodeCheck_resulit);
				jsjosn.put("ctl_code", ctlcode);
				jsjosn.put("ctl_code_crc", ctlcodeCRC);
				insCallback.onNotify(deviceMac, deviceType3, "action_check_code", jsjosn.toString());
			} catch (JSONException e1) {
				Log.p("Bg1sInsSet", Log.Level.WARN, "Exception", e1.getMessage());
			}
			break;
		case 0xA9:
			JSONObject jsjosnSetCode = new JSONObject();
			int errorNum = newData[0] & 0xff;
			try {
				jsjosnSetCode.put("insertion_status", errorNum);
				// Status 0 is success, 1 is failure and 2 is refusal; the status is echoed back in
				// the acknowledgement.
				if (errorNum == 0) {
					jsjosnSetCode.put("describe", "set code successful");
				} else if (errorNum == 1) {
					jsjosnSetCode.put("describe", "set code fail");
				} else if (errorNum == 2) {
					jsjosnSetCode.put("describe", "Refuse to update");
				}
				insCallback.onNotify(deviceMac, deviceType3, "action_set_device_code", jsjosnSetCode.toString());
				sendAck(0xA4, errorNum);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			// Every other code is passed to the inherited haveNewDataForUpgrade.
			haveNewDataForUpgrade(cr, errorCR, newData);
			break;
		}

	}

	@Override
	public void haveNewDataUuid(String uuid, byte[] newData) {

	}

	/**
	 * 设备id验证
	 */
	public void identify() {
		// The identification reply can be 0xFB, 0xFD or 0xFE, all listed as ending this wait.
		startTimeout(0xFA, 4000, 0xFB, 0xFD, 0xFE);
		byte[] idData = identify((byte) 0xa2);
		protocol3.packageData(deviceMac, idData);
	}

	/**
	 * 查询设备code
	 */
	public void queryDeviceCode() {
		Log.p("Bg1sInsSet", Log.Level.INFO, "queryDeviceCode");
		startTimeout((byte) 0xa8, 4000, (byte) 0xa8);
		byte[] queryDevice = new byte[] { (byte) 0xa2, (byte) 0xa8 };
		protocol3.packageData(deviceMac, queryDevice);
	}

	/**
	 * 设置设备code
	 * 
	 * @param code
	 */
	public void setDeviceCode(byte[] code) {
		Log.p("Bg1sInsSet", Log.Level.INFO, "setDeviceCode");
		// The frame is two header bytes plus 124 code bytes, so code must hold at least 124 bytes;
		// any beyond that are ignored.
		byte[] data = new byte[126];
		data[0] = (byte) 0xa2;
		data[1] = (byte) 0xa9;
		for (int i = 0; i < 124; i++) {
			data[i + 2] = code[i];
		}
		startTimeout((byte) 0xa9, 4000, (byte) 0xa9);
		protocol3.packageData(deviceMac, data);
	}

	/**
	 * 设置测量模式
	 */
	public void setMeasureMode(int mode) {
		Log.p("Bg1sInsSet", Log.Level.INFO, "setMeasureMode");
		byte[] setMode = new byte[4];
		setMode[0] = (byte) 0xa2;
		setMode[1] = (byte) 0xa1;
		// Only 0 and 1 are written; any other mode leaves the byte at 0, the same as mode 0.
		if (mode == 0) {
			setMode[2] = (byte) 0x00;
		} else if (mode == 1) {
			setMode[2] = (byte) 0x01;
		}
		setMode[3] = (byte) 0x0;
		startTimeout((byte) 0xa1, 4000, (byte) 0xa1);
		protocol3.packageData(deviceMac, setMode);
	}

	/**
	 * 发送回复命令
	 * 
	 * @param cr
	 */
	public final void sendAck(int cr) {
		Log.p("Bg1sInsSet", Log.Level.INFO, "ack");
		// Same frame as the two-argument form, with the status byte left at 0.
		byte[] data = new byte[4];
		data[0] = (byte) 0xa2;
		data[1] = (byte) cr;
		protocol3.packageData(deviceMac, data);
	}


}
