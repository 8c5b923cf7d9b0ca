/*
 * Binds BgCtlResultActivity's value and unit text views and its exit button, and unbind undoes
 * each binding. Tapping exit disconnects the Bg5s meter at the activity's deviceMac, then closes
 * every activity except the BG main screen.
 */
package com.ellelor.business.device.bg.ctl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.device.bg5s.Bg5sDevices;
import com.ihealthlabs.MyVitalsPro.R;

public class BgCtlResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BgCtlResultActivity target;

  public View viewBtnExitCtl;

  @UiThread
  public BgCtlResultActivity_ViewBinding(BgCtlResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvBgValue = Utils.findRequiredViewAsType(source, R.id.tv_bg_value, "field 'tvBgValue'", TextView.class);
    target.tvBgUnit = Utils.findRequiredViewAsType(source, R.id.tv_bg_unit, "field 'tvBgUnit'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit_ctl, "method 'onClick'");
    viewBtnExitCtl = view;
    // The debouncing listener ignores a tap that comes right after another, so the disconnect and
    // finish calls do not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Bg5sDevices.getInstance().disconnect(target.deviceMac);
        AppManager.getAppManager().finishAllActivityExceptBgMain();
      }
    });
  }

  @Override
  public void unbind() {
    BgCtlResultActivity target = this.target;
    // target is cleared first, so a second unbind fails here and does not null the fields of a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBgValue = null;
    target.tvBgUnit = null;

    // The anonymous listener holds the activity, so removing it stops the button from keeping the
    // activity alive.
    viewBtnExitCtl.setOnClickListener(null);
    viewBtnExitCtl = null;

    super.unbind();
  }
}
