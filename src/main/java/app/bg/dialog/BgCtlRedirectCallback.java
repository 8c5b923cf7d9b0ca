/*
 * On the prompt's left button, runs the base handling first and then opens the shared timeout
 * dialog on the activity returned by the BG control page's getActivity().
 */
package app.bg.dialog;

import com.ellelor.business.device.bg.ctl.BgCtlMainActivity;
import com.ellelor.view.dialog.PromptDialog;

import app.util.DialogHelper;

public class BgCtlRedirectCallback extends PromptDialog.DialogCallback {

    public final BgCtlMainActivity activity;

    public BgCtlRedirectCallback(BgCtlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        DialogHelper.getInstance().showTimeOutDialog(activity.getActivity());
    }
}
