/*
 * Shows the terms of the last registration step and tracks whether they are accepted. userInfo is
 * injected from the intent, and initView then reads its nation code to decide whether the user is
 * European. European users see a longer policy text and a second checkbox, and the finish button
 * turns on only when both boxes are checked. Other users need only the main box. The finish and
 * cancel clicks are handled in the binding class.
 */
package com.ellelor.business.common.register;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.NationChecker;

@Route(path = "/common/RegisterThree")
public class RegisterStepThreeActivity extends BaseActivity {

  @Autowired(name = "UserInfo") public UserTableEntity userInfo;

  @BindView(R.id.policy_checked) public AppCompatCheckBox policy_checked;
  @BindView(R.id.tv_policy_content) public TextView mTvPolicyContent;
  @BindView(R.id.europe_policy) public AppCompatCheckBox europe_policy;
  @BindView(R.id.btn_create_account_done) public TextView mBtnCreateAccountDone;
  /**
   * These flags mirror the two checkboxes so that each listener can test the other box, and the
   * binding reads them on finish.
   */
  public boolean policyAccepted, europePolicyAccepted;
  public boolean europeUser;

  @Override
  public int getContentViewID() {
    // Sets userInfo from the intent extras; initView reads its nation code, so it must be set
    // before then.
    ARouter.getInstance().inject(this);
    return R.layout.activity_register_step_three;
  }

  @Override
  public void initView() {

    setTitleName(getString(R.string.userRegister_create_account));
    // The back arrow is hidden and a cancel icon takes its place; the binding wires that icon to
    // the cancel result.
    getIvBack().setVisibility(View.GONE);
    getIvRight().setVisibility(View.VISIBLE);
    getIvRight().setImageResource(R.mipmap.ic_cancel);

    // The European check decides both the policy text and the rule that turns on the finish
    // button.
    europeUser = NationChecker.getInstance().isEuropeanNation(userInfo.getUserNation());
    if (europeUser) {
      String euHint =
          getString(R.string.user_register_terms_euroupe) +
              getString(R.string.security_policy_data_part_1) +
              getString(R.string.security_policy_data_part_2);
      mTvPolicyContent.setText(euHint);
      europe_policy.setVisibility(View.VISIBLE);
    } else {
      mTvPolicyContent.setText(getString(R.string.user_register_terms));
    }

    policy_checked.setOnCheckedChangeListener((compoundButton, b) -> {
      policyAccepted = b;
      // Example: a European user who checks the main box while the European box is still unchecked
      // leaves the button disabled.
      if (!europeUser) {
        mBtnCreateAccountDone.setEnabled(b);
      } else {
        if (b && europePolicyAccepted) {
          mBtnCreateAccountDone.setEnabled(true);
        } else {
          mBtnCreateAccountDone.setEnabled(false);
        }
      }
    });

    europe_policy.setOnCheckedChangeListener((compoundButton, b) -> {
      europePolicyAccepted = b;
      if (!europeUser) {
        mBtnCreateAccountDone.setEnabled(b);
      } else {
        if (policyAccepted && b) {
          mBtnCreateAccountDone.setEnabled(true);
        } else {
          mBtnCreateAccountDone.setEnabled(false);
        }
      }
    });
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void finish() {
    super.finish();
    // Plays the bottom-out animation each time this screen closes, including the onBackPressed
    // paths in the binding.
    overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
  }
}
