package app.settings.userinfo;

import android.content.Intent;
import android.net.Uri;

import com.ellelor.business.common.settings.userinfo.UserInfoActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.PermissionCallback;

/**
 * Collects camera and storage grants and proceeds once both are held or "all" arrives.
 */
public class UserInfoPermissionCallback implements PermissionCallback {

    public final UserInfoActivity activity;

    public UserInfoPermissionCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestAllow(String permission) {
        // Any permission other than camera, including "all", is stored as the storage permission.
        if ("android.permission.CAMERA".equals(permission)) {
            activity.cameraPermission = permission;
        } else {
            activity.storagePermission = permission;
        }
        // Proceeds only when both specific permissions have been granted, in either order, or on
        // "all".
        if ("all".equals(permission)) {
            UserInfoActivity.onPermissionsGranted(activity);
        } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(activity.storagePermission) &&
                "android.permission.CAMERA".equals(activity.cameraPermission)) {
            // 一起回去：读写存储 && 相机
            UserInfoActivity.onPermissionsGranted(activity);
        }
    }

    @Override
    public void onRequestRefuse(String permission) {
        // do nothing
    }

    @Override
    public void onRequestNoAsk(String permission) {
        // For permanently denied permissions, offers a jump to this app's system settings page.
        if (permission.equals("android.permission.CAMERA")) {
            DialogHelper.showResConfirmDialog(activity.getActivity(), R.string.permissions_opening_camera_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onRight() {
                    super.onRight();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // 16061 is the request code under which the settings screen result returns to
                    // the activity.
                    activity.startActivityForResult(intent, 16061);
                }
            });
        } else if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
            DialogHelper.showResConfirmDialog(activity.getActivity(), R.string.permissions_opening_storage_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onRight() {
                    super.onRight();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 16061);
                }
            });
        }
    }

}
