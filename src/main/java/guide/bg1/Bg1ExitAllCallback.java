/*
 * Prompt callback whose left button closes every activity except the main one; the right button
 * keeps the base dialog behaviour.
 */
package guide.bg1;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.guide.device.bg1.GuideBg1_3;
import com.ellelor.view.dialog.PromptDialog;

public class Bg1ExitAllCallback extends PromptDialog.DialogCallback {
    public final GuideBg1_3 activity;

    public Bg1ExitAllCallback(GuideBg1_3 activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        AppManager.getAppManager().finishAllActivityExceptMain();
    }
}
