/*
 * Fills the hint TextView and the button-label TextView of a GuideKd723_2 screen from the inflated
 * view, and sets both fields back to null on unbind.
 */
package com.ellelor.business.common.guide.device.kd723;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideKd723_2_ViewBinding extends BaseActivity_ViewBinding {

  public GuideKd723_2 targetActivity;

  @UiThread
  public GuideKd723_2_ViewBinding(GuideKd723_2 target, View source) {
    super(target, source);

    this.targetActivity = target;


    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change surfaces at bind time.
    target.guideHintTv5 = Utils.findRequiredViewAsType(source, R.id.guide_hint_5, "field 'guideHintTv5'", TextView.class);
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideKd723_2 target = this.targetActivity;
    // Calling unbind twice throws, since the first call nulls targetActivity before clearing the
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;

    target.guideHintTv5 = null;
    target.guideBtn = null;


    super.unbind();
  }
}
