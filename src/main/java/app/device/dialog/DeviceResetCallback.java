/*
 * On the right button, shows the activity's loading indicator, passing false, before asking the
 * view model to unbind the device at the activity's MAC, so the indicator is up while the unbind
 * runs.
 */
package app.device.dialog;

import com.ellelor.business.device.details.DeviceDetailsActivity;
import com.ellelor.view.dialog.PromptDialog;

public class DeviceResetCallback extends PromptDialog.DialogCallback {

    public final DeviceDetailsActivity activity;

    public DeviceResetCallback(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight() {
        activity.showLoading(false);
        activity.viewModel.unbindDevice(activity.deviceMac);
    }
}
