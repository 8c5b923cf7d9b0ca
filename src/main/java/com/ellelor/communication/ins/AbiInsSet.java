/*
 * Runs a blood-pressure cuff over a BaseComm link and turns its replies into JSON events for an
 * InsCallback. Requests go out through the protocol's packageData. Each reply comes back through
 * haveNewData, which sends a one-byte ask when newCrcStatus is 0, calls stopTimeout with the
 * command, and then switches on the command byte. Identification runs first: identify() sends a
 * request, a 0xFB reply is answered with deciphered bytes, 0xFD reports connection state 1 to
 * commCallback, and 0xFE disconnects. Pressurization and zeroing progress is recorded per mac in
 * the AbiControlSubManager singleton.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.privatecontrol.AbiControlSubManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.MD5;

import app.helpers.AppHelper;
import app.cloud.firmware.SematextPoster;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AbiInsSet extends IdentifyIns implements NewDataCallback {

	/**
	 * The constructor registers this object with the protocol, so the protocol can route decoded
	 * frames back here.
	 */
	public BaseCommProtocol protocol2;
	public String mac;
	public String deviceType2;
	public InsCallback callback;
	public String position;
	public BaseCommCallback commCallback;
	public final BaseComm comm2;
	/**
	 * Lets only the first 0x36 result of a measurement be reported; startMeasure clears it.
	 */
	public boolean resultReported = false;

	public AbiInsSet(Context context, BaseComm comm, BaseCommProtocol protocol, String subType, String mac,
			String deviceType, String position, InsCallback callback, BaseCommCallback commCallback) {
		this.protocol2 = protocol;
		protocol2.setInsSet(this);
		this.mac = mac;
		this.deviceType2 = deviceType;
		this.position = position;
		this.callback = callback;
		this.commCallback = commCallback;
		comm2 = comm;
		// The inherited fields are set to the same values as this class's own copies.
		insCallback = callback;
		deviceMac = mac;
		this.deviceType = deviceType;
		this.comm = comm;
	}

	/**
	 * The flag must be reset before the request is sent, or a repeated result frame from a new
	 * measurement would be dropped.
	 */
	public void startMeasure() {
		resultReported = false;
		byte[] data = {};
		protocol2.packageData(null, data);
	}

	// 中断测量
	public void interruptMeasure() {
		protocol2.packageData(null, new byte[] {});
		// The stop_app notification runs about 500 ms later on the Timer's own thread, not the
		// caller's thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				callback.onNotify(mac, deviceType2, "stop_app", "");
			}
		}, 500);
	}

	public void getBatteryLevel() {
		protocol2.packageData(null, new byte[] {});
		// The battery reply arrives as command 0x20, which haveNewData passes to stopTimeout
		// before decoding it.
		startTimeout(0x20, 4000, 0x20, 0x38);
	}

	// 在线脉搏波
	public final void notifyPulseWave(byte[] data, boolean heartbeat) {
		// 压力
		int pressure2 = (data[0] & 0xFF) * 256 + (data[1] & 0xFF);
		pressure2 = (300 * pressure2 + 150) / 4096;

		// 提取 脉搏波：从第3位到第10位
		byte[] temp = new byte[8];
		for (int i = 2; i < 10; i++) {
			temp[i - 2] = data[i];
		}
		// The eight samples are sent as unsigned values in a bracketed, comma-separated string,
		// not as a JSON array.
		StringBuffer p_wave = new StringBuffer();
		p_wave.append("[");
		p_wave.append((temp[0] & 0xFF) + ",");
		p_wave.append((temp[1] & 0xFF) + ",");
		p_wave.append((temp[2] & 0xFF) + ",");
		p_wave.append((temp[3] & 0xFF) + ",");
		p_wave.append((temp[4] & 0xFF) + ",");
		p_wave.append((temp[5] & 0xFF) + ",");
		p_wave.append((temp[6] & 0xFF) + ",");
		p_wave.append((temp[7] & 0xFF) + "");
		p_wave.append("]");

		try {
			JSONObject json = new JSONObject();
			json.put("pressure", pressure2);
			json.put("heartbeat", heartbeat);// 特殊字段：判断心率是否存在
			json.put("pulse_wave", p_wave.toString());
			callback.onNotify(mac, deviceType2, "online_pulse_wave_bp", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 对raw bytes的处理
	@Override
	public void haveNewData(int command, int newCrcStatus, byte[] data) {
		// The ask goes out before any decoding, so replies to ignored commands such as 0x24 are
		// acknowledged as well.
		if (newCrcStatus == 0) {
			byte temp = -0x5f;
			byte[] tempB = new byte[] { temp };
			protocol2.packageDataAsk(tempB);
		}
		stopTimeout(command);
		JSONObject json = new JSONObject();
		switch (command) {
		case 0x20:
			int battery = data[0] & 0xFF;
			// Any value from 0 or from 101 to 255 is reported as 100.
			if (0 < battery && battery <= 100) {

			} else {
				battery = 100;
			}
			try {
				json.put("mac", mac);
				json.put("type", deviceType2);
				json.put("battery", battery);
				callback.onNotify(mac, deviceType2, "battery_abi", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 0x24:
			break;
		case 0x38: {// 二进制错误abi提示
			int abi = data[0] & 0xFF;
			try {
				json.put("type", deviceType2);
				json.put("error_abi_num", abi);
				json.put("error_abi_description", getErrorDescription(abi));
				callback.onNotify(mac, deviceType2, "error_abi", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		case 0x36:
			// StatisticalManager is called and online_result_bp is sent once per measurement.
			// Later 0x36 frames are ignored until startMeasure runs again.
			if (!resultReported) {
				resultReported = true;
				StatisticalManager.getInstance().statisticalPoint(1, null, "", mac);
				int hp1 = data[0] & 0xFF;
				int hp2 = data[1] & 0xFF;
				int maxur = data[2] & 0xFF;
				boolean ihb = data[3] != 0;
				int ISO = data[4] & 0xFF;
				// The high pressure is the sum of the first two bytes, e.g. 40 and 80 give 120,
				// while the low pressure is the second byte alone.
				int sbp = hp1 + hp2;
				long ts = System.currentTimeMillis() / 1000;
				try {
					json.put("high_pressure", sbp);
					json.put("low_pressure", hp2);
					json.put("pulse", maxur);
					json.put("", (ihb ? 1 : 0));
					json.put("", ISO);
					// The data id is an MD5 of an id built from the mac, the pulse value and
					// ByteBufferUtil.getTs().
					json.put("dataid", MD5.md5String(ByteBufferUtil.getBPDataID(mac, maxur + "", ByteBufferUtil.getTs())));
					callback.onNotify(mac, deviceType2, "online_result_bp", json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			break;
		// 在线压力测试
		case 0x3E:

			int pressure = (data[0] & 0xFF) * 256 + (data[1] & 0xFF);
			pressure = (300 * pressure + 150) / 4096;

			try {
				json.put("pressure", pressure);
				callback.onNotify(mac, deviceType2, "online_pressure_bp", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		// 在线脉搏波
		case 0x3C:
		case 0x3D:
			// Both commands carry a pulse-wave frame. 0x3D marks that a heartbeat was detected.
			boolean renc = (command == 0x3D);
			notifyPulseWave(data, renc);

			// 最后一个字节的最低位为1时表示加压结束
			int stop_pressure = (data.length - 1);

			// When pressurization ends, the manager records it for this mac. Another empty request
			// is sent only when notNneedWaitPressure returns true.
			if ((data[stop_pressure] & 0x01) == 1) {
				AbiControlSubManager.getInstance().setPressure(mac);
				if (AbiControlSubManager.getInstance().notNneedWaitPressure(mac)) {
					protocol2.packageData(null, new byte[] {});
				}
			}

			break;
		// 归零
		case 0x30:
			// Bit 0 of the first byte marks zeroing as finished; otherwise a zeroing-in-progress
			// event is sent.
			if ((data[0] & 0x01) == 1) {

				try {
					json.put("type", deviceType2);
					callback.onNotify(mac, deviceType2, "zero_over_bp", json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				AbiControlSubManager.getInstance().setZore(mac);
				if (AbiControlSubManager.getInstance().notNeedWaitZore(mac)) {
					protocol2.packageData(null, new byte[] {});
				}
			} else {
				try {
					json.put("type", deviceType2);
					callback.onNotify(mac, deviceType2, "zeroing_bp", json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			break;
		case 0x31:
		case 0x32:
			break;
		case 0x3B:
			try {
				json.put("mac", mac);
				json.put("type", deviceType2);
				callback.onNotify(mac, deviceType2, "stop_device", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 0xFB:
			// The challenge in a 0xFB frame is deciphered with the key string and the same byte
			// that identify() uses, and the result is sent back as the second identification step.
			byte[] bs = deciphering(data, "BPabi".toString(), (byte) -0x5f);

			startTimeout(0xFC, 4000, 0xFD, 0xFE);

			protocol2.packageData(null, bs);
			break;

		case 0xFE:
			// The link is closed before the message is posted, so a failure while posting does not
			// keep the connection open.
			comm2.disconnect();
			try {
				String      postDeviceId       = "1011";
				String      postSdkName        = "certification";
				String      postPacketName     = "";
				String      postMac            = mac;
				String      postDeviceName     = deviceType2;

				SematextPoster.SingletonHolder.INSTANCE.postMessage2(postMac, postDeviceName,postDeviceId,postPacketName,postSdkName);

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 0xFD:
			// Only the position value abi_unknown gives a concrete position here. The connection
			// state is reported whichever branch runs.
			HashMap<String, String> subtype = AppHelper.singletonMap("subtype", "");

			if (position.equals("")) {
				subtype.put("position", "");
				AbiControlSubManager.getInstance().addAbiControlSubUp(mac);
			} else if (position.equals("")) {
				subtype.put("position", "");
				AbiControlSubManager.getInstance().addAbiControlSubDown(mac);
			} else if (position.equals("abi_unknown")) {
				subtype.put("position", "unknown");
			}
			commCallback.onConnectionStateChange(mac, deviceType2, 1, 0, subtype);
			break;
		default:
			Log.i("", "no method");
			// Commands not handled above go to the inherited upgrade handler.
			super.haveNewDataForUpgrade(command, newCrcStatus, data);
			break;
		}
	}

	/**
	 * Codes 0 to 16 each have a description; any other code keeps the initial value.
	 */
	public final String getErrorDescription(int errorCode) {
		String description = "";
		switch (errorCode) {
		case 0:
			description = "Not find a suitable zero in 20s.";
			break;
		case 1:
			description = "Not find high pressure.";
			break;
		case 2:
			description = "Not find low pressure or the high pressure value is lower than the low pressure value.";
			break;
		case 3:
			description = "Pressurization fast.";
			break;
		case 4:
			description = "Pressurization slow.";
			break;
		case 5:
			description = "Pressure exceeds 300mmHg.";
			break;
		case 6:
			description = "Time of pressure greater than 15 mmHg exceeds 160s.";
			break;
		case 7:
			description = "EE read and write error.";
			break;
		case 8:
			description = "EE three backup data error.";
			break;
		case 9:
			description = "Retention.";
			break;
		case 10:
			description = "SPAN value error.";
			break;
		case 11:
			description = "CRC errors.";
			break;
		case 12:
			description = "Connect error.";
			break;
		case 13:
			description = "Low power tips.";
			break;
		case 14:
			description = "High or low pressure value of measurement exceeds the set upper limit.";
			break;
		case 15:
			description = "High or low pressure value of measurement exceeds the set lower limit.";
			break;
		case 16:
			description = "Arm movement during the measurement over the machine set point.";
			break;
		}
		return description;

	}

	public void identify() {
		// The identification reply is expected as 0xFB, 0xFD or 0xFE, and each of these is handled
		// in haveNewData.
		startTimeout(0xFA, 4000, 0xFB, 0xFD, 0xFE);
		byte temp = -0x5f;
		byte[] data = identify(temp);
		protocol2.packageData(null, data);
	}

	public void destroy() {

	}

	@Override
	public void haveNewDataUuid(String indisUUID, byte[] data) {

	}

	@Override
	public String getCommandDescription(int command) {
		// Only 0x20 is named here; all other commands use the inherited description.
		switch (command) {
		case 0x20:
			return "getBatteryLevel()";
		default:
			return super.getCommandDescription(command);
		}
	}
}
