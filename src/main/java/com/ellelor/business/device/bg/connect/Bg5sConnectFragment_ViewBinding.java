/*
 * Binds the connect image of the glucose-meter fragment. The constructor sets connectFrame on the
 * fragment and throws if the layout lacks it. unbind() clears the field once and then releases the
 * base connect-fragment binding.
 */
package com.ellelor.business.device.bg.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Bg5sConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
  public Bg5sConnectFragment fragment;

  @UiThread
  public Bg5sConnectFragment_ViewBinding(Bg5sConnectFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.connectFrame = Utils.findRequiredViewAsType(source, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    Bg5sConnectFragment fragment = this.fragment;
    // A second unbind() call throws here, leaving nothing cleared twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.connectFrame = null;

    super.unbind();
  }
}
