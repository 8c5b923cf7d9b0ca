/*
 * Binds tv_guide_btn into GuideAm3s_2.guideBtn and clears it on unbind; calling unbind a second
 * time throws.
 */
package com.ellelor.business.common.guide.device.am3s;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideAm3s_2_ViewBinding extends BaseActivity_ViewBinding {
  public GuideAm3s_2 target;

  @UiThread
  public GuideAm3s_2_ViewBinding(GuideAm3s_2 target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the view is missing from the layout or is not a TextView.
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideAm3s_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
