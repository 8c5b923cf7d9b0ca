/*
 * Handles the outcome of a microphone permission request from DevicesFragment. A grant of
 * record-audio, or of everything, opens the BG1 main screen for the fragment's pending MAC and
 * type. A refusal does nothing, and a 'never ask again' answer shows a dialog whose right button
 * opens this app's system settings page.
 */
package app.devices.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.ellelor.business.common.mydevices.DevicesFragment;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.PermissionCallback;

public class DevicesMicPermissionCallback implements PermissionCallback {
    public final DevicesFragment fragment;

    public DevicesMicPermissionCallback(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestAllow(String permissionName) {
        if (Manifest.permission.RECORD_AUDIO.equals(permissionName) || "all".equals(permissionName)) {
            // The pending MAC and type are used as they stand and are not cleared here.
            AppRouter.openBg1Main(fragment.requireActivity(), fragment.deviceMac, fragment.deviceType, false, false);
        }
    }

    @Override
    public void onRequestRefuse(String permissionName) {
    }

    @Override
    public void onRequestNoAsk(String permissionName) {
        // This prompt appears for any permission name, not only record-audio.
        DialogHelper.showResConfirmDialog(fragment.getActivity(), R.string.permissions_opening_microphone_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
            @Override
            public void onRight() {
                super.onRight();
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", fragment.requireActivity().getPackageName(), null);
                localIntent.setData(uri);
                fragment.startActivityForResult(localIntent, 16062);
            }
        });
    }
}
