/*
 * Confirmation prompt for the Bpm1 user step: the left button runs the activity's Back handling,
 * and the right button submits the activity's selected user id.
 */
package guide.bpm1;

import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_4_SetUserActivity;
import com.ellelor.view.dialog.PromptDialog;

public class Bpm1SetUserCallback extends PromptDialog.DialogCallback {
    public final GuideBpm1_4_SetUserActivity activity;

    public Bpm1SetUserCallback(GuideBpm1_4_SetUserActivity activity) {
        this.activity = activity;
    }

    @Override public void onLeft() {
        // Neither override calls the base handler, so these lines are the full response to each
        // button.
        activity.onBackPressed();
    }

    @Override public void onRight() {
        // The loading indicator is shown before the chosen user is submitted.
        activity.showLoading();
        activity.submitUser(activity.selectUserId);
    }
}
