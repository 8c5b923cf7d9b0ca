/*
 * Dialog callback for the second HS6 guide step whose left button sends the user to the system
 * Wi-Fi settings screen. The right button keeps the base PromptDialog behaviour.
 */
package app.guide.hs6;

import android.content.Intent;
import android.provider.Settings;

import com.ellelor.business.common.guide.device.hs6.GuideHs6_2Activity;
import com.ellelor.view.dialog.PromptDialog;

public class OpenWifiSettingsCallback extends PromptDialog.DialogCallback {

    public final GuideHs6_2Activity activity;

    public OpenWifiSettingsCallback(GuideHs6_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        Intent wifiSettingsIntent = new Intent();
        wifiSettingsIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK launches settings as a new task rather than stacking it on the
        // guide's own back stack.
        wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(wifiSettingsIntent);
    }
}
