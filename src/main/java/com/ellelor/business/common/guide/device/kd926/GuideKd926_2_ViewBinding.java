/*
 * Assigns the hint and button-label TextViews of a GuideKd926_2 screen by id when it is
 * constructed, and sets those fields back to null on unbind.
 */
package com.ellelor.business.common.guide.device.kd926;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideKd926_2_ViewBinding extends BaseActivity_ViewBinding {

  public GuideKd926_2 targetActivity;

  @UiThread
  public GuideKd926_2_ViewBinding(GuideKd926_2 target, View source) {
    super(target, source);

    this.targetActivity = target;


    // Both lookups throw at bind time if an id is missing from the layout or is not a TextView.
    target.guideHintTv5 = Utils.findRequiredViewAsType(source, R.id.guide_hint_5, "field 'guideHintTv5'", TextView.class);
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideKd926_2 target = this.targetActivity;
    // Unbinding twice throws, because targetActivity is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;

    target.guideHintTv5 = null;
    target.guideBtn = null;


    super.unbind();
  }
}
