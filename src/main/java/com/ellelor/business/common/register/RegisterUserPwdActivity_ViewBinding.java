/*
 * Binds RegisterUserPwdActivity's views and validates its Next button clicks. On click it checks
 * the email, password and confirmation in a fixed order and shows the first failure's message in
 * the inline error row. When every check passes, it hides that row, shows loading and asks the
 * server whether the account exists. The answer or the error is posted back to the activity's
 * callbacks on the view's thread. unbind clears every bound field and the click listener.
 */
package com.ellelor.business.common.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

import f.a.b0.c_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterUserPwdActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    public RegisterUserPwdActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    public View btnNextView;

    @UiThread
    public RegisterUserPwdActivity_ViewBinding(RegisterUserPwdActivity target, View viev) {
        super(target, viev);

        this.target = target;

        target.etEmail = Utils.findRequiredViewAsType(viev, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(viev, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
        target.etPasswordConfirm = Utils.findRequiredViewAsType(viev, R.id.et_password_confirm, "field 'etPasswordConfirm'", TextInputEditText.class);
        // The raw view is looked up once and used both for the button field and for the listener.
        View view = Utils.findRequiredView(viev, R.id.btn_next, "field 'btnNext' and method 'next'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CustomButton.class);
        btnNextView = view;
        // The debouncing listener keeps rapid repeat taps from starting several existence checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String email = target.etEmail.getText().toString().trim();
                boolean flag = false;
                // The checks run as a chain (empty email, email format, password, confirmation,
                // equality), and only the first failure's message is shown; flag becomes true only
                // when all pass.
                if (TextUtils.isEmpty(email)) {
                    target.llRegisterInputError.setVisibility(View.VISIBLE);
                    target.tvRegisterInputErrorInfo.setText(target.getString(R.string.app_enter_email_hint));
                } else {
                    String regex = "^\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(email);
                    if (!matcher.matches()) {
                        target.llRegisterInputError.setVisibility(View.VISIBLE);
                        target.tvRegisterInputErrorInfo.setText(target.getString(R.string.app_enter_email_hint));
                    } else {

                        String password = target.etPassword.getText().toString().trim();
                        // The password is trimmed before the check, so surrounding spaces do not
                        // count toward the 6 to 128 length range.
                        if (TextUtils.isEmpty(password) || target.viewModel.isInvalidPassword(password)) {
                            target.llRegisterInputError.setVisibility(View.VISIBLE);
                            target.tvRegisterInputErrorInfo.setText(target.getString(R.string.app_checkPassword));
                        } else {

                            String confirmPassword = target.etPasswordConfirm.getText().toString().trim();
                            // The confirmation has to pass the same length rule before the two
                            // values are compared.
                            if (TextUtils.isEmpty(confirmPassword) || target.viewModel.isInvalidPassword(confirmPassword)) {
                                target.llRegisterInputError.setVisibility(View.VISIBLE);
                                target.tvRegisterInputErrorInfo.setText(target.getString(R.string.app_checkPassword));
                            } else {

                                // The comparison is between the trimmed values and is
                                // case-sensitive.
                                if (!password.equals(confirmPassword)) {
                                    target.llRegisterInputError.setVisibility(View.VISIBLE);
                                    target.tvRegisterInputErrorInfo.setText(target.getString(R.string.userRegister_warning_confirmPwd_and_pwd));
                                } else {
                                    flag = true;
                                }
                            }
                        }
                    }
                }
                // The error row is hidden only when validation passes; otherwise the last message
                // stays visible.
                if (flag) {
                    target.llRegisterInputError.setVisibility(View.GONE);
                    String account = target.etEmail.getText().toString().trim();
                    target.showLoading();

                    // Both subscribeOn and observeOn use the same scheduler, so onUserExistChecked
                    // and showError are posted back to the main thread.
                    UserModel.userExist(account)
                            .b(f.a.f0.a_2.c)
                            .a(f.a.f0.a_2.c)
                            .a(ResponseTransformer.handleResult())
                            .b(existResult -> {
                                // The account captured before the call is passed back, so later
                                // edits to the field do not change what is registered.
                                v.post(() -> target.onUserExistChecked(account, existResult));
                            })
                            .a((c_2<Throwable>) throwable -> {
                                v.post(() -> target.showError(throwable));
                            })
                            .c();
                }
            }
        });
        // These two views are bound after the listener is set, which works because the listener
        // reads them only when clicked.
        target.llRegisterInputError = Utils.findRequiredViewAsType(viev, R.id.ll_register_input_error, "field 'llRegisterInputError'", LinearLayout.class);
        target.tvRegisterInputErrorInfo = Utils.findRequiredViewAsType(viev, R.id.tv_register_input_error_info, "field 'tvRegisterInputErrorInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, since target is already null the second time.
        RegisterUserPwdActivity t2 = this.target;

        if (t2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        t2.etEmail = null;
        t2.etPassword = null;
        t2.etPasswordConfirm = null;
        t2.btnNext = null;
        t2.llRegisterInputError = null;
        t2.tvRegisterInputErrorInfo = null;

        // The listener holds target, so it is detached before the view reference is dropped.
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;

        super.unbind();
    }

}
