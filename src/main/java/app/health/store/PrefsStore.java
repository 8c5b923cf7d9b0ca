package app.health.store;

import android.content.SharedPreferences;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import d.ble.sdk.data.model.StatusInfo;
import d.j.a.util.AppUtil;
import d.j.a.util.CommonPreferences;
import d.j.a.util.GsonUtil;
import vendor.ble.core.protocol.model.DeviceStatus;

/**
 * The band's stored state: the device of the last connection, its notice switches and its status
 * switch, and the sync offsets. prefs and preferences are the same file.
 */
public class PrefsStore extends CommonPreferences {
    public static PrefsStore instance;

    public SharedPreferences prefs;

    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
            instance.init(AppUtil.getContext(), "band_store");
            instance.prefs = instance.preferences;
        }
        return instance;
    }

    public void saveDevice(BLEDevice device) {
        preferences.edit().putString("device", GsonUtil.toJson(device)).commit();
    }

    /** The device of the last connection, or null before the first one. */
    public BLEDevice getDevice() {
        return GsonUtil.fromJson(preferences.getString("device", ""), BLEDevice.class);
    }

    public BLEDevice getCurrentDevice() {
        return getDevice();
    }

    /** Keeps the band's status reply, which carries its notice switches and its status switch. */
    public void saveDeviceStatus(String json) {
        preferences.edit().putString("device_status", json).putString("status_info", json).commit();
    }

    public DeviceStatus getDeviceStatus() {
        return GsonUtil.fromJson(preferences.getString("device_status", ""), DeviceStatus.class);
    }

    public StatusInfo getStatusInfo() {
        return GsonUtil.fromJson(preferences.getString("status_info", ""), StatusInfo.class);
    }
}
