/*
 * Extends the common A1 instruction set for a blood-pressure monitor. It builds 5-byte command
 * frames that start with 0xA1, for downloading offline history and for the backlight and clock
 * display setting, and sends them through protocol.packageData with a 4-second reply timeout.
 * haveNewData dispatches each incoming frame by command type and turns it into a JSON event for
 * the InsCallback; types it does not handle go to the superclass. History arrives in chunks: each
 * 0x46 or 0x4A reply is appended to device_inset_bytes and the next chunk is requested, until a
 * chunk whose second byte is zero triggers parsing into records. The inherited
 * isSupportDisplayConfig flag selects the newer layouts: 11-byte records with seconds, and the
 * extended function-info fields.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.MD5;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A1InSet_KN550BT extends A1InsSetCommon {

	/**
	 * Holds the history payload gathered across chunks; it is set back to null once the final
	 * chunk has been parsed, so the next download starts empty.
	 */
	public byte[] device_inset_bytes;
	/**
	 * The same object is passed to super, so requests sent here and in the superclass share one
	 * timer helper; each request starts a timer keyed by its command byte, and haveNewData stops
	 * the timer keyed by the reply type.
	 */
	public IdentifyInterface mA1InsSetMessageTimeout;
	/** The device's MAC and type, as the common set holds them in serialNumber and type. */
	public String user_mac;
	public String user_type;

	public A1InSet_KN550BT(Context context, BaseComm comm, String user_id,
					String mac, String type, InsCallback callback,
					BaseCommCallback comm_callback, boolean status, IdentifyInterface insSetTimeout) {
		super(context, comm, user_id, mac, type, callback, comm_callback,
				status,insSetTimeout);
		mA1InsSetMessageTimeout = insSetTimeout;
		// Kept locally because every packageData and onNotify call in this class is addressed by
		// this MAC and type.
		user_mac = mac;
		user_type = type;
		Log.p("A1InSet_KN550BT", Log.Level.INFO, "A1InSet_KN550BT——Constructor", user_id, mac, type);
	}

	@Override
	public void destroy() {
		Log.p("A1InSet_KN550BT", Log.Level.INFO, "destroy");
		super.destroy();
	}

	/**
	 * Asks for the next history chunk in the newer frame layout; the 0x4A reply comes back through
	 * haveNewData into handle_kn550bt_historicaldata.
	 */
	public final void getOfflineDataNew() {
		Log.p("A1InSet_KN550BT", Log.Level.INFO, "getOfflineData_new");

		byte[] send_message = new byte[5];
		send_message[0] = (byte) 0xA1;
		send_message[1] = (byte) 0x4A;
		// The cast keeps only the low 8 bits of memorySize, so a value of 300 would be sent as 44.
		send_message[2] = (byte) memorySize;
		send_message[3] = (byte) 0x00;
		send_message[4] = (byte) 0x00;
		// The timer is started before the frame goes out, so a fast reply finds it already running
		// when stopTimeout is called in haveNewData.
		mA1InsSetMessageTimeout.startTimeout(0x4a, 4000L, 0x4a, 56);
		protocol.packageData(user_mac, send_message);

	}

	/**
	 * query A1 backLight and clock setting state
	 */
	public void getStatusOfDisplay() {
		Log.p("A1InSet_KN550BT", Log.Level.INFO, "querySettingOfShow");
		// The 0x60 reply is decoded in the case 96 branch of haveNewData.
		mA1InsSetMessageTimeout.startTimeout(0x60, 4000L, 0x60, 56);
		byte[] send_message = new byte[5];
		send_message[0] = (byte) 0xa1;
		send_message[1] = (byte) 0x60;
		send_message[2] = (byte) 0x00;
		send_message[3] = (byte) 0x00;
		send_message[4] = (byte) 0x00;
		protocol.packageData(user_mac, send_message);
	}

	@Override
	public void haveNewData(int type, int length, byte[] buffer) {
		Log.p("A1InSet_KN550BT", Log.Level.DEBUG, "haveNewData", String.format("0x%02X", type), length, ByteBufferUtil.Bytes2HexString(buffer));
		// The timer is stopped for every incoming type before dispatch, including types that end
		// up in super.haveNewData.
		mA1InsSetMessageTimeout.stopTimeout(type);
		switch (type) {
		case 32:
			// battery level
			int battery = (buffer[0] & 0xFF);
			// A reading of 0 or above 100 is reported as 100; for example, a raw byte of 0xFF is
			// 255 and becomes 100.
			if (battery <= 0 || battery > 100) {
				battery = 100;
			}
			JSONObject json_battery = new JSONObject();
			try {
				json_battery.put("battery", battery);
				this.callback.onNotify(user_mac, user_type, "battery_bp",
						json_battery.toString());
			} catch (JSONException e) {
				Log.p("A1InSet_KN550BT", Log.Level.WARN, "Exception", e.getMessage());
			}

			break;
		// 74 is 0x4A, the reply to getOfflineDataNew, and 70 is 0x46; both carry a history chunk
		// and take the same path.
		case 74:
		case 70:
			// 接收数据
			handle_kn550bt_historicaldata(buffer);
			break;
		case 64:
			// number of stored offline records
			int offlinenum = buffer[1] & 0xFF;

			JSONObject jsonobject = new JSONObject();
			// With getOfflineData set, a count of zero finishes at once with an empty "{}" history
			// event, and a nonzero count starts the chunked download in whichever layout the
			// device supports; without the flag, only the count is reported.
			if (offlinenum == 0 && this.getOfflineData) {
				this.callback.onNotify(user_mac, user_type,
						"historicaldata_bp", jsonobject.toString());
			} else if (offlinenum != 0 && this.getOfflineData) {
				if (isSupportDisplayConfig) {
					getOfflineDataNew();
				} else {
					getOfflineData();
				}

			} else if (!this.getOfflineData) {

				try {
					jsonobject.put("offlinenum", offlinenum);
					this.callback.onNotify(user_mac, user_type, "offlinenum",
							jsonobject.toString());
				} catch (JSONException e) {
					Log.p("A1InSet_KN550BT", Log.Level.WARN, "Exception", e.getMessage());
				}
			}
			break;
		case 56:
			// measurement error
			int error = buffer[0] & 0xFF;
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", user_type);
				jsonObject.put("error", error);
				// The numeric code is sent together with its text from getErrorDescription, so
				// listeners do not need their own table.
				jsonObject.put("description", getErrorDescription(error));
				this.callback.onNotify(user_mac, user_type, "error_bp",
						jsonObject.toString());
			} catch (JSONException e) {
				Log.p("A1InSet_KN550BT", Log.Level.WARN, "Exception", e.getMessage());
			}
			break;
		case 33:
			// device function info
			if (isSupportDisplayConfig) {
				// This branch reads buffer[0] through buffer[8], so it expects a frame of at least
				// 9 bytes.
				int function_operating_state = buffer[0] & 0XFF;
				// 是否上机电测量
				boolean upAirMeasureFlg = (buffer[1] & 0x01) != 0;
				// 是否支持手机电测量
				boolean armMeasureFlg = (buffer[1] & 0x02) != 0;
				// 是否支持角度传感器
				boolean haveAngleSensor = (buffer[1] & 0x04) != 0;
				// 是否支持重复测量
				boolean have_repeatedly_measure = (buffer[1] & 0x80) != 0;
				// 是否支持取零离线数据
				boolean haveOffline = (buffer[1] & 0x10) != 0;
				// 是否支持HSD功能
				boolean haveHSD = (buffer[1] & 0x40) != 0;

				int memory_group = buffer[2] & 0XFF;

				// buffer[3] is the low byte and buffer[7] the high byte; for example, 0x2C and
				// 0x01 give 44 + 256 = 300.
				int max_memory_capacity = (buffer[3] & 0XFF)
						+ 256 * buffer[7];

				boolean have_show_unit_setting = (buffer[4] & 0x10) != 0;

				// Reported as 1 when bit 0x20 of buffer[4] is set and 0 otherwise, not as a
				// boolean like the other flags.
				int function_show_unit = ((buffer[4] & 0x20) != 0) ? 1
						: 0;
				// 是否支持角度设置
				boolean haveAngleSet = (buffer[6] & 0x01) != 0;
				// 是否支持可变容量
				boolean mutableUpload = (buffer[6] & 0x02) != 0;
				// 是否支持自主更新
				boolean selfUpdate = (buffer[6] & 0x04) != 0;

				// Bits 0x01 and 0x02 of buffer[8] use the same positions as the status byte in the
				// 0x60 reply and the setting byte in setStatusOfDisplay.
				boolean have_backLight_setting = (buffer[8] & 0x01) != 0;
				boolean have_clockShow_setting = (buffer[8] & 0x02) != 0;
				
				JSONObject kn550bt_info = new JSONObject();
				try {
					kn550bt_info.put("function_operating_state",
							function_operating_state);
					kn550bt_info.put("upAirMeasureFlg", upAirMeasureFlg);
					kn550bt_info.put("armMeasureFlg", armMeasureFlg);
					kn550bt_info.put("haveAngleSensor", haveAngleSensor);
					kn550bt_info.put("function_have_repeatedly_measure",
							have_repeatedly_measure);
					kn550bt_info.put("haveOffline", haveOffline);
					kn550bt_info.put("haveHSD", haveHSD);
					kn550bt_info.put("function_memory_group", memory_group);
					kn550bt_info.put("function_max_memory_capacity",
							max_memory_capacity);
					kn550bt_info.put("function_have_show_unit_setting",
							have_show_unit_setting);
					kn550bt_info.put("function_show_unit", function_show_unit);
					kn550bt_info.put("haveAngleSet", haveAngleSet);
					kn550bt_info.put("mutableUpload", mutableUpload);
					kn550bt_info.put("selfUpdate", selfUpdate);
					kn550bt_info.put("function_have_backLight_setting", have_backLight_setting);
					kn550bt_info.put("function_have_clockShow_setting", have_clockShow_setting);
					this.callback.onNotify(user_mac, user_type,
							"function_info_bp", kn550bt_info.toString());
				} catch (JSONException e) {
					Log.p("A1InSet_KN550BT", Log.Level.WARN, "Exception", e.getMessage());
				}
			} else {
				// 是否上机电测量
				boolean upAirMeasureFlg = (buffer[1] & 0x01) != 0;
				// 是否支持手机电测量
				boolean armMeasureFlg = (buffer[1] & 0x02) != 0;
				// 是否支持角度传感器
				boolean haveAngleSensor = (buffer[1] & 0x04) != 0;
				// 是否支持取零离线数据
				boolean haveOffline = (buffer[1] & 0x10) != 0;
				// 是否支持HSD功能
				boolean haveHSD = (buffer[1] & 0x40) != 0;
				// 是否支持角度设置
				boolean haveAngleSet = (buffer[6] & 0x01) != 0;
				// 是否支持可变容量
				boolean mutableUpload = (buffer[6] & 0x02) != 0;
				// 是否支持自主更新
				boolean selfUpdate = (buffer[6] & 0x04) != 0;

				// The older layout reports only the flags in buffer[1] and buffer[6], so these
				// events carry a smaller set of keys.
				JSONObject kn550bt_info = new JSONObject();
				try {
					kn550bt_info.put("upAirMeasureFlg", upAirMeasureFlg);
					kn550bt_info.put("armMeasureFlg", armMeasureFlg);
					kn550bt_info.put("haveAngleSensor", haveAngleSensor);
					kn550bt_info.put("haveOffline", haveOffline);
					kn550bt_info.put("haveHSD", haveHSD);
					kn550bt_info.put("haveAngleSet", haveAngleSet);
					kn550bt_info.put("mutableUpload", mutableUpload);
					kn550bt_info.put("selfUpdate", selfUpdate);
					this.callback.onNotify(user_mac, user_type,
							"function_info_bp", kn550bt_info.toString());
				} catch (JSONException e) {
					Log.p("A1InSet_KN550BT", Log.Level.WARN, "Exception", e.getMessage());
				}
			}

			break;
		case 71:
			// This event carries a null payload rather than JSON.
			this.callback.onNotify(user_mac, user_type, "get_historical_over_bp",
					null);
			break;
			case 96:
				// Bit 0x01 is the backlight and bit 0x02 the clock, matching what
				// setStatusOfDisplay writes.
				boolean backLightOn = (buffer[0] & 0x01) != 0;
				boolean clockOn = (buffer[0] & 0x02) != 0;
				JSONObject jsonObject1 = new JSONObject();
				try {
					jsonObject1.put("is_backLight_on_bp", backLightOn);
					jsonObject1.put("is_clock_on_bp", clockOn);
					this.callback.onNotify(user_mac, user_type, "action_show_config", jsonObject1.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 97:
				this.callback.onNotify(user_mac, user_type, "action_set_status_display_success", null);
				break;
			default:
			super.haveNewData(type, length, buffer);
			break;
		}
	}

	/**
	 * Sends command 0x61; the device confirms with type 97, which haveNewData reports as
	 * action_set_status_display_success.
	 */
	public void setStatusOfDisplay(boolean backLightOn, boolean clockOn) {
		Log.p("A1InSet_KN550BT", Log.Level.INFO, "configSettingOfShow", backLightOn, clockOn);
		byte [] send_message = new byte[5];
		send_message[0] = (byte) 0xa1;
		send_message[1] = (byte) 0x61;
		send_message[2] = (byte) (backLightOn ? 0x01 : 0x00);
		// Both flags share one byte; backlight and clock both on gives 0x01 | 0x02 = 0x03.
		send_message[2] |= (byte) (clockOn ? 0x02 : 0x00);
		send_message[3] = (byte) 0x00;
		send_message[4] = (byte) 0x00;
		mA1InsSetMessageTimeout.startTimeout(0x61, 4000L, 0x61, 56);
		protocol.packageData(user_mac, send_message);
	}

	/**
	 * Appends the chunk body, which bytesCutt takes from index 2 onward, then checks the
	 * continuation byte: zero means this was the last chunk, so the whole buffer is parsed and
	 * reported, and any other value requests another chunk.
	 */
	public final void handle_kn550bt_historicaldata(byte[] buffer) {
		this.device_inset_bytes = ByteBufferUtil.BufferMerger(
				this.device_inset_bytes,
				ByteBufferUtil.bytesCutt(2, buffer.length - 1, buffer));
		if (buffer[1] == 0x00) {

			// If nothing has been collected, no history event is sent, but getOfflineDataOver
			// still runs.
			if (this.device_inset_bytes != null) {

				if (isSupportDisplayConfig) {
					JSONArray json_all_data = new JSONArray();

					// Trailing bytes that do not fill a whole record are ignored; 25 bytes give 2
					// records, and the last 3 bytes are dropped.
					int data_count = this.device_inset_bytes.length / 11;

					for (int i = 0; i < data_count; i++) {
						int year = this.device_inset_bytes[i * 11] & 0XFF;
						int month = this.device_inset_bytes[i * 11 + 1] & 0XFF;
						int day = this.device_inset_bytes[i * 11 + 2] & 0XFF;
						int hour = this.device_inset_bytes[i * 11 + 3] & 0XFF;
						int minute = this.device_inset_bytes[i * 11 + 4] & 0XFF;
						int second = this.device_inset_bytes[i * 11 + 5] & 0XFF;

						// The year byte is written after "20", so a year byte of 24 with month 3
						// and day 7 gives "2024-03-07".
						String today_time = "";
						today_time += ("20");
						today_time += (year + "-");
						today_time += (String.format(Locale.US, "%02d", month) + "-");
						today_time += (String.format(Locale.US, "%02d", day) + " ");
						today_time += (String.format(Locale.US, "%02d", hour) + ":");
						today_time += (String
								.format(Locale.US, "%02d", minute) + ":");
						today_time += String
								.format(Locale.US, "%02d", second);

						int sys = this.device_inset_bytes[i * 11 + 6] & 0XFF;
						int dia = this.device_inset_bytes[i * 11 + 7] & 0XFF;
						// The reported sys is the stored byte plus dia; stored bytes of 40 and 80
						// give sys 120 and dia 80.
						sys += dia;
						int heartRate = this.device_inset_bytes[i * 11 + 8] & 0XFF;

						int scheme_id = this.device_inset_bytes[i * 11 + 9] & 0XFF;
						boolean arrhythmia = (this.device_inset_bytes[i * 11 + 10] & 0x80) != 0;
						boolean body_movement = (this.device_inset_bytes[i * 11 + 10] & 0x10) != 0;
						// raw sys byte + heart rate + dia
						int MAP = sys + heartRate;
						// With heart rate 70, sys 120 gives MAP 190; the data ID is the MD5 of the
						// ID built from the MAC, that MAP and the timestamp parsed from the time
						// string.
						String mDataID_hex = MD5.md5String(ByteBufferUtil
								.getBPDataID(user_mac, "" + MAP, ByteBufferUtil.String2TS(today_time)));
						// One statistical point is logged for each parsed record.
						StatisticalManager.getInstance().statisticalPoint(
								2, today_time, user_type,
								user_mac);
						JSONObject json_data = new JSONObject();
						try {
							json_data.put("time", today_time);
							json_data.put("sys", sys);
							json_data.put("dia", dia);
							json_data.put("heartRate", heartRate);

							json_data.put("scheme_id", scheme_id);
							json_data.put("arrhythmia", arrhythmia);
							json_data.put("body_movement", body_movement);
							json_data.put("dataID", mDataID_hex);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The record is added even if a put failed, so it may lack some keys.
						json_all_data.put(json_data);
					}
					JSONObject json_over = new JSONObject();
					try {
						json_over.put("data", json_all_data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					this.callback.onNotify(user_mac, user_type,
							"historicaldata_bp", json_over.toString());
				} else {
					JSONArray json_all_data = new JSONArray();

					// The older layout uses 10-byte records; bytes 8 and 9 of each record are not
					// read.
					int data_count = this.device_inset_bytes.length / 10;
					for (int i = 0; i < data_count; i++) {

						// The top bits of the year and month bytes are flags; byte 0 = 0x98 gives
						// year 24 and arrhythmia true.
						int year = this.device_inset_bytes[i * 10] & 0X7F;
						int month = this.device_inset_bytes[i * 10 + 1] & 0X7F;
						int day = this.device_inset_bytes[i * 10 + 2] & 0XFF;
						int hour = this.device_inset_bytes[i * 10 + 3] & 0XFF;
						int minute = this.device_inset_bytes[i * 10 + 4] & 0XFF;

						boolean arrhythmia = (this.device_inset_bytes[i * 10] & 0x80) != 0;
						boolean hsd = (this.device_inset_bytes[i * 10 + 1] & 0x80) != 0;
						String today_time = "";
						today_time += ("20");
						today_time += (year + "-");
						today_time += (String.format(Locale.US, "%02d", month) + "-");
						today_time += (String.format(Locale.US, "%02d", day) + " ");
						today_time += (String.format(Locale.US, "%02d", hour) + ":");
						// This layout has no seconds field, so seconds are always ":00".
						today_time += (String.format(Locale.US, "%02d", minute) + ":00");

						int sys = this.device_inset_bytes[i * 10 + 5] & 0XFF;
						int dia = this.device_inset_bytes[i * 10 + 6] & 0XFF;
						sys += dia;
						int heartRate = this.device_inset_bytes[i * 10 + 7] & 0XFF;
						// raw sys byte + heart rate + dia
						int MAP = sys + heartRate;
						String mDataID_hex = MD5
								.md5String(ByteBufferUtil.getBPDataID(user_mac,
										"" + MAP,
										ByteBufferUtil.String2TS(today_time)));

						StatisticalManager.getInstance().statisticalPoint(
								2, today_time, user_type,
								user_mac);
						JSONObject json_data = new JSONObject();
						try {
							json_data.put("time", today_time);
							json_data.put("sys", sys);
							json_data.put("dia", dia);
							json_data.put("heartRate", heartRate);
							json_data.put("arrhythmia", arrhythmia);
							json_data.put("hsd", hsd);
							json_data.put("dataID", mDataID_hex);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						json_all_data.put(json_data);

					}
					JSONObject json_over = new JSONObject();
					try {
						json_over.put("data", json_all_data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					this.callback.onNotify(user_mac, user_type,
							"historicaldata_bp", json_over.toString());
				}

				// Resetting here keeps records from this download out of the next one.
				this.device_inset_bytes = null;
			}

			getOfflineDataOver();
		} else {
			// The next chunk is requested in the same layout that started the download.
			if (isSupportDisplayConfig) {
				this.getOfflineDataNew();
			} else {
				this.getOfflineData();
			}
		}
	}

	@Override
	public String getCommandDescription(int type) {
		switch (type) {
			case 97:
				return "setStatusOfDisplay()";
			case 96:
				return "getStatusOfDisplay()";
			default:
				return super.getCommandDescription(type);
		}
	}
}
