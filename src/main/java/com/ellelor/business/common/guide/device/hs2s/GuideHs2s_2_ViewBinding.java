/*
 * Assigns the guide button label used by showBindStage on the HS2S binding screen. unbind nulls it
 * and then lets the base class clear its own bindings.
 */
package com.ellelor.business.common.guide.device.hs2s;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideHs2s_2_ViewBinding extends BaseActivity_ViewBinding {
  public GuideHs2s_2 target;

  @UiThread
  public GuideHs2s_2_ViewBinding(GuideHs2s_2 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideHs2s_2 target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
