/*
 * Wires the first BG1 guide screen's next button, which skips the remaining guide steps and opens
 * the BG1 device page; unbind removes the listener and drops the references.
 */
package com.ellelor.business.common.guide.device.bg1;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity_ViewBinding;
import app.router.AppRouter;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBg1_1_ViewBinding extends BaseActivity_ViewBinding {
    public GuideBg1_1 activity;

    public View nextButton;

    @UiThread
    public GuideBg1_1_ViewBinding(GuideBg1_1 activity, View source) {
        super(activity, source);

        this.activity = activity;

        nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the page with an empty MAC and the first flag false, where GuideBg1_3
                // passes the connected MAC and true. Finishing every activity except the device
                // page then closes the guide screens.
                AppRouter.openBg1Main(activity.getActivity(), "", "BG1", false, true);
                AppManager.getAppManager().finishAllActivityExceptDeviceMain();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        super.unbind();
    }
}
