/*
 * Delete confirmation for the history activity. The right button shows loading and then passes the
 * held records, together with the activity's history type, to the view model's uploadChanges.
 */
package app.history.callback;

import com.ellelor.business.common.history.HistoryActivity;
import com.ellelor.view.dialog.PromptDialog;

import java.util.List;

public class ConfirmDeleteCallback extends PromptDialog.DialogCallback {

    public final HistoryActivity activity;
    public final List records;

    public ConfirmDeleteCallback(HistoryActivity context, List recordEntities) {
        this.activity = context;
        this.records = recordEntities;
    }

    @Override
    public void onRight() {
        super.onRight();
        // Loading is shown before the upload call, and this callback never hides it.
        activity.showLoading();
        activity.historyViewModel.uploadChanges(activity.historyType, records);
    }
}
