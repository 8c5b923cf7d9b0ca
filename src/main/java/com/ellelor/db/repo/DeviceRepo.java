/*
 * Keeps the current user's local device table in step with device lists from a server.
 * saveNetDevice maps NetDeviceEntity items to DeviceEntity on an executor thread and passes them
 * to saveDevice. saveDevice filters out bad MACs and unsupported models, renames some model
 * strings and drops items older than the stored copy. It then splits the rest into saves and
 * deletes, writes both, records NetTsEntity rows through NetTsRepo, and finally marks every AM
 * device after the first for deletion. The other methods forward single calls to deviceDao() of
 * one AppDatabase, some filling in the current account from UserRepo.
 */
package com.ellelor.db.repo;

import android.text.TextUtils;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.NetTsEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.db.entity.user.UserTableEntity;

import app.ble.response.DeviceUtils;
import app.devices.DeviceRegistry;
import app.event2.EventMessage;
import app.util.ExecutorHelper;
import app.util.HealthUtils;

import f.a.s;

import java.util.ArrayList;
import java.util.List;

public class DeviceRepo {
    // 简单的 Singleton
    public static DeviceRepo sInstance;

    public final AppDatabase mDatabase;

    public DeviceRepo(AppDatabase database) {
        mDatabase = database;
    }

    public static DeviceRepo getInstance() {
        if (null == sInstance) {
            synchronized (DeviceRepo.class) {
                if (null == sInstance) {
                    AppDatabase appDatabase = AppDatabase.getInstance();
                    sInstance = new DeviceRepo(appDatabase);
                }
            }
        }
        return sInstance;
    }

    /**
     * Uses the current account from UserRepo rather than a parameter; the DAO's return value is
     * passed on unchanged.
     */
    public s<DeviceEntity> getDeviceSingle(String mac) {
        return mDatabase.deviceDao().getDeviceSingle(mac, UserRepo.getInstance().getCurrentAccount());
    }

    public DeviceEntity getDevice(String mac) {
        return mDatabase.deviceDao().getDevice(mac, UserRepo.getInstance().getCurrentAccount());
    }

    /**
     * Same lookup as getDevice(mac) but with an explicit account, for callers not working on the
     * current user.
     */
    public DeviceEntity getDevice(String mac, String account) {
        return mDatabase.deviceDao().getDevice(mac, account);
    }

    /**
     * saveDevice calls this to find the stored copy of a device; it is a separate DAO query from
     * getDevice.
     */
    public DeviceEntity getDeviceAll(String mac, String account) {
        return mDatabase.deviceDao().getDeviceAll(mac, account);
    }


    public List<DeviceEntity> getUpDevices(String account) {
        return mDatabase.deviceDao().getUpDevices(account);
    }

    public List<DeviceEntity> getDevices(String account) {
        return mDatabase.deviceDao().getDevices(account);
    }

    public List<DeviceEntity> getAMDevices(String account) {
        return mDatabase.deviceDao().getAMDevices(account);
    }

    public void deleteDevice(DeviceEntity deviceEntity) {
        mDatabase.deviceDao().deleteDevices(deviceEntity);
    }

    /**
     * Deletes by MAC alone with no account, unlike the lookups above.
     */
    public void deleteDevice(String mac) {
        mDatabase.deviceDao().deleteDevice(mac);
    }

    public void updateDevices(DeviceEntity deviceEntity) {
        mDatabase.deviceDao().updateDevices(deviceEntity);
    }

