/*
 * Shows the screen where a new account's email and password are entered. A shared text watcher
 * enables the Next button only while all three fields are non-empty. The full validation and the
 * server existence check run in the generated view binding's click handler, which calls back into
 * onUserExistChecked or showError. When the account is free, the email and password are written
 * into the routed userInfo and passed on to the next registration screen.
 */
package com.ellelor.business.common.register;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.health.common.view.edit.callback.CustomActionModeCallback;
import app.util.DialogHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.CustomButton;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * 注册账号密码界面
 */
@Route(path = "/common/Register")
public class RegisterUserPwdActivity extends BaseActivity {

    /**
     * Filled from the "UserInfo" route extra by the generated injector, and carried forward to the
     * next screen after the account and password are added.
     */
    @Autowired(name = "UserInfo")
    public UserTableEntity userInfo;

    @BindView(R.id.et_email)
    public TextInputEditText etEmail;
    @BindView(R.id.et_password)
    public TextInputEditText etPassword;
    @BindView(R.id.et_password_confirm)
    public TextInputEditText etPasswordConfirm;
    @BindView(R.id.btn_next)
    public CustomButton btnNext;
    @BindView(R.id.ll_register_input_error)
    public LinearLayout llRegisterInputError;
    @BindView(R.id.tv_register_input_error_info)
    public TextView tvRegisterInputErrorInfo;

    /**
     * Created in initView; the binding's click handler calls isInvalidPassword on it, so it must
     * exist before Next is pressed.
     */
    public RegisterUserPwdViewModel viewModel;
    /**
     * One watcher instance serves all three fields, so any edit re-checks every field.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String email = etEmail.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String confirmPassword = etPasswordConfirm.getText().toString().trim();
            // Only emptiness is checked here; email format, password length and matching are
            // checked on click.
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                btnNext.setEnabled(false);
                btnNext.setClickable(false);
                btnNext.setNormalColor(getResources().getColor(R.color.uncheckPrimary, null));
                return;
            }
            btnNext.setEnabled(true);
            btnNext.setClickable(true);
            btnNext.setNormalColor(getResources().getColor(R.color.colorPrimary, null));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getContentViewID() {
        // Route injection happens when the layout ID is requested, which fills userInfo from the
        // Intent.
        ARouter.getInstance().inject(this);
        return R.layout.activity_register_user_pwd;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.userRegister_create_account));
        viewModel = new ViewModelProvider(this).get(RegisterUserPwdViewModel.class);

        etEmail.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etPasswordConfirm.addTextChangedListener(textWatcher);

        // Only the two password fields get the custom insertion action-mode callback; the email
        // field keeps the default.
        etPassword.setCustomInsertionActionModeCallback(new CustomActionModeCallback());
        etPasswordConfirm.setCustomInsertionActionModeCallback(new CustomActionModeCallback());
    }

    /**
     * existResult "1" means the account is taken; any other value, including null, lets
     * registration continue.
     */
    public void onUserExistChecked(String account, String existResult) {
        hideLoading();
        if ("1".equals(existResult)) {
            DialogHelper.showMessageDialog(
                    RegisterUserPwdActivity.this,
                    getResources().getString(R.string.cloudError_iHealth_id_exists),
                    new PromptDialog.DialogCallback());
        } else {

            // The account is the email already checked by the click handler and captured at click
            // time.
            userInfo.setAccount(account);
            userInfo.setPassWord(etPassword.getText().toString().trim());
            ARouter.getInstance().build("/common/RegisterUserInfo")
                    .withSerializable("UserInfo", userInfo)
                    .navigation(this);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Clears the loading indicator started by the click handler before the error dialog is shown.
     */
    public void showError(Throwable throwable) {
        hideLoading();
        DialogHelper.showErrorDialog(this, throwable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        etEmail.addTextChangedListener(null);
        etPassword.addTextChangedListener(null);
        etPasswordConfirm.addTextChangedListener(null);
    }
}
