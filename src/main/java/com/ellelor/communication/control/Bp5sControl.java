/*
 * Controls one blood pressure device identified by a MAC. The constructor builds an instruction
 * set and an identity and upgrade helper that share one IdentifyIns, and registers a command cache
 * for the MAC in the device manager. Most measurement and memory operations are queued in that
 * cache as callbacks, each paired with a list of notification action names and a timeout. While
 * insSet is null (after destroy), the guarded operations report error 101 through
 * notifyInvalidState instead. Upgrade work goes through upDeviceControl, which calls identifyIns
 * directly.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A1InsSet_Bp5s;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.IdentifyIns;
import com.ellelor.communication.ins.IdentifyInterface;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.manager.iHealthDevicesUpgradeManager;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.Log;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bp5s_SDK
 * Bp5s血压命令类
 */

public class Bp5sControl implements DeviceControl {

    public BaseComm comm;
    public String deviceMac;
    public InsCallback insCallback;
    public A1InsSet_Bp5s insSet;
    public CommandCacheControl commandCache;
    /**
     * Set and read only through upDeviceControl, separately from deviceMac.
     */
    public String currentMac = null;
    public final String deviceType;
    public IdentifyInterface  identifyIns;

    public Bp5sControl(Context context, BaseComm comm, String clientId, final String mac, final String deviceType, BaseCommCallback callback, InsCallback insCallback) {
        this.comm = comm;
        this.deviceMac = mac;
        this.deviceType = deviceType;
        this.insCallback = insCallback;
        // The same IdentifyIns instance goes into insSet and into identifyIns, so upgrade calls
        // act on the helper the instruction set was built with.
        IdentifyIns ins = new IdentifyIns();
        identifyIns = ins;
        insSet = new A1InsSet_Bp5s(context,comm, clientId, mac, deviceType, insCallback, callback, false,ins);
        commandCache = new CommandCacheControl(mac,deviceType,null);
        // The cache is stored in the shared manager map under this MAC, so other code can reach it
        // by the device address.
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac,commandCache);
    }

    /**
     * Sends {"error":101,"description":"Invalid state."} as an error_bp notification for this
     * device, so callers get an error instead of a silent no-op.
     */
    public final void notifyInvalidState() {
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("error", 101);
            returnObj.put("description", "Invalid state.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        insCallback.onNotify(deviceMac, deviceType, "error_bp", returnObj.toString());
    }

    @Override
    public void init() {
        // Starts identification directly rather than through the cache; unlike the other
        // operations it has no null check, so it relies on destroy not having run yet.
        insSet.identify();
    }

    public void startMeasure() {
        if (insSet != null) {
            // Uses a timeout of -1 instead of the 4500 used by the short commands, and lists the
            // result, interruption, stop, error and timeout actions that belong to a measurement.
            commandCache.enqueue(Arrays.asList("online_result_bp", "interrupted_bp", "stop", "error_bp", "action_communication_timeout"), -1, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.startMeasure();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void interruptMeasure() {
        if (insSet != null) {
            // Sent straight to insSet without queueing, so it is not placed behind the measurement
            // command queued by startMeasure.
            insSet.interruptMeasure();
        } else {
            notifyInvalidState();
        }
    }



    public void getBattery() {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("battery_bp", "error_bp", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getBattery();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void setUnitDisplay(final int unit) {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("action_show_unit_display", "error_bp", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.setUnitDisplay(unit);
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void getOfflineData() {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("historicaldata_bp", "error_bp", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    // Both offline-data methods send the same count request with memory size 1.
                    // Only the getOfflineData flag (true here, false in getOfflineDataNum) and the
                    // expected action (historicaldata_bp versus offlinenum) differ.
                    insSet.getOfflineData = true;
                    insSet.setMemory_Size(1);
                    insSet.getOfflineDataNum();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void getOfflineDataNum() {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("offlinenum", "error_bp", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getOfflineData = false;
                    insSet.setMemory_Size(1);
                    insSet.getOfflineDataNum();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void deleteMemoryData() {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("action_delete_all_memory_success", "error_bp", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.deleteMemoryData();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void getFunctionInfo() {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("function_info_bp", "error_bp", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getFunctionInfo();
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    public void setMode(final int Mode) {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("action_set_mode", "error_bp", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    // Mode 0 turns offline data off and 1 turns it on. Any other value still
                    // queues the command, but execute sends nothing.
                    if (Mode == 0) {
                        insSet.setOffLineDataOpen(false);
                    } else if (Mode == 1) {
                        insSet.setOffLineDataOpen(true);
                    }
                }
            });
        } else {
            notifyInvalidState();
        }
    }

    @Override
    public void destroy() {
        if (insSet != null) {
            // Only insSet is cleared; comm, the cache and identifyIns remain. Later guarded calls
            // therefore report error 101.
            insSet.destroy();
            insSet = null;
        }
    }


    /**
     * Variant that passes mmhg, sys, dia and random to insSet. It is queued with the same action
     * list and -1 timeout as the plain startMeasure.
     */
    public void startMeasure(final int mmhg, final int sys, final int dia, final int random) {
        if (insSet != null) {
            commandCache.enqueue(Arrays.asList("online_result_bp", "interrupted_bp", "stop", "error_bp", "action_communication_timeout"), -1, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.startMeasure(mmhg, sys, dia, random);
                }
            });
        } else {
            notifyInvalidState();
        }
    }


    @Override
    public void disconnect() {
        Log.i("Bp5sControl","bp5control disconnect");
        // If an upgrade is running for this MAC and type, the upgrade is stopped instead of
        // closing the link; otherwise comm disconnects the MAC.
        if (iHealthDevicesUpgradeManager.getInstance().isUpgradeState(deviceMac,deviceType)){
            iHealthDevicesUpgradeManager.getInstance().stopUpgrade(deviceMac,deviceType);
        }else {
            comm.disconnect(deviceMac);
        }
    }

    /********************************************** 升级使用方法 **********************************************/
    public UpDeviceControl upDeviceControl = new UpDeviceControl() {
        @Override
        public void startUpgrade() {
            // The upgrade is queued with timeout -1. Its entry is tied to the finish, stop,
            // device-error and error_bp actions.
            commandCache.enqueue(Arrays.asList("action.up.device.finish.up","action.up.device.stop.up",
                    "action.device.error","error_bp"), -1, new CommandCallback() {
                @Override
                public void execute() {
                    identifyIns.startUpdate();
                }
            });
        }

        @Override
        public void stopUpgrade() {
            // Called directly without queueing, so it is not held behind the queued upgrade start.
            identifyIns.stopUpdate();
        }



        @Override
        public void judgeUpgrade(final  DeviceInfoCallback callback) {
            // The device information reaches the caller through the given callback; the entry uses
            // the 4500 timeout and is tied to the info and device-error actions.
            commandCache.enqueue(Arrays.asList("action.up.device.up.info","action.device.error"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    identifyIns.queryInformation(callback);
                }
            });
        }

        @Override
        public void setInformation(List<Byte> information) {
            identifyIns.setInfo(information);
        }

        @Override
        public void setCurrentState(boolean state) {
            identifyIns.setCurrentState(deviceMac,state);
        }

        @Override
        public boolean isUpgradeState() {
            boolean flag = false;
            // After destroy this returns false without asking identifyIns, even though identifyIns
            // itself is never cleared.
            if (insSet!=null){
                flag = identifyIns.getCurrentState(deviceMac);
            }
            return flag;
        }

        @Override
        public void setData(FirmWare frim, List<byte[]> bytes) {
            identifyIns.setFirmWare(frim,bytes);
        }

        @Override
        public void setCurrentMac(String mac) {
            // Writes the outer currentMac field, so the value is shared with the enclosing control
            // and survives destroy.
            currentMac = mac;
        }

        @Override
        public String getCurrentMac() {
            return currentMac;
        }
    };

    /**
     * Returns the single instance created with this control, so every caller shares one upgrade
     * controller.
     */
    public UpDeviceControl getUpDeviceControl (){
        return upDeviceControl;
    }
}
