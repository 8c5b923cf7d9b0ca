/*
 * Handles the left button of a PromptDialog shown on the AM connect screen. It calls the base
 * DialogCallback.onLeft first, then hands control to the app-wide AppManager singleton to close
 * the other activities.
 */
package app.device.am;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.am.AMConnectActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * AM - 退出回调：关闭除主页外的所有页面
 */
public class AmExitCallback extends PromptDialog.DialogCallback {

    public final AMConnectActivity activity;

    public AmExitCallback(AMConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();

        AppManager.getAppManager().finishAllActivityExceptMain();
    }
}
