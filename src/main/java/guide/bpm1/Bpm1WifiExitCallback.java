/*
 * Callback for a Bpm1 Wi-Fi choice prompt: pressing left runs the activity's Back handling, while
 * right keeps the base dialog behaviour.
 */
package guide.bpm1;

import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_3_ChooseWifiActivity;
import com.ellelor.view.dialog.PromptDialog;

public class Bpm1WifiExitCallback extends PromptDialog.DialogCallback {
    public final GuideBpm1_3_ChooseWifiActivity activity;

    public Bpm1WifiExitCallback(GuideBpm1_3_ChooseWifiActivity activity) {
        this.activity = activity;
    }

    @Override public void onLeft() {
        activity.onBackPressed();
    }
}
