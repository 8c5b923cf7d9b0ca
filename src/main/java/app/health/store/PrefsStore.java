package app.health.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vallelia.ble.bluetooth.device.BLEDevice;

import d.ble.sdk.data.model.StatusInfo;
import d.j.a.util.AppUtil;
import vendor.ble.core.protocol.model.DeviceStatus;

/**
 * The band's settings, kept in SharedPreferences: the bound device, its status and switches, and
 * the sync offsets. Objects are stored as JSON under their key.
 */
public class PrefsStore {

    public static final String KEY_DEVICE = "device";
    public static final String KEY_DEVICE_STATUS = "deviceStatus";
    public static final String KEY_STATUS_INFO = "statusInfo";

    public static PrefsStore instance;

    public final SharedPreferences prefs;

    /** The same preferences as prefs. */
    public final SharedPreferences preferences;

    public final Gson gson = new Gson();

    public PrefsStore(Context context) {
        // Changing this file name would read a different file and lose every stored value.
        prefs = context.getSharedPreferences("idoLib", Context.MODE_PRIVATE);
        preferences = prefs;
    }

    /**
     * Created on first use, under the class lock, so this method hands out only one instance.
     */
    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore(AppUtil.getContext());
        }
        return instance;
    }

    /** The bound device, or null when none is bound. */
    public BLEDevice getDevice() {
        return read(KEY_DEVICE, BLEDevice.class);
    }

    public BLEDevice getCurrentDevice() {
        return getDevice();
    }

    public DeviceStatus getDeviceStatus() {
        return read(KEY_DEVICE_STATUS, DeviceStatus.class);
    }

    public StatusInfo getStatusInfo() {
        return read(KEY_STATUS_INFO, StatusInfo.class);
    }

    /** Stores value as JSON under key (one of the KEY_ names); null removes it. */
    public void save(String key, Object value) {
        // Removing the key, rather than storing JSON null, makes a later read return null.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            // apply() writes to disk in the background, but a read in this process right after
            // already sees the new value.
            prefs.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    public <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // A missing key gives null, and malformed JSON makes Gson throw.
        return json == null ? null : gson.fromJson(json, type);
    }
}
