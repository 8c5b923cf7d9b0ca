package app.health.common.view.edit.callback;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Insertion action mode callback that never starts its action mode, so a field offers no paste
 * menu: its value comes from its picker or from typing only.
 */
public class CustomActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false cancels the action mode, so no menu shows and the other methods are not
        // reached.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
