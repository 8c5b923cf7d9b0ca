/*
 * Reacts to the outcome of a location permission request made from DevicesFragment, whose
 * deviceMac and deviceType fields hold the pending device. On a grant of coarse location, or of
 * everything, it opens the screen for that type and then clears both fields. A refusal is only
 * logged. A 'never ask again' answer for coarse location offers a dialog that leads to the app's
 * system settings page.
 */
package app.devices.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.business.common.mydevices.DevicesFragment;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.logging.Logger;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.PermissionCallback;

public class DevicesLocationPermissionCallback implements PermissionCallback {
    public final DevicesFragment fragment;

    public DevicesLocationPermissionCallback(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestAllow(String permissionName) {
        final String message = AppHelper.concatTwo("--checkLocation--onRequestAllow:", permissionName);
        Logger.DEFAULT.log(message);
        // Without both a pending MAC and a pending type there is nothing to open, so the grant is
        // ignored and the fields are left as they are.
        if (TextUtils.isEmpty(fragment.deviceMac) || TextUtils.isEmpty(fragment.deviceType)) {
            return;
        }
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionName) || "all".equals(permissionName)) {
            String deviceMac = fragment.deviceMac;
            String deviceType = fragment.deviceType;
            // Open the main page that belongs to the pending device type
            if ("HS6".equals(deviceType)) {
                AppRouter.openHs6Connect(fragment.requireActivity(), deviceMac);
            } else if ("BPM1".equals(deviceType)) {
                FragmentActivity activity = fragment.requireActivity();
                // BPM1 is opened through an ARouter path with the MAC as the DeviceMac extra
                // rather than through AppRouter.
                ARouter.getInstance().build("/device/bp/bpm1Main").withString("DeviceMac", deviceMac).navigation(activity);
            } else if (HealthUtils.isBpModel(deviceType)) {
                AppRouter.openBpMain(fragment.requireActivity(), deviceMac, deviceType, false);
            } else if (HealthUtils.isBgModel(deviceType)) {
                AppRouter.openBgMain(fragment.requireActivity(), deviceMac, deviceType, false, false);
            } else if (HealthUtils.isHsModel(deviceType)) {
                AppRouter.openHsMeasure(fragment.requireActivity(), deviceMac, deviceType, false);
            } else if (HealthUtils.isPoModel(deviceType)) {
                AppRouter.openPoMain(fragment.requireActivity(), deviceMac, deviceType, false);
            } else if (HealthUtils.isAmModel(deviceType)) {
                AppRouter.openAmConnect(fragment.requireActivity(), deviceMac, deviceType, false);
            } else if (HealthUtils.isEcgType(deviceType)) {
                AppRouter.openEcgMain(fragment.requireActivity(), deviceMac, deviceType, false, false);
            } else if (HealthUtils.isTsModel(deviceType)) {
                AppRouter.openThMain(fragment.requireActivity(), deviceMac, deviceType, false, false);
            }
            // The pending device is cleared once handled, even when no branch matched, so a later
            // grant does not reopen it.
            fragment.deviceMac = null;
            fragment.deviceType = null;
        }
    }

    @Override
    public void onRequestRefuse(String permissionName) {
        final String message = AppHelper.concatTwo("--checkLocation--onRequestRefuse:", permissionName);
        // A refusal is only logged, and the pending device stays set.
        Logger.DEFAULT.log(message);
    }

    @Override
    public void onRequestNoAsk(String permissionName) {
        final String message = AppHelper.concatTwo("--checkLocation--onRequestNoAsk:", permissionName);
        Logger.DEFAULT.log(message);
        // Only coarse location gets the settings prompt; other permission names are just logged.
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionName)) {
            DialogHelper.showResConfirmDialog(fragment.requireActivity(), R.string.permissions_opening_location_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onRight() {
                    super.onRight();
                    Intent localIntent = new Intent();
                    // The right button opens the system details page for this app's package so the
                    // permission can be granted there. The result returns to the fragment under
                    // this request code.
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", fragment.requireActivity().getPackageName(), null);
                    localIntent.setData(uri);
                    fragment.startActivityForResult(localIntent, 16061);
                }
            });
        }
    }
}
