/*
 * Collects gender and birthday on the second registration step, and after the terms step returns
 * it runs the account registration chain. Gender is chosen from two selectable text views, one at
 * a time, with male selected at start; the birthday comes from a date picker. The binding's next
 * click opens the terms screen for a result. onActivityResult starts the network chain only when
 * the shared isAgree flag is true and the result code is 200. The chain reports through the view
 * model's errorData; its observer either closes the registration screens and opens the main
 * screen, or shows an error dialog.
 */
package com.ellelor.business.common.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.constants.ConstantsCommon;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.model.CenterModel;
import com.ellelor.network.response.Response;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.register.UserRegisterFunction;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.HealthUtils;
import common.util.picker.DateTimePickerHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/common/RegisterUserInfo")
public class RegisterUserInfoActivity extends BaseActivity {

  public RegisterUserInfoViewModel viewModel;

  /**
   * The binding's next click fills in gender, birthday, avatar and nickname on this entity before
   * it passes it to the terms screen.
   */
  @Autowired(name = "UserInfo")
  public UserTableEntity userInfo;

  @BindView(R.id.tv_male) public TextView tvMale;
  @BindView(R.id.tv_female) public TextView tvFemale;
  @BindView(R.id.ed_birthday) public EditText edBirthday;
  @BindView(R.id.btn_next) public CustomButton btnNext;

  public DateTimePickerHelper birthdayPicker;

  @Override
  public int getContentViewID() {
    // Sets userInfo from the intent extras along with the layout id, before any click can use it.
    ARouter.getInstance().inject(this);
    return R.layout.activity_register_user_info;
  }

