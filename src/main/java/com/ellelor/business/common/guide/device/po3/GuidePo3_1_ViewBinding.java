/*
 * Connects the PO3 intro layout to GuidePo3_1. The constructor finds btn_next in the inflated view
 * and forwards its taps to onClickNext. unbind undoes that wiring, and only once. The button is
 * kept in nextView so that unbind can detach its listener later.
 */
package com.ellelor.business.common.guide.device.po3;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuidePo3_1_ViewBinding extends BaseActivity_ViewBinding {

  public GuidePo3_1 target;

  public View nextView;

  @UiThread
  public GuidePo3_1_ViewBinding(GuidePo3_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_next, and the error names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextView = view;
    // Each tap goes through ButterKnife's debouncing listener, which ignores taps until the first
    // has been handled, so a fast double tap routes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails fast instead of clearing again.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
