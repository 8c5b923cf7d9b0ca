package app.base.util.prefs;

import android.content.SharedPreferences;

/**
 * Preference writes that are on disk when the call returns.
 */
public class PrefsUtil {
    public static void putString(SharedPreferences preferences, String key, String value) {
        // commit writes synchronously before returning, unlike apply; its boolean result is
        // ignored.
        preferences.edit().putString(key, value).commit();
    }
}
