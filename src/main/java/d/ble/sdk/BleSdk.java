package d.ble.sdk;

import android.content.Context;

/**
 * Holds the application context of the band SDK; BLEManager.init sets it.
 */
public class BleSdk {
    /**
     * Null until BLEManager.init runs; tests assign it directly.
     */
    public static Context context;
}
