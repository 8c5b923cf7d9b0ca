/*
 * Controls a PO3 device through an AcInsSet and sends measurement, history, battery and Bluetooth
 * requests through a per-mac CommandCacheControl. Each queued entry lists its completion events
 * followed by error_po. The upDeviceControl field exposes the firmware upgrade steps: judgeUpgrade
 * queries device information, setInformation and setData hand the info and firmware to insSet, and
 * startUpgrade queues the update until a finish, stop or error event. Operations that need insSet
 * check it first, because destroy sets it to null. disconnect consults
 * iHealthDevicesUpgradeManager so that an upgrade in progress is stopped.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.AcInsSet;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.manager.iHealthDevicesUpgradeManager;
import com.ellelor.communication.utils.FirmWare;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;
import app.helpers.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Po3Control implements DeviceControl {
    public BaseComm comm;
    public AcInsSet insSet;
    public String mac;
    public CommandCacheControl commandCache;
    public final String clientId;
    public InsCallback callback;
    public UpDeviceControl upDeviceControl = new UpDeviceControl() {

        // This address lives only inside the upgrade helper. Setting it does not change the
        // control's own mac, which the state calls and disconnect keep using.
        public String currentMac;

        @Override
        public void judgeUpgrade(final DeviceInfoCallback infoCallback) {
            if (insSet != null) {
                // This entry waits for action.up.device.up.info or action.device.error, not the
                // error_po event that the measurement commands list.
                sendCommand(new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.queryInformation(infoCallback);
                    }
                }, "action.up.device.up.info", "action.device.error");
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void setInformation(List<Byte> data) {
            if (insSet != null) {
                insSet.setInfo(data);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void setData(FirmWare firmWare, List<byte[]> list) {
            if (insSet != null) {
                insSet.setFirmWare(firmWare, list);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public boolean isUpgradeState() {
            if (insSet != null) {
                // Upgrade state is looked up by the control's mac, not by currentMac. When insSet
                // is gone, the answer is false rather than an error notification.
                return insSet.getCurrentState(mac);
            }
            return false;
        }

        @Override
        public void setCurrentState(boolean isUp) {
            if (insSet != null) {
                insSet.setCurrentState(mac, isUp);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void setCurrentMac(String mac) {
            currentMac = mac;
        }

        @Override
        public String getCurrentMac() {
            return currentMac;
        }

        @Override
        public void startUpgrade() {
            if (insSet != null) {
                CommandCallback upgradeCallback = new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.startUpdate();
                    }
                };
                // The list is built here instead of through sendCommand so that -1L can be passed
                // in place of 4500L. The entry ends on action.up.device.finish.up, or on stop.up
                // or device.error.
                String[] errorEvents = {"action.up.device.stop.up", "action.device.error"};
                ArrayList list = AppHelper.newListWithCapacity(1, "action.up.device.finish.up");
                list.addAll(Arrays.asList(errorEvents));
                commandCache.enqueue(list, -1L, upgradeCallback);
            } else {
                notifyInvalidState();
            }
        }

        @Override
        public void stopUpgrade() {
            if (insSet != null) {
                insSet.stopUpdate();
            } else {
                notifyInvalidState();
            }
        }

    };

    public Po3Control(String deviceType, Context context, String userName, BaseComm comm, String mac, String clientId, BaseCommCallback cb, InsCallback callback) {
        this.comm = comm;
        this.mac = mac;
        this.clientId = clientId;
        this.callback = callback;
        this.insSet = new AcInsSet(deviceType, context, this.comm, mac, userName, clientId, cb, callback);
        // error_po is the cache's error event and the event notifyInvalidState sends, and each
        // measurement command lists it last.
        commandCache = new CommandCacheControl(mac, clientId, "error_po");
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    public final void sendCommand(CommandCallback commandCallback, String event, String... errorEvent) {
        ArrayList list = AppHelper.newListWithCapacity(1, event);
        list.addAll(Arrays.asList(errorEvent));
        commandCache.enqueue(list, 4500L, commandCallback);
    }


    public final void notifyInvalidState() {
        JSONObject json = new JSONObject();
        try {
            json.put("error_num", 101);
            json.put("description", "Invalid state.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onNotify(mac, clientId, "error_po", json.toString());
    }

    @Override
    public void init() {
        insSet.identify();
    }

    public UpDeviceControl getUpDeviceControl() {
        return upDeviceControl;
    }

    @Override
    public void disconnect() {
        // While an upgrade for this mac and clientId is running, this call only asks the upgrade
        // manager to stop it and does not call comm.disconnect.
        if (iHealthDevicesUpgradeManager.getInstance().isUpgradeState(mac, clientId)) {
            iHealthDevicesUpgradeManager.getInstance().stopUpgrade(mac, clientId);
        } else {
            comm.disconnect(mac);
        }
    }

    @Override
    @Deprecated
    public void destroy() {
        // After insSet is cleared, later requests report invalid state instead of calling a
        // destroyed instruction set.
        if (insSet != null) {
            insSet.destroy();
            insSet = null;
        }
    }

    //The data has been measured from device
    public void getHistoryData() {
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.a9Ins();
                }
            }, "offlineData_po", "noOfflineData_po", "error_po");
        } else {
            notifyInvalidState();
        }
    }

    //trigger measurement
    public void startMeasure() {
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.a5Ins();
                }
            }, "ready_measure_po", "resultData_po", "error_po");
        } else {
            notifyInvalidState();
        }
    }

    // turn off measurement
    public void stopMeasurement(final int type, final int times, final int port) {
        // type, times and port are captured now and passed unchanged to c4Ins when the cache runs
        // the callback, which can happen after this method returns.
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.c4Ins(type, times, port);
                }
            }, "action_stop_measurement", "action_stop_measurement", "error_po");
        } else {
            notifyInvalidState();
        }
    }

    // get the battery of device
    public void getBattery() {
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.c1Ins();
                }
            }, "battery_po", "error_po");
        } else {
            notifyInvalidState();
        }
    }

    // give an order to close bluetooth
    public void closeBluetooth() {
        if (insSet != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.c5Ins();
                }
            }, "action_close_bluetooth", "action_close_bluetooth", "error_po");
        } else {
            notifyInvalidState();
        }
    }
}
