/*
 * Singleton error handler: accept casts its argument to Throwable and passes only
 * R.string.deviceError_resetFailed to i_2.a, so every error gives the same call whatever its
 * cause.
 */
package app.device.detail.dialog;

import com.ihealthlabs.MyVitalsPro.R;

import d.h.a.i_2;
import f.a.b0.c_2;

/**
 * @description: shows the reset failed message
 */
public final class ResetFailedConsumerB implements c_2 {
    public static final ResetFailedConsumerB instance = new ResetFailedConsumerB();

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        i_2.a(R.string.deviceError_resetFailed);
    }

    private ResetFailedConsumerB() {}
}
