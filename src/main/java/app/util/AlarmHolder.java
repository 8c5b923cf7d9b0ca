/*
 * Static slots that keep one AlarmManager and its PendingIntent reachable app-wide.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;

public class AlarmHolder {
    public static AlarmManager alarmManager;
    public static PendingIntent pendingIntent;
}
