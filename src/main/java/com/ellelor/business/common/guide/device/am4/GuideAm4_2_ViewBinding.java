/*
 * Binds GuideAm4_2's guide button TextView by id and nulls it on unbind.
 */
package com.ellelor.business.common.guide.device.am4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideAm4_2_ViewBinding extends BaseActivity_ViewBinding {
  public GuideAm4_2 target;

  @UiThread
  public GuideAm4_2_ViewBinding(GuideAm4_2 target, View source) {
    super(target, source);

    this.target = target;

    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideAm4_2 target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
