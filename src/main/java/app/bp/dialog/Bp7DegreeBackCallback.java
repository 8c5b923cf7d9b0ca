/*
 * On the prompt's left button, forwards to the degree page's onBackPressed, so leaving follows
 * that page's own back handling; super.onLeft is not run here.
 */
package app.bp.dialog;

import com.ellelor.business.device.bp.Bp7MeasureDegreeActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * 血压角度显示页面退出对话框回调
 */
public class Bp7DegreeBackCallback extends PromptDialog.DialogCallback {

    /**
     * 血压角度显示页面
     */
    public final Bp7MeasureDegreeActivity activity;

    /**
     * @param activity 血压角度显示页面
     */
    public Bp7DegreeBackCallback(Bp7MeasureDegreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        activity.onBackPressed();
    }
}