    /**
     * Copies the list into an equal-size array for the DAO, as insertDevices does; a null list
     * throws at size().
     */
    public void deleteDevices(List<DeviceEntity> deviceEntities) {
        int size = deviceEntities.size();
        DeviceEntity[] arr = new DeviceEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = deviceEntities.get(i);
        }
        mDatabase.deviceDao().deleteDevices(arr);
    }

    public void insertDevice(DeviceEntity deviceEntity) {
        mDatabase.deviceDao().insertDevices(deviceEntity);
    }

    public void insertDevices(List<DeviceEntity> deviceEntities) {
        int size = deviceEntities.size();
        DeviceEntity[] arr = new DeviceEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = deviceEntities.get(i);
        }
        mDatabase.deviceDao().insertDevices(arr);
    }

    /**
     * 保存设备信息
     */
    public void saveDevice(String account, List<DeviceEntity> devices) {
        // A current user is required. If none is set, the user for the given account becomes
        // current; if that account has no user, the method returns without writing anything.
        if (UserRepo.getInstance().getCurrentUserInfo() == null) {
            UserTableEntity userData = UserRepo.getInstance().getUser(account);
            if (userData != null) {
                UserRepo.getInstance().setCurrentUser(userData);
            } else {
                return;
            }
        }
        UserRepo.getInstance().getCurrentUserInfo().getAmMac();
        // A null device list ends the call here, after the current user may already have been set
        // above.
        if (devices == null) {
            return;
        }
        ArrayList<NetTsEntity> arrayList = new ArrayList<NetTsEntity>();
        ArrayList<DeviceEntity> arrayList_del = new ArrayList<DeviceEntity>();
        ArrayList<DeviceEntity> arrayList_save = new ArrayList<DeviceEntity>();
        for (DeviceEntity deviceEntity : devices) {
            // A MAC longer than 12 characters is accepted only for type "BG1". For example, a
            // 13-character MAC with type "BP5" is skipped, while a 12-character one goes on.
            if (TextUtils.isEmpty(deviceEntity.getDeviceMac()) || TextUtils.isEmpty(deviceEntity.getDeviceType())
                    || (deviceEntity.getDeviceMac().length() > 12 && !"BG1".equals(deviceEntity.getDeviceType()))) {
                // mac地址不合规,直接过滤掉
                continue;
            }

            // These renames run before the model checks, so a server type "PO3M" is checked,
            // stored and keyed as "PO3".
            if (deviceEntity.getDeviceType().equals("550BT") || deviceEntity.getDeviceType().equals("550bt")) {
                deviceEntity.setDeviceType("KN-550BT");
            }

            if (deviceEntity.getDeviceType().equals("PO3M")) {
                deviceEntity.setDeviceType("PO3");
            }

            if (deviceEntity.getDeviceType().equals("Push")) {
                deviceEntity.setDeviceType("KD-723");
            }
            int isPass = 0;
            String type = deviceEntity.getDeviceType();
            // Any type outside these six model groups is skipped, with no save, no delete and no
            // NetTsEntity.
            if (HealthUtils.isBpModel(type) || HealthUtils.isHsModel(type) || HealthUtils.isAmModel(type) || HealthUtils.isPoModel(type) ||
                    HealthUtils.isTsModel(type) || HealthUtils.isBgModel(type)) {
                isPass = 1;
            }
            if (isPass == 0) {
                continue;
            }
            // Looks up the stored copy under the current account, not the account parameter.
            DeviceEntity localDevice = getInstance().getDeviceAll(deviceEntity.getDeviceMac(), UserRepo.getInstance().getCurrentAccount());
            // For models that are not special, a server timestamp lower than the stored one keeps
            // the local row. For example, server 100 against local 150 is skipped, while equal or
            // higher timestamps go through.
            if (localDevice != null && deviceEntity.getDeviceTS() < localDevice.getDeviceTS() && !HealthUtils.isSpecialModel(deviceEntity.getDeviceType())) {
                //若服务器设备时间戳小于本地时间戳,则在本地更新
                continue;
            }

            // Special models are never skipped by timestamp; instead they take the stored
            // timestamp in place of the server's.
            if (localDevice != null && HealthUtils.isSpecialModel(deviceEntity.getDeviceType())) {
                deviceEntity.setDeviceTS(localDevice.getDeviceTS());
            }

            deviceEntity.setAccount(account);
            // changeType 2 puts the device on the delete list; any other value saves it.
            if (deviceEntity.getChangeType() == 2) {
                arrayList_del.add(deviceEntity);
            } else {
                NetTsEntity netTsEntity = new NetTsEntity();
                netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                netTsEntity.setTsValue(0);
                // Matching is by substring and the branches run in order, so "BP5S" is caught by
                // the "BP5" test and a device gets at most one key. "KN-550BT" matches through the
                // lower-case "550bt" test. Types that match no branch are still saved, just
                // without a NetTsEntity.
                if (deviceEntity.getDeviceType().contains("BP5") || deviceEntity.getDeviceType().contains("BP5S")
                        || deviceEntity.getDeviceType().contains("BP7") || deviceEntity.getDeviceType().contains("BP7S")
                        || deviceEntity.getDeviceType().contains("KD-723") || deviceEntity.getDeviceType().contains("KD-926") || deviceEntity.getDeviceType().toLowerCase().contains("550bt")) {
                    netTsEntity.setTsKey("bp_anonymous_mac_list");
                    netTsEntity.setMac(deviceEntity.getDeviceMac());
                    arrayList.add(netTsEntity);
                } else if (deviceEntity.getDeviceType().contains("HS2") || deviceEntity.getDeviceType().contains("HS3") ||
                        deviceEntity.getDeviceType().contains("HS4") || deviceEntity.getDeviceType().contains("HS4S")) {
                    netTsEntity.setTsKey("hs_anonymous_mac_list");
                    netTsEntity.setMac(deviceEntity.getDeviceMac());
                    arrayList.add(netTsEntity);
                } else if (deviceEntity.getDeviceType().contains("PO3")) {
                    netTsEntity.setTsKey("po_anonymous_mac_list");
                    netTsEntity.setMac(deviceEntity.getDeviceMac());
                    arrayList.add(netTsEntity);
                } else if (deviceEntity.getDeviceType().contains("BG5S") || deviceEntity.getDeviceType().contains("BG5")) {
                    netTsEntity.setTsKey("bg_anonymous_mac_list");
                    netTsEntity.setMac(deviceEntity.getDeviceMac());
                    arrayList.add(netTsEntity);
                } else if (deviceEntity.getDeviceType().contains("HS6")) {
                    netTsEntity.setTsKey("net_device_mac_list");
                    netTsEntity.setMac(deviceEntity.getDeviceMac());
                    arrayList.add(netTsEntity);
                }
                if ("AM5".equals(deviceEntity.getDeviceType())) {
                    deviceEntity.setHardwareVersion("1.0.0");
                    deviceEntity.setFirmwareVersion("1.0.0");
                }
                // The stored name always comes from DeviceRegistry for the type, replacing any
                // name sent by the server.
                deviceEntity.setDeviceName(DeviceRegistry.getInstance().getDisplayName(deviceEntity.getDeviceType()));

                arrayList_save.add(deviceEntity);
            }
        }
        // Resolves a MAC present in both lists by timestamp. If the delete has the larger
        // timestamp, the save entry is removed and h-- keeps the index on the next element.
        // Otherwise the delete entry is dropped, j-- keeps its index and the inner loop stops. For
        // example, delete 200 against save 100 removes the save, while delete 100 against save 100
        // removes the delete, so ties favour saving.
        for (int j = 0; j < arrayList_del.size(); j++) {
            DeviceEntity deviceEntity = arrayList_del.get(j);
            for (int h = 0; h < arrayList_save.size(); h++) {
                DeviceEntity deviceEntity1 = arrayList_save.get(h);
                if (deviceEntity.getDeviceMac().equals(deviceEntity1.getDeviceMac())) {
                    if (deviceEntity.getDeviceTS() > deviceEntity1.getDeviceTS()) {
                        arrayList_save.remove(deviceEntity1);
                        h--;
                    } else {
                        arrayList_del.remove(deviceEntity);
                        j--;
                        break;
                    }

                }
            }
        }

        // Saves are written before deletes, and the NetTsEntity rows after both.
        getInstance().insertDevices(arrayList_save);
        getInstance().deleteDevices(arrayList_del);
        NetTsRepo.getInstance().insertNetTsResults(arrayList);
        // Re-reads the AM devices after the writes, so devices just saved are counted. The device
        // at index 0 in the DAO's order is left unchanged; every later one gets changeType 2 and
        // is updated.
        List<DeviceEntity> amDevices = getInstance().getAMDevices(account);
        // 除第一个外的 AM 设备都标记为删除
        for (int i = 1; i < amDevices.size(); i++) {
            DeviceEntity amDevice = amDevices.get(i);
            amDevice.setChangeType(2);
            getInstance().updateDevices(amDevice);
        }
    }


    /**
     * 保存设备信息
     */
    public void saveNetDevice(List<NetDeviceEntity> netDevices) {
        // The work runs on the executor, so this method returns before any database write, and the
        // list is read there after the return.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            ArrayList<DeviceEntity> deviceDatas = new ArrayList<>();
            for (NetDeviceEntity data : netDevices) {
                DeviceEntity tableDeviceData = new DeviceEntity();
                // Copies only changeType, MAC, timestamp, model and the firmware and hardware
                // versions. Other DeviceEntity fields keep their defaults, and saveDevice sets the
                // name later.
                tableDeviceData.setChangeType(data.getChangeType());
                tableDeviceData.setDeviceMac(data.getMac());
                tableDeviceData.setDeviceTS(data.getTS());
                tableDeviceData.setDeviceType(data.getModel());
                tableDeviceData.setFirmwareVersion(data.getFwVer());
                tableDeviceData.setHardwareVersion(data.getHwVer());
                deviceDatas.add(tableDeviceData);
            }

            // Saves under the current account, then posts "event_msg_update_Device" once
            // saveDevice has returned, including when it returned early.
            getInstance().saveDevice(UserRepo.getInstance().getCurrentAccount(), deviceDatas);
            //完成更新设备信息
            DeviceUtils.sendToDevice(new EventMessage("event_msg_update_Device"));
        });
    }

}
