/*
 * On the left button, runs the base handling first and then has AppManager close every page except
 * the main one; the right button keeps the base behaviour.
 */
package app.bg.dialog;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.bg.ctl.BgCtlMainActivity;
import com.ellelor.view.dialog.PromptDialog;

public class FinishAllExceptMainCallback extends PromptDialog.DialogCallback {
    public final BgCtlMainActivity activity;

    public FinishAllExceptMainCallback(BgCtlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        AppManager.getAppManager().finishAllActivityExceptMain();
    }
}
