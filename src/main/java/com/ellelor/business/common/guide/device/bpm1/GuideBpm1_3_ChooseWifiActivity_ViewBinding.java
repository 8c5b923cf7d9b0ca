/*
 * Looks up each annotated view of the wifi-selection screen in the inflated layout and stores it
 * in the matching field; unbind clears those fields again. The base class binds and releases its
 * own views around this.
 */
package com.ellelor.business.common.guide.device.bpm1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBpm1_3_ChooseWifiActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBpm1_3_ChooseWifiActivity target;

  @UiThread
  public GuideBpm1_3_ChooseWifiActivity_ViewBinding(GuideBpm1_3_ChooseWifiActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails at binding time,
    // and the quoted field name appears in the message.
    target.ivBpm1SelectWifi = Utils.findRequiredViewAsType(source, R.id.iv_bpm1_select_wifi, "field 'ivBpm1SelectWifi'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.etBpm1WifiPwd = Utils.findRequiredViewAsType(source, R.id.et_bpm1_wifi_pwd, "field 'etBpm1WifiPwd'", EditText.class);
    target.passwordVisible = Utils.findRequiredViewAsType(source, R.id.password_visible, "field 'passwordVisible'", AppCompatCheckBox.class);
    // The two divider lines are typed as plain View, so no cast is needed.
    target.deviceGuideBpm1Line1 = Utils.findRequiredView(source, R.id.device_guide_bpm1_line1, "field 'deviceGuideBpm1Line1'");
    target.deviceGuideBpm1Line2 = Utils.findRequiredView(source, R.id.device_guide_bpm1_line2, "field 'deviceGuideBpm1Line2'");
    target.tvBpm1WifiName = Utils.findRequiredViewAsType(source, R.id.tv_bpm1_wifi_name, "field 'tvBpm1WifiName'", TextView.class);
    target.lyBpm1WifiPwd = Utils.findRequiredViewAsType(source, R.id.ly_bpm1_wifi_pwd, "field 'lyBpm1WifiPwd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuideBpm1_3_ChooseWifiActivity target = this.target;
    // A second unbind is rejected, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBpm1SelectWifi = null;
    target.btnNext = null;
    target.etBpm1WifiPwd = null;
    target.passwordVisible = null;
    target.deviceGuideBpm1Line1 = null;
    target.deviceGuideBpm1Line2 = null;
    target.tvBpm1WifiName = null;
    target.lyBpm1WifiPwd = null;

    // The base class's views are released last, after this screen's fields.
    super.unbind();
  }
}
