/*
 * Binds the connect_frame image into the fragment's connectFrame on top of the base bindings.
 * unbind clears that field once and throws on a second call.
 */
package com.ellelor.business.device.th.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Ts28bConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
  public Ts28bConnectFragment target;

  @UiThread
  public Ts28bConnectFragment_ViewBinding(Ts28bConnectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.connectFrame = Utils.findRequiredViewAsType(source, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    Ts28bConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind reaches the exception above.
    this.target = null;

    target.connectFrame = null;

    super.unbind();
  }
}
