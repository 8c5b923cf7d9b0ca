// Stand-in: the Flurry SDK's internal log call under its obfuscated name; writes to the Android log.
package com.flurry.sdk.ads;

import android.util.Log;

public final class bx {
    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
