/*
 * ButterKnife binding that finds the tv_content TextView in the source view, assigns it to the
 * activity, and on unbind clears that field before handing off to the base binding.
 */
package com.ellelor.business.common.settings.about.copyright;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class CopyrightActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CopyrightActivity target;

  @UiThread
  public CopyrightActivity_ViewBinding(CopyrightActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws, naming the field, if the layout has no tv_content view.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyrightActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    super.unbind();
  }
}
