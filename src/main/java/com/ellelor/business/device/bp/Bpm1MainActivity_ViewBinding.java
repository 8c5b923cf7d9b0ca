/*
 * Wires the BPM1 screen's top-right icon and history button to UIClick for ButterKnife. unbind
 * detaches both listeners and drops the view references.
 */
package com.ellelor.business.device.bp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Bpm1MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public Bpm1MainActivity target;

  public View ivRightView;

  public View historyBtnView;

  @UiThread
  public Bpm1MainActivity_ViewBinding(final Bpm1MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for both views, and each gets its own debouncing listener that
    // forwards to UIClick.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'UIClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_btn, "method 'UIClick'");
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
    Bpm1MainActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;

    super.unbind();
  }
}
