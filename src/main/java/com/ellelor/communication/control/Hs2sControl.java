/*
 * Controls one device, addressed by MAC, by turning each public request into a command queued on
 * its own CommandCacheControl. Each queued callback later calls the matching Hs2sInsSet method.
 * Each enqueue call lists the action names tied to that command and a timeout value of 4500,
 * except startUpgrade. The constructor builds the instruction set and the queue, then registers
 * the queue in iHealthDevicesManager under the MAC. Requests that carry a user ID first pass
 * checkIdLength. The upgrade flow is exposed through upDeviceControl, which shares insSet,
 * cacheControl and currentMac with the outer class.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.Hs2sInsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.Log;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Hs2sControl implements DeviceControl {
    
    /**
     * Passed to the instruction set and the queue, and included in every error notification this
     * class sends.
     */
    public final String clientId;
    /**
     * Starts as the constructor MAC and can only be replaced through
     * upDeviceControl.setCurrentMac. It is used for disconnect, IDPS lookups, error notifications
     * and upgrade state, while insSet and cacheControl keep the MAC they were built with.
     */
    public String currentMac;
    public BaseComm comm;
    public InsCallback insCallback;
    public Hs2sInsSet insSet;
    public CommandCacheControl cacheControl;
    /**
     * Written from the device IDPS just before the user-info and online-user commands are queued.
     * Their callbacks read this field when they run, not the value current at enqueue time.
     */
    public String hardwareVersion;
    
    /**
     * Upgrade operations over the same insSet and queue. Only the information query and the start
     * command go through cacheControl; the setters and stopUpgrade call insSet directly.
     */
    public UpDeviceControl upDeviceControl = new UpDeviceControl() {
        @Override
        public void judgeUpgrade(final DeviceInfoCallback callback) {
            // Queues the information query with the up-info and device-error actions and the same
            // 4500 timeout value used by the device commands below.
            cacheControl.enqueue(Arrays.asList("action.up.device.up.info", "action.device.error"), 4500,
                new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.queryInformation(callback);
                    }
                });
        }
        
        @Override
        public void stopUpgrade() {
            // Sent straight to insSet, not through cacheControl.
            insSet.stopUpdate();
        }
        
        @Override
        public void startUpgrade() {
            // Uses -1 as the timeout value instead of 4500, and lists finish, stop, device-error
            // and error_bp as its actions.
            cacheControl.enqueue(Arrays.asList("action.up.device.finish.up", "action.up.device.stop.up",
                "action.device.error", "error_bp"), -1, new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.startUpdate();
                        
                    }
                });
        }
        
        @Override
        public void setInformation(List<Byte> b) {
            insSet.setInfo(b);
        }
        
        @Override
        public void setData(FirmWare firmWare, List<byte[]> data) {
            insSet.setFirmWare(firmWare, data);
        }
        
        @Override
        public void setCurrentState(boolean upgradeState) {
            // Keyed by currentMac, so setCurrentMac must run first whenever the target device
            // changes.
            insSet.setCurrentState(currentMac, upgradeState);
        }
        
        @Override
        public void setCurrentMac(String mac) {
            currentMac = mac;
        }
        
        @Override
        public boolean isUpgradeState() {
            // Reports false while insSet is null, without touching per-MAC state.
            return insSet != null ? insSet.getCurrentState(currentMac) : false;
        }
        
        @Override
        public String getCurrentMac() {
            return currentMac;
        }
    };
    
    public Hs2sControl(Context context, BaseComm comm, String serverIp, String mac, String clientId,
        InsCallback insCallback, BaseCommCallback commCallback) {
        this.clientId = clientId;
        this.currentMac = mac;
        this.comm = comm;
        this.insCallback = insCallback;
        // The instruction set is bound to the constructor MAC and does not follow later changes to
        // currentMac.
        this.insSet = new Hs2sInsSet(serverIp, comm, context, mac, clientId, commCallback, insCallback);
        this.cacheControl = new CommandCacheControl(mac, clientId, null);
        // Registers the queue under the constructor MAC in the shared manager map.
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, cacheControl);
    }
    
    @Override
    public void destroy() {
        // Only disconnects; unlike Hs3Control, insSet is kept and is not released here.
        disconnect();
    }
    
    @Override
    public void disconnect() {
        if (comm != null) comm.disconnect(currentMac);
    }
    
    @Override
    public void init() {
        // Starts device identification; nothing is sent while insSet is null.
        if (insSet != null) insSet.identify();
    }
    
    /**
     * Returns false for any ID whose length is not exactly 16 and notifies action_error with
     * error_num 1. For example, a 15-character ID is rejected and callers return without queueing
     * anything. A 16-character ID returns true without a notification.
     */
    public final boolean checkIdLength(String id) {
        if (id.length() != 16) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("error_num", 1);
                jsonObject.put("describe", "Error,the length of ID must be 16.");
                insCallback.onNotify(currentMac, clientId, "action_error", jsonObject.toString());
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
        
    }
    
    /**
     * 获取离线数据总包数
     */
    
    public void getOfflineDataCount(final String... userId) {
        // Passes the varargs through unchanged and skips checkIdLength, so it can be called with
        // no IDs or with IDs of any length.
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_history_data_num", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getOfflineDataCount(userId);
                }
            });
    }
    
    /**
     * 通知硬件开始发送离线数据
     */
    public void getOfflineData(final String userId) {
        if (!checkIdLength(userId)) return;
        if (insSet != null) {
            cacheControl.enqueue(Arrays.asList("action_history_data", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getOfflineData(userId);
                }
            });
        }
    }
    
    /**
     * 删除离线数据
     */
    public void deleteOfflineData(final String userId) {
        if (!checkIdLength(userId)) return;
        if (insSet != null) {
            cacheControl.enqueue(Arrays.asList("action_delete_history_data", "action_error", "action_communication_timeout"), 4500,
                new CommandCallback() {
                    @Override
                    public void execute() {
                        insSet.deleteOfflineData(userId);
                    }
                });
        }
    }
    
    /**
     * 设置用户信息
     */
    public void createOrUpdateUserInfo(final String id, final float weight, final int age, final int height, final int gender, final int reminderId, final int callId) {
        if (!checkIdLength(id)) return;
        // Reads the stored IDPS JSON for currentMac. If parsing fails or hardwareversion is
        // absent, the field keeps its previous value. That value may be null, which
        // compareFirmwareVersion treats as below 6.0.0.
        String idps = iHealthDevicesManager.getInstance().getDevicesIDPS(currentMac);
        try {
            JSONObject jsonObject = new JSONObject(idps);
            hardwareVersion = jsonObject.getString("hardwareversion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (insSet != null) {
            cacheControl.enqueue(Arrays.asList("action_create_or_update_user_info", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    // Version 6.0.0 gives 600 and selects the HR command with an extra argument of
                    // 1; version 5.9.9 gives 599 and selects the plain command.
                    if (compareFirmwareVersion(Hs2sControl.this, hardwareVersion) > 0) {
                        insSet.createOrUpdateUserInfoHR(id, weight, age, height, gender, reminderId, callId, 1);
                    } else {
                        insSet.createOrUpdateUserInfo(id, weight, age, height, gender, reminderId, callId);
                    }
                }
            });
        }
    }
    
    /**
     * Returns 1 if the version (x.y.z) is at least 6.0.0, otherwise -1.
     */
    public static int compareFirmwareVersion(Hs2sControl client, String hardwareVersion) {
        // find() matches a single-digit x.y.z anywhere in the string, so "v6.1.0" passes the check
        // and its text before the digits is ignored below; a null version counts as below 6.0.0.
        boolean firmwareVersionOk = hardwareVersion != null && Pattern.compile("\\d\\.\\d\\.\\d").matcher(hardwareVersion).find();
        if(firmwareVersionOk){
            // For "V6.1.0", split yields ["V6","1","0"], and the replaceAll strips everything up
            // to the last non-digit in the first part, leaving "6".
            String[] split = hardwareVersion.split("\\.");
            Log.i("Bg1sControl", "checkFirmware: " + hardwareVersion);
            // Each part is weighted as a single digit, so for "V6.1.0", 6*100 + 1*10 + 0 = 610,
            // and 610 is at least 600, so the method returns 1.
            int result = Integer.parseInt(split[0].replaceAll("^.*\\D", "")) * 100 + Integer.parseInt(split[1]) * 10 +
                    Integer.parseInt(split[2]);
            return result >= 600 ? 1 : -1;
        }
        return -1;
    }
    
    /**
     * 查询用户信息
     */
    public void getUserInfo() {
        if (insSet != null) {
            cacheControl.enqueue(Arrays.asList("action_get_user_info", "action_error", "action_communication_timeout"), 4500,
                    new CommandCallback() {
                
                @Override
                public void execute() {
                    insSet.getUserInfo();
                }
            });
        }
    }
    
    /**
     * 修改测量单位
     */
    public void setUnit(final int unit) {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_set_unit_success", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.setUnit(unit);
                    
                }
            });
    }
    
    /**
     * 获取电量
     */
    public void getBattery() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("battery_hs", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getBattery();
                }
            });
    }
    
    /**
     * 获取设备信息
     */
    public void getDeviceInfo() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_get_device_info", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getDeviceInfo();
                    
                }
            });
    }
    
    /**
     * 删除用户信息
     */
    public void deleteUserInfo(final String userId) {
        if (!checkIdLength(userId)) return;
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_delete_user_info", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.deleteUserInfo(userId);
                }
            });
    }
    
    /**
     * 设置蓝牙灯
     */
    public void setBleLight() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_set_ble_light", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.setBleLight();
                }
            });
    }
    
    /**
     * Returns the raw IDPS string the manager holds for currentMac; it is not parsed here.
     */
    public String getIDPS() {
        return iHealthDevicesManager.getInstance().getDevicesIDPS(currentMac);
    }
    
    /**
     * 指定匿名用户
     */
    public void specifyTouristUsers() {
        // Needs no user ID, so there is no length check. It shares the action_specify_users name
        // with specifyOnlineUsers.
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_specify_users", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.specifyTouristUsers();
                    
                }
            });
    }
    
    /**
     * 指定在线用户
     */
    public void specifyOnlineUsers(final String id, final float weight, final int age, final int height, final int gender,
                                   final int reminderId, final int callId) {
        if (!checkIdLength(id)) return;
        // Same IDPS read as in createOrUpdateUserInfo; a parse failure leaves the previous
        // hardwareVersion in place.
        String idps = iHealthDevicesManager.getInstance().getDevicesIDPS(currentMac);
        try {
            JSONObject jsonObject = new JSONObject(idps);
            hardwareVersion = jsonObject.getString("hardwareversion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_specify_users", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    // The same 600 threshold applies: 6.0.0 or later sends the HR variant with the
                    // extra argument 1, and anything else sends the plain variant.
                    if (compareFirmwareVersion(Hs2sControl.this, hardwareVersion) > 0) {
                        insSet.specifyOnlineUsersHR(id, weight, age, height, gender, reminderId, callId, 1);
                    } else {
                        insSet.specifyOnlineUsers(id, weight, age, height, gender, reminderId, callId);
                    }
                }
            });
    }
    
    /**
     * 查询匿名数据包数
     */
    public void getAnonymousDataCount() {
        
        if (insSet != null)
            
            cacheControl.enqueue(Arrays.asList("action_anonymous_data_num", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getAnonymousDataCount();
                }
            });
    }
    
    /**
     * 获取匿名数据
     */
    public void getAnonymousData() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_anonymous_data", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getAnonymousData();
                }
            });
    }
    
    /**
     * 删除匿名数据
     */
    public void deleteAnonymousData() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_delete_anonymous_data", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.deleteAnonymousData();
                }
            });
    }
    
    /**
     * 恢复出厂设置
     */
    public void restoreFactorySettings() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_restore_factory_settings", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.restoreFactorySettings();
                    
                }
            });
    }
    
    /**
     * 开启心率测试
     *
     */
    public void startHeartRateMode() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_start_heartrate_measure", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.startHeartRateMode();
                }
            });
    }
    
    /**
     * 停止心率测试
     */
    public void stopHeartRateMode() {
        if (insSet != null)
            cacheControl.enqueue(Arrays.asList("action_stop_heartrate_measure", "action_error", "action_communication_timeout"), 4500, new CommandCallback() {
                @Override
                public void execute() {
                    Log.e("Bg1sControl","stopHeartRateMode");
                    insSet.stopHeartRateMode();
                }
            });
    }
    
    public UpDeviceControl getUpDeviceControl() {
        return upDeviceControl;
    }
    
}
