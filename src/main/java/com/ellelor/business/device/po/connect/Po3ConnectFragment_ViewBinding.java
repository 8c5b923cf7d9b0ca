/*
 * Binds the connect_frame ImageView into Po3ConnectFragment after the base bindings are made, and
 * clears it again in unbind before the base binding clears its own views.
 */
package com.ellelor.business.device.po.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Po3ConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
  public Po3ConnectFragment fragment;

  @UiThread
  public Po3ConnectFragment_ViewBinding(Po3ConnectFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.connectFrame = Utils.findRequiredViewAsType(source, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    Po3ConnectFragment fragment = this.fragment;
    // this.fragment is nulled just below, so calling unbind twice fails here with
    // IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.connectFrame = null;

    super.unbind();
  }
}
