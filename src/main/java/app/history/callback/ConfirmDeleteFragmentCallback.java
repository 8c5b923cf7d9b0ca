/*
 * Delete confirmation for the history fragment. The right button shows loading and then passes the
 * held records, together with the fragment's item type, to the view model's uploadChanges.
 */
package app.history.callback;

import com.ellelor.business.common.history.HistoryFragment;
import com.ellelor.view.dialog.PromptDialog;

import java.util.List;

public class ConfirmDeleteFragmentCallback extends PromptDialog.DialogCallback {
    public final HistoryFragment fragment;
    public final List records;

    public ConfirmDeleteFragmentCallback(HistoryFragment fragment, List recordEntities) {
        this.fragment = fragment;
        this.records = recordEntities;
    }

    @Override
    public void onRight() {
        super.onRight();
        // Loading is shown before the upload call, and this callback never hides it.
        fragment.showLoading();
        fragment.viewModel.uploadChanges(fragment.itemType, records);
    }
}
