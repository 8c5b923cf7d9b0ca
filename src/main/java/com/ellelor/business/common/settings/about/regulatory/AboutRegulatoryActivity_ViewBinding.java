/*
 * ButterKnife binding that finds the rv_regulatory RecyclerView in the source view, assigns it to
 * the activity's regulatory field, and on unbind clears it before the base binding unbinds.
 */
package com.ellelor.business.common.settings.about.regulatory;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class AboutRegulatoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AboutRegulatoryActivity target;

  @UiThread
  public AboutRegulatoryActivity_ViewBinding(AboutRegulatoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws, naming the field, if the layout lacks rv_regulatory, so initView can use the
    // field without a null check.
    target.regulatory = Utils.findRequiredViewAsType(source, R.id.rv_regulatory, "field 'regulatory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutRegulatoryActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regulatory = null;

    super.unbind();
  }
}
