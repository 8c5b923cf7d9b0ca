/*
 * Binds BgCtlMainActivity's hint text and image views from the inflated layout, and wires the exit
 * button to a confirm dialog whose callback receives the activity. unbind undoes each of these
 * steps and can run only once.
 */
package com.ellelor.business.device.bg.ctl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.bg.dialog.BgCtlModeConfirmCallback;
import app.util.DialogHelper;

public class BgCtlMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BgCtlMainActivity target;

  public View viewExitCtl;

  @UiThread
  public BgCtlMainActivity_ViewBinding(final BgCtlMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups, so a layout without these ids fails here instead of leaving the fields
    // null.
    target.tvCtlHint = Utils.findRequiredViewAsType(source, R.id.tv_ctl_test_hint, "field 'tvCtlHint'", TextView.class);
    target.ivCtlImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivCtlImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_ctl, "method 'onClick'");
    viewExitCtl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Exiting always asks for confirmation first; what happens on OK is up to
        // BgCtlModeConfirmCallback.
        DialogHelper.getInstance().showCurrentResConfirmDialog(target, R.string.deviceDetails_bg_quitControlSolution, R.string.app_ok, new BgCtlModeConfirmCallback(target));
      }
    });
  }

  @Override
  public void unbind() {
    BgCtlMainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCtlHint = null;
    target.ivCtlImage = null;

    viewExitCtl.setOnClickListener(null);
    viewExitCtl = null;

    super.unbind();
  }
}
