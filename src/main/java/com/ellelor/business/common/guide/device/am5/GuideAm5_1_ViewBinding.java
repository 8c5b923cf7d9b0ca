/*
 * Wires the next button of the first AM5 guide screen, which can show the user-info dialog, and
 * releases the button on unbind; the binding holds the activity only until unbind clears it.
 */
package com.ellelor.business.common.guide.device.am5;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import app.util.DialogHelper;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideAm5_1_ViewBinding extends BaseActivity_ViewBinding {
    public GuideAm5_1 activity;

    public View nextButton;

    @UiThread
    public GuideAm5_1_ViewBinding(GuideAm5_1 activity, View source) {
        super(activity, source);

        this.activity = activity;

        View view;
        // The lookup throws at bind time if the layout has no btn_next, and names the handler in
        // the error text.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        nextButton = view;
        // The debouncing listener drops a second tap that comes before the first is handled, so
        // one quick double tap cannot open the dialog and also navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // go on directly when no user info dialog had to be shown
                boolean completed = DialogHelper.showUserInfoDialogIfIncomplete(activity, activity.dialogCallback);
                if (!completed) {
                    ARouter.getInstance().build("/guide/Am5_2").navigation(activity);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because the first already cleared activity; the listener is
        // removed so the view no longer calls back into the activity.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        nextButton.setOnClickListener(null);
        nextButton = null;
        super.unbind();
    }
}
