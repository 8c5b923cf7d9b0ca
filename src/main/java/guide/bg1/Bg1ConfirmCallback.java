/*
 * Two-button prompt callback for the Bg1 guide: the left button finishes the owning guide activity
 * through the app manager, and the right button makes it start connecting.
 */
package guide.bg1;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.guide.device.bg1.GuideBg1_3;
import com.ellelor.view.dialog.PromptDialog;

public class Bg1ConfirmCallback extends PromptDialog.DialogCallback {
    public final GuideBg1_3 activity;

    public Bg1ConfirmCallback(GuideBg1_3 activity) {
        this.activity = activity;
    }

    @Override public void onLeft() {
        AppManager.getAppManager().finishActivity(activity.getActivity());
    }

    @Override public void onRight() {
        activity.startConnect();
    }
}
