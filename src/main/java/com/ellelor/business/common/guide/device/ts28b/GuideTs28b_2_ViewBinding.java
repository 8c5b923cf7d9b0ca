/*
 * Finds tv_guide_btn as a TextView and assigns it to GuideTs28b_2.guideBtn, then clears that field
 * on unbind. A binding can be unbound only once.
 */
package com.ellelor.business.common.guide.device.ts28b;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideTs28b_2_ViewBinding extends BaseActivity_ViewBinding {

  public GuideTs28b_2 target;

  @UiThread
  public GuideTs28b_2_ViewBinding(GuideTs28b_2 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is of another type than TextView.
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local because the field is nulled before guideBtn is reset.
    GuideTs28b_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
