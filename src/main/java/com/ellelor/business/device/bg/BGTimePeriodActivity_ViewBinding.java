/*
 * Binds the recycler view of the time-period picker. The constructor fills the activity's
 * recyclerView and throws if the id is missing. unbind() clears it once, then releases the base
 * binding.
 */
package com.ellelor.business.device.bg;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class BGTimePeriodActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BGTimePeriodActivity target;

  @UiThread
  public BGTimePeriodActivity_ViewBinding(BGTimePeriodActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bg_select, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BGTimePeriodActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
