/*
 * Dialog callback whose left button closes every open activity except the main one through
 * AppManager.
 */
package app.devices.ui.adddevice;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;
import com.ellelor.view.dialog.PromptDialog;

public class SelectDeviceSecondExitDialog extends PromptDialog.DialogCallback {
    public final SelectDeviceSecondActivity activity;

    public SelectDeviceSecondExitDialog(SelectDeviceSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        AppManager.getAppManager().finishAllActivityExceptMain();
    }
}
