/*
 * Gives a random UUID string, made on first request and kept under the key uuid in the private
 * preferences file ihealth_sdk; later calls read the same value back.
 */
package app.cloud.firmware;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's id, made once and kept in the app's preferences.
 */
public class DeviceIdProvider {
    public final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * synchronized so two first calls in this process can't both make an id; apply writes to disk
     * later but updates the preferences in memory at once.
     */
    public synchronized String getUuid() {
        SharedPreferences prefs = context.getSharedPreferences("ihealth_sdk", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
