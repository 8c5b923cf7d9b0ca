/*
 * Connects the PT3SBT intro layout to GuidePt3sbt_1. The constructor finds btn_next and forwards
 * its taps to onClickNext. unbind detaches that listener through the saved nextView and may run
 * only once per binding.
 */
package com.ellelor.business.common.guide.device.pt3sbt;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuidePt3sbt_1_ViewBinding extends BaseActivity_ViewBinding {

  public GuidePt3sbt_1 target;

  public View nextView;

  @UiThread
  public GuidePt3sbt_1_ViewBinding(GuidePt3sbt_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btn_next is missing from the layout, and the error names onClickNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextView = view;
    // Taps arriving before the previous one has been handled are dropped, so a double tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind again throws rather than clearing twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
