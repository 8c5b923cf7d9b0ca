/*
 * Handles the microphone permission result for SelectDeviceSecondActivity. A grant of
 * record-audio, or of everything, opens the common device guide for the selected model. A refusal
 * does nothing, and a 'never ask again' answer shows a dialog whose right button opens this app's
 * system settings page.
 */
package app.devices.ui.adddevice;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.PermissionCallback;

public class SelectDeviceSecondMicPermissionCallback implements PermissionCallback {
    public final SelectDeviceSecondActivity activity;

    public SelectDeviceSecondMicPermissionCallback(SelectDeviceSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestAllow(String permissionName) {
        if (Manifest.permission.RECORD_AUDIO.equals(permissionName) || "all".equals(permissionName)) {
            // Every model, HS6 and BPM1 included, goes to the common guide here.
            AppRouter.openDeviceGuide(activity, activity.selectedModel);
        }
    }

    @Override
    public void onRequestRefuse(String permissionName) {
    }

    @Override
    public void onRequestNoAsk(String permissionName) {
        // The settings prompt appears for any permission name, not just record-audio.
        DialogHelper.showResConfirmDialog(activity.getActivity(), R.string.permissions_opening_microphone_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
            @Override
            public void onRight() {
                super.onRight();
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                localIntent.setData(uri);
                activity.startActivityForResult(localIntent, 16062);
            }
        });
    }
}
