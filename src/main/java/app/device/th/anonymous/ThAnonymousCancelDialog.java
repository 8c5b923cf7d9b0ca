/*
 * Prompt-dialog callback for the anonymous TH data list whose left button does only the inherited
 * handling; the activity passed in is kept in a field.
 */
package app.device.th.anonymous;

import com.ellelor.business.device.th.ThAnonymousDataListActivity;
import com.ellelor.view.dialog.PromptDialog;

public class ThAnonymousCancelDialog extends PromptDialog.DialogCallback {

    public final ThAnonymousDataListActivity activity;

    public ThAnonymousCancelDialog(ThAnonymousDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        super.onLeft();
    }

}
