/*
 * Binds the third step's views and its two clicks. The finish click has three outcomes. A European
 * user with both boxes checked goes on to verification code entry with the user entity. A European
 * user missing either box is sent back with RESULT_CANCELED. Any other user is sent back with
 * result code 200, and ConstantsCommon.isAgree is set to the main box's state. The cancel icon
 * always returns RESULT_CANCELED with isAgree false.
 */
package com.ellelor.business.common.register;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.constants.ConstantsCommon;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;

public class RegisterStepThreeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RegisterStepThreeActivity activity;

  public View createDoneView;
  public View cancelView;

  @UiThread
  public RegisterStepThreeActivity_ViewBinding(final RegisterStepThreeActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    activity.policy_checked = Utils.findRequiredViewAsType(source, R.id.policy_checked, "field 'policy_checked'", AppCompatCheckBox.class);
    activity.mTvPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_policy_content, "field 'mTvPolicyContent'", TextView.class);
    activity.europe_policy = Utils.findRequiredViewAsType(source, R.id.europe_policy, "field 'europe_policy'", AppCompatCheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_create_account_done, "field 'mBtnCreateAccountDone' and method 'createAccountDone'");
    activity.mBtnCreateAccountDone = Utils.castView(view, R.id.btn_create_account_done, "field 'mBtnCreateAccountDone'", TextView.class);
    createDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (activity.europeUser) {
          if (activity.europePolicyAccepted && activity.policyAccepted) {
            // isAgree is a shared static flag that RegisterUserInfoActivity checks before it
            // registers.
            ConstantsCommon.isAgree = true;
            AppRouter.openVerifyCode(activity.getBaseContext(), activity.userInfo, true);
          } else {
            ConstantsCommon.isAgree = false;
            activity.setResult(Activity.RESULT_CANCELED);
            // Going back closes this screen, so the result just set reaches the calling screen.
            activity.onBackPressed();
          }
        } else {
          ConstantsCommon.isAgree = activity.policyAccepted;
          // 200 is the result code that RegisterUserInfoActivity.onActivityResult looks for
          // together with isAgree; with the box unchecked, isAgree is false and no registration
          // starts.
          activity.setResult(200);
          activity.onBackPressed();
        }
      }
    });
    // iv_right is the cancel icon that the activity shows in place of the back arrow.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ConstantsCommon.isAgree = false;
        activity.setResult(Activity.RESULT_CANCELED);
        activity.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // A null activity means the bindings were already cleared, so a second unbind throws.
    RegisterStepThreeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.policy_checked = null;
    activity.mTvPolicyContent = null;
    activity.europe_policy = null;
    activity.mBtnCreateAccountDone = null;

    createDoneView.setOnClickListener(null);
    createDoneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
