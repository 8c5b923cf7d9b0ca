/*
 * Static helpers for the SDK: a bounded byte copy, the application context, the stored status
 * flag, the current clock reading as a TimeInfo, and main-thread dispatch that works the same way
 * as CallBackManager's.
 */
package d.j.a.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.ble.sdk.BleSdk;
import d.ble.sdk.data.model.StatusInfo;
import lib.ble.internal.protocol.model.TimeInfo;
import app.health.store.PrefsStore;

import java.util.Calendar;

public class AppUtil {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppUtil() {
    }

    /**
     * Copies only the shorter length: a 5-byte src into a 3-byte dst copies indices 0 to 2. A null
     * array on either side makes it do nothing.
     */
    public static void copyBytes(byte[] src, byte[] dst) {
        if (src != null && dst != null) {
            int length = src.length < dst.length ? src.length : dst.length;

            for (int i = 0; i < length; ++i) {
                dst[i] = src[i];
            }

        }
    }

    public static Context getContext() {
        return BleSdk.context.getApplicationContext();
    }

    /**
     * Missing status info counts as disabled.
     */
    public static boolean isStatusEnabled() {
        StatusInfo ess = PrefsStore.getInstance().getStatusInfo();
        if (ess == null)
            return false;
        return ess.enabled;
    }

    public static TimeInfo getCurrentTime(boolean is24) {
        TimeInfo model = new TimeInfo();
        Calendar now = Calendar.getInstance();

        model.year = now.get(Calendar.YEAR);
        model.month = now.get(Calendar.MONTH) + 1;
        model.day = now.get(Calendar.DAY_OF_MONTH);
        // Calendar.HOUR runs from 0 to 11, so in 12-hour mode noon is reported as 0.
        model.hour = now.get(is24 ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        model.minute = now.get(Calendar.MINUTE);
        model.second = now.get(Calendar.SECOND);
        // Monday = 0 ... Sunday = 6
        model.weekday = now.get(Calendar.DAY_OF_WEEK) == 1 ? 6 : now.get(Calendar.DAY_OF_WEEK) - 2;

        // With DAY_OF_WEEK counting Sunday = 1 to Saturday = 7, Sunday maps to 6, Monday 2 maps to
        // 0 and Saturday 7 maps to 5.
        return model;
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper())
            task.run();
        else
            mainHandler.post(task);
    }

}
