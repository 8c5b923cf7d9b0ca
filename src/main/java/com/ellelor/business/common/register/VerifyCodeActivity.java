/*
 * Drives email code verification. initView sends a code and shows a 60-second resend countdown
 * when the send succeeds, or re-enables resending when it fails. The Validate button is enabled
 * once the input has at least six characters. A failed register result can still finish the flow
 * if a complete local session (user, unit, TH results and token) exists; otherwise the partial
 * local rows are removed and an error is shown. onRegisterComplete downloads the avatar, switches
 * to the main screen and stops the countdown.
 */
package com.ellelor.business.common.register;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.router.AppRouter;
import app.util.AvatarUpdater;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.IgnoreErrorConsumer;
import app.util.ImageDownloader;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.eucloud.EuCloudNet;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;
import app.logging.Logger;

import f.a.b0.c_2;
import f.a.c0.b.b_2;
import f.a.c0.e.d.g_2;
import f.a.c0.e.d.w;
import f.a.l_2;

import java.util.concurrent.TimeUnit;

@Route(path = "/common/VerifyCode")
public class VerifyCodeActivity extends BaseActivity implements TextWatcher {

    /**
     * Needs a non-null account; initView shows it and sends the code to it.
     */
    @Autowired(name = "UserInfo")
    public UserTableEntity userInfo;
    /**
     * Copied into the ViewModel as loginAfterVerify.
     */
    @Autowired(name = "isRegister")
    public boolean isRegister;

    @BindView(R.id.et_code)
    public EditText edCode;
    @BindView(R.id.tv_email)
    public TextView mEmail;
    @BindView(R.id.validate_btn)
    public CustomButton validate;
    @BindView(R.id.text_send_new_code)
    public TextView sendNewCode;
    @BindView(R.id.text_send_new_code_timer)
    public TextView timer;

