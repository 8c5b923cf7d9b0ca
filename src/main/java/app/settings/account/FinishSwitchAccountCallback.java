package app.settings.account;

import com.ellelor.business.common.settings.account.SwitchAccountActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * Left-button handler of the switch-account prompt; closes the activity.
 */
public class FinishSwitchAccountCallback extends PromptDialog.DialogCallback {

    public final SwitchAccountActivity activity;

    public FinishSwitchAccountCallback(SwitchAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        // Runs after the base callback so its own left-button handling still happens.
        activity.finish();
    }

}
