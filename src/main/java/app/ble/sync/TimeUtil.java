package app.ble.sync;

import app.health.store.PrefsStore;

/**
 * Sync helpers: which reply codes are health sync records, and the id of the current band.
 */
public class TimeUtil {
    /** Sport, sleep, heart rate and blood pressure days (0x1770 to 0x1773), and activities (0x28c). */
    public static boolean isSyncCommand(int code) {
        // && binds tighter than ||: codes 6000 to 6003, or 652.
        return code >= 0x1770 && code <= 0x1773 || code == 0x28c;
    }

    public static long getDeviceId() {
        return PrefsStore.getInstance().getDevice().mDeviceId;
    }
}
