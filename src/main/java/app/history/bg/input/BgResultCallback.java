package app.history.bg.input;

import com.ellelor.business.common.history.input.bg.BGInputActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * Prompt callback for the BG entry screen whose left button copies the first of the given strings
 * into the result view.
 */
public class BgResultCallback extends PromptDialog.DialogCallback {
    public final BGInputActivity activity;
    public final String[] values;

    public BgResultCallback(BGInputActivity activity, String[] values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onLeft() {
        // Index 0 is read without a length check, so an empty array throws here.
        activity.result.setText(values[0]);
    }
}
