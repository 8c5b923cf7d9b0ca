/*
 * Binds the BG1 connect screen's text view into guideBtn when constructed and nulls the field on
 * unbind; a second unbind throws because the activity reference is already cleared.
 */
package com.ellelor.business.common.guide.device.bg1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBg1_3_ViewBinding extends BaseActivity_ViewBinding {
    public GuideBg1_3 activity;

    @UiThread
    public GuideBg1_3_ViewBinding(GuideBg1_3 activity, View source) {
        super(activity, source);

        this.activity = activity;

        // Throws if the layout has no TextView with this id, so the field is set once construction
        // returns.
        activity.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        GuideBg1_3 target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.guideBtn = null;

        super.unbind();
    }
}
