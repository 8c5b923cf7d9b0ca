/*
 * Handles the left button of a Bg1 prompt dialog. It runs the base onLeft, then has DialogHelper
 * show the timeout dialog on the activity that the listener's outer reference returns.
 */
package app.device.bg;

import com.ellelor.business.device.bg.Bg1MainActivity;
import com.ellelor.view.dialog.PromptDialog;

import app.util.DialogHelper;

/**
 * Bg1 提示框左键回调 - 显示超时提示
 */
public class MeasureTimeoutCallback extends PromptDialog.DialogCallback {

    public final Bg1MainActivity.Bg1Listener listener;

    public MeasureTimeoutCallback(Bg1MainActivity.Bg1Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onLeft() {
        super.onLeft();

        DialogHelper.getInstance().showTimeOutDialog(listener.outer.getActivity());
    }

}
