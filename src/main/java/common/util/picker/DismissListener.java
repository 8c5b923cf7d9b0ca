package common.util.picker;

import android.view.View;
import android.widget.PopupWindow;

/** Closes a picker's popup window when its button is pressed. */
public class DismissListener implements View.OnClickListener {
    private final PopupWindow window;

    public DismissListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Dismissing also runs the window's OnDismissListener if one is set, such as
        // DismissHeightListener.
        window.dismiss();
    }
}
