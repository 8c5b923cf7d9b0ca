/*
 * Permission callback for the main screen that starts Google Fit sign-in once the permission is
 * granted. Refusal and never-ask outcomes do nothing.
 */
package app.main.callback;

import com.ellelor.business.common.main.MainActivity;

import app.googlefit.GoogleFitManager;
import app.util.PermissionCallback;

public class MainPermissionListener implements PermissionCallback {

    public final MainActivity activity;

    public MainPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestAllow(String permission) {
        // Unlike the toggle dialog's path, no "googleFitOn" marker is saved here.
        GoogleFitManager.getInstance().fitSignIn(activity);
    }

    @Override
    public void onRequestNoAsk(String permission) {

    }

    @Override
    public void onRequestRefuse(String permission) {

    }
}
