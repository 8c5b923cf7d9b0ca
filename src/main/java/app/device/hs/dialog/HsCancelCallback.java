/*
 * Prompt-dialog callback whose left button, after the inherited handling, sets errorShown back to
 * false on the object from get(); the right button stays inherited.
 */
package app.device.hs.dialog;

import com.ellelor.business.device.hs.HsMeasureFragment;
import com.ellelor.view.dialog.PromptDialog;

public class HsCancelCallback extends PromptDialog.DialogCallback {

    public final HsMeasureFragment.MeasureListener fragmentRef;

    public HsCancelCallback(HsMeasureFragment.MeasureListener fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        fragmentRef.get().errorShown = false;
    }

}
