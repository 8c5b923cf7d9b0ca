/*
 * Binds the title bar's right icon so that a click opens device details with the activity's MAC,
 * connection flag, view model battery and device type. Before navigating, the click sets
 * returningFromDetails so that the next successful connection skips a sync. unbind detaches the
 * listener and throws if it is called twice.
 */
package com.ellelor.business.device.th;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.AppUtils2;

public class ThMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ThMainActivity target;

  public View ivRightView;

  @UiThread
  public ThMainActivity_ViewBinding(final ThMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'startDetails'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks that AppUtils2.isFastClick rejects are dropped, on top of the debouncing
        // listener.
        if (!AppUtils2.isFastClick()) {
          target.returningFromDetails = true;
          AppRouter.openDeviceDetails(target.getBaseContext(), target.deviceMac, target.connected,
              target.viewModel.getBattery(), target.deviceType);
        }
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;

    super.unbind();
  }
}
