/*
 * Binds the next button of the second HS4 guide screen so that a tap opens /guide/Hs4_3 with no
 * checks. unbind undoes this and throws if it is called twice.
 */
package com.ellelor.business.common.guide.device.hs4;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideHs4_2_ViewBinding extends BaseActivity_ViewBinding {
  public GuideHs4_2 target;

  public View nextButton;

  @UiThread
  public GuideHs4_2_ViewBinding(final GuideHs4_2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    // The debouncing listener drops quick repeat taps, so one press opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ARouter.getInstance().build("/guide/Hs4_3").navigation(target);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
