/*
 * Binds the user-selection screen's RecyclerView for ButterKnife and clears it again in unbind.
 */
package com.ellelor.business.device.bp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class BpSelectUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BpSelectUserActivity target;

  @UiThread
  public BpSelectUserActivity_ViewBinding(BpSelectUserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvBpUser = Utils.findRequiredViewAsType(source, R.id.rv_bp_user, "field 'rvBpUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BpSelectUserActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBpUser = null;

    super.unbind();
  }
}
