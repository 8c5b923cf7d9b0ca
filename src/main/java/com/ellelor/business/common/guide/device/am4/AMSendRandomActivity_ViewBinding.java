/*
 * Looks up the device-name, code-input and tip views of AMSendRandomActivity by id and stores them
 * in its fields. ButterKnife's required lookup fails if any of them is missing. unbind nulls those
 * fields again.
 */
package com.ellelor.business.common.guide.device.am4;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class AMSendRandomActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AMSendRandomActivity target;

  @UiThread
  public AMSendRandomActivity_ViewBinding(AMSendRandomActivity target, View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'name'", TextView.class);
    target.ed_random = Utils.findRequiredViewAsType(source, R.id.ed_random, "field 'ed_random'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    AMSendRandomActivity target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ed_random = null;
    target.tip = null;

    super.unbind();
  }
}
