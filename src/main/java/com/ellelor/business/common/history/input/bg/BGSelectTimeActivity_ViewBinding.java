/*
 * Binds BGSelectTimeActivity's date and time fields to their layout views and nulls them on
 * unbind. Neither view gets a listener, so there is nothing else to detach.
 */
package com.ellelor.business.common.history.input.bg;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class BGSelectTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BGSelectTimeActivity target;

  @UiThread
  public BGSelectTimeActivity_ViewBinding(BGSelectTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputDate = Utils.findRequiredViewAsType(source, R.id.ed_input_bg_date, "field 'inputDate'", EditText.class);
    target.inputTime = Utils.findRequiredViewAsType(source, R.id.ed_input_bg_time, "field 'inputTime'", EditText.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of running the teardown
    // twice.
    BGSelectTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputDate = null;
    target.inputTime = null;

    super.unbind();
  }
}
