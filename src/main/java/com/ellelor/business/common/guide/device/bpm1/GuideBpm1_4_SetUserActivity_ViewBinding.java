/*
 * Assigns the activity's three TextView fields from views found by id under the given root, after
 * the superclass binds its own fields. unbind nulls them again before the superclass unbinds, and
 * it works once per binding: a second call finds target null and throws IllegalStateException.
 */
package com.ellelor.business.common.guide.device.bpm1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBpm1_4_SetUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBpm1_4_SetUserActivity target;

  @UiThread
  public GuideBpm1_4_SetUserActivity_ViewBinding(GuideBpm1_4_SetUserActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the view to exist and have the given type; the quoted field name
    // identifies the failing field.
    target.user1Btn = Utils.findRequiredViewAsType(source, R.id.user1_btn, "field 'user1Btn'", TextView.class);
    target.user2Btn = Utils.findRequiredViewAsType(source, R.id.user2_btn, "field 'user2Btn'", TextView.class);
    target.bpm1SetUserHint = Utils.findRequiredViewAsType(source, R.id.bpm1_set_user_hint, "field 'bpm1SetUserHint'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideBpm1_4_SetUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks this binding as used, so a repeat call stops
    // at the check above.
    this.target = null;

    target.user1Btn = null;
    target.user2Btn = null;
    target.bpm1SetUserHint = null;

    super.unbind();
  }
}
