/*
 * Binds the gender, birthday and next views of the second registration step and holds their click
 * logic. Each gender click selects its own view with white text, deselects the other in grey, and
 * rechecks the next button. The next click writes gender, birthday, an empty avatar and the
 * account as nickname onto the shared user entity. It then opens the terms screen for a result
 * with request code 0, and that result comes back through the activity's onActivityResult. unbind
 * clears the fields and the listeners, and it can run only once.
 */
package com.ellelor.business.common.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.HealthUtils;

import java.util.Date;

public class RegisterUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RegisterUserInfoActivity activity;

  public View maleView;
  public View femaleView;
  public View nextView;

  @UiThread
  public RegisterUserInfoActivity_ViewBinding(final RegisterUserInfoActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'male'");
    activity.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.tvMale.setSelected(true);
        activity.tvMale.setTextColor(activity.getResources().getColor(com.just.agentweb.R.color.white, null));
        activity.tvFemale.setSelected(false);
        activity.tvFemale.setTextColor(activity.getResources().getColor(R.color.color_B6B6B6, null));
        activity.updateNextButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'female'");
    activity.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.tvFemale.setSelected(true);
        activity.tvFemale.setTextColor(activity.getResources().getColor(com.just.agentweb.R.color.white, null));
        activity.tvMale.setSelected(false);
        activity.tvMale.setTextColor(activity.getResources().getColor(R.color.color_B6B6B6, null));
        activity.updateNextButton();
      }
    });
    activity.edBirthday = Utils.findRequiredViewAsType(source, R.id.ed_birthday, "field 'edBirthday'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    activity.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CustomButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Gender is coded 0 when male is selected and 1 otherwise.
        activity.userInfo.setGender(activity.tvMale.isSelected() ? 0 : 1);
        String birthdayStr = activity.edBirthday.getText().toString().trim();
        // The text was written by the picker in medium-date form, and next is only enabled while
        // the field is non-empty.
        Date birthdayDate = HealthUtils.parseMediumDate(birthdayStr);
        // epochs in seconds
        long birthdayEpochs = birthdayDate.getTime() / 1000L;
        activity.userInfo.setBirthday(birthdayEpochs);
        UserTableEntity.AvatarBean avatarBean = new UserTableEntity.AvatarBean();
        // The avatar starts empty with a timestamp of 0.
        avatarBean.setAvatar("");
        avatarBean.setAvatarTS(0L);
        activity.userInfo.setAvatarBean(avatarBean);
        // The nickname defaults to the account name.
        activity.userInfo.setNickName(activity.userInfo.getAccount());
        // Starting for a result with request code 0 means that closing the terms screen delivers
        // its result code to onActivityResult.
        ARouter.getInstance().build("/common/RegisterThree").withSerializable("UserInfo", activity.userInfo)
            .navigation(activity, 0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null activity means the bindings were already cleared, so a second unbind throws.
    RegisterUserInfoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvMale = null;
    activity.tvFemale = null;
    activity.edBirthday = null;
    activity.btnNext = null;

    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
