/*
 * Finds tv_guide_btn as a TextView and stores it in GuidePo3_2.guideBtn, then clears that field on
 * unbind. Each binding can be unbound only once.
 */
package com.ellelor.business.common.guide.device.po3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuidePo3_2_ViewBinding extends BaseActivity_ViewBinding {

  public GuidePo3_2 target;

  @UiThread
  public GuidePo3_2_ViewBinding(GuidePo3_2 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a TextView.
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local because the field is nulled before guideBtn is cleared.
    GuidePo3_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
