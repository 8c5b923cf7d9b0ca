/*
 * On the left button, closes the Bpm1SelectLanguageActivity page through AppManager and, for the
 * four listed codes, the Bpm1MainActivity page as well.
 */
package app.device.dialog;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.bp.Bpm1MainActivity;
import com.ellelor.business.device.details.Bpm1SelectLanguageActivity;
import com.ellelor.view.dialog.PromptDialog;

/**
 * 选择语言页面弹框回调
 */
public class Bpm1LanguageCallback extends PromptDialog.DialogCallback {

    /**
     * 选择语言页面
     */
    public final Bpm1SelectLanguageActivity activity;

    /**
     * Set at construction; 240, 243, 247 and 251 widen onLeft, and any other value closes only the
     * language page.
     */
    public final int code;

    /**
     * @param activity 选择语言页面
     * @param code     code
     */
    public Bpm1LanguageCallback(Bpm1SelectLanguageActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onLeft() {
        // these codes also close the BPM1 main page
        if (code == 240
                || code == 243
                || code == 247
                || code == 251
        ) {
            // Example: code 251 finishes this activity first and then Bpm1MainActivity; code 0
            // takes the else branch and finishes only this activity.
            AppManager.getAppManager().finishActivity(activity);
            AppManager.getAppManager().finishActivity(Bpm1MainActivity.class);
        } else {
            AppManager.getAppManager().finishActivity(activity);
        }
    }
}
