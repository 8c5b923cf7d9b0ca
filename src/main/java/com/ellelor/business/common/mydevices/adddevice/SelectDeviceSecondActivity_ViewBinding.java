/*
 * Binds the grid of the second add-device screen to SelectDeviceSecondActivity.mGridView; unbind
 * clears that field and may be called only once, a second call throws IllegalStateException.
 */
package com.ellelor.business.common.mydevices.adddevice;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class SelectDeviceSecondActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SelectDeviceSecondActivity target;

  @UiThread
  public SelectDeviceSecondActivity_ViewBinding(SelectDeviceSecondActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local because the field is cleared before the grid reference is
    // released.
    SelectDeviceSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;

    super.unbind();
  }
}
