/*
 * Fills and clears the connect_frame ImageView of Po1ConnectFragment on top of the base fragment's
 * bindings. The constructor assigns the view found by id, and unbind nulls it before delegating to
 * the base binding.
 */
package com.ellelor.business.device.po.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Po1ConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
  public Po1ConnectFragment fragment;

  @UiThread
  public Po1ConnectFragment_ViewBinding(Po1ConnectFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.connectFrame = Utils.findRequiredViewAsType(source, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    Po1ConnectFragment fragment = this.fragment;
    // Because the reference is cleared on the first call, a second unbind on the same binding
    // throws here.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.connectFrame = null;

    super.unbind();
  }
}