  @Override
  public void initView() {

    birthdayPicker = new DateTimePickerHelper();

    setTitleName(getString(R.string.userRegister_create_account));
    // Male starts selected with white text, the same state the binding's male click sets;
    // updateNextButton does not run here, so the button keeps its layout state until a date is
    // picked or a gender is tapped.
    tvMale.setSelected(true);
    tvMale.setTextColor(getResources().getColor(com.just.agentweb.R.color.white, null));

    viewModel = new ViewModelProvider(this).get(RegisterUserInfoViewModel.class);

    // The listener runs when focus is both gained and lost; the keyboard is hidden each time, but
    // the picker opens only when focus is gained.
    edBirthday.setOnFocusChangeListener((view, b) -> {
      HealthUtils.hideSoftInput(RegisterUserInfoActivity.this, edBirthday);
      if (b) {
        String birthdayStr = AppHelper.getTrimmedText(edBirthday);
        Calendar initialValue = Calendar.getInstance();
        if (TextUtils.isEmpty(birthdayStr)) {
          // With an empty field the picker opens at the year that calendarFieldOffset gives for an
          // offset of -25, with today's month and day.
          int pastYears = -25;
          initialValue.set(AppHelper.calendarFieldOffset(Calendar.YEAR, pastYears),
                  Calendar.getInstance().get(Calendar.MONTH),
                  Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        } else {
          // Existing text is parsed back with the same medium-date format the binding uses on
          // next, so the picker reopens at the date already entered.
          Date date = HealthUtils.parseMediumDate(birthdayStr);
          initialValue.setTime(date);
        }

        LiveData<String> stringLiveData =
                birthdayPicker.showBirthdayPicker(this, edBirthday, null, initialValue);

        // Because the activity is the lifecycle owner, delivery stops once it is destroyed; each
        // picked date is written to the field and rechecks the next button.
        stringLiveData.observe(this, birthday -> {
          edBirthday.setText(birthday);
          updateNextButton();
        });
      }
    });
    HealthUtils.disableSoftInput(edBirthday);
    // A null value counts as success. A non-null message also counts as success when a session
    // token was stored, and it is shown in an error dialog only when no token exists.
    viewModel.errorData.observe(this, s -> {
      if (s == null) {
        hideLoading();
        ConstantsCommon.isAgree = false;
        // The old main screen is finished before a new one opens, then the earlier registration
        // and login screens close, and finally this one; isAgree is reset first so that later
        // flows start unagreed.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        AppRouter.openMain(getBaseContext(), true);
        AppManager.getAppManager().finishActivity(RegisterUserPwdActivity.class);
        AppManager.getAppManager().finishActivity(RegisterCountryActivity.class);
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        finish();
      } else {
        hideLoading();
        String token = UserRepo.getInstance().getCurrentToken();
        if (TextUtils.isEmpty(token)) {
          DialogHelper.showErrorDialog(RegisterUserInfoActivity.this, s);
        } else {
          ConstantsCommon.isAgree = false;
          AppManager.getAppManager().finishActivity(MainActivity.class);
          AppRouter.openMain(getBaseContext(), true);
          AppManager.getAppManager().finishActivity(RegisterUserPwdActivity.class);
          AppManager.getAppManager().finishActivity(RegisterCountryActivity.class);
          AppManager.getAppManager().finishActivity(LoginActivity.class);
          finish();
        }
      }
    });
  }

  /**
   * Example: female selected with an empty birthday leaves the button disabled and grey, while
   * either gender with a date set enables it.
   */
  public void updateNextButton() {
    if ((!tvMale.isSelected() && !tvFemale.isSelected()) ||
            TextUtils.isEmpty(edBirthday.getText().toString())) {
      btnNext.setEnabled(false);
      btnNext.setClickable(false);
      btnNext.setNormalColor(getResources().getColor(R.color.uncheckPrimary, null));
    } else {
      btnNext.setEnabled(true);
      btnNext.setClickable(true);
      btnNext.setNormalColor(getResources().getColor(R.color.colorPrimary, null));
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both checks are needed. Cancel and the unmet European path return RESULT_CANCELED, while a
    // non-European user who did not check the box returns 200 with isAgree false.
    if (ConstantsCommon.isAgree && resultCode == 200) {
      // start registration
      final UserTableEntity userInfo = this.userInfo; // as final variable for rx Lambda
      showLoading(true);
      UserRepo.getInstance().clearUserInfo();

      // Local copies let the lambdas below capture fixed values.
      final RegisterUserInfoViewModel viewModel = this.viewModel;
      final String account = userInfo.getAccount();
      // The chain runs these steps in order on io threads: host list for the nation, the register
      // function, registerUser, syncUserUnit, then uploadDefaultThUser. Only the final upload
      // result reaches onUserInfoDownloaded.
      NetWorkManager.getInstance().init();
      // Each handleResult step unwraps a response and fails the stream on an error result. Any
      // failure skips the remaining steps and reaches onLoginFail. The first step picks the
      // host list from the user's nation code.
      CenterModel.getHostList(userInfo.getUserNation())
              .compose(ResponseTransformer.handleResult())
              .subscribeOn(Schedulers.io())
              .observeOn(Schedulers.io())
              .flatMap(new UserRegisterFunction(userInfo))
              .compose(ResponseTransformer.handleResult())
              .subscribeOn(Schedulers.io())
              .observeOn(Schedulers.io())
              .flatMap((Function<UserRegisterBack, Observable>) registerBack ->
                      RegisterUserInfoViewModel.registerUser(account, userInfo, registerBack))
              .flatMap((Function<Response, Observable>) response ->
                      RegisterUserInfoViewModel.syncUserUnit(account, response))
              .compose(ResponseTransformer.handleResult())
              .flatMap((Function<UnitTableEntity, Observable>) unit ->
                      RegisterUserInfoViewModel.uploadDefaultThUser(account, unit))
              .compose(ResponseTransformer.handleResult())
              .doOnNext(result -> viewModel.onUserInfoDownloaded((CommonUploadBack) result))
              .doOnError((Consumer<Throwable>) throwable -> viewModel.onLoginFail(throwable))
              .subscribe();
    }
  }
  @Override
  public Activity getActivity() {
    return this;
  }
}
