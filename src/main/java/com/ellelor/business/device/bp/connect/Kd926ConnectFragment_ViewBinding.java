/*
 * Looks up the connect_frame ImageView in the given root view and assigns it to the fragment's
 * connectFrame field, on top of whatever the base binding sets; unbind later nulls that field
 * before handing over to the base class.
 */
package com.ellelor.business.device.bp.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Kd926ConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
  public Kd926ConnectFragment target;

  @UiThread
  public Kd926ConnectFragment_ViewBinding(Kd926ConnectFragment target, View source) {
    super(target, source);
    this.target = target;

    target.connectFrame = Utils.findRequiredViewAsType(source, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    Kd926ConnectFragment target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectFrame = null;

    super.unbind();
  }
}
