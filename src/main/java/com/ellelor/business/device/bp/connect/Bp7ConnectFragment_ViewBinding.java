/*
 * Binds the required connect_frame ImageView of the source view into Bp7ConnectFragment after the
 * base binding has run. unbind clears it before handing teardown to the base class.
 */
package com.ellelor.business.device.bp.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Bp7ConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
  public Bp7ConnectFragment target;

  @UiThread
  public Bp7ConnectFragment_ViewBinding(Bp7ConnectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.connectFrame = Utils.findRequiredViewAsType(source, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    Bp7ConnectFragment target = this.target;
    // target becomes null after the first unbind, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectFrame = null;

    super.unbind();
  }
}
