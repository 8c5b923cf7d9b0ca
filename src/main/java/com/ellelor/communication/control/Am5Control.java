/*
 * Turns each AM5 device command into a queued request. Every command method gives a
 * CommandCacheControl a list of action names that ends the wait, a 4500 ms timeout and a callback
 * that calls the matching InsSet_AM5 method. The constructor builds the instruction set and the
 * queue, then stores the queue in the device manager's commandCacheControlMap under the device
 * MAC. If the instruction set is null, or an argument fails a range check, notifyInvalidState
 * reports error 101 through the same InsCallback instead of queueing anything. reboot,
 * setUserInfoPending and isBind call the instruction set directly, with no queue and no null
 * check.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.vallelia.ble.BLEManager;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.ins.InsSet_AM5;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.model.AM5Alarm;
import com.ellelor.communication.utils.Log;

import d.j.a.r.model.QuickSportMode;
import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Am5Control implements DeviceControl {
	public Context context;
	public String mac = "";
	public String clientId = "";
	/**
	 * Holds this device's pending commands in order. It is created in the constructor with
	 * "action_error" as its third argument and is reachable through the manager map by mac.
	 */
	public CommandCacheControl commandControl;

	public InsCallback callback = null;
	public InsSet_AM5 insSet = null;

	public Am5Control(Context context, String mac, String clientId,
			InsCallback callback) {
		this.mac = mac;
		this.clientId = clientId;
		this.callback = callback;
		this.context = context;
		// The fields are public, so another class can replace or clear insSet after construction.
		// That is what the insSet null checks in the command methods guard against.
		insSet = new InsSet_AM5(context, mac, clientId, callback);

		commandControl = new CommandCacheControl(mac, clientId,
				"action_error");
		// This registers the queue in the shared manager, keyed by this device's MAC, so other
		// code can find it by address.
		iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac,
				commandControl);
	}

	/**
	 * Nothing to prepare here, because the constructor does all the setup.
	 */
	@Override
	public void init() {

	}

	/**
	 * Only the instruction set is torn down. The BLE link is not closed, and the queue stays
	 * registered in the manager map.
	 */
	@Override
	public void destroy() {
		insSet.onDestory();
	}

	/**
	 * Reports a rejected command as the JSON string {"error":101,"description":"Invalid state."}
	 * under the action "error_bp", tagged with this device's mac and clientId. A JSONException is
	 * only printed, so the notification is still sent.
	 */
	public final void notifyInvalidState() {
		JSONObject json = new JSONObject();
		try {
			json.put("error", 101);
			json.put("description", "Invalid state.");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onNotify(mac, clientId, "error_bp", json.toString());
	}


	/**
	 * Goes through the static BLEManager, not through this device's mac.
	 */
	@Override
	public void disconnect() {
		BLEManager.disConnect();
	}


	/**
	 * Queues the bind request. The wait ends on "action_user_bind", "action_error" or
	 * "action_communication_timeout", or after 4500 ms. Every queued method below follows this
	 * pattern: its own success action first, then the two shared failure actions.
	 */
	public void bindDevice() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList("action_user_bind",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							// Runs only when the queue reaches this command, not during the
							// bindDevice call itself.
							insSet.bindDevice();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void unBindDevice() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_user_unbind", "action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.unBindDevice();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Logs under the tag "Am5HealthDataParser" before queueing, even when insSet is null and the
	 * request is rejected.
	 */
	public void getFunctionInfo() {
		Log.i("Am5HealthDataParser", "getFunctionInfo");
		if (insSet != null) {
			commandControl.enqueue(Arrays
					.asList("action_function_support",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.getFunctionInfo();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void getBasicInfo() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList("action_basic_info",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.getBasicInfo();
						}
					});

		} else {
			notifyInvalidState();
		}
	}

	public void getLiveData() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList("action_live_data",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.getLiveData();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Waits on the same "action_sync_health_data" name as syncHealthData, so either request
	 * finishes when that action arrives.
	 */
	public void stopSyncHealthData() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_sync_health_data",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.stopSyncHealthData();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void syncHealthData() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_sync_health_data",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.syncHealthData();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Shares "action_sync_config" with syncConfigData, so start and stop end on the same action.
	 */
	public void stopSyncConfigData() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_sync_config",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.stopSyncConfigData();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void syncConfigData() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_sync_config",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.syncConfigData();
						}
					});
		} else {
			notifyInvalidState();
		}
	}


	/**
	 * Shares "action_sync_activity" with syncActivityData, so start and stop end on the same
	 * action.
	 */
	public void stopSyncActivityData() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_sync_activity",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.stopSyncActivityData();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void syncActivityData() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_sync_activity",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.syncActivityData();
						}
					});
		} else {
			notifyInvalidState();
		}
	}


	/**
	 * No range check here. enable and both start and end times go unchanged to setNotDisturbPara.
	 */
	public void setNotDisturb(final boolean enable, final int start,
			final int startMin, final int end, final int endMin) {
		if (insSet != null) {
			commandControl.enqueue(Arrays
					.asList("action_set_not_disturb",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setNotDisturbPara(enable, start, startMin,
									end, endMin);
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void setHandWearMode(final int Mode) {
		// Only modes 0 and 1 pass. For example, Mode 2 satisfies 2!=0 and !(2==1), so it reports
		// invalid state and returns without queueing.
		if(Mode!=0 &&!(Mode==1)){
			notifyInvalidState();
			return;
		}
		if (insSet != null) {
			commandControl.enqueue(Arrays
					.asList("action_set_hand_wear_mode",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setHandWearMode(Mode);
						}
					});
		} else {
			notifyInvalidState();
		}

	}


	/**
	 * The hour and minute values are forwarded without range checks.
	 */
	public void setHeartRateInterval(final int startHour, final int startMin,
			final int endHour, final int endMin) {
		if (insSet != null) {
			commandControl.enqueue(Arrays
					.asList("action_set_heart_rate_interval",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setHeartRateInterval(startHour, startMin,
									endHour, endMin);
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Forwards the hour and minute interval followed by the start and end window to
	 * insSet.setHeartRateMode, in that order and unchecked.
	 */
	public void setHeartRateMeasureMode(final int hourInterval,
			final int minInterval, final int startHour, final int startMin,
			final int endHour, final int endMin) {
		if (insSet != null) {
			commandControl.enqueue(Arrays
					.asList("action_set_heart_rate_measure_mode",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setHeartRateMode(hourInterval, minInterval,
									startHour, startMin, endHour, endMin);
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void getMacAddress() {
		if (insSet != null) {
			commandControl.enqueue(Arrays
					.asList("action_mac_address",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.getMacAddress();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Takes no arguments; the instruction set supplies the time. The overload below sends explicit
	 * values under the same "action_set_time" wait.
	 */
	public void setTime() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList("action_set_time",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setTime();
						}
					});
		} else {
			notifyInvalidState();
		}

	}

	public void setTime(final int year, final int month, final int day,
			final int hour, final int minute, final int second, final int isoweek) {
		// Only the weekday is checked and must be 1 to 7. For example, isoweek 0 or 8 yields error
		// 101, while an out-of-range month or hour is still queued.
		if(isoweek<1 || isoweek>7){
			notifyInvalidState();
		}else{
			if (insSet != null) {
				commandControl.enqueue(Arrays.asList(
						"action_set_time", "action_error",
						"action_communication_timeout"),
						4500L, new CommandCallback() {
							@Override
							public void execute() {
								insSet.setTime(year, month, day, hour, minute,
										second, isoweek);
							}
						});
			} else {
				notifyInvalidState();
			}
		}
	}

	/**
	 * The goal string is passed as given.
	 */
	public void setGoal(final String goal) {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList("action_set_goal",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setGoal(goal);
						}
					});
		} else {
			notifyInvalidState();
		}

	}

	/**
	 * Sent immediately. It bypasses the queue, so it does not wait behind pending commands, and it
	 * has no insSet null check.
	 */
	public void reboot() {
		insSet.reboot();
	}

	public void getActivityCount() {
		if (insSet != null) {
			commandControl
					.enqueue(Arrays.asList(
							"action_activity_count",
							"action_error",
							"action_communication_timeout"),
							4500L,
							new CommandCallback() {
								@Override
								public void execute() {
									insSet.getActivityCount();
								}
							});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Calls the instruction set directly rather than queueing, so no reply action or timeout is
	 * awaited.
	 */
	public void setUserInfoPending(int age, int height, int weight,
			int gender, int stepLenth, int stepGoal) {
		insSet.setUserInfoPending(age, height, weight, gender, stepLenth,
				stepGoal);
	}

	/**
	 * Reads the static BLEManager state, which is not tied to this control's mac.
	 */
	public boolean getConnectStatus() {
		return BLEManager.isConnected();
	}

	/**
	 * Answered by the instruction set without any device round trip.
	 */
	public boolean isBind() {
		return insSet.isBind();
	}

	/**
	 * Same values as setUserInfoPending, but this one is queued and waits for
	 * "action_set_user_info".
	 */
	public void setUserInfo(final int age, final int height, final int weight,
			final int gender, final int striderLength, final int stepGoal) {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_set_user_info", "action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setUserInfo(age, height, weight, gender,
									striderLength, stepGoal);
						}
					});
		} else {
			notifyInvalidState();
		}

	}

	/**
	 * The QuickSportMode object is captured and read only when the queued callback runs.
	 */
	public void setSportMode(final QuickSportMode mSportMode) {
		if(insSet!=null){
			commandControl.enqueue(Arrays
					.asList("action_set_sport_mode",
							"action_error",
							"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setQuickSportMode(mSportMode);
						}
					});
		}else{
			notifyInvalidState();
		}
	}

	public void setUnit(final int type, final int value) {
		// type must be 0 to 7, and value is not checked. For example, setUnit(8, 1) reports
		// invalid state, while setUnit(3, 99) is queued.
		if (type < 0 || type > 7) {
			notifyInvalidState();
		} else {
			if (insSet != null) {
				commandControl.enqueue(Arrays.asList(
						"action_set_unit", "action_error",
						"action_communication_timeout"),
						4500L, new CommandCallback() {
							@Override
							public void execute() {
								insSet.setUnit(type, value);
							}
						});
			} else {
				notifyInvalidState();
			}
		}
	}

	/**
	 * The list reference is captured, not copied, so changes made to it before the callback runs
	 * are what get sent.
	 */
	public void setAlarm(final List<AM5Alarm> alarm) {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_set_alarm", "action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setAlarm(alarm);
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * The switches array is captured by reference like the other arguments, so later writes to it
	 * before execute are sent.
	 */
	public void setLongSit(final int RemindInterval, final int RepeatCount,
			final int StartHour, final int StartMinute, final int EndHour,
			final boolean RepeatAllday, boolean[] switches) {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_set_long_sit", "action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setLongSit(RemindInterval, RepeatCount,
									StartHour, StartMinute, EndHour,
									RepeatAllday, switches);
						}
					});
		} else {
			notifyInvalidState();
		}

	}

	/**
	 * Phone number and caller name are forwarded as given when the queued command runs.
	 */
	public void setIncomingCallInfo(final String phone, final String callName) {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_notice_comming_call",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setIncomingCallInfo(phone, callName);
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	public void setNewMessageDetailInfo(final int id,
			final String sendPeopleMsg, final String contentMsgTitle,
			final String contentMsg) {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_notice_new_message",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setNewMessageDetailInfo(id, sendPeopleMsg,
									contentMsgTitle, contentMsg);
						}
					});
		} else {
			notifyInvalidState();
		}
	}

	/**
	 * Uses its own action "action_notice_comming_call_stop", separate from the incoming-call
	 * notice.
	 */
	public void setStopInComingCall() {
		if (insSet != null) {
			commandControl.enqueue(Arrays.asList(
					"action_notice_comming_call_stop",
					"action_error",
					"action_communication_timeout"),
					4500L, new CommandCallback() {
						@Override
						public void execute() {
							insSet.setStopInComingCall();
						}
					});
		} else {
			notifyInvalidState();
		}
	}

}
