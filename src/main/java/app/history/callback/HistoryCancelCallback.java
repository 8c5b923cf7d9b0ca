/*
 * Cancel callback for the history activity. Its left button only runs the base PromptDialog
 * behaviour, and the stored activity is never read.
 */
package app.history.callback;

import com.ellelor.business.common.history.HistoryActivity;
import com.ellelor.view.dialog.PromptDialog;

public class HistoryCancelCallback extends PromptDialog.DialogCallback {
    public final HistoryActivity context;

    public HistoryCancelCallback(HistoryActivity context) {
        this.context = context;
    }

    @Override
    public void onLeft() {
        super.onLeft();
    }
}
