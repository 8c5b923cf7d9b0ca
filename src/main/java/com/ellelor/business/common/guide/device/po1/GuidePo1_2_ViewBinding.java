/*
 * Assigns the button-label TextView of a GuidePo1_2 screen by id when constructed, and sets the
 * field back to null on unbind.
 */
package com.ellelor.business.common.guide.device.po1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuidePo1_2_ViewBinding extends BaseActivity_ViewBinding {

  public GuidePo1_2 targetActivity;

  @UiThread
  public GuidePo1_2_ViewBinding(GuidePo1_2 target, View source) {
    super(target, source);

    this.targetActivity = target;


    // Throws at bind time if tv_guide_btn is missing or is not a TextView.
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidePo1_2 target = this.targetActivity;
    // Unbinding twice throws, since the first call nulled targetActivity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;

    target.guideBtn = null;


    super.unbind();
  }
}
