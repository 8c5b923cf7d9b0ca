/*
 * Binds PoMainActivity's details button. Its debouncing listener, further guarded by isFastClick,
 * opens device details with the activity's mac, connection flag, battery level and type, and
 * unbind detaches it.
 */
package com.ellelor.business.device.po;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.router.AppRouter;
import app.util.AppUtils2;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class PoMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PoMainActivity target;

  public View detailsView;

  @UiThread
  public PoMainActivity_ViewBinding(PoMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'startDetails'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!AppUtils2.isFastClick()) {
          // Values are read at click time, so the details screen gets the latest isConnected and
          // battery level.
          AppRouter.openDeviceDetails(target.getBaseContext(), target.deviceMac, target.isConnected,
              target.viewModel.getBatteryLevel(), target.deviceType);
        }
      }
    });
  }

  @Override
  public void unbind() {
    PoMainActivity target = this.target;
    // A second unbind fails because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    detailsView.setOnClickListener(null);
    detailsView = null;

    super.unbind();
  }
}
