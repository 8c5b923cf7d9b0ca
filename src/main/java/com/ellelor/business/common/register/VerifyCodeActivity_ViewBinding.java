/*
 * Binds VerifyCodeActivity's views onto its fields and attaches two debounced click handlers that
 * drive VerifyCodeViewModel. The resend handler shows loading and asks the view-model for a new
 * code for the account and nation held in the activity's userInfo. The validate handler clears
 * stored user info and then takes one of two paths: it repeats only the register or login step if
 * the code was already confirmed, or it submits the typed code to
 * EmailVerifyModel.confirmVerifyCode. unbind may run only once; it nulls the activity's view
 * fields and detaches both listeners before the base binding unbinds.
 */
package com.ellelor.business.common.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.eucloud.model.EmailVerifyModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

import f.a.f0.a_2;

/**
 * {@link VerifyCodeActivity} UI binding.
 */
public class VerifyCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public VerifyCodeActivity target;

    /**
     * Kept so unbind can remove the listeners from the same views they were set on.
     */
    public View sendNewCodeView, validateView;

    @UiThread
    public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.timer = Utils.findRequiredViewAsType(source, R.id.text_send_new_code_timer, "field 'timer'", TextView.class);
        // The description string appears only in the exception Utils throws when the id is missing
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.text_send_new_code, "field 'sendNewCode' and method 'sendNewCode'");
        target.sendNewCode = Utils.castView(view, R.id.text_send_new_code, "field 'sendNewCode'", TextView.class);
        sendNewCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showLoading();
                // The request uses the account and nation already held in userInfo, not anything
                // typed on this screen.
                target.viewModel.sendVerifyCode(target.userInfo.getAccount(), target.userInfo.getUserNation());
            }
        });
        target.edCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.validate_btn, "field 'validate' and method 'validate'");
        target.validate = Utils.castView(view, R.id.validate_btn, "field 'validate'", CustomButton.class);
        validateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showLoading(true);
                // Stored user info is cleared on every press, including the retry path below.
                UserRepo.getInstance().clearUserInfo();
                VerifyCodeViewModel viewModel = target.viewModel;
                String account = target.userInfo.getAccount();
                // Leading and trailing spaces are removed before the code is sent.
                String code = target.edCode.getText().toString().trim();
                // codeConfirmed is set to true in VerifyCodeViewModel.onCodeCaptured, so after one
                // accepted code this screen sends no further confirmVerifyCode request.
                if (viewModel.codeConfirmed) {
                    // code already accepted, only the follow-up step is repeated
                    if (viewModel.loginAfterVerify) {
                        viewModel.register(viewModel.userEntity);
                    } else {
                        viewModel.login(viewModel.userEntity);
                    }
                } else {
                    // The response passes through ResponseTransformer.handleResult(); the final
                    // call gets onCodeCaptured and registerResult.postValue, which takes a
                    // Throwable, so confirmation errors land in the same LiveData that register
                    // and login report to.
                    EmailVerifyModel.confirmVerifyCode(account, code)
                            .b(a_2.c)
                            .a(a_2.c)
                            .a(ResponseTransformer.handleResult())
                            .a(viewModel::onCodeCaptured, viewModel.registerResult::postValue);
                }
            }
        });
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        VerifyCodeActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timer = null;
        target.sendNewCode = null;
        target.edCode = null;
        target.validate = null;
        target.mEmail = null;

        // Listeners are removed first, because the anonymous handlers hold the activity through
        // target.
        sendNewCodeView.setOnClickListener(null);
        sendNewCodeView = null;
        validateView.setOnClickListener(null);
        validateView = null;

        // The base binding unbinds last, after this subclass's own fields are cleared.
        super.unbind();
    }
}
