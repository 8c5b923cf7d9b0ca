/*
 * Looks up the tv_guide_btn text view for the third HS4 screen and stores it in the activity's
 * guideBtn field, which showBindStage writes to. unbind clears that field again.
 */
package com.ellelor.business.common.guide.device.hs4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideHs4_3_ViewBinding extends BaseActivity_ViewBinding {
  public GuideHs4_3 target;

  @UiThread
  public GuideHs4_3_ViewBinding(GuideHs4_3 target, View source) {
    super(target, source);

    this.target = target;

    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is cleared, so its field can
    // still be nulled.
    GuideHs4_3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
