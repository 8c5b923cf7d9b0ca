package app.settings.goals;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ellelor.business.common.settings.goals.TargetGlucoseRangeActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.TimeUtils;

/**
 * Keeps glucose input numeric and limited to one decimal place, rewriting the field when more
 * digits are typed.
 */
public class GlucoseRangeWatcher implements TextWatcher {

    public final TargetGlucoseRangeActivity activity;
    public final EditText text;

    public GlucoseRangeWatcher(TargetGlucoseRangeActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // An empty field is allowed so the user can clear and retype.
        if (TextUtils.isEmpty(sequence)) {
            return;
        }
        String seq = sequence.toString();
        try {
            float valueGlu = Float.parseFloat(seq);
            if (seq.contains(".")) {
                String[] glu = seq.split("\\.");
                // Only reformats when there are two or more fraction digits, e.g. "5.67" becomes
                // one decimal; "5.6" is left alone, avoiding a setText loop.
                if (glu.length > 1 && glu[1].length() > 1) {
                    seq = TimeUtils.formatOneDecimal(valueGlu);
                    text.setText(seq);
                    // Puts the cursor at the end after the programmatic rewrite.
                    text.setSelection(seq.length());
                }
            }
        } catch (NumberFormatException e) {
            // Non-numeric input shows an error dialog; dismissing it via the left button clears
            // the field.
            DialogHelper.showTitledMessageDialog(activity,
                    R.string.app_error,
                    R.string.setting_inputValidData,
                    new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            text.setText("");
                        }
        });
        }
    }

    @Override
    public void afterTextChanged(Editable sequence) {}

}
