/*
 * Binds GuideAm3s_1's views in the ButterKnife style: it finds the required btn_next view,
 * attaches a debounced click handler and removes that handler again in unbind.
 */
package com.ellelor.business.common.guide.device.am3s;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;

public class GuideAm3s_1_ViewBinding extends BaseActivity_ViewBinding {
  public GuideAm3s_1 target;

  public View nextButton;

  @UiThread
  public GuideAm3s_1_ViewBinding(final GuideAm3s_1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails when btn_next is missing from the layout, naming onClickNext in the error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Check if user information is valid before proceeding
        if (!DialogHelper.showUserInfoDialogIfIncomplete(target, target.userDialogCallback)) {
          // User info is already complete, proceed directly
          ARouter.getInstance().build("/guide/Am3S_2").navigation(target);
        }
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed so the view no longer holds the click handler, which references
    // target.
    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
