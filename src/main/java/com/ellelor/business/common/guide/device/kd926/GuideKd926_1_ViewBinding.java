/*
 * Binds a GuideKd926_1 screen to its inflated view. It fills guideTv2 and hooks the next button,
 * so that a debounced tap routes to /guide/Kd926_2 with the activity as context. unbind reverses
 * both steps, clearing the field, the listener and the held references before the base binding's
 * own cleanup.
 */
package com.ellelor.business.common.guide.device.kd926;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideKd926_1_ViewBinding extends BaseActivity_ViewBinding {

  public GuideKd926_1 targetActivity;

  public View nextButton;

  @UiThread
  public GuideKd926_1_ViewBinding(final GuideKd926_1 target, View source) {
    super(target, source);

    this.targetActivity = target;


    View view;
    // Throws if guide_tv2 is absent or is not a TextView.
    target.guideTv2 = Utils.findRequiredViewAsType(source, R.id.guide_tv2, "field 'guideTv2'", TextView.class);
    // The description text only labels the binding in the error thrown when btn_next is absent.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter; this listener holds it until unbind removes
        // the listener.
        ARouter.getInstance().build("/guide/Kd926_2").navigation(target);
      }
    });
  }

  @Override
  public void unbind() {
    GuideKd926_1 target = this.targetActivity;
    // A repeated unbind fails here because the first call set targetActivity to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;

    target.guideTv2 = null;

    // Removing the listener drops the captured activity reference held by the button.
    nextButton.setOnClickListener(null);
    nextButton = null;


    // Base cleanup runs last, after this subclass has dropped its own references.
    super.unbind();
  }
}
