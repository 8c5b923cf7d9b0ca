/*
 * Looks up the connectivity service once, at construction, and then answers whether Wi-Fi is
 * connected.
 */
package com.ellelor.communication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the phone is on Wi-Fi.
 */
public class WifiAdmin {
    public final ConnectivityManager connectivityManager;

    public WifiAdmin(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiConnected() {
        // A missing service or missing Wi-Fi info both give false rather than throwing.
        NetworkInfo info = connectivityManager == null ? null
                : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }
}
