/*
 * Thin SharedPreferences wrapper. init must run before remove, which otherwise finds preferences
 * null; remove commits synchronously and returns whether the write succeeded.
 */
package d.j.a.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class CommonPreferences {
    public SharedPreferences preferences;

    public CommonPreferences() {
    }

    public void init(Context context, String spName) {
        Log.i("CommonPreferences", "context  = :" + context + "   spName : " + spName);
        this.preferences = context.getSharedPreferences(spName, 0);
    }

    public boolean remove(String key) {
        return this.preferences.edit().remove(key).commit();
    }
}
