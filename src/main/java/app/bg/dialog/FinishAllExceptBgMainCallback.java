/*
 * On the left button, has AppManager close every page except the BG main one, without calling
 * super.onLeft first; the right button keeps the base behaviour.
 */
package app.bg.dialog;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.bg.ctl.BgCtlMainActivity;
import com.ellelor.view.dialog.PromptDialog;

public class FinishAllExceptBgMainCallback extends PromptDialog.DialogCallback {

    public final BgCtlMainActivity activity;

    public FinishAllExceptBgMainCallback(BgCtlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        AppManager.getAppManager().finishAllActivityExceptBgMain();
    }
}
