/*
 * On the left button, calls the static BpMeasureActivity.stopMeasuring with the stored page,
 * without super.onLeft; the right button keeps the base behaviour of PromptDialog.DialogCallback.
 */
package app.bp.dialog;

import com.ellelor.business.device.bp.BpMeasureActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * 血压测量页面退出对话框回调
 */
public class BpMeasureBackCallback extends PromptDialog.DialogCallback {

    /**
     * 血压测量页面
     */
    public final BpMeasureActivity activity;

    /**
     * @param activity 血压测量页面
     */
    public BpMeasureBackCallback(BpMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        BpMeasureActivity.stopMeasuring(activity);
    }
}
