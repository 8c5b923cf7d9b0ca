/*
 * Prompt-dialog callback whose left button, after the inherited handling, restarts measuring on
 * the view model of the object the listener's get() returns.
 */
package app.device.hs.dialog;

import com.ellelor.business.device.hs.HsMeasureFragment;
import com.ellelor.view.dialog.PromptDialog;

public class HsBackCallback extends PromptDialog.DialogCallback {

    public final HsMeasureFragment.MeasureListener fragmentRef;

    public HsBackCallback(HsMeasureFragment.MeasureListener fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        fragmentRef.get().viewModel.startMeasure();
    }
}
