/*
 * Connects the TS28B intro layout to GuideTs28b_1. The constructor finds btn_next and routes its
 * taps to onClickNext, keeping the view in nextView. unbind uses that view to remove the listener
 * and must be called only once.
 */
package com.ellelor.business.common.guide.device.ts28b;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideTs28b_1_ViewBinding extends BaseActivity_ViewBinding {

  public GuideTs28b_1 target;

  public View nextView;

  @UiThread
  public GuideTs28b_1_ViewBinding(GuideTs28b_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btn_next is not in the layout, and the error names onClickNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextView = view;
    // The debounced listener ignores further taps until the first has been handled, so a fast
    // double tap routes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws instead of re-clearing.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the view's indirect reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
