/*
 * Dialog callback for the Am5 guide screen; the right button runs the base handling and then calls
 * the app manager's no-argument finishActivity.
 */
package guide.am5;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.guide.device.am5.GuideAm5_2;
import com.ellelor.view.dialog.PromptDialog;

public class Am5ExitCallback extends PromptDialog.DialogCallback {
    public final GuideAm5_2 activity;

    public Am5ExitCallback(GuideAm5_2 activity) {
        this.activity = activity;
    }

    @Override public void onRight() {
        super.onRight();
        AppManager.getAppManager().finishActivity();
    }
}
