/*
 * Wraps an ECG3USBInsSet for one device address and routes most requests through a per-device
 * CommandCacheControl, which the constructor also places in the shared iHealthDevicesManager map
 * under the mac. Each request first checks insSet. It then enqueues a callback that calls the
 * matching insSet method, together with the action names that end the request: the success action
 * first, then the others. sendCommand enqueues with 4500L and queueCommand with -1. When insSet is
 * null, notifyError reports code 500 through insCallback under "action_error". init must run first
 * so that identify is sent, and upDeviceControl exposes the firmware upgrade steps over the same
 * insSet.
 */
package com.ellelor.communication.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.ECG3USBInsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.Log;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;
import app.helpers.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备控制，各个底层设备对应的控制类
 * 不同的设备实现不同的功能
 */
public class ECG3USBControl implements DeviceControl {
    public ECG3USBInsSet insSet;
    public String mac;
    public String clientId;
    public CommandCacheControl commandCache;
    public InsCallback insCallback;

    /**
     * Every collaborator is built from the same mac and clientID, so the insSet, the command cache
     * and the notifications all refer to one device and one client.
     */
    public ECG3USBControl(String type, BaseComm comm, Context ctx, String mac, String clientID, BaseCommCallback callback, InsCallback insCallback) {
        this.mac = mac;
        this.clientId = clientID;
        this.insSet = new ECG3USBInsSet(type, comm, ctx, mac, clientID, callback, insCallback);
        this.insCallback = insCallback;

        // The cache is created with "action_error", the same action name that notifyError reports
        // under. The next line makes the cache reachable from the shared manager by this mac.
        commandCache = new CommandCacheControl(mac, clientID, "action_error");
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    @Override
    public void init() {
        insSet.identify();
    }

    @Override
    @Deprecated
    public void disconnect() {
        // Only insSet.destroy is called here. The field itself is left set, so later insSet null
        // checks still pass.
        if (insSet != null) {
            insSet.destroy();
        }
    }

    @Override
    @Deprecated
    public void destroy() {

    }

    /**
     * Logs the description, then sends {"error_number", "description"} as JSON text. onNotify sits
     * inside the try, so if building the JSON fails, only the stack trace is printed and no
     * notification is sent.
     */
    public final void notifyError(int errorNum, String description) {
        Log.w("ECG3USBControl", description);
        try {
            JSONObject object = new JSONObject();
            object.put("error_number", errorNum);
            object.put("description", description);
            insCallback.onNotify(mac, clientId, "action_error", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the action list with successReturn first and the other actions after it. For example,
     * getIdps produces ["action_get_idps", "action_error"]. The list is enqueued with the callback
     * and 4500L, so the callback's insSet call is made by the cache, not directly here.
     */
    public final void sendCommand(CommandCallback commandCallback, String successReturn,
                             String... errorReturns) {
        ArrayList actions = AppHelper.newListWithCapacity(1, successReturn);
        actions.addAll(Arrays.asList(errorReturns));

        commandCache.enqueue(actions, 4500L, commandCallback);

    }

    /**
     * Same list building as sendCommand, but it passes -1 instead of 4500L. All the data and
     * SD-card operations below use this path.
     */
    public final void queueCommand(CommandCallback commandCallback, String successReturn,
                              String... errorReturns) {
        ArrayList actions = AppHelper.newListWithCapacity(1, successReturn);
        actions.addAll(Arrays.asList(errorReturns));

        commandCache.enqueue(actions, -1, commandCallback);
    }

    /**
     * currentMac is stored apart from the outer mac and stays null until setCurrentMac is called.
     * isUpgradeState and setCurrentState use the outer mac, not currentMac.
     */
    public UpDeviceControl upDeviceControl = new UpDeviceControl() {
        public String currentMac;

        @Override
        public String getCurrentMac() {
            return currentMac;
        }

        @Override
        public boolean isUpgradeState() {
            // Returns false when insSet is null, without sending an error notification.
            return insSet != null && insSet.getCurrentState(mac);
        }

        @Override
        public void judgeUpgrade(final DeviceInfoCallback infoCallback) {
            if (insSet != null) {
                // The queued query ends on either the upgrade-info action or the device-error
                // action, which use the dotted naming of the upgrade flow instead of
                // "action_error".
                sendCommand(new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.queryInformation(infoCallback);
                    }
                }, "action.up.device.up.info", "action.device.error");
            } else {
                notifyError(500, "Invalid state.");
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
                notifyError(500, "Invalid state.");
            }
        }

        @Override
        public void setData(FirmWare firmWare, List<byte[]> dataList) {
            if (insSet != null) {
                // The firmware and its data chunks go straight to insSet without the command
                // cache, so they are in place before startUpgrade queues its command.
                insSet.setFirmWare(firmWare, dataList);
            } else {
                notifyError(500, "Invalid state.");
            }
        }

        @Override
        public void setInformation(List<Byte> informationList) {
            if (insSet != null) {
                insSet.setInfo(informationList);
            } else {
                notifyError(500, "Invalid state.");
            }
        }

        @Override
        public void startUpgrade() {
            if (insSet != null) {
                // Enqueued with 4500L through sendCommand. It ends on the finish, stop or
                // device-error action.
                sendCommand(new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.startUpdate();
                    }
                }, "action.up.device.finish.up", "action.up.device.stop.up",
                        "action.device.error");
            } else {
                notifyError(500, "Invalid state.");
            }
        }

        @Override
        public void stopUpgrade() {
            if (insSet != null) {
                // Calls insSet directly instead of enqueuing, so it does not wait behind a pending
                // startUpgrade entry in the cache.
                insSet.stopUpdate();
            } else {
                notifyError(500, "Invalid state.");
            }
        }
    };

