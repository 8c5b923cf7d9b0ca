/*
 * Wires the HS2S guide's first screen. The next button gets a debounced listener that asks the
 * dialog helper whether user info still needs filling in, and navigates itself only when no dialog
 * is shown. unbind clears the listener and the target, and may only run once.
 */
package com.ellelor.business.common.guide.device.hs2s;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import com.alibaba.android.arouter.launcher.ARouter;
import app.util.DialogHelper;

public class GuideHs2s_1_ViewBinding extends BaseActivity_ViewBinding {
  public GuideHs2s_1 target;

  public View btnNextView;

  @UiThread
  public GuideHs2s_1_ViewBinding(final GuideHs2s_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at bind time if the layout has no next button.
    view=  Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When the dialog is shown, its callback continues to the next step
        if (!DialogHelper.showUserInfoDialogIfIncomplete(target, target.dialogCallback)) {
          ARouter.getInstance().build("/guide/Hs2s_2").navigation(target);
        }
      }
    });
  }

  @Override
  public void unbind() {
    GuideHs2s_1 target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops its captured reference to the activity.
    btnNextView.setOnClickListener(null);
      btnNextView = null;

    super.unbind();
  }
}
