/*
 * Connects ThMainFragment's annotated fields and click handler to views in the given layout. Each
 * required view is looked up by id and cast, and the lookup throws with the field or method name
 * if the view is missing or of the wrong type. Three of the views get debounced listeners that
 * forward to UIClick. unbind reverses all of this, nulling the fragment's fields and the
 * listeners, and refuses a second call.
 */
package com.ellelor.business.device.th;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class ThMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ThMainFragment target;

  public View thInfoView;

  public View updateOfflineView;

  public View historyBtnView;

  @UiThread
  public ThMainFragment_ViewBinding(final ThMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This view is both a field and a click target, so it is also kept in thInfoView for detaching
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_th_info, "field 'thInfoTv' and method 'UIClick'");
    target.thInfoTv = Utils.castView(view, R.id.tv_th_info, "field 'thInfoTv'", TextView.class);
    thInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    // These three views are display-only, so they need no listener and no kept reference.
    target.thUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_th_unit, "field 'thUnitTv'", TextView.class);
    target.thTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_th_time, "field 'thTimeTv'", TextView.class);
    target.thNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_th_no_data, "field 'thNoDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_offline, "field 'offlineBtn' and method 'UIClick'");
    target.offlineBtn = Utils.castView(view, R.id.rl_update_offline, "field 'offlineBtn'", ConstraintLayout.class);
    updateOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_btn, "field 'historyBtn' and method 'UIClick'");
    target.historyBtn = Utils.castView(view, R.id.rl_history_btn, "field 'historyBtn'", ConstraintLayout.class);
    historyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so that its fields can still be cleared after
    // this.target is nulled.
    ThMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thInfoTv = null;
    target.thUnitTv = null;
    target.thTimeTv = null;
    target.thNoDataTv = null;
    target.offlineBtn = null;
    target.historyBtn = null;

    thInfoView.setOnClickListener(null);
    thInfoView = null;
    updateOfflineView.setOnClickListener(null);
    updateOfflineView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;

    // Base-class cleanup runs last, after this level's references are gone.
    super.unbind();
  }
}
