package common.util.picker;

import android.view.View;
import android.widget.EditText;

import d.c.a.h.c_2;

/**
 * Takes the focus from the field a picker filled, when the picker's button is pressed or when the
 * picker closes, so that focusing the field again opens the picker again.
 */
public class ClearFocusListener implements View.OnClickListener, c_2 {
    private final EditText editText;

    public ClearFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.clearFocus();
    }

    @Override
    public void a(Object picker) {
        editText.clearFocus();
    }
}
