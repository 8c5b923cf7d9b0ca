/*
 * Wires the next button of the first HS4 guide screen. A tap checks the current user's profile
 * through DialogHelper and moves to /guide/Hs4_2 at once when nothing is missing; otherwise the
 * activity's dialog callback makes the move. unbind drops the listener and the activity reference
 * and may run only once.
 */
package com.ellelor.business.common.guide.device.hs4;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;

public class GuideHs4_1_ViewBinding extends BaseActivity_ViewBinding {
  public GuideHs4_1 target;

  public View nextButton;

  @UiThread
  public GuideHs4_1_ViewBinding(final GuideHs4_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout has no btn_next, so the layout and this id must stay
    // in step.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Asks for missing user info first; navigates on only when nothing is missing
        boolean result = DialogHelper.showUserInfoDialogIfIncomplete(target,target.dialogCallback);
        if (!result) {
          ARouter.getInstance().build("/guide/Hs4_2").navigation(target);
        }
      }
    });
  }

  @Override
  public void unbind() {
    // The check comes first, so a second unbind fails with this message rather than on the already
    // cleared button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
