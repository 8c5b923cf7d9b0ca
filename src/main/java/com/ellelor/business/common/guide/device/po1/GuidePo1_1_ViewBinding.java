/*
 * Hooks the next button of a GuidePo1_1 screen and releases it again. Construction finds btn_next
 * and sets a debounced listener that routes to /guide/Po1_2 with the activity as context. unbind
 * removes the listener and both references, then calls the base cleanup.
 */
package com.ellelor.business.common.guide.device.po1;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuidePo1_1_ViewBinding extends BaseActivity_ViewBinding {

  public GuidePo1_1 targetActivity;

  public View nextButton;

  @UiThread
  public GuidePo1_1_ViewBinding(final GuidePo1_1 target, View source) {
    super(target, source);

    this.targetActivity = target;


    View view;
    // Throws when btn_next is missing; the description string only appears in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so it keeps the activity reachable until unbind removes
        // it.
        ARouter.getInstance().build("/guide/Po1_2").navigation(target);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here because the first one set targetActivity to null.
    if (this.targetActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;


    nextButton.setOnClickListener(null);
    nextButton = null;


    super.unbind();
  }
}
