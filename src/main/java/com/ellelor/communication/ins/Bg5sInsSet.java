/*
 * Drives a strip-based blood measurement meter over a Bluetooth link. Each public command method
 * builds a frame that starts with 0xA2 and a command byte, arms a timeout on the identifier and
 * hands the frame to the protocol object. The protocol object calls haveNewData with the meter's
 * reply, which maps the reply code to a Command, stops the matching timeout, decodes the payload
 * and reports it to insCallback as an action name plus JSON. The identify handshake comes first:
 * its feedback is deciphered and sent back, and success raises the connection-state callback.
 * Offline records are pulled as a chain: getStatusInfo(true) sets offlineFetchMode, the status
 * reply works out the packet count, and each data packet triggers the request for the next one
 * until the list is complete.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.base.protocol.BleCommProtocol;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.CrcCheck;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.Log.Level;

import app.ble.protocol.BleCommProtocol2;
import app.cloud.firmware.SematextPoster;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NewDataCallback so the protocol object delivers each decoded reply here; the public
 * fields are state shared between the command methods and the reply handler.
 */
public class Bg5sInsSet implements NewDataCallback{
	public Context context;
	public BaseComm comm;
	public BaseCommProtocol protocol;
	public IdentifyInterface identifier;
	public InsCallback insCallback;
	public BaseCommCallback commCallback;
	public String macAddress = "";
	public String deviceName = "";
	/**
	 * Record count from the last status reply; it stays -1 until a status reply arrives, and the
	 * offline data branch treats any value below 1 as an empty history.
	 */
	public int offlineDataNum = -1;
	/**
	 * Set by getStatusInfo; when true, the status reply starts the offline transfer instead of
	 * being reported, and getCommandDescription names 0x26 as getOfflineData().
	 */
	public boolean offlineFetchMode = false;
	/**
	 * Collects JSON records across packets; null means no transfer has collected anything yet, and
	 * it is reset after the last packet.
	 */
	public JSONArray offlineDataList = null;
	/**
	 * Packet requests still to send; nextPacketIndex is the index of the next request, so the
	 * packet now awaited must carry nextPacketIndex - 1.
	 */
	public int offlinePacketsLeft = 0;
	public int nextPacketIndex = 0;
	/**
	 * Compared with the versions the meter reports; when the meter's version is lower, sendCode
	 * pushes the matching table.
	 */
	public static final int BLOOD_CODE_VERSION = 3;
	public static final int CTL_CODE_VERSION = 3;
	/**
	 * Versions from the last status reply; they are raised to the constants as soon as a sendCode
	 * is issued, so the same table is not sent twice.
	 */
	public int codeVersionBlood = 0;
	public int codeVersionCtl = 0;
	/**
	 * Chooses the protocol and identifier classes and the model string passed to deciphering.
	 */
	public boolean isBg5s;
	/**
	 * Reply codes from the meter: 251, 253 and 254 belong to the handshake, and 0xa0 to 0xa2 are
	 * the echoes of the mode commands.
	 */
	public enum Command {
		Unknown(0),
		Verification_Feedback(251),
		Verification_Success(253),
		Verification_Failed(254),
		SetUnit_Success(0x23),
		SendCode_Success(0x25),
		GetStatusInfo_Success(0x26),
		GetErrorCode(0x2C),
		StartMeasure_Success(0x31),
		Strip_In(0x33),
		Blood_In(0x34),
		Strip_Out(0x35),
		Measure_Result(0x36),
		Charging_Enter(0x37),
		Changing_Quit(0x38),
		DeleteOfflineData_Success(0x43),
		KeepLink_Success(0x45),
		DeleteUsedStrip_Success(0x47),
		SetTime_Success(0x49),
		SyncOfflineData_Data(0x4b),
		SetOfflineMode(0xa0),
		CloseBluetooth(0xa1),
		SetDisplayMode(0xa2);
		public int code;
		private Command(int code){
			this.code = code;
		}
		@Override
		public String toString() {
			// Prints, for example, Strip_In as "Strip_In(0x33)".
			return String.format("%s(0x%02X)", name(), code);
		}
	}
	
	/**
	 * Both branches pass 0xA2 as the frame byte; only the non-Bg5s identifier receives
	 * setInsSetCallback, so the IdentifyIns2 path gets no callback references here.
	 */
	public Bg5sInsSet(String model, BaseComm comm, Context context, String address, String deviceName, BaseCommCallback commCallback, InsCallback insCallback, boolean isBg5s) {		
		this.comm = comm;
		this.context = context;
		this.macAddress = address;
		this.deviceName = deviceName;
		this.insCallback = insCallback;
		this.commCallback = commCallback;
		this.isBg5s = isBg5s;
		if (isBg5s){
			this.protocol = new BleCommProtocol2(context, comm, address, (byte)0xA2, this);
			this.identifier = new IdentifyIns2();
		} else {
			this.protocol = new BleCommProtocol(context, comm, address, (byte)0xA2, this);
			this.identifier = new IdentifyIns();
			this.identifier.setInsSetCallback(insCallback, address, deviceName, comm, protocol, this.context);
		}
	}

