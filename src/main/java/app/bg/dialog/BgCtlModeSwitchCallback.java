package app.bg.dialog;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.bg.ctl.BgCtlMainActivity;
import com.ellelor.view.dialog.PromptDialog;

import app.ble.response.DeviceUtils;
import app.event2.EventMessage;

public class BgCtlModeSwitchCallback extends PromptDialog.DialogCallback {

    public final BgCtlMainActivity activity;

    public BgCtlModeSwitchCallback(BgCtlMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The control-solution mode's end is sent, with the device's MAC, before the controller is
     * released and pages are closed.
     */
    @Override
    public void onLeft() {
        DeviceUtils.sendToDevice(new EventMessage("event_msg_ctl_mode", activity.deviceMac));
        activity.viewModel.stop();
        AppManager.getAppManager().finishAllActivityExceptBgMain();
    }
}
