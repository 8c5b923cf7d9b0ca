/*
 * Controls a PT3SBT device through a Pt3sbtInsSet and queues battery, time, unit, history and
 * factory-data requests in a per-mac CommandCacheControl whose error event is action_error_pt3sbt.
 * The mUpDeviceControl field lets upgrade code query device information, hand over the info and
 * firmware, and run the update through the same cache until a finish, stop or error event arrives.
 * Request methods check insSet, which destroy clears, and report error 101 when it is null.
 * setCurrentMac writes the control's own mac field, so the address used by disconnect and
 * notifications follows the upgrade target.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.ins.Pt3sbtInsSet;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.FirmWare;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;
import app.helpers.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Pt3sbtControl implements DeviceControl {
	public BaseComm comm;
	public Pt3sbtInsSet insSet;
	public String mac;
	public InsCallback callback;
	public final String clientId;
	public CommandCacheControl commandCache;

	public UpDeviceControl mUpDeviceControl = new UpDeviceControl() {
		@Override
		public void judgeUpgrade(
				final DeviceInfoCallback infoCallback) {
			// The event list is built inline rather than through sendCommand and adds error_number
			// as a third event after action.up.device.error. The 4500L value matches the one
			// sendCommand uses.
			commandCache
					.enqueue(
							Arrays.asList(new String[]{"action.up.device.up.info",
											"action.device.error",
											"error_number"}),
							4500L, new CommandCallback() {
								@Override
								public void execute() {
									insSet.queryInformation(infoCallback);
								}
							});
		}

		@Override
		public void setInformation(List<Byte> data) {
			insSet.setInfo(data);
		}

		@Override
		public void setData(FirmWare firmWare, List<byte[]> list) {
			insSet.setFirmWare(firmWare, list);
		}

		@Override
		public boolean isUpgradeState() {
			if (insSet != null) {
				// Returns false when insSet is null, so callers see no upgrade in progress after
				// destroy.
				return insSet.getCurrentState(mac);
			}
			return false;
		}

		@Override
		public void setCurrentState(boolean isUp) {
			insSet.setCurrentState(mac, isUp);
		}

		@Override
		public void setCurrentMac(String mac) {
			// This overwrites the outer mac field rather than a separate one. Afterwards
			// isUpgradeState, setCurrentState, disconnect and notifyInvalidState all use the new
			// address, while the cache registered in the constructor stays under the old one.
			Pt3sbtControl.this.mac = mac;
		}

		@Override
		public String getCurrentMac() {
			return Pt3sbtControl.this.mac;
		}

		@Override
		public void startUpgrade() {
			// Passes -1L instead of 4500L. The entry ends on action.up.device.finish.up,
			// action.up.device.stop.up, action.device.error or error_number.
			commandCache
					.enqueue(
							Arrays.asList(new String[]{"action.up.device.finish.up",
											"action.up.device.stop.up",
											"action.device.error",
											"error_number"}),
							-1L, new CommandCallback() {
								@Override
								public void execute() {
									insSet.startUpdate();
								}
							});
		}

		@Override
		public void stopUpgrade() {
			insSet.stopUpdate();
		}
	};

	public Pt3sbtControl(String deviceType, Context context, String userName,
			BaseComm comm, String mac, String clientId, BaseCommCallback bccb,
			InsCallback callback) {
		this.comm = comm;
		this.mac = mac;
		this.clientId = clientId;
		this.callback = callback;
		this.insSet = new Pt3sbtInsSet(deviceType, context, comm, mac,
				userName, clientId, bccb, callback);
		// action_error_pt3sbt is also what notifyInvalidState reports and what every request made
		// through sendCommand lists as its error event.
		commandCache = new CommandCacheControl(mac, clientId,
				"action_error_pt3sbt");
		iHealthDevicesManager.getInstance().commandCacheControlMap
				.put(mac, commandCache);
	}

	public final void sendCommand(CommandCallback commandCallback, String event,
			String... errorEvent) {
		// Puts event first and the error events after it. For example, getUnit queues
		// [action_get_unit, action_error_pt3sbt] with 4500L.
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
			// The key here is error_number, not the error_num used by the PO controls, so
			// listeners must parse the payload per device.
			json.put("error_number", 101);
			json.put("description", "Invalid state.");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onNotify(mac, clientId,
				"action_error_pt3sbt", json.toString());
	}

	@Override
	public void init() {
		insSet.identify();
	}

	public UpDeviceControl getUpDeviceControl() {
		return mUpDeviceControl;
	}

	@Override
	public void disconnect() {
		comm.disconnect(mac);
	}

	@Override
	@Deprecated
	public void destroy() {
		if (insSet != null) {
			// destroy only drops the reference. Afterwards the request methods report invalid
			// state instead of reaching the instruction set.
			insSet = null;
		}
	}

	/**
	 * Getting battery of device
	 */
	public void getBattery() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getBattery();
				}
			}, "action_get_battery", "action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Setting time of device
	 */
	public void setTime() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.setTime();
				}
			}, "action_set_time", "action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}


	/**
	 * Setting unit of device
	 *
	 * @param unit
	 *            Centigrade sets unit 1, any other value sets unit 2
	 */
	public void setUnit(final Pt3sbtProfile.PT3SBT_UNIT unit) {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					// The enum comparison runs when the cache executes the callback, not when
					// setUnit is called.
					if (unit == Pt3sbtProfile.PT3SBT_UNIT.Centigrade)
						insSet.setUnit(1);
					else
						insSet.setUnit(2);
				}
			}, "action_set_unit", "action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Getting temperature unit of device
	 *
	 */
	public void getUnit() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getUnit();
				}
			}, "action_get_unit", "action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Getting history count of device
	 *
	 */
	public void getHistoryCount() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getHistoryCount();
				}
			}, "action_get_history_count", "action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Getting history data of device
	 *
	 */
	public void getHistoryData() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getHistoryData();
				}
			}, "action_get_history_data", "action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Delete history data of device
	 *
	 */
	public void deleteHistory() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.deleteHistory();
				}
			}, "action_delete_history_data",
					"action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Getting factory data of device
	 *
	 */
	public void getFactoryData() {
		if (insSet != null) {
			sendCommand(new CommandCallback() {
				@Override
				public void execute() {
					insSet.getFactoryData();
				}
			}, "action_get_factory_data", "action_error_pt3sbt");
		} else {
			notifyInvalidState();
		}
	}
}
