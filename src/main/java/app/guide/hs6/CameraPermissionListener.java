/*
 * Handles the camera permission result for the first HS6 guide step. When the permission is
 * granted, it either shows the user-info dialog or goes straight on to the user check and scan.
 * When the user has chosen never to be asked again for the camera, it offers a confirm dialog that
 * leads to this app's page in system settings. A plain refusal does nothing.
 */
package app.guide.hs6;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ellelor.business.common.guide.device.hs6.GuideHs6_1Activity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.PermissionCallback;

public class CameraPermissionListener implements PermissionCallback {

    public final GuideHs6_1Activity activity;

    public CameraPermissionListener(GuideHs6_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestAllow(String permission) {
        // Scanning starts only when the helper returns false. On true, nothing more happens in
        // this method.
        if (!DialogHelper.showUserInfoDialogIfIncomplete(activity, activity.dialogCallback)) {
            GuideHs6_1Activity.checkUserAndScan(activity);
        }
    }

    @Override
    public void onRequestNoAsk(String permission) {
        if (permission.equals(Manifest.permission.CAMERA)) {
            DialogHelper.showResConfirmDialog(activity.getActivity(), R.string.permissions_opening_camera_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onRight() {
                    super.onRight();
                    Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // The settings page is opened for a result with request code 16061, so the
                    // activity's result handling has to match that code.
                    activity.startActivityForResult(localIntent, 16061);
                }
            });
        }
    }

    @Override
    public void onRequestRefuse(String permission) {

    }
}
