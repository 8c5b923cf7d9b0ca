/*
 * Handles the left button of a Bg1 prompt dialog. After the base onLeft, it sends a back press to
 * the screen held as the listener's outer reference.
 */
package app.device.bg;

import com.ellelor.business.device.bg.Bg1MainActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * Bg1 提示框左键回调 - 返回
 */
public class SelectErrorCallback extends PromptDialog.DialogCallback {

    public final Bg1MainActivity.Bg1Listener listener;

    public SelectErrorCallback(Bg1MainActivity.Bg1Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onLeft() {
        super.onLeft();

        listener.outer.onBackPressed();
    }

}
