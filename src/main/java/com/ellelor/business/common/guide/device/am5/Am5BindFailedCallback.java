package com.ellelor.business.common.guide.device.am5;

import com.ellelor.base.AppManager;
import com.ellelor.view.dialog.PromptDialog;

/**
 * OK on the "binding failed" alert of the AM5 guide: the guide closes.
 */
public class Am5BindFailedCallback extends PromptDialog.DialogCallback {
    public final GuideAm5_2 activity;

    public Am5BindFailedCallback(GuideAm5_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLeft() {
        // OK is the alert's left button; it closes the guide activity held here.
        AppManager.getAppManager().finishActivity(activity);
    }
}
