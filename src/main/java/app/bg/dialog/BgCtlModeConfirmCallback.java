/*
 * Handles the prompt's right button for the BG control page: after the base handling, it stops the
 * page's view model and then has AppManager close every page except the BG main one.
 */
package app.bg.dialog;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.bg.ctl.BgCtlMainActivity;
import com.ellelor.view.dialog.PromptDialog;

public class BgCtlModeConfirmCallback extends PromptDialog.DialogCallback {

    public final BgCtlMainActivity activity;

    public BgCtlModeConfirmCallback(BgCtlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight() {
        super.onRight();
        activity.viewModel.stop();
        AppManager.getAppManager().finishAllActivityExceptBgMain();
    }
}
