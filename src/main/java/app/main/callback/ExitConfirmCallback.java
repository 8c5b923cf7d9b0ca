/*
 * Exit confirmation from the main screen. The left button opens the login screen and then finishes
 * the main activity reached through the exit holder.
 */
package app.main.callback;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.view.dialog.PromptDialog;

import app.router.AppRouter;

public class ExitConfirmCallback extends PromptDialog.DialogCallback {

    public final MainActivity.ExitHolder holder;

    public ExitConfirmCallback(MainActivity.ExitHolder exitHolder) {
        this.holder = exitHolder;
    }

    @Override
    public void onLeft() {
        super.onLeft();
        AppRouter.openLogin(holder.mainActivity.getActivity());
        holder.mainActivity.finish();
    }
}
