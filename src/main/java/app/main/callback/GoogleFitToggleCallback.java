/*
 * Dialog callback for the Google Fit prompt on the main screen. The left button dismisses the
 * dialog and stores the "googleFitOff" marker. The right button signs in and stores "googleFitOn".
 * On API 29 and above it first requests activity recognition permissions, and then it always sends
 * an update-setting event to the device.
 */
package app.main.callback;

import android.content.Context;
import android.os.Build;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.view.dialog.PromptDialog;

import app.ble.response.DeviceUtils;
import app.event2.EventMessage;
import app.googlefit.GoogleFitManager;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.PermissionCallback;
import app.util.PermissionHelper;

public class GoogleFitToggleCallback extends PromptDialog.DialogCallback {
    public final MainActivity activity;
    public final PromptDialog dialog;

    public GoogleFitToggleCallback(MainActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        dialog.dismiss();
        MealTimeUtils.saveGoogleFitToken("googleFitOff");
    }

    @Override
    public void onRight() {
        super.onRight();
        // API 29 made activity recognition a runtime permission, so sign-in waits for a grant.
        // Refusal or never-ask stores nothing and does not sign in.
        if (Build.VERSION.SDK_INT >= 29) {
            PermissionCallback mPermissionCallback = new PermissionCallback() {
                @Override
                public void onRequestAllow(String permission) {
                    GoogleFitManager.getInstance().fitSignIn(activity);
                    MealTimeUtils.saveGoogleFitToken("googleFitOn");
                }

                @Override
                public void onRequestNoAsk(String permission) {

                }

                @Override
                public void onRequestRefuse(String permission) {

                }
            };
            Context context = AppUtils2.appContext;
            // With no application context, the request is skipped, so neither sign-in nor the
            // "googleFitOn" marker happens.
            if (context != null) {
                HealthUtils.requestPermissions(context, PermissionHelper.activityRecognitionPermissions, mPermissionCallback);
            }
        } else {
            GoogleFitManager.getInstance().fitSignIn(activity);
            MealTimeUtils.saveGoogleFitToken("googleFitOn");
        }
        // This event goes out straight away, before any permission answer, so it is sent even when
        // sign-in never follows.
        DeviceUtils.sendToDevice(new EventMessage("event_msg_update_setting"));
    }
}
