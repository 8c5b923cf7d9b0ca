/*
 * Binds the first BP7S guide screen. On top of the title bar bound by the parent, it makes the
 * next button open the "/guide/Bp7s_2" route from this activity. unbind detaches that listener and
 * then hands off to the parent's unbind.
 */
package com.ellelor.business.common.guide.device.bp7s;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBp7s_1_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBp7s_1 target;

  public View nextButton;

  @UiThread
  public GuideBp7s_1_ViewBinding(final GuideBp7s_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The click goes straight to the router rather than to a method on the activity.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ARouter.getInstance().build("/guide/Bp7s_2").navigation(target);
      }
    });
  }

  @Override
  public void unbind() {
    // This level's target is cleared first, so a repeated call fails here before the parent's
    // bindings are touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
