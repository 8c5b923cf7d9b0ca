/*
 * Binds the login screen's views and click handlers to a LoginActivity. The login click checks the
 * typed email and password in a fixed order and shows a coded error dialog for the first failure.
 * Otherwise it starts UserManager.login on an io thread, and its image path or error is handed to
 * the activity's LoginViewModel. The register click routes to the country-selection page, and the
 * forgot-password click opens a web page. unbind detaches the listeners and clears the references.
 */
package com.ellelor.business.common.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.textfield.TextInputEditText;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.exception.CustomException;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import app.util.DialogHelper;
import app.helpers.AppHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginActivity target;

  public View btnLoginView;

  public View btnRegisterView;

  public View forgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'startLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Guards against rapid repeat taps on top of the debouncing listener.
        if (!AppUtils2.isFastClick()) {
          String userName = AppHelper.getTrimmedInputText(target.mEtUserName);
          String password = AppHelper.getTrimmedInputText(target.mEtUserPassword);
          // The checks run in order: empty name (1007), then name format (1002), then empty
          // password (1009), then length. Only the first failure is shown.
          if (TextUtils.isEmpty(userName)) {
            DialogHelper.showErrorDialog(target, CustomException.handleException(String.valueOf(1007), null));
          } else if (!Pattern.compile("^\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$").matcher(userName)
                  .matches()) {
            DialogHelper.showErrorDialog(target, CustomException.handleException(String.valueOf(1002), null));
          } else if (TextUtils.isEmpty(password)) {
            DialogHelper.showErrorDialog(target, CustomException.handleException(String.valueOf(1009), null));
          } else if (password.length() >= 6 && password.length() <= 128) {
            target.showLoading(true);
            LoginViewModel viewModel = target.viewModel;
            Log.i("LoginViewModel", "****** login start");
            // The default network setup is restored before each attempt.
            NetWorkManager.getInstance().init();
            // Each emitted image path goes to setImagePath, which posts null to error and so
            // triggers onLoginSuccess. Any failure is posted as the error instead.
            viewModel.userManager.login(userName, password, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(imagePath -> viewModel.setImagePath(imagePath))
                    .doOnError(throwable -> viewModel.postError(throwable))
                    .subscribe();
          } else {
            DialogHelper.showErrorDialog(target, CustomException.handleException(String.valueOf(1010), null));
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'startRegister'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the register flow through ARouter, with the activity as the navigation context.
        ARouter.getInstance().build("/common/RegisterCountry").navigation(target);
      }
    });
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", TextInputEditText.class);
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mEtUserPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotPasswordClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the password-recovery page in whatever app handles the VIEW intent.
        Uri uri = Uri.parse("https://cloud.example/UserAuthWeb/password_find.aspx?NotJump");
        target.startActivity(new Intent("android.intent.action.VIEW", uri));
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtUserPassword = null;

    // Removing the listeners stops clicks on retained views from reaching a released activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;

    super.unbind();
  }
}
