/*
 * Dialog callback for the send-random screen: the right button runs the base handling, closes
 * every activity except the main one, then calls the app manager's no-argument finishActivity.
 */
package guide.am4;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.guide.device.am4.AMSendRandomActivity;
import com.ellelor.view.dialog.PromptDialog;

public class AmSendRandomExitCallback extends PromptDialog.DialogCallback {
    public final AMSendRandomActivity activity;

    public AmSendRandomExitCallback(AMSendRandomActivity activity) {
        this.activity = activity;
    }

    @Override public void onRight() {
        super.onRight();
        AppManager.getAppManager().finishAllActivityExceptMain();
        AppManager.getAppManager().finishActivity();
    }
}
