/*
 * On the left button, runs the base handling and then starts measure() on the fragment's view
 * model again; the right button keeps the base behaviour.
 */
package app.device.detail.dialog;

import com.ellelor.business.device.details.fragment.HS2SDetailsFragment;
import com.ellelor.view.dialog.PromptDialog;

public class HsRetainCallback extends PromptDialog.DialogCallback {

    public final HS2SDetailsFragment fragment;

    public HsRetainCallback(HS2SDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        fragment.viewModel.measure();
    }
}
