/*
 * Binds the measure screen's views for ButterKnife. The constructor fills measurementView and
 * routes clicks on the stop image to UIClick. unbind reverses both steps before the base binding
 * is cleared.
 */
package com.ellelor.business.device.bp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.bp.BPMeasureView;
import com.ihealthlabs.MyVitalsPro.R;

public class BpMeasureActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BpMeasureActivity target;

  public View imaStopView;

  @UiThread
  public BpMeasureActivity_ViewBinding(final BpMeasureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming the field if the layout lacks the view or it has the wrong
    // type.
    target.measurementView = Utils.findRequiredViewAsType(source, R.id.measurement_view, "field 'measurementView'", BPMeasureView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ima_stop, "method 'UIClick'");
    imaStopView = view;
    // The debouncing listener suppresses rapid repeat taps before calling UIClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpMeasureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measurementView = null;

    imaStopView.setOnClickListener(null);
    imaStopView = null;

    super.unbind();
  }
}
