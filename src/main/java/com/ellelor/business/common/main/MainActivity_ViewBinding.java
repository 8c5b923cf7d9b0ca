/*
 * Binds MainActivity's tab labels, icons and bottom bar from the inflated layout, and wires the
 * three tab containers to tab switching on the activity. unbind clears every field and listener
 * again. A binding can be unbound only once, since a second call finds no target and throws.
 */
package com.ellelor.business.common.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MainActivity target;

  public View viewDevices;

  public View viewTrends;

  public View viewSettings;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, so the layout ids and
    // field types must match.
    target.mTvDevices = Utils.findRequiredViewAsType(source, R.id.tv_devices, "field 'mTvDevices'", TextView.class);
    target.mTvTrends = Utils.findRequiredViewAsType(source, R.id.tv_trends, "field 'mTvTrends'", TextView.class);
    target.mTvSettings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'mTvSettings'", TextView.class);
    target.mIvDevices = Utils.findRequiredViewAsType(source, R.id.iv_devices, "field 'mIvDevices'", ImageView.class);
    target.mIvTrends = Utils.findRequiredViewAsType(source, R.id.iv_trends, "field 'mIvTrends'", ImageView.class);
    target.mIvSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'mIvSettings'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.view_line, "field 'bottomLine'");
    // The whole devices container takes the click, not just its label; DebouncingOnClickListener
    // ignores repeated clicks in quick succession.
    view = Utils.findRequiredView(source, R.id.ll_devices, "method 'onTvDevicesClicked'");
    viewDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MainActivity activity = MainActivity_ViewBinding.this.target;
        // Devices restores the status bar and shows the bottom bar again, undoing an earlier
        // setBottomBarVisible(false).
        activity.initStatusBar();
        activity.selectTab(activity.devicesFragment, "DevicesFragment", activity.mTvDevices);
        activity.setBottomBarVisible(true);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trends, "method 'onTvTrendsClicked'");
    viewTrends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MainActivity activity = MainActivity_ViewBinding.this.target;
        // Trends reopens whichever of history or trends was last shown, using the stored
        // showHistory, and leaves bottom bar visibility as it is.
        activity.switchHistoryOrTrends(activity.showHistory);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onTvSettingsClicked'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MainActivity activity = MainActivity_ViewBinding.this.target;
        // Settings shows the bottom bar but, unlike devices, does not call initStatusBar.
        activity.selectTab(activity.settingsFragment, "SettingsFragment", activity.mTvSettings);
        activity.setBottomBarVisible(true);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDevices = null;
    target.mTvTrends = null;
    target.mTvSettings = null;
    target.mIvDevices = null;
    target.mIvTrends = null;
    target.mIvSettings = null;
    target.bottomLayout = null;
    target.bottomLine = null;

    // Listeners are removed so the containers no longer hold this binding through the anonymous
    // click handlers.
    viewDevices.setOnClickListener(null);
    viewDevices = null;
    viewTrends.setOnClickListener(null);
    viewTrends = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;

    super.unbind();
  }
}
