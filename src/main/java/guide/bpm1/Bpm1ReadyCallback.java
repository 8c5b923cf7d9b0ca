/*
 * Right-button handler for the Bpm1 ready prompt that opens the manual Wi-Fi setup route, passing
 * the activity's location fields plus currentWifiName, isCurrentWifi5G and networkId, which the
 * location permission listener fills in.
 */
package guide.bpm1;

import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_1_ReadyActivity;
import com.ellelor.view.dialog.PromptDialog;

import app.router.AppRouter;

public class Bpm1ReadyCallback extends PromptDialog.DialogCallback {
    public final GuideBpm1_1_ReadyActivity activity;

    public Bpm1ReadyCallback(GuideBpm1_1_ReadyActivity activity) {
        this.activity = activity;
    }

    @Override public void onRight() {
        AppRouter.openManualWifiSet(activity, activity.fromManualSet, activity.latitude,
                activity.longitude, activity.currentWifiName, activity.isCurrentWifi5G,
                activity.networkId);
    }
}
