/*
 * Binds the first BG5 screen. The constructor finds btn_next and makes a tap route to
 * "/guide/Bg5_2", with the activity as the navigation context. unbind removes the listener and may
 * run only once.
 */
package com.ellelor.business.common.guide.device.bg5;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBg5_1_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBg5_1 target;

  public View nextButton;

  @UiThread
  public GuideBg5_1_ViewBinding(GuideBg5_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when btn_next is absent, so a layout without it fails as soon as
    // binding runs.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap does not open "/guide/Bg5_2" twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ARouter.getInstance().build("/guide/Bg5_2").navigation(target);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything else, because after a first unbind nextButton is null and clearing
    // it again would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
