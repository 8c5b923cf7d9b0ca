/*
 * Lazily creates one preferences store named band_connect, set up with the app context on the
 * first getInstance; synchronized so concurrent first calls share one instance.
 */
package app.ble.sdk.device.prefs;

import d.j.a.util.AppUtil;
import d.j.a.util.CommonPreferences;

/**
 * The band's bind state and bound address.
 */
public class ConnectPrefs extends CommonPreferences {
    public static ConnectPrefs instance;

    public static synchronized ConnectPrefs getInstance() {
        if (instance == null) {
            instance = new ConnectPrefs();
            instance.init(AppUtil.getContext(), "band_connect");
        }
        return instance;
    }
}
