/*
 * Binds the first BPM1 set-up screen. The parent binds the title bar, and this class sends
 * next-button clicks to the activity's onClickNext, which starts the link to the monitor. unbind
 * drops that listener and then lets the parent clear its bindings; calling it twice throws.
 */
package com.ellelor.business.common.guide.device.bpm1;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBpm1_1_ReadyActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBpm1_1_ReadyActivity target;

  public View nextButton;

  @UiThread
  public GuideBpm1_1_ReadyActivity_ViewBinding(final GuideBpm1_1_ReadyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    // Taps that arrive before the main thread has run again are ignored, so a quick double tap
    // starts one link attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
