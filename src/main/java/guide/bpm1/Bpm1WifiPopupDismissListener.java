/*
 * Runs when the Wi-Fi list popup on the Bpm1 choose-Wi-Fi screen closes: it logs the event,
 * animates the tip icon back, and stops any scan subscription still running on the activity.
 */
package guide.bpm1;

import android.widget.PopupWindow;

import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_3_ChooseWifiActivity;

import com.orhanobut.logger.Logger;

import app.util.TipAnimator;

public class Bpm1WifiPopupDismissListener implements PopupWindow.OnDismissListener {
    private static final String TAG = "GuideBpm1ChooseWifiActi";
    public final GuideBpm1_3_ChooseWifiActivity activity;

    public Bpm1WifiPopupDismissListener(GuideBpm1_3_ChooseWifiActivity activity) {
        this.activity = activity;
    }

    @Override public void onDismiss() {
        Logger.t(TAG).d("popupWindow onDismiss");
        TipAnimator.SingletonHolder.instance.animateTipBackward(activity.ivBpm1SelectWifi);

        // The scan is disposed only while still active, and the field is then cleared to null, so
        // later checks on the activity see that no scan is running.
        if (activity.scanDisposable != null && !activity.scanDisposable.isDisposed()) {
            activity.scanDisposable.dispose();
            activity.scanDisposable = null;
        }
    }
}
