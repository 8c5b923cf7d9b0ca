/*
 * Assigns the two text views the KN-550BT binding screen needs: the fifth hint line and the
 * progress button label. Unlike the first step, it wires no click listener, and unbind only nulls
 * these fields before the base class unbinds.
 */
package com.ellelor.business.common.guide.device.bt550;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBt550_2_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBt550_2 target;

  @UiThread
  public GuideBt550_2_ViewBinding(GuideBt550_2 target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is missing or the view is not a TextView.
    target.guideHintTv5 = Utils.findRequiredViewAsType(source, R.id.guide_hint_5, "field 'guideHintTv5'", TextView.class);
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideBt550_2 target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideHintTv5 = null;
    target.guideBtn = null;

    super.unbind();
  }
}
