/*
 * Wires the right toolbar icon of BgMainActivity to open the device details page, and undoes that
 * wiring on unbind. The click reads the activity's MAC, connection flag, battery and type at tap
 * time. unbind clears the listener and references, and a second call throws.
 */
package com.ellelor.business.device.bg;

import android.view.View;

import androidx.annotation.UiThread;

import app.router.AppRouter;
import app.util.AppUtils2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class BgMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BgMainActivity target;

  public View ivRightView;

  @UiThread
  public BgMainActivity_ViewBinding(final BgMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'startDetails'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // skip repeated taps, then open the device details page
        if (!AppUtils2.isFastClick()) {
          // Values are read at click time, so the details page gets the current connection flag;
          // viewModel must already be set by initView.
          AppRouter.openDeviceDetails(target.getBaseContext(), target.deviceMac, target.connected,
              target.viewModel.getBattery(), target.deviceType);
        }
      }
    });
  }

  @Override
  public void unbind() {
    BgMainActivity target = this.target;
    // Guards against a second unbind after the target reference was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;

    super.unbind();
  }
}
