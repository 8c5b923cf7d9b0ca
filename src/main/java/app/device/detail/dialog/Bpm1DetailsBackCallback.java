/*
 * On the left button, closes the activity hosting the BPM1 details fragment through AppManager
 * and, for the four listed codes, the Bpm1MainActivity page too.
 */
package app.device.detail.dialog;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.bp.Bpm1MainActivity;
import com.ellelor.business.device.details.fragment.Bpm1DetailsFragment;
import com.ellelor.view.dialog.PromptDialog;

/**
 *  Bpm1details page dialog callback
 */
public class Bpm1DetailsBackCallback extends PromptDialog.DialogCallback {

    /**
     * bpm1details page
     */
    public final Bpm1DetailsFragment fragment;

    /**
     * Set at construction; only 240, 243, 247 and 251 widen what onLeft closes.
     */
    public final int code;

    /**
     * @param fragment bpm1details page
     * @param code     code
     */
    public Bpm1DetailsBackCallback(Bpm1DetailsFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onLeft() {
        // these codes also close the BPM1 main page
        if (code == 240
                || code == 243
                || code == 247
                || code == 251
        ) {
            // Example: code 247 finishes the host activity first, then Bpm1MainActivity; code 242
            // reaches the else branch and finishes only the host. requireActivity throws
            // IllegalStateException if the fragment is no longer attached.
            AppManager.getAppManager().finishActivity(fragment.requireActivity());
            AppManager.getAppManager().finishActivity(Bpm1MainActivity.class);
        } else {
            AppManager.getAppManager().finishActivity(fragment.requireActivity());
        }
    }
}
