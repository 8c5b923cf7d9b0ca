/*
 * Prompt-dialog callback for a scale result: the left button deletes the current online result in
 * the background, the right button saves it and passes the payload to
 * HsMeasureFragment.handleResult. Both buttons first clear hs2sDialogShown and dismiss queued
 * dialogs.
 */
package app.device.hs.dialog;

import com.ellelor.business.device.hs.HsMeasureFragment;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.view.dialog.PromptDialog;

import app.util.DialogHelper;
import app.util.ExecutorHelper;

public class HsDeleteDataCallback extends PromptDialog.DialogCallback {

    public final HsMeasureFragment.MeasureListener fragmentRef;
    public final String payload;

    public HsDeleteDataCallback(HsMeasureFragment.MeasureListener fragmentRef, String payload) {
        this.fragmentRef = fragmentRef;
        this.payload = payload;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        fragmentRef.get().hs2sDialogShown = false;
        DialogHelper.dismissQueuedDialogs();
        // The lambda reads currentResult when the single-thread executor runs it, not at click
        // time, so it deletes whatever result the view model holds then.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() ->
                HsRepo.getInstance().deleteHSOnlineResults(fragmentRef.get().viewModel.currentResult));
    }

    @Override
    public void onRight() {
        super.onRight();
        fragmentRef.get().hs2sDialogShown = false;
        DialogHelper.dismissQueuedDialogs();
        // Data is saved before handleResult runs, so the payload is handled only after the save
        // call returns.
        fragmentRef.get().saveData();
        HsMeasureFragment.handleResult(fragmentRef.get(), payload);
    }
}
