/*
 * Left button of the Bpm1 manual-setup prompt opens the system Wi-Fi settings screen.
 */
package guide.bpm1;

import android.content.Intent;
import android.provider.Settings;

import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_2_ManualSetActivity;
import com.ellelor.view.dialog.PromptDialog;

public class Bpm1WifiSettingsCallback extends PromptDialog.DialogCallback {
    public final GuideBpm1_2_ManualSetActivity activity;

    public Bpm1WifiSettingsCallback(GuideBpm1_2_ManualSetActivity activity) {
        this.activity = activity;
    }

    @Override public void onLeft() {
        // The flag is recorded on the activity before settings are launched, so it is already set
        // when the user leaves for settings.
        activity.wifiSettingsOpened = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