    @Deprecated
    public UpDeviceControl getUpDeviceControl() {
        return upDeviceControl;
    }

    public void getIdps() {
        if (insSet != null) {
            // This is the only non-upgrade request here that uses sendCommand (4500L) instead of
            // queueCommand.
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getIdps();
                }
            }, "action_get_idps", "action_error");
        } else {
            notifyError(500, "Invalid state.");
        }
    }

    public void syncData() {
        if (insSet != null) {
            // The sync ends on the offline-data action, on "action_delete_data", or on
            // "action_error". So a delete notification also ends a pending sync.
            queueCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.syncData();
                }
            }, "action_sync_offline_data", "action_delete_data", "action_error");
        } else {
            notifyError(500, "Invalid state.");
        }
    }

    public void formatSDCard() {  //格式化SD卡
        if (insSet != null) {
            // Ends on "action_format_sdcard" or "action_error".
            queueCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.formatSDCard();
                }
            }, "action_format_sdcard", "action_error");
        } else {
            notifyError(500, "Invalid state.");
        }
    }

    public void getCacheData() {
        if (insSet != null) {
            // The trailing blank line in the callback has no effect. The request ends on
            // "action_get_cache_data" or "action_error".
            queueCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getCacheData();

                }
            }, "action_get_cache_data", "action_error");
        } else {
            notifyError(500, "Invalid state.");
        }
    }


    public void spliceWithFileNames(@NonNull final String[] fileNames) {
        if (insSet != null) {
            // fileNames is captured by reference and read only when the cache runs the callback.
            // Changes made to the array before then are what get sent.
            queueCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.spliceWithFileNames(fileNames);
                }
            }, "action_splicing_data", "action_error");
        } else {
            notifyError(500, "Invalid state.");
        }
    }


    public void getFilterDataByFileName(final String fileName, final String fileType) {
        if (insSet != null) {
            // fileName and fileType are captured and passed unchanged. The request ends on
            // "action_get_filter_files" or "action_error".
            queueCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getFilterDataByFileName(fileName, fileType);
                }
            }, "action_get_filter_files", "action_error");
        } else {
            notifyError(500, "Invalid state.");
        }
    }

    public void deleteAll() {
        if (insSet != null) {
            queueCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.deleteAll();
                }
            }, "action_delete_data", "action_error");
        } else {
            notifyError(500, "Invalid state.");
        }
    }

    public void deleteCacheData() {
        if (insSet != null) {
            // Ends on "action_delete_cache_data", on the general "action_delete_data", or on
            // "action_error".
            queueCommand(new CommandCallback() {
                @Override
                public void execute() {
                    insSet.deleteCacheData();
                }
            }, "action_delete_cache_data", "action_delete_data", "action_error");

        } else {
            notifyError(500, "Invalid state.");
        }
    }
}
