package app.settings.userinfo;

import com.ellelor.base.AppManager;
import com.ellelor.business.common.settings.userinfo.UserInfoActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * Left-button handler that closes the user info screen through AppManager.
 */
public class FinishUserInfoCallback extends PromptDialog.DialogCallback {

    public final UserInfoActivity activity;

    public FinishUserInfoCallback(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        // Finishes through AppManager instead of directly on the activity.
        AppManager.getAppManager().finishActivity(activity.getActivity());
    }

}
