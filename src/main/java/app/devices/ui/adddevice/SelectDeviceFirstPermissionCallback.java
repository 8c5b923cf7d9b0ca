/*
 * Handles the location permission result for SelectDeviceFirstActivity. On a grant of coarse
 * location, or of everything, it refreshes location through the application instance and opens the
 * setup guide for the activity's deviceType. A refusal does nothing. A 'never ask again' answer
 * for coarse location offers a dialog that opens this app's settings page.
 */
package app.devices.ui.adddevice;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.ellelor.base.MyApplication;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceFirstActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.PermissionCallback;

public class SelectDeviceFirstPermissionCallback implements PermissionCallback {
    public final SelectDeviceFirstActivity activity;

    public SelectDeviceFirstPermissionCallback(SelectDeviceFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestAllow(String permissionName) {
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionName) || "all".equals(permissionName)) {
            // Location is refreshed before the guide opens, using the application object rather
            // than the activity.
            HealthUtils.refreshLocation(MyApplication.getInstance());
            AppRouter.openDeviceGuide(activity, activity.deviceType);
        }
    }

    @Override
    public void onRequestRefuse(String permissionName) {
    }

    @Override
    public void onRequestNoAsk(String permissionName) {
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionName)) {
            DialogHelper.showResConfirmDialog(activity.getActivity(), R.string.permissions_opening_location_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onRight() {
                    super.onRight();
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    localIntent.setData(uri);
                    // The settings screen's result comes back to the activity under this request
                    // code.
                    activity.startActivityForResult(localIntent, 16061);
                }
            });
        }
    }
}
