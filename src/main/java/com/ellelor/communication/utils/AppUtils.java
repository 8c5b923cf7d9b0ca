package com.ellelor.communication.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

/**
 * Facts about the phone and the app that the device layer checks.
 */
public class AppUtils {

    /**
     * False when context is null, so callers need not check it first.
     */
    public static boolean isSupportBLE(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Free bytes in the app's data storage. */
    public static long availMem() {
        // Counts only the bytes the app may use, not the space reserved for the system.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /** The digest a package name is known by. */
    public static String getOurPackageName(String packageName) {
        return MD5.md5String(packageName);
    }
}
