/*
 * Handles the location permission result for SelectDeviceSecondActivity using its selectedModel. A
 * grant of coarse location, or of everything, refreshes location and then routes by model. HS6 and
 * BPM1 go to their own guide paths, a few models only get a message dialog, and all others open
 * the common device guide. A refusal does nothing, and a 'never ask again' answer for coarse
 * location offers a path to the app's settings page.
 */
package app.devices.ui.adddevice;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.MyApplication;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.logging.Logger;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.PermissionCallback;

public class SelectDeviceSecondLocationCallback implements PermissionCallback {
    public final SelectDeviceSecondActivity activity;

    public SelectDeviceSecondLocationCallback(SelectDeviceSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestAllow(String permissionName) {
        Logger.DEFAULT.log(AppHelper.concatTwo("【checkLocation】---permissionName:", permissionName));
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionName) || "all".equals(permissionName)) {
            HealthUtils.refreshLocation(MyApplication.getInstance());
            // Location is refreshed even when no model is selected. An empty or null model then
            // stops before any navigation, which also keeps the equals call below from seeing
            // null.
            if (TextUtils.isEmpty(activity.selectedModel)) {
                return;
            }
            // HS6 passes its model as deviceTypeCommon to its guide route, while BPM1 opens its
            // ready page with isResetWifi set to false.
            if ("HS6".equals(activity.selectedModel)) {
                String deviceType = activity.selectedModel;
                ARouter.getInstance().build("/guide/hs6")
                        .withString("deviceTypeCommon", deviceType)
                        .navigation(activity);
            } else if (activity.selectedModel.equals("BPM1")) {
                ARouter.getInstance().build("/guide/bpm1/ready")
                        .withBoolean("isResetWifi", false)
                        .navigation(activity);
            } else if ("BP3M".equals(activity.selectedModel) || "HS3".equals(activity.selectedModel) || "HS5".equals(activity.selectedModel) || "HS5S".equals(activity.selectedModel)) {
                DialogHelper.showMessageDialog(activity, activity.getString(R.string.app_developing), new PromptDialog.DialogCallback());
            } else {
                AppRouter.openDeviceGuide(activity, activity.selectedModel);
            }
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
                    activity.startActivityForResult(localIntent, 16061);
                }
            });
        }
    }
}