    public VerifyCodeViewModel viewModel;

    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_verify_code;
    }

    @Override
    public void initView() {

        // Email verification is set up before the ViewModel sends the first code below.
        EuCloudNet.getInstance().initEmailVerify();

        VerifyCodeViewModel.Factory vcFactory = new VerifyCodeViewModel.Factory(getApplication());
        viewModel = new ViewModelProvider(this, vcFactory).get(VerifyCodeViewModel.class);

        setTitleName(R.string.app_verifyCode_validate_code);
        // Validate starts in its dimmed, non-clickable state until six characters are typed.
        validate.setNormalColor(getResources().getColor(R.color.color_994EA2DA, null));
        validate.setClickable(false);
        mEmail.setText(userInfo.getAccount());

        // A null value means the code was sent and the countdown starts; a non-null value is a
        // send failure.
        viewModel.verifyCodeResult.observe(this, throwable -> {
            hideLoading();
            if (throwable == null) {
                // Locals are captured so the countdown callbacks use these exact views and this
                // ViewModel.
                VerifyCodeViewModel model = viewModel;
                TextView sendNewCode = this.sendNewCode;
                TextView timer = this.timer;

                // 重新发送验证码的 60 秒倒计时
                l_2<Long> ticks = l_2.a(0L, 1L, TimeUnit.SECONDS).a(60L);
                // Ticks 0 to 59 become the remaining seconds shown by updateCountdown.
                f.a.b0.d_2<Long, Long> mapper = VerifyCodeViewModel::remainingSeconds;
                // Fails fast with the given message if the mapper is null.
                b_2.a(mapper, "mapper is null");
                l_2<Long> countdown = new w<>(ticks, mapper).b(f.a.f0.a_2.b);
                // On subscription, the send button is disabled and the timer is shown through
                // disableSendButton.
                c_2<f.a.z.c_2> onSubscribe = disposable -> VerifyCodeViewModel.disableSendButton(sendNewCode, timer, disposable);
                f.a.b0.a_2 onDispose = f.a.c0.b.a_2.c;
                b_2.a(onSubscribe, "onSubscribe is null");
                b_2.a(onDispose, "onDispose is null");
                // Stored in the ViewModel so onRegisterComplete can dispose it and stop further
                // timer updates.
                model.disposable = new g_2<>(countdown, onSubscribe, onDispose).a(f.a.x.b.a_2.a()).c(seconds -> {
                    VerifyCodeViewModel.updateCountdown(timer, sendNewCode, seconds);
                });
            } else {
                // On a send failure, the timer is hidden (the layout space is kept) and resending
                // is allowed again.
                DialogHelper.showErrorDialog(this, throwable);
                timer.setVisibility(View.INVISIBLE);
                sendNewCode.setEnabled(true);
                sendNewCode.setTextColor(Color.parseColor("#4EA2DA"));
            }
        });
        // Paired with the hideLoading in the verifyCodeResult observer.
        showLoading();
        viewModel.sendVerifyCode(userInfo.getAccount(), userInfo.getUserNation());
        validate.setNormalColor(getResources().getColor(R.color.color_994EA2DA, null));
        edCode.addTextChangedListener(this);

        // Set after the send call, before any register result can be observed.
        viewModel.loginAfterVerify = isRegister;
        viewModel.userEntity = userInfo;

        // A null value means registration succeeded; otherwise the handler tries to recover from
        // locally stored records.
        viewModel.registerResult.observe(this, throwable -> {
            hideLoading();
            if (throwable == null)
                onRegisterComplete();
            else {
                // Recovery is tried only when there is a current user and a non-empty current
                // account; otherwise the error is shown.
                if (UserRepo.getInstance().getCurrentUserInfo() != null && !TextUtils.isEmpty(UserRepo.getInstance().getCurrentAccount())) {

                    // Emits a single item, which is ignored; the block runs once.
                    l_2.a(1)
                            .b(f.a.f0.a_2.c)
                            .a(f.a.f0.a_2.c)
                            .b(item -> {

                                String account = UserRepo.getInstance().getCurrentUserInfo().getAccount();

                                UserTableEntity tempUserInfo = UserRepo.getInstance().getUser(account);

                                // The checks run in order (user row, unit, TH results, token), and
                                // each failure reports the original error.
                                if (tempUserInfo == null) {
                                    onSendCodeError(throwable);
                                    return;
                                }

                                UnitTableEntity unitTableEntity = UserRepo.getInstance().getUserUnit(account);

                                if (unitTableEntity == null) {
                                    // Without a unit, the user row is deleted so no incomplete
                                    // user is left.
                                    UserRepo.getInstance().deleteUsers(tempUserInfo);
                                    onSendCodeError(throwable);
                                    return;
                                }
                                if (!HealthUtils.isNotEmpty(ThRepo.getInstance().getThUserResults(account))) {
                                    // Without TH results, both the user and the unit rows are
                                    // removed.
                                    UserRepo.getInstance().deleteUsers(tempUserInfo);
                                    UserRepo.getInstance().deleteUnit(unitTableEntity);
                                    onSendCodeError(throwable);
                                    return;
                                }
                                // The token is looked up by the current user's ID; a missing token
                                // leaves the stored rows in place.
                                UserTokenEntity tokenEntity = UserRepo.getInstance().getToken(UserRepo.getInstance().getCurrentUserInfo().getUserID());
                                if (tokenEntity == null) {
                                    onSendCodeError(throwable);
                                    return;
                                }
                                // All four records exist, so the token, user and unit become the
                                // current session.
                                UserRepo.getInstance().setCurrentToken(tokenEntity.getAccessToken());
                                UserRepo.getInstance().setCurrentUser(tempUserInfo);
                                UserRepo.getInstance().setCurrentUnit(unitTableEntity);
                                onRegisterComplete();
                            })
                            .c();
                } else
                    DialogHelper.showErrorDialog(this, throwable);
            }
        });
    }

    /**
     * Switches to the UI thread because the recovery block calls it from its own thread; it also
     * re-enables resending and hides the timer.
     */
    public final void onSendCodeError(Throwable throwable) {
        runOnUiThread(() -> {
            sendNewCode.setEnabled(true);
            sendNewCode.setTextColor(Color.parseColor("#4EA2DA"));
            timer.setVisibility(View.GONE);
            DialogHelper.showErrorDialog(this, throwable);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy so a later screen starts with no confirmed code.
        viewModel.codeConfirmed = false;
        // Guarded because the view may not have been bound.
        if (edCode != null) {
            edCode.removeTextChangedListener(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With six or more characters, such as "123456", Validate becomes clickable; five or fewer
        // disable it again.
        if (s.length() >= 6) {
            validate.setNormalColor(Color.parseColor("#4EA2DA"));
            validate.setClickable(true);
        } else {
            validate.setNormalColor(getResources().getColor(R.color.color_994EA2DA, null));
            validate.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The avatar is fetched from viewModel.token only when that value is non-empty; download
     * errors are ignored, and navigation does not wait for the download.
     */
    public final void onRegisterComplete() {

        String account = userInfo.getAccount();
        String path = viewModel.token;

        Logger.INSTANCE.log("--downloadImage--start account:" + account + ", path:" + path);
        if (!TextUtils.isEmpty(path)) {
            ImageDownloader imageDownloader = ImageDownloader.getInstance();
            l_2.create((io.reactivex.ObservableOnSubscribe<byte[]>) emitter -> {
                imageDownloader.downloadImage(path, emitter);
            })
                    .b(f.a.f0.a_2.c)
                    .a(f.a.f0.a_2.c)
                    .b(image -> {
                        AvatarUpdater.saveUserAvatar(account, image);
                    })
                    .a(IgnoreErrorConsumer.INSTANCE)
                    .c();
        }

        // Existing main screens are finished before openMain starts a new one, and the login
        // screen is finished after it.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        AppRouter.openMain(getBaseContext(), true);
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        finish();
        // Disposing the countdown stops timer updates to views of the finished activity.
        f.a.z.c_2 disposable = viewModel.disposable;
        if (disposable != null && !disposable.isDisposed())
            viewModel.disposable.dispose();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
