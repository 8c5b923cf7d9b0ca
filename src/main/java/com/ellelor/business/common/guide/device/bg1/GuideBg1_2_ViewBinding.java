/*
 * Binds the next button of the second BG1 guide screen to route to /guide/Bg1_3 and detaches the
 * button on unbind.
 */
package com.ellelor.business.common.guide.device.bg1;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBg1_2_ViewBinding extends BaseActivity_ViewBinding {
    public GuideBg1_2 activity;

    public View nextButton;

    @UiThread
    public GuideBg1_2_ViewBinding(GuideBg1_2 activity, View source) {
        super(activity, source);

        this.activity = activity;

        nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        // The listener is debounced, so a second tap that comes before the first is handled does
        // not route twice.
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ARouter.getInstance().build("/guide/Bg1_3").navigation(activity);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; otherwise the listener is removed so the button no longer refers
        // to this binding or the activity.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        super.unbind();
    }
}
