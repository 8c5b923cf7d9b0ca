// Stand-in for the Bugly crash reporter: the served SDK uploads to its own servers and loads native code, neither of which a run here can have. It installs no handler and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting is off (app id " + appId + ")");
    }
}
