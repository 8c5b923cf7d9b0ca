/*
 * Connects the next button of a GuideKd723_1 screen and disconnects it again. The constructor
 * finds the button in the inflated view and sets a listener that routes to /guide/Kd723_2, using
 * the activity as the navigation context. unbind drops the listener and both held references
 * before the base binding runs its own cleanup.
 */
package com.ellelor.business.common.guide.device.kd723;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideKd723_1_ViewBinding extends BaseActivity_ViewBinding {

  public GuideKd723_1 targetActivity;

  public View nextButton;

  @UiThread
  public GuideKd723_1_ViewBinding(final GuideKd723_1 target, View source) {
    super(target, source);

    this.targetActivity = target;


    View view;


    // findRequiredView throws when btn_next is not in the layout; the description string only
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not open the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ARouter.getInstance().build("/guide/Kd723_2").navigation(target);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first call already set targetActivity to null.
    if (this.targetActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;


    // The anonymous listener captures target, so clearing it stops the button from keeping the
    // activity reachable.
    nextButton.setOnClickListener(null);
    nextButton = null;


    super.unbind();
  }
}
