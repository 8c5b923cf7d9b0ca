/*
 * Binds Hs6ConnectActivity's views and routes its clicks. The constructor finds each required
 * view, stores the four widget fields on the activity and attaches debouncing listeners. Those
 * listeners open the trends screen (13 for the ll_hs_temperature row, 14 for ll_hs_humidity),
 * device details and history, using the activity's deviceMac. unbind clears the fields and
 * listeners in reverse.
 */
package com.ellelor.business.device.hs6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.router.AppRouter;
import app.util.AppUtils2;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Hs6ConnectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public Hs6ConnectActivity target;

  public View startTemperatureView;

  public View startHumidityView;

  public View detailsView;

  public View historyView;

  @UiThread
  public Hs6ConnectActivity_ViewBinding(Hs6ConnectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, putting this description in
    // the message.
    view = Utils.findRequiredView(source, R.id.ll_hs_temperature, "field 'llHumidity' and method 'startTemperature'");
    target.llHumidity = Utils.castView(view, R.id.ll_hs_temperature, "field 'llHumidity'", LinearLayout.class);
    startTemperatureView = view;
    // The listener reads target.deviceMac at click time, so it sees the value injected in
    // getContentViewID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppRouter.openTrendsOrientationForDevice(target.getBaseContext(), 13, target.deviceMac);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hs_humidity, "field 'llTemperature' and method 'startHumidity'");
    target.llTemperature = Utils.castView(view, R.id.ll_hs_humidity, "field 'llTemperature'", LinearLayout.class);
    startHumidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppRouter.openTrendsOrientationForDevice(target.getBaseContext(), 14, target.deviceMac);
      }
    });
    target.temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'temperature'", TextView.class);
    target.humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'humidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'details'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes fixed true, 0 and "HS6" rather than live connection or battery values.
        AppRouter.openDeviceDetails(target.getBaseContext(), target.deviceMac, true, 0, "HS6");
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_btn, "method 'startHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // History clicks get an extra isFastClick check on top of the debouncing listener.
        if (!AppUtils2.isFastClick()) {
          AppRouter.openDeviceHistory(target, 3);
        }
      }
    });
  }

  @Override
  public void unbind() {
    Hs6ConnectActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHumidity = null;
    target.llTemperature = null;
    target.temperature = null;
    target.humidity = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through their anonymous handlers.
    startTemperatureView.setOnClickListener(null);
    startTemperatureView = null;
    startHumidityView.setOnClickListener(null);
    startHumidityView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    historyView.setOnClickListener(null);
    historyView = null;

    super.unbind();
  }
}
