/*
 * Binds the AM5 pairing screen's stage text view into the activity field when constructed and
 * nulls the field on unbind; a second unbind throws because the activity reference is already
 * cleared.
 */
package com.ellelor.business.common.guide.device.am5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideAm5_2_ViewBinding extends BaseActivity_ViewBinding {
    public GuideAm5_2 activity;

    @UiThread
    public GuideAm5_2_ViewBinding(GuideAm5_2 activity, View source) {
        super(activity, source);

        this.activity = activity;
        // Throws at bind time if the layout has no TextView with this id.
        activity.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        GuideAm5_2 target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.guideBtn = null;
        super.unbind();
    }
}
