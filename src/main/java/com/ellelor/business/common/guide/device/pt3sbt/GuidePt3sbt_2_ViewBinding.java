/*
 * Finds tv_guide_btn as a TextView and puts it into GuidePt3sbt_2.guideBtn, then clears that field
 * on unbind. unbind throws if it is called a second time.
 */
package com.ellelor.business.common.guide.device.pt3sbt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuidePt3sbt_2_ViewBinding extends BaseActivity_ViewBinding {

  public GuidePt3sbt_2 target;

  @UiThread
  public GuidePt3sbt_2_ViewBinding(GuidePt3sbt_2 target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the view is absent or is not a TextView.
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept because this.target is nulled before guideBtn is cleared through it.
    GuidePt3sbt_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;

    super.unbind();
  }
}
