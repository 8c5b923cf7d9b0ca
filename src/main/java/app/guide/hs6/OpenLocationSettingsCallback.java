package app.guide.hs6;

import android.content.Intent;
import android.provider.Settings;

import com.ellelor.business.common.guide.device.hs6.GuideHs6_2Activity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * The right button opens the system location settings, so the user can turn location on before
 * the scale's Wi-Fi is set.
 */
public class OpenLocationSettingsCallback extends PromptDialog.DialogCallback {

    public final GuideHs6_2Activity activity;

    public OpenLocationSettingsCallback(GuideHs6_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings open as a new task, and no result is awaited, so nothing here learns
        // whether location was turned on.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
