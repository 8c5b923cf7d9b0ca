package common.util.picker;

import android.view.View;
import android.widget.EditText;

/** A picker's "next" button: the field it filled gives up the focus and the next field takes it. */
public class NextFocusListener implements View.OnClickListener {
    private final EditText editText;
    private final EditText nextEditText;

    public NextFocusListener(EditText editText, EditText nextEditText) {
        this.editText = editText;
        this.nextEditText = nextEditText;
    }

    @Override
    public void onClick(View v) {
        // The filled field loses focus before the next one gains it, so its focus-loss handling
        // runs first.
        editText.clearFocus();
        nextEditText.requestFocus();
    }
}