	/**
	 * Arms timeout 250 with 4000L and lists 251, 253 and 254, the handshake codes that haveNewData
	 * passes to stopTimeout, then sends the identifier's opening frame.
	 */
	public void identify() {
		identifier.startTimeout(250, 4000L, 251, 253, 254);
		protocol.packageData(macAddress, identifier.identify((byte) 0xA2));		
	}

	/**
	 * Reports 0x26 as getOfflineData() while offlineFetchMode is set, because getStatusInfo(true)
	 * is the first step of an offline fetch; codes without a case here are described by the
	 * identifier.
	 */
	public String getCommandDescription(int command) {
		if (this.offlineFetchMode && command == 0x26){
			return "getOfflineData()";
		} else {
			switch(command){
			case 0x23:
				return "setUnit()";
			case 0x25:
				return "sendCode()";
			case 0x26:
				return "getStatusInfo()";
			case 0x31:
				return "startMeasure()";
			case 0x43:
				return "deleteOfflineData()";
			case 0x47:
				return "deleteUsedStrip()";
			case 0x49:
				return "setTime()";
			case 0x4B:
				return "getOfflineData()";
			default:
				return identifier.getCommandDescription(command);
			}
		}
	}

	@Override
	public void haveNewData(int command, int length, byte[] data) {
		Command cmd = Command.Unknown;
		for (Command c : Command.values()){
			if (c.code == command){
				cmd = c;
				break;
			}
		}
		if (cmd == Command.Unknown){
			Log.p("Bg5sInsSet", Level.DEBUG, "haveNewData", String.format("Command(0x%02X)", command), length, ByteBufferUtil.Bytes2HexString(data));
		} else {
			Log.p("Bg5sInsSet", Level.DEBUG, "haveNewData", cmd, length, ByteBufferUtil.Bytes2HexString(data));
		}
		// Called for every incoming code before dispatch, so any reply, including unsolicited
		// events, stops a timeout armed under that code.
		identifier.stopTimeout(command);
		JSONObject jsonObject = new JSONObject();
		byte[] returnData = null;
		float tempTimeZone = 0;
		switch(cmd){
		case SetUnit_Success:
			insCallback.onNotify(macAddress, deviceName, "action_set_unit", jsonObject.toString());
			break;
		case SendCode_Success:
			int result = 0;
			try {
				// The result is bit 0 of the first payload byte.
				if ((data[0] & 0x01) == 0){
					result = 0;
				} else if ((data[0] & 0x01) == 1){
					result = 1;
				} else {
					result = -1;
				}
				jsonObject.put("send_code_result", result);
				insCallback.onNotify(macAddress, deviceName, "action_send_code", jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Chains the code tables: when the status reply sends table 1, this reply sends table
			// 2 if the control version is still low. Example: the meter reports 0 and 0, so
			// sendCode(1) runs; on its reply sendCode(2) runs; on the next reply both versions are
			// 3 and nothing more is sent.
			if (CTL_CODE_VERSION > codeVersionCtl) {
				codeVersionCtl = CTL_CODE_VERSION;
				this.sendCode(2);
			}
			break;
		case GetStatusInfo_Success:
			// The payload needs 15 bytes: battery, six date and time bytes, time zone, two
			// used-strip bytes, two record-count bytes, two versions and the unit. Shorter replies
			// are dropped without any notification.
			if (data.length < 15) return;
			int battery = data[0] & 0xff;
			// A battery reading outside 1..100 is reported as 255.
			if (battery > 100 || battery <= 0){
				battery = 255;
			}
			int offset = 0;
			// Time zone byte: bit 7 is the sign and the low 7 bits count quarter hours. For
			// example 0x16 gives 22/4 = 5.5, and 0x94 gives -(20)/4 = -5.0.
			if ((data[offset + 7] & 0x80) == 0){
				tempTimeZone = (float)(data[offset + 7] & 0xff) / 4;
			} else {
				tempTimeZone = 0.0F - (float)(data[offset + 7] & 0x7f) / 4;
			}
			// The year byte is an offset from 2000; the other bytes are printed as they are.
			String time = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
						data[1 + offset] + 2000,
						data[2 + offset],
						data[3 + offset],
						data[4 + offset],
						data[5 + offset],
						data[6 + offset]
						);
			float timeZone = tempTimeZone;
			// Big-endian 16-bit counts; for example 0x01, 0x2C gives 300.
			int usedStrip = (data[8 + offset] & 0xff) * 256 + (data[9 + offset] & 0xff);
			offlineDataNum = (data[10 + offset] & 0xff) * 256 + (data[11 + offset] & 0xff);
			codeVersionBlood = data[12] & 0xff;
			codeVersionCtl = data[13] & 0xff;
			int unit = data[14] & 0xff;
			// Any unit other than 0, 1 or 2 is reported as -1.
			if (unit != 0 && unit != 1 && unit != 2){
				unit = -1;
			}
			Log.v("Bg5sInsSet", "GET STATUS INFO : battery = " + String.valueOf(battery)
								+ " time = " + time
								+ " timeZone = " + timeZone
								+ " usedStrip = " + usedStrip
								+ " offlineDataNum = " + offlineDataNum
								+ " codeVersionBlood = " + codeVersionBlood
								+ " codeVersionCTL = " + codeVersionCtl
								+ " unit = " + unit);
			if (this.offlineFetchMode) {
				// Packet count is records / 19 + 1. For example, 40 records gives 3 requests
				// (indexes 0 to 2), and 0 records still gives 1. Packet 0 is requested here and
				// the counters move on, so nextPacketIndex is 1 while packet 0 is awaited.
				offlinePacketsLeft = offlineDataNum / 19 + 1;
				nextPacketIndex = 0;
				offlineDataList = null;
				if (offlinePacketsLeft != 0){
					requestOfflinePacket(nextPacketIndex);
					offlinePacketsLeft--;
					nextPacketIndex++;
				}
			} else {
				try {
					jsonObject.put("info_battery_level", battery);
					jsonObject.put("info_time", time);
					jsonObject.put("info_timezone", timeZone);
					jsonObject.put("info_used_strip", usedStrip);
					jsonObject.put("info_offline_data_num", offlineDataNum);
					jsonObject.put("info_code_version_blood", codeVersionBlood);
					jsonObject.put("info_code_version_ctl", codeVersionCtl);
					jsonObject.put("info_unit", unit);
					insCallback.onNotify(macAddress, deviceName, "action_get_status_info", jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Sends at most one table per status reply, the blood table first; the control table
			// then follows from the SendCode_Success branch.
			if (BLOOD_CODE_VERSION > codeVersionBlood){
				codeVersionBlood = BLOOD_CODE_VERSION;
				sendCode(1);
			}else if (CTL_CODE_VERSION > codeVersionCtl){
				codeVersionCtl = CTL_CODE_VERSION;
				sendCode(2);
			}
			break;
		case GetErrorCode:
			// Error, strip-in, strip-out, result and charging events are acknowledged by echoing
			// the command byte; the other replies are not.
			sendAck((byte)command);
			Log.v("Bg5sInsSet", "GET ERROR CODE :" + data[0]);
			try {
				// The code is read unsigned and turned into text by getErrMessageFromErrNum.
				int error_num = data[0] & 0xff;
				jsonObject.put("error_num", error_num);
				jsonObject.put("error_description", getErrMessageFromErrNum(error_num));
				insCallback.onNotify(macAddress, deviceName, "action_error", jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case StartMeasure_Success:
			insCallback.onNotify(macAddress, deviceName, "action_start_measure", jsonObject.toString());
			break;
		case Strip_In:
			sendAck((byte)command);
			insCallback.onNotify(macAddress, deviceName, "action_strip_in", jsonObject.toString());
			break;
		case Blood_In:
			insCallback.onNotify(macAddress, deviceName, "action_get_blood", jsonObject.toString());
			break;
		case Strip_Out:
			sendAck((byte)command);
			insCallback.onNotify(macAddress, deviceName, "action_strip_out", jsonObject.toString());
			break;
		case Measure_Result:
			// Counts the live measurement with statisticalPoint type 1; offline records use type
			// 2.
			StatisticalManager.getInstance().statisticalPoint(1, null, deviceName, macAddress);
			sendAck((byte)command);
			// Big-endian 16-bit value; for example 0x00, 0x78 gives 120. Its dataID uses the
			// current timestamp, not a time read from the meter.
			int value = (data[0] & 0xff) * 256 + (data[1] & 0xff);
			Log.v("Bg5sInsSet", "GET VALUE :" + value);
			try {
				jsonObject.put("result_value", value);
				jsonObject.put("dataID",ByteBufferUtil.getBgDataId(macAddress,ByteBufferUtil.getTs(), value));
				insCallback.onNotify(macAddress, deviceName, "action_result", jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case Charging_Enter:
			sendAck((byte)command);
			insCallback.onNotify(macAddress, deviceName, "action_enter_charged_state", jsonObject.toString());
			break;
		case Changing_Quit:
			sendAck((byte)command);
			insCallback.onNotify(macAddress, deviceName, "action_leave_charged_state", jsonObject.toString());
			break;
		case DeleteOfflineData_Success:
			insCallback.onNotify(macAddress, deviceName, "action_delete_offline_data", jsonObject.toString());
			break;
		case KeepLink_Success:
			insCallback.onNotify(macAddress, deviceName, "action_keep_link", jsonObject.toString());
			break;
		case DeleteUsedStrip_Success:
			insCallback.onNotify(macAddress, deviceName, "action_delete_used_strip", jsonObject.toString());
			break;
		case SetTime_Success:
			insCallback.onNotify(macAddress, deviceName, "action_set_time", jsonObject.toString());
			break;
		// Deciphers the feedback with the model string chosen by isBg5s, then arms timeout 252 for
		// 253 or 254 before the answer is sent.
		case Verification_Feedback:
			if(isBg5s) {
				returnData = identifier.deciphering(data,"BG5S",(byte) 0xA2);
			} else {
				returnData = identifier.deciphering(data,"BG5L",(byte) 0xA2);
			}
			identifier.startTimeout(252, 4000L, 253, 254);
			protocol.packageData(macAddress, returnData);
			break;
		case Verification_Success:
			// The connection-state callback is raised only here, after the handshake succeeds.
			commCallback.onConnectionStateChange(macAddress, deviceName, 1, 0, null);
			break;
		case Verification_Failed:
			// Drops the link, then posts a certification failure message; any exception from
			// posting is printed and ignored.
			comm.disconnect();
			try {
				SematextPoster.InstanceHolder.INSTANCE.postMessage2(macAddress, deviceName, "1011", "FE", "certification");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SyncOfflineData_Data:
			// Packet layout: data[0] is the record count, data[1] is the packet index, and 7-byte
			// records follow.
			if (data.length < 2) break;
			Log.v("Bg5sInsSet", "Packet of returnData[0] = " + data[0] + " returnData[1] = " + data[1]);
			// With no stored records, including -1 before any status reply, an empty array is
			// reported and the packet counters are left as they are.
			if (offlineDataNum < 1){
				try {
					jsonObject.put("offline_data", new JSONArray());
					insCallback.onNotify(macAddress, deviceName, "action_get_offline_data", jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;				
			}
			// While more packets remain, each packet must hold 19 records; only the last may be
			// short. A short packet reports error 402, and no further request is sent, so the
			// transfer ends.
			if (offlinePacketsLeft > 0){
				if (data[0] != 19){
					Log.w("Bg5sInsSet", "Packet of offline data is not full.");
					try {
						jsonObject.put("error_num", 402);
						jsonObject.put("error_description", "Packet of offline data is not full.");
						insCallback.onNotify(macAddress, deviceName, "action_error", jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
			// Example: after packet 2 is requested, nextPacketIndex is 3, so data[1] must be 2. A
			// mismatch reports error 403 and ends the chain.
			if (nextPacketIndex - 1 != data[1]){
				Log.w("Bg5sInsSet", "Packet index not match.");
				try {
					jsonObject.put("error_num", 403);
					jsonObject.put("error_description", "Packet index not match.");
					insCallback.onNotify(macAddress, deviceName, "action_error", jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;				
			}
			// Dropping the count byte leaves the index at tempData[0], so record k starts at
			// tempData[7k + 1].
			byte[] tempData = new byte[data.length - 1];
			System.arraycopy(data, 1, tempData, 0, data.length - 1);
			ArrayList<BGData> dataList = new ArrayList<BGData>();
			// Caps the count by the bytes present; for example, a claim of 19 records with 120
			// payload bytes gives tempData of 119 bytes and (119 - 1) / 7 = 16 records.
			int recordCount = Math.min(data[0], (tempData.length - 1) / 7);
			for (int i = 0, j = 0; i < recordCount; i++, j+=7){
				// Record bytes 1 to 7: byte 1 holds the time-proof flag in bit 7 and the year
				// offset below it; byte 2 holds the month in its low nibble; byte 3 holds the day
				// in its low 5 bits; byte 4 is the hour; byte 5 holds the minute in its low 6
				// bits; byte 6 and byte 7 carry the value.
				int year = 2000 + (tempData[j + 1] & 0x7f);
				String Sec;
				String Month = (tempData[j + 2] & 0x0f) < 10 ? "0" + (tempData[j + 2] & 0x0f) : "" + (tempData[j + 2] & 0x0f);
				// Seconds come from byte 2's high nibble as bits 2 to 5 plus byte 5's top two bits
				// as bits 0 to 1. For example, 0xB3 and 0x9E give 44 + 2 = 46 seconds, with month
				// 3 and minute 30.
				int minsec = ((tempData[j + 2] & 0xf0) >> 2) + ((tempData[j + 5] & 0xc0) >> 6);
				Sec = minsec < 10 ? "0" + minsec : "" + minsec;
				// Byte 3's top three bits stay in place and byte 6's top five bits move down into
				// bits 0 to 4, giving a byte read like the status time zone. For example, 0x8F and
				// 0xA1 give 0x80 + 0x14 = 0x94, which is -5.0, with day 15.
				int timeZoneTemp = (tempData[j + 3] & 0xe0) + ((tempData[j + 6] & 0xf8) >> 3);
				if ((timeZoneTemp & 0x80) == 0){
					tempTimeZone = (float)(timeZoneTemp & 0x7f) / 4;
				} else {
					tempTimeZone = 0.0F - (float)(timeZoneTemp & 0x7f) / 4;
				}
				Log.i("Bg5sInsSet", "timeZoneTemp: " + tempTimeZone);
				
				String day = (tempData[j + 3] & 0x1f) < 10 ? "0" + (tempData[j + 3] & 0x1f) : "" + (tempData[j + 3] & 0x1f);
				String hour = (tempData[j + 4] & 0xff) < 10 ? "0" + (tempData[j + 4] & 0xff) : "" + (tempData[j + 4] & 0xff);
				String min = (tempData[j + 5] & 0x3f) < 10 ? "0" + (tempData[j + 5] & 0x3f) : "" + (tempData[j + 5] & 0x3f);
				
				String measureTime = year + "-" + Month + "-" + day + " " + hour + ":" + min + ":" + Sec;
				// Byte 6's low two bits are the high part of the value; for example, 0xA1 and 0x2C
				// give 256 + 44 = 300.
				int Value = ((tempData[j + 6] & 0x03) * 256) + (tempData[j + 7] & 0xff);
				
				
				BGData tmpBGData = this.new BGData();
				// The time-proof flag is true when bit 7 of byte 1 is clear.
				tmpBGData.setBGData_TimeProofing(((tempData[j + 1] & 0x80) >> 7) == 0);
				tmpBGData.setBGData_TimeZone(tempTimeZone);
				tmpBGData.setBGData_Date(measureTime);
				tmpBGData.setDataID(ByteBufferUtil.getBgDataId(macAddress,ByteBufferUtil.String2TS(measureTime), Value));
				tmpBGData.setBGData_Value(Value);
				dataList.add(tmpBGData);
			}
			
			// Both branches add each record to the JSON list and count it with statisticalPoint
			// type 2; they differ only in creating the list first. A JSONException discards
			// everything gathered so far.
			if (offlineDataList == null){
				try {
					offlineDataList = new JSONArray();
					for (int i = 0; i < dataList.size(); i++){
						StatisticalManager.getInstance().statisticalPoint(
								2, dataList.get(i).getBGData_Date(), deviceName, macAddress);
						JSONObject bgData = new JSONObject();
						bgData.put("data_time_proof", dataList.get(i).getBGData_TimeProofing());
						bgData.put("data_value", dataList.get(i).getBGData_Value());
						bgData.put("data_measure_time", dataList.get(i).getBGData_Date());
						bgData.put("data_measure_timezone", dataList.get(i).getBGData_TimeZone());
						bgData.put("dataID", dataList.get(i).getDataID());
						offlineDataList.put(bgData);
					}					
				} catch (JSONException e) {
					offlineDataList = null;
					e.printStackTrace();
				}				
			} else {
				try {
					for (int i = 0; i < dataList.size(); i++){
						StatisticalManager.getInstance().statisticalPoint(
								2, dataList.get(i).getBGData_Date(), deviceName, macAddress);
						JSONObject bgData = new JSONObject();
						bgData.put("data_time_proof", dataList.get(i).getBGData_TimeProofing());
						bgData.put("data_value", dataList.get(i).getBGData_Value());
						bgData.put("data_measure_time", dataList.get(i).getBGData_Date());
						bgData.put("data_measure_timezone", dataList.get(i).getBGData_TimeZone());
						bgData.put("dataID", dataList.get(i).getDataID());
						offlineDataList.put(bgData);
					}
				} catch (JSONException e) {
					offlineDataList = null;
					e.printStackTrace();
				}
			}
			// While packets remain, the next one is requested; otherwise the gathered total must
			// equal offlineDataNum, or error 401 is reported. The list is cleared after the last
			// packet in both cases.
			if (offlinePacketsLeft > 0){
				requestOfflinePacket(nextPacketIndex);
				offlinePacketsLeft--;
				nextPacketIndex++;
			} else {
				if (offlineDataNum == offlineDataList.length()){
					try {
						jsonObject.put("offline_data", offlineDataList);
						insCallback.onNotify(macAddress, deviceName, "action_get_offline_data", jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						jsonObject.put("error_num", 401);
						jsonObject.put("error_description", "Record total number not match transfer total number of offline data.");
						insCallback.onNotify(macAddress, deviceName, "action_error", jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				offlineDataList = null;				
			}
			break;
		case SetOfflineMode:
			// The mode command echoes carry no payload, so null is passed as the JSON.
			insCallback.onNotify(macAddress, deviceName, "action_set_offline_measurement_mode", null);
			break;
		case CloseBluetooth:
			insCallback.onNotify(macAddress, deviceName, "action_close_bluetooth", null);
			break;
		case SetDisplayMode:
			insCallback.onNotify(macAddress, deviceName, "action_set_display_mode", null);
			break;
		default:
			// Every enum value has a case, so only codes outside the enum reach here and go to the
			// identifier's upgrade handling.
			identifier.haveNewDataForUpgrade(command, length, data);
			break;
		}
	}
	
	@Override
	public void haveNewDataUuid(String uuid, byte[] data) {
	}

	public void setUnit(int unit) {
		Log.p("Bg5sInsSet", Level.INFO, "setUnit", unit);
		// A 5-byte frame; its last two bytes stay zero.
		byte[] returnData = new byte[5];
		returnData[0] = (byte) 0xa2;
		returnData[1] = 0x23;
		returnData[2] = (byte) unit;
		identifier.startTimeout(0x23, 4000L, 0x23);
		protocol.packageData(macAddress, returnData);
	}

	public void sendCode(int codeType) {
		Log.p("Bg5sInsSet", Level.INFO, "sendCode", codeType);
		// A 127-byte frame: the header, the type at byte 2, 122 table bytes at 3 to 124, and the
		// CRC at 125 to 126.
		byte[] returnData1 = new byte[127];
		// Fixed tables for type 1 and type 2; each must decode to at least 122 bytes, because the
		// copy below always takes 122.
		String CodeVersion1 = "02323C46323C01006400FA00E102016800F000F001F4025814015E3200A0005A00A0032000320046005A006E0082009600AA00B400E60104011801400168017C0190019A04CA04B10497047D046304490430042303E203BB03A2036E033A0321030702FA10273D464E6F32496581AC1447689BFA03FF031306170842";
		String CodeVersion2 = "0E323C46323C01006400FA00E102016800F000F001F4025814015E3200A0005A00A0032000320046005A006E0082009600AA00B400E60104011801400168017C0190019A0584054F051C04EB04BC04900467045303E803C903AD037B035303430335032F10273D464E6F32496581AC1447689BFA03FF03130617029E";
		returnData1[0] = (byte)0xa2;
		returnData1[1] = 0x25;
		returnData1[2] = (byte)codeType;
		byte[] temp = null;
		switch (codeType) {
		case 1:
			temp = ByteBufferUtil.hexStringToByte(CodeVersion1);
			break;
		case 2:
			temp = ByteBufferUtil.hexStringToByte(CodeVersion2);
			break;
		default:
			break;
		}
		System.arraycopy(temp, 0, returnData1, 3, 122);
		// CRC covers only the 122 code bytes, not the command header
		int[] datatemp = new int[122];
		for (int i = 0; i < 122; i++) {
			datatemp[i] = returnData1[i + 3];
			// Turns signed bytes into 0..255 before the CRC is computed.
			if (datatemp[i] < 0) {
				datatemp[i] += 256;
			}
		}
		
		int crcValue = new CrcCheck(datatemp).getCRCValue();
		// The CRC is stored high byte first.
		returnData1[126] = (byte) (crcValue & 0xFF);
		returnData1[125] = (byte) ((crcValue & 0xFF00) >> 8);
		identifier.startTimeout(0x25, 4000L, 0x25);
		protocol.packageData(macAddress, returnData1);
	}

	public void getStatusInfo(boolean offline) {
		Log.p("Bg5sInsSet", Level.INFO, "getStatusInfo", offline);
		// The mode is stored before the request is sent, so the status reply reads it.
		this.offlineFetchMode = offline;
		byte[] returnData2 = new byte[5];
		returnData2[0] = (byte) 0xa2;
		returnData2[1] = 0x26;
		identifier.startTimeout(0x26, 4000L, 0x26);
		protocol.packageData(macAddress, returnData2);
	}

	public void startMeasure(int mode) {
		Log.p("Bg5sInsSet", Level.INFO, "startMeasure", mode);
		byte[] returnData3 = new byte[3];
		returnData3[0] = (byte) 0xa2;
		returnData3[1] = 0x31;
		returnData3[2] = (byte) mode;
		identifier.startTimeout(0x31, 4000L, 0x31);
		protocol.packageData(macAddress, returnData3);
	}
	
	/**
	 * Sends [year - 2000, month, day, hour, minute, second, timezone * 4] taken in UTC
	 */
	public void setTime(Date date, float timeZone) {
		byte[] returnData4 = new byte[9];
		TimeZone tz = TimeZone.getTimeZone("UTC");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		df.setTimeZone(tz);
		String nowAsISO = df.format(date);
		Log.p("Bg5sInsSet", Level.INFO, "setTime", nowAsISO, timeZone);
		// Reads each field back by splitting the formatted text on the space, '-' and ':'.
		Integer year = (Integer.parseInt(nowAsISO.split(" ")[0].split("-")[0]) - 2000);
		Integer month = Integer.parseInt(nowAsISO.split(" ")[0].split("-")[1]);
		Integer day = Integer.parseInt(nowAsISO.split(" ")[0].split("-")[2]);
		Integer hour = Integer.parseInt(nowAsISO.split(" ")[1].split(":")[0]);
		Integer minute = Integer.parseInt(nowAsISO.split(" ")[1].split(":")[1]);
		Integer second = Integer.parseInt(nowAsISO.split(" ")[1].split(":")[2]);
		// Quarter hours, truncated toward zero; 5.5 gives 22, which is 0x16, and -5 gives 0x80 |
		// 20, which is 0x94, the same encoding the status reply decodes.
		int timeZoneTemp = (int)(timeZone * 4);
		returnData4[0] = (byte) 0xa2;
		returnData4[1] = 0x49;
		returnData4[2] = year.byteValue();
		returnData4[3] = month.byteValue();
		returnData4[4] = day.byteValue();
		returnData4[5] = hour.byteValue();
		returnData4[6] = minute.byteValue();
		returnData4[7] = second.byteValue();
		if (timeZoneTemp < 0) {
			returnData4[8] = (byte) (0x80 | Math.abs(timeZoneTemp));
		} else {
			returnData4[8] = (byte) (0x7f & Math.abs(timeZoneTemp));
		}
		identifier.startTimeout(0x49, 4000L, 0x49);
		protocol.packageData(macAddress, returnData4);
	}

	public void deleteOfflineData() {
		Log.p("Bg5sInsSet", Level.INFO, "deleteOfflineData");
		byte[] returnData5 = new byte[3];
		returnData5[0] = (byte) 0xa2;
		returnData5[1] = 0x43;
		identifier.startTimeout(0x43, 4000L, 0x43);
		protocol.packageData(macAddress, returnData5);
	}

	public void deleteUsedStrip() {
		Log.p("Bg5sInsSet", Level.INFO, "deleteUsedStrip");
		byte[] returnData6 = new byte[3];
		returnData6[0] = (byte) 0xa2;
		returnData6[1] = 0x47;
		identifier.startTimeout(0x47, 4000L, 0x47);
		protocol.packageData(macAddress, returnData6);
	}
	
	/**
	 * Set Bluetooth offline measurement mode
	 */
	public void enableOfflineMeasurementMode(int enable){
		Log.p("Bg5sInsSet", Level.INFO, "enableOfflineMeasurementMode", enable);
		byte[] returnData10 = new byte[3];
		returnData10[0] = (byte) 0xa2;
		returnData10[1] = (byte) 0xa0;
		// The flag is sent as given, cut to one byte.
		returnData10[2] = (byte) enable;
		identifier.startTimeout(0xa0, 4000L, 0xa0);
		protocol.packageData(macAddress, returnData10);
	}
	
	public void closeBluetooth(){
		Log.p("Bg5sInsSet", Level.INFO, "closeBluetooth");
		byte[] returnData11 = new byte[3];
		returnData11[0] = (byte) 0xa2;
		returnData11[1] = (byte) 0xa1;
		identifier.startTimeout(0xa1, 4000L, 0xa1);
		protocol.packageData(macAddress, returnData11);
	}
	
	public void setDisplayMode(boolean display){
		Log.p("Bg5sInsSet", Level.INFO, "setDisplayMode", display);
		byte[] returnData12 = new byte[5];
		returnData12[0] = (byte) 0xa2;
		returnData12[1] = (byte) 0xa2;
		// The display flag is sent as 1 or 0.
		returnData12[2] = display ? (byte) 0x01 : (byte) 0x00;
		identifier.startTimeout(0xa2, 4000L, 0xa2);
		protocol.packageData(macAddress, returnData12);
	}
	
	// get offline data
	public final void requestOfflinePacket(int index){
		Log.p("Bg5sInsSet", Level.INFO, "getOfflineData", index);
		byte[] returnData7 = new byte[5];
		returnData7[0] = (byte) 0xa2;
		returnData7[1] = 0x4b;
		// The index is cut to one byte, and the meter echoes it in data[1].
		returnData7[2] = (byte) index;
		identifier.startTimeout(0x4b, 4000L, 0x4b);
		protocol.packageData(macAddress, returnData7);
	}
	
	/**
	 * This method and the ones below forward device info, state and firmware update calls to the
	 * identifier, whose upgrade replies arrive through haveNewData's default branch.
	 */
	public void setInfo(List<Byte> returnData){
		identifier.setInfo(returnData);
	}
	
	public void queryInformation(DeviceInfoCallback deviceInfoCallback){
		identifier.queryInformation(deviceInfoCallback);
	}
	
	public void setCurrentState(String actionName, boolean currentState){
		identifier.setCurrentState(actionName, currentState);
	}
	
	public boolean getCurrentState(String actionName){
		return identifier.getCurrentState(actionName);
	}
	
	public void startUpdate(){
		identifier.startUpdate();
	}
	
	public void setFirmWare(FirmWare firmWare, List<byte[]> returnData){
		identifier.setFirmWare(firmWare, returnData);
	}
	
	public void stopUpdate(){
		identifier.stopUpdate();
	}
	
	/**
	 * Releases the protocol object and drops the callback and context references; comm and
	 * identifier are left in place.
	 */
	public void destroy(){
		this.commCallback = null;
		this.insCallback = null;
		this.context = null;
		if(protocol != null){
			protocol.destroy();
		}
		protocol = null;
	}
	
	/**
	 * Acks arm no timeout, and exceptions are printed, so a failed ack does not stop the reply
	 * handling that follows it.
	 */
	public final void sendAck(byte ack){
		try{
			byte[] ackData = new byte[2];
			ackData[0] = (byte) 0xA2;
			ackData[1] = ack;
			protocol.packageData(macAddress, ackData);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Codes 5 and 6 share a message; codes above 0x0a get the default text.
	 */
	public String getErrMessageFromErrNum(int errNum) {
		switch (errNum) {
		case 0x00:
			return "Battery is low.";
		case 0x01:
			return "Pull out strip during measurement.";
		case 0x02:
			return "Invalid reference voltage.";
		case 0x03:
			return "Strip is used, discard the test strip and repeat the test with a new strip.";
		case 0x04:
			return "EEPROM data error occurred.";
		case 0x05:
		case 0x06:
			return "The environmental temperature is beyond normal range, place the meter at room temperature for at least 30 minutes, then repeat the test.";
		case 0x07:
			return "Bluetooth module failure.";
		case 0x08:
			return "Measurement result is low.";
		case 0x09:
			return "Measurement result is high.";
		case 0x0a:
			return "EProduction leak checked.";
		default:
			return "unKnow error message";
		}
	}
	
	/**
	 * An inner class created with this.new; it holds one decoded offline record until it is turned
	 * into JSON. Its three-argument constructor leaves timeZone and dataId unset.
	 */
	public class BGData {

		public String date;
		public int value;
		public float timeZone;
		public boolean timeProofing;
		public BGData() {
			super();
		}
		public BGData(String date, int value, boolean timeProofing) {
			super();
			this.date = date;
			this.value = value;
			this.timeProofing = timeProofing;
		}
		public String getBGData_Date() {
			return date;
		}
		public int getBGData_Value() {
			return value;
		}
		public boolean getBGData_TimeProofing() {
			return timeProofing;
		}
		public float getBGData_TimeZone() {
			return timeZone;
		}
		public void setBGData_Date(String date) {
			this.date = date;
		}
		public void setBGData_Value(int value) {
			this.value = value;
		}
		public void setBGData_TimeProofing(boolean timeProofing) {
			this.timeProofing = timeProofing;
		}
		public void setBGData_TimeZone(float timeZone){
			this.timeZone = timeZone;
		}
		public String dataId;
		public String getDataID() {
			return dataId;
		}
		public void setDataID(String dataId) {
			this.dataId = dataId;
		}
	}
}
