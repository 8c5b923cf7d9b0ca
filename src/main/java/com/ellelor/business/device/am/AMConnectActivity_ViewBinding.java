/*
 * Binds the right title-bar icon of AMConnectActivity so it opens the device details page, passing
 * the activity's MAC, type and connect flag. unbind clears the listener and the target, and throws
 * if called twice.
 */
package com.ellelor.business.device.am;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;

public class AMConnectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AMConnectActivity target;

  public View viewRight;

  @UiThread
  public AMConnectActivity_ViewBinding(final AMConnectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'startDetails'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fields are read when the icon is clicked, so the details page sees connect as left
        // by the latest connection callback.
        AppRouter.openDeviceDetails(target.getBaseContext(), target.deviceMac, target.connect, 0, target.deviceType);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
