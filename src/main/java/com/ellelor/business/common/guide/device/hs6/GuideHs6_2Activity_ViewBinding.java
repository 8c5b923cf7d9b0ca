/*
 * Wires the set-Wi-Fi button of the HS6 Wi-Fi screen. A tap walks three checks in order. First the
 * phone must be on Wi-Fi, or a dialog offers Wi-Fi settings. Then location must be on, or a dialog
 * offers settings. Only after both is location permission requested, with a
 * Wifi5GPermissionListener on the activity handling the answer.
 */
package com.ellelor.business.common.guide.device.hs6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.guide.hs6.OpenWifiSettingsCallback;
import app.guide.hs6.OpenLocationSettingsCallback;
import app.guide.hs6.Wifi5GPermissionListener;
import app.util.DialogHelper;
import app.util.PermissionHelper;
import app.util.TimeUtils;

public class GuideHs6_2Activity_ViewBinding extends BaseActivity_ViewBinding {
  public GuideHs6_2Activity target;

  public View setWifiView;

  @UiThread
  public GuideHs6_2Activity_ViewBinding(final GuideHs6_2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_wifi, "method 'setWIFI'");
    setWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ConnectivityManager manager = (ConnectivityManager) target.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts false, so a missing connectivity service or no active network counts as no Wi-Fi.
        boolean hasWIFIConnect = false;
        if (manager != null) {
          NetworkInfo info = manager.getActiveNetworkInfo();
          // Only the active network counts. A phone on mobile data with Wi-Fi idle gets
          // TYPE_MOBILE here and sees the open-Wi-Fi dialog.
          if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            hasWIFIConnect = true;
          }
        }
        if (!hasWIFIConnect) {
          DialogHelper.showMessageDialog(target, target.getResources().getString(R.string.guide_hs6_open_wifi), new OpenWifiSettingsCallback(target));
        } else {
          if (!TimeUtils.isLocationEnabled()) {
            DialogHelper.showResConfirmDialog(target, R.string.permissions_open_gps_message, R.string.app_settings, new OpenLocationSettingsCallback(target));
          } else {
            PermissionHelper.requestLocationPermission(new Wifi5GPermissionListener(target));
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here before the cleared view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    setWifiView.setOnClickListener(null);
    setWifiView = null;

    super.unbind();
  }
}
