/*
 * Keeps the latest IP string in a static field that a main-looper Handler updates from messages.
 * The handler passes each new value, with the StatPreferences store and the key last_ip, to a
 * further call. recordStat looks at the stored last_ip value only when the field is still empty.
 */
package app.stats;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class IpCache {
    public static String lastIp = "";
    public static a.a.a.a.a.a_2 statSink;
    public static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored; obj must be a String, or the cast below throws
            // ClassCastException.
            if(msg.what == 1530101){
                // update last ip
                lastIp = (String) msg.obj;
                StatPreferences statPreferences = StatPreferences.getInstance();
                d.b.a.a.a_2.a(statPreferences.preferences, "last_ip", lastIp);
            }
        }
    };

    public static void recordStat(a.a.a.a.a.b.a_2 stat, StatSink sink) {
        if(TextUtils.isEmpty(lastIp)){
            StatPreferences statPreferences = StatPreferences.getInstance();
            TextUtils.isEmpty(statPreferences.preferences.getString("last_ip", ""));
        }
        List<a.a.a.a.a.b.a_2> stats = new ArrayList<>();
        stats.add(stat);
    }

}
