/*
 * Cancel callback for the history fragment whose left button only runs the base behaviour. The
 * fragment passed in is not kept.
 */
package app.history.callback;

import com.ellelor.business.common.history.HistoryFragment;
import com.ellelor.view.dialog.PromptDialog;

public class HistoryFragmentCancelCallback extends PromptDialog.DialogCallback {
    public HistoryFragmentCancelCallback(HistoryFragment historyFragment) {
    }

    @Override
    public void onLeft() {
        super.onLeft();
    }
}
