/*
 * ButterKnife binding that finds rv_switch_account in the source view, assigns it to the activity,
 * and on unbind clears the field before the base binding unbinds.
 */
package com.ellelor.business.common.settings.account;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class SwitchAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SwitchAccountActivity target;

  @UiThread
  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws, naming the field, if the layout lacks rv_switch_account, so initView can use it
    // without a null check.
    target.rv_switch_account = Utils.findRequiredViewAsType(source, R.id.rv_switch_account, "field 'rv_switch_account'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchAccountActivity target = this.target;
    // Unbinding a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_switch_account = null;

    super.unbind();
  }
}
