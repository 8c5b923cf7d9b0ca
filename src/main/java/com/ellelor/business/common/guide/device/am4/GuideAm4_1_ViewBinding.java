/*
 * Wires GuideAm4_1's next button to a debouncing click listener and removes that listener on
 * unbind.
 */
package com.ellelor.business.common.guide.device.am4;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;

public class GuideAm4_1_ViewBinding extends BaseActivity_ViewBinding {
  public GuideAm4_1 target;

  public View nextButton;

  @UiThread
  public GuideAm4_1_ViewBinding(GuideAm4_1 target, View source) {
    super(target, source);

    this.target = target;

    nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // If DialogHelper.showUserInfoDialogIfIncomplete returns false, the screen goes straight
        // to "/guide/Am4_2". Otherwise navigation waits for target.dialogCallback, which opens the
        // same route.
        if (!DialogHelper.showUserInfoDialogIfIncomplete(target, target.dialogCallback)) {
          ARouter.getInstance().build("/guide/Am4_2").navigation(target);
        }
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
