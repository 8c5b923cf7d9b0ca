/*
 * Binds tv_guide_btn into GuideBg5s_2.guideBtn, throwing if it is absent or not a TextView. unbind
 * clears it and fails if called twice.
 */
package com.ellelor.business.common.guide.device.bg5s;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBg5s_2_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBg5s_2 target;

  @UiThread
  public GuideBg5s_2_ViewBinding(GuideBg5s_2 target, View source) {
    super(target, source);

    this.target = target;

    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied locally so the activity's guideBtn can still be nulled after this.target is cleared.
    GuideBg5s_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
