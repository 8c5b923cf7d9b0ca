/*
 * Wires the first add-device screen's views to SelectDeviceFirstActivity. It fills the rlAM and
 * amArrowIv fields and attaches a DebouncingOnClickListener to the cancel icon and to each of the
 * six category rows, each listener passing the tapped view to onSelectDeviceClicked. The views are
 * kept in fields so that unbind can later detach every listener; unbind may run only once after
 * construction.
 */
package com.ellelor.business.common.mydevices.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class SelectDeviceFirstActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  public SelectDeviceFirstActivity target;

  /**
   * Each view field keeps the view whose click listener unbind must remove.
   */
  public View viewSelectAm;

  public View viewRight;

  public View viewSelectBp;

  public View viewSelectHs;

  public View viewSelectPo;

  public View viewSelectTh;

  public View viewSelectBg;

  @UiThread
  public SelectDeviceFirstActivity_ViewBinding(final SelectDeviceFirstActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the field and method named in the
    // message, when the layout lacks the id, so a missing row fails at bind time rather than on a
    // tap.
    view = Utils.findRequiredView(source, R.id.rl_select_am, "field 'rlAM' and method 'onSelectDeviceClicked'");
    target.rlAM = Utils.castView(view, R.id.rl_select_am, "field 'rlAM'", RelativeLayout.class);
    viewSelectAm = view;
    // The same view serves as the rlAM field and as a click source, so one listener covers the AM
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeviceClicked(p0);
      }
    });
    // The arrow image is only stored in the field; no click listener is attached to it.
    target.amArrowIv = Utils.findRequiredViewAsType(source, R.id.am_arrow, "field 'amArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onSelectDeviceClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeviceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_bp, "method 'onSelectDeviceClicked'");
    viewSelectBp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeviceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_hs, "method 'onSelectDeviceClicked'");
    viewSelectHs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeviceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_po, "method 'onSelectDeviceClicked'");
    viewSelectPo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeviceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_th, "method 'onSelectDeviceClicked'");
    viewSelectTh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeviceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_bg, "method 'onSelectDeviceClicked'");
    viewSelectBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeviceClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of touching views that were already released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the listener's reference back to the activity.
    viewSelectAm.setOnClickListener(null);
    viewSelectAm = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewSelectBp.setOnClickListener(null);
    viewSelectBp = null;
    viewSelectHs.setOnClickListener(null);
    viewSelectHs = null;
    viewSelectPo.setOnClickListener(null);
    viewSelectPo = null;
    viewSelectTh.setOnClickListener(null);
    viewSelectTh = null;
    viewSelectBg.setOnClickListener(null);
    viewSelectBg = null;

    // Called last, so this class's views are released before those of the base binding.
    super.unbind();
  }
}
