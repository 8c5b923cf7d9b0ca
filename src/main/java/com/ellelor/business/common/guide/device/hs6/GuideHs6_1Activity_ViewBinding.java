/*
 * Wires the scan button of the first HS6 guide screen. A tap asks for the camera permissions
 * through HealthUtils, and a CameraPermissionListener built on the activity receives the result.
 * unbind removes the listener and may run only once.
 */
package com.ellelor.business.common.guide.device.hs6;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.guide.hs6.CameraPermissionListener;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.PermissionHelper;

public class GuideHs6_1Activity_ViewBinding extends BaseActivity_ViewBinding {
  public GuideHs6_1Activity target;

  public View scanQrCodeView;

  @UiThread
  public GuideHs6_1Activity_ViewBinding(final GuideHs6_1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan_qr_code, "method 'scanQRCode'");
    scanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tap makes a new listener that holds this activity.
        CameraPermissionListener listener = new CameraPermissionListener(target);
        Context context = AppUtils2.appContext;
        // With no application context stored in AppUtils2, the tap does nothing: no permission
        // request is made and no scanner opens.
        if (context != null) {
          HealthUtils.requestPermissions(context, PermissionHelper.cameraPermissions, listener);
        }
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scanQrCodeView.setOnClickListener(null);
    scanQrCodeView = null;

    super.unbind();
  }
}
