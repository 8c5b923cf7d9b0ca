/*
 * Both buttons run the base handling, turn off realTimeWeightEnabled on the view model and dismiss
 * queued dialogs before acting on pendingHsEntity, the result they share.
 */
package app.device.detail.dialog;

import com.ellelor.business.device.details.fragment.HS2SDetailsFragment;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.view.dialog.PromptDialog;

import app.util.DialogHelper;
import app.util.ExecutorHelper;

/**
 * @description: left discards the pending HS result, right saves it
 */
public class HsDeleteCallback extends PromptDialog.DialogCallback {

    public final HS2SDetailsFragment fragment;

    public HsDeleteCallback(HS2SDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        fragment.viewModel.realTimeWeightEnabled = false;
        DialogHelper.dismissQueuedDialogs();
        // The lambda reads pendingHsEntity when the executor runs it, not when the button is
        // pressed, so a later change to that field changes what gets deleted.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() ->
                HsRepo.getInstance().deleteHSOnlineResults(fragment.viewModel.pendingHsEntity));
    }

    @Override
    public void onRight() {
        super.onRight();
        fragment.viewModel.realTimeWeightEnabled = false;
        DialogHelper.dismissQueuedDialogs();
        if (fragment.viewModel.pendingHsEntity != null) {
            HealthAndDBInsert.getInstance().insertHsData(fragment.viewModel.pendingHsEntity);
        }
        // Assigned even when pendingHsEntity is null, which clears cachedHsResult; the insert
        // above is skipped in that case.
        fragment.viewModel.cachedHsResult = fragment.viewModel.pendingHsEntity;
    }
}
