package com.flurry.sdk.ads;

import android.util.Log;

/** Stand-in for the Flurry SDK's logger (not served): writes to the Android log. */
public final class bx {

    private bx() {
    }

    public static void a(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
