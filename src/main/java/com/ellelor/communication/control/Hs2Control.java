/*
 * Wraps an A6InsSet for one device address and enqueues its requests on a per-device
 * CommandCacheControl, which is registered in the shared iHealthDevicesManager map and keyed to
 * the "error_hs" action. Requests check insSet, then enqueue a callback through sendCommand
 * (4500L). When insSet is null, they report code 101 through notifyInvalidState. destroy clears
 * insSet, so every later request takes that error path. disconnect asks
 * iHealthDevicesUpgradeManager whether an upgrade is running before it chooses how to end the
 * link. upDeviceControl exposes the upgrade steps, and startUpgrade builds its own queue entry
 * with -1L.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A6InsSet;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.manager.iHealthDevicesUpgradeManager;
import com.ellelor.communication.utils.FirmWare;

import app.helpers.AppHelper;
import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备控制，各个底层设备对应的控制类
 * 不同的设备实现不同的功能
 */
public class Hs2Control implements DeviceControl {
    public A6InsSet insSet;
    public BaseComm comm;
    public String mac;
    public final String clientId;
    public CommandCacheControl commandCache;
    public InsCallback insCallback;

    public Hs2Control(String type, Context ctx, BaseComm comm, String mac, String clientID, BaseCommCallback callback, InsCallback insCallback) {
        this.comm = comm;
        this.mac = mac;
        this.clientId = clientID;
        this.insCallback = insCallback;
        this.insSet = new A6InsSet(type, ctx, comm, mac, clientID, callback, insCallback);

        commandCache = new CommandCacheControl(mac, clientID, "error_hs");
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    @Override
    public void init() {
        insSet.identify();
    }

    @Override
    public void disconnect() {
        // Exactly one branch runs. A running upgrade for this mac and client is stopped through
        // the upgrade manager, and comm.disconnect is not called. Otherwise the link itself is
        // closed.
        if (iHealthDevicesUpgradeManager.getInstance().isUpgradeState(mac, clientId)) {
            iHealthDevicesUpgradeManager.getInstance().stopUpgrade(mac, clientId);
        } else {
            comm.disconnect(mac);
        }
    }

    @Override
    @Deprecated
    public void destroy() {
        // Clearing insSet after destroying it makes later requests report invalid state, and it
        // makes isUpgradeState return false.
        if (insSet != null) {
            insSet.destroy();
            insSet = null;
        }
    }


    /**
     * Unlike the put calls, onNotify is outside the try. So a notification is still sent under
     * "error_hs" even if adding a field fails, carrying whatever fields were added.
     */
    public final void notifyInvalidState() {
        JSONObject object = new JSONObject();
        try {
            object.put("error_num", 101);
            object.put("error_description", "Invalid state.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        insCallback.onNotify(mac, clientId, "error_hs", object.toString());
    }

    /**
     * 发送指令
     *
     * @param commandCallback 回调
     * @param successReturn   成功返回的action
     * @param errorReturns    其他返回的action数组
     */
    public final void sendCommand(CommandCallback commandCallback, String successReturn, String... errorReturns) {
        ArrayList actions = AppHelper.newListWithCapacity(1, successReturn);
        actions.addAll(Arrays.asList(errorReturns));

        commandCache.enqueue(actions, 4500L, commandCallback);

    }

    /**
     * 获取电量
     */
    public void getBattery() {
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    // Ends on "battery_hs" or "error_hs".
                    insSet.getBattery();
                }
            }, "battery_hs", "error_hs");
        } else {
            notifyInvalidState();
        }
    }


    /**
     * 读取下位机离线数据
     */
    public void getOfflineData() {
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    // The offline-data request is made through stopLink(2). It ends on
                    // historical-data-complete, on no-historical-data, or on "error_hs", so an
                    // empty history still ends the entry.
                    insSet.stopLink(2);
                }
            }, "action_historical_data_complete_hs", "action_no_historical_data", "error_hs");
        } else {
            notifyInvalidState();
        }
    }

    public void measureOnline(final int unit, final int userId) {
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    // The unit and user id are set before stopLink(1) within the same callback, so
                    // they are in place when the online-measurement step runs. The entry ends on
                    // ready, on result, or on error.
                    insSet.setUnitAndUserId(unit, userId);
                    insSet.stopLink(1);
                }
            }, "ready_measure_hs", "online_result_hs", "error_hs");
        } else {
            notifyInvalidState();
        }
    }

    public UpDeviceControl upDeviceControl = new UpDeviceControl() {
        public String currentMac;

        @Override
        public String getCurrentMac() {
            return currentMac;
        }

        @Override
        public boolean isUpgradeState() {
            // Uses the outer mac, not currentMac, and gives false once destroy has cleared insSet.
            return insSet != null && insSet.getCurrentState(mac);
        }

        @Override
        public void judgeUpgrade(final DeviceInfoCallback infoCallback) {
            if (insSet != null) {
                sendCommand(new CommandCallback() {
                    @Override
                    public void execute() {
                        // Ends on the upgrade-info action or the device-error action.
                        insSet.queryInformation(infoCallback);
                    }
                }, "action.up.device.up.info", "action.device.error");
            } else {
                notifyInvalidState();
            }
        }


        @Override
        public void setCurrentMac(String mac) {
            this.currentMac = mac;
        }

        @Override
        public void setCurrentState(boolean state) {
            if (insSet != null) {
                insSet.setCurrentState(mac, state);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void setData(FirmWare firmWare, List<byte[]> dataList) {
            if (insSet != null) {
                // The firmware and chunk list are handed to insSet directly, outside the command
                // cache.
                insSet.setFirmWare(firmWare, dataList);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void setInformation(List<Byte> informationList) {
            if (insSet != null) {
                insSet.setInfo(informationList);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void startUpgrade() {
            if (insSet != null) {
                // The callback is built here and not passed to sendCommand, because sendCommand
                // always uses 4500L.
                CommandCallback commandCallback = new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.startUpdate();
                    }
                };
                // Upgrade commands are queued without a timeout
                ArrayList actions = AppHelper.newListWithCapacity(1, "action.up.device.finish.up");
                // The list order matches sendCommand: the finish action first, then stop and
                // device error.
                actions.addAll(Arrays.asList("action.up.device.stop.up", "action.device.error"));
                commandCache.enqueue(actions, -1L, commandCallback);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void stopUpgrade() {
            if (insSet != null) {
                // Sent directly instead of enqueued, so it does not wait behind the startUpgrade
                // entry.
                insSet.stopUpdate();
            } else {
                notifyInvalidState();
            }
        }
    };

    public UpDeviceControl getUpDeviceControl() {
        return upDeviceControl;
    }
}
