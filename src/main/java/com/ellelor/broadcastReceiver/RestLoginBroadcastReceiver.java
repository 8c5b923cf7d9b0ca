/*
 * Repeats a login call every five minutes by rescheduling itself. Each restLogin broadcast cancels
 * the pending alarm, sets a new one-shot alarm that fires the same broadcast, and then starts
 * loggedServiceEU from EUCloudUtil. The alarm manager and pending intent live in static
 * AlarmHolder fields shared across deliveries.
 */
package com.ellelor.broadcastReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ellelor.network.eucloud.EUCloudUtil;

import app.util.AlarmHolder;

import f.a.b0.c_2;
import f.a.f0.a_2;

public class RestLoginBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // 定时触发登录
        if ("restLogin".equals(intent.getAction())) {
            // Cancelling the earlier alarm keeps just one scheduled; on first use the manager is
            // fetched from the context instead.
            if (AlarmHolder.alarmManager != null) {
                if (AlarmHolder.pendingIntent != null) {
                    AlarmHolder.alarmManager.cancel(AlarmHolder.pendingIntent);
                }
            } else {
                AlarmHolder.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            }
            Intent i = new Intent(context, RestLoginBroadcastReceiver.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setAction("restLogin");
            // Created once and reused, so the cancel above matches it.
            if (AlarmHolder.pendingIntent == null) {
                AlarmHolder.pendingIntent = PendingIntent.getBroadcast(context, 0, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // 5 * 60 * 1000 = 300000 ms of elapsed real time, which keeps counting during sleep
            // and wakes the device.
            AlarmHolder.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5 * 60 * 1000, AlarmHolder.pendingIntent);

            // The value and the error passed to the two handlers are ignored, so a failed login
            // just waits for the next alarm.
            f.a.l_2.from(EUCloudUtil.getInstance()
                    .loggedServiceEU())
                    .b(a_2.c)
                    .a(a_2.c)
                    .b(new c_2<Object>() {
                        @Override
                        public void accept(Object o) {
                        }
                    })
                    .a((c_2<Throwable>) throwable -> {
                    })
                    .c();
        }
    }
}
