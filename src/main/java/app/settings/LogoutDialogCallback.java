package app.settings;

import com.ellelor.business.common.settings.SettingsFragment;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.view.dialog.PromptDialog;

/**
 * Confirm handler for the logout prompt; only the right-hand button triggers logout.
 */
public class LogoutDialogCallback extends PromptDialog.DialogCallback {

    public final SettingsFragment fragment;

    public LogoutDialogCallback(SettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRight() {
        super.onRight();
        // Device connections are torn down before the fragment logs out.
        iHealthDevicesManager.getInstance().destroy();
        SettingsFragment.logout(fragment);
    }

}
