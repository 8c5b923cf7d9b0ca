/*
 * Keeps one timer subscription in a static field. startTimer first cancels any previous one, then
 * subscribes an observer. The observer's a(c_2) method stores the handle, and its b method casts
 * each value to Long and forwards it to the callback. cancelTimer disposes the stored handle only
 * while it is still live.
 */
package app.util;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import f.a.x.b.a_2;
import f.a.z.c_2;

import java.util.concurrent.TimeUnit;

public class TimerHelper {
    /**
     * Shared by all callers, so a new startTimer stops the earlier timer.
     */
    public static c_2 disposable;

    public static void startTimer(long time, TimerCallback callback) {
        cancelTimer();
        Logger.d("====定时器开启======", new Object[0]);
        f.a.l_2.a(time, time, TimeUnit.MILLISECONDS, f.a.f0.a_2.b).a(a_2.a()).a(new f.a.q() {
            @Override
            public void a() {

            }

            @Override
            public void a(@NonNull c_2 d) {
                disposable = d;
            }

            @Override
            public void b(@NonNull Object o) {
                Long aLong = (Long) o;
                // With a null callback, values are dropped.
                if (callback != null) {
                    callback.onTick(aLong);
                }
            }

            @Override
            public void a(@NonNull Throwable e) {

            }
        });
    }

    public static void cancelTimer() {
        // Calling it again after disposal does nothing, because isDisposed is checked.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            Logger.d("====定时器取消======", new Object[0]);
        }
    }

    public interface TimerCallback {
        void onTick(long currentTime);
    }
}
