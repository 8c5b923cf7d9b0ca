/*
 * Binds the connect_frame ImageView into the AM5 fragment's field after the base binding, and
 * nulls it on unbind.
 */
package com.ellelor.business.device.am.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class AM5ConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
  public AM5ConnectFragment target;

  @UiThread
  public AM5ConnectFragment_ViewBinding(AM5ConnectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.connectFrame = Utils.findRequiredViewAsType(source, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    AM5ConnectFragment target = this.target;
    // The first unbind clears target, so a second one throws. The subclass field is nulled before
    // the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectFrame = null;

    super.unbind();
  }
}
