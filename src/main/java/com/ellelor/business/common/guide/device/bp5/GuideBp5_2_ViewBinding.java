/*
 * Adds the stage label to the parent's title-bar bindings. The constructor needs a TextView with
 * id tv_guide_btn. unbind nulls it before the parent clears its own fields, and a second unbind
 * throws.
 */
package com.ellelor.business.common.guide.device.bp5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBp5_2_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBp5_2 target;

  @UiThread
  public GuideBp5_2_ViewBinding(GuideBp5_2 target, View source) {
    super(target, source);

    this.target = target;

    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideBp5_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
