/*
 * Looks up the RecyclerView with ID rv_repeat under the given root and assigns it to
 * AMRepeatActivity.mRepeat, failing if the view is absent or of another type. unbind nulls that
 * field and the target, and throws if the bindings were already cleared.
 */
package com.ellelor.business.device.am;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class AMRepeatActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AMRepeatActivity target;

  @UiThread
  public AMRepeatActivity_ViewBinding(AMRepeatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRepeat = Utils.findRequiredViewAsType(source, R.id.rv_repeat, "field 'mRepeat'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AMRepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepeat = null;

    super.unbind();
  }
}
