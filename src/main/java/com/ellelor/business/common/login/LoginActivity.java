/*
 * Drives the login screen. The click handler in the view binding validates the input and starts
 * the network login. Every outcome comes back through LoginViewModel.error: a null value means
 * success and runs onLoginSuccess. An ApiException with code 208 stores a partial token and opens
 * the verification-code screen. Any other error either shows a dialog or, when a current user is
 * already known, tries to restore that user's session from local data and treat it as a success.
 * When isBack is set, the screen acts as an account switcher: it remembers the previous token so
 * onLoginSuccess can log it out, and Back restores the previous user.
 */
package com.ellelor.business.common.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.textfield.TextInputEditText;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.eucloud.EUCloudUtil;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.httpbean.user.UserLoginExtraBack;
import com.ihealthlabs.MyVitalsPro.R;

import app.health.common.view.edit.callback.CustomActionModeCallback;
import app.router.AppRouter;
import app.util.AvatarUpdater;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.IgnoreErrorConsumer;
import app.util.ImageDownloader;
import app.util.TimerHelper;
import app.logging.Logger;
import app.helpers.AppHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录Activity
 */
@Route(path = "/common/login")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    public TextView mBtnLogin;
    @BindView(R.id.btn_register)
    public TextView mBtnRegister;
    @BindView(R.id.et_user_name)
    public TextInputEditText mEtUserName;
    @BindView(R.id.et_user_password)
    public TextInputEditText mEtUserPassword;
    public LoginViewModel viewModel;
    @Autowired(name = "isBack")
    public boolean isBack;
    public UserTokenEntity lastUserToken;

    @Override
    public int getContentViewID() {
        // Fills isBack from the intent extra through the generated injector before the layout id
        // is returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mEtUserPassword.setCustomInsertionActionModeCallback(new CustomActionModeCallback());
        // Loads the last user's token on an io thread so onLoginSuccess can later log that account
        // out. Errors are swallowed, so on failure lastUserToken stays null and no logout happens.
        if (isBack) {
            setTitleName(R.string.app_user_switch_account);
            UserRepo.getInstance().getLastUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(user -> UserRepo.getInstance().getUserTokenEntity(user.getUserID()))
                    .doOnSuccess(token -> lastUserToken = token)
                    .doOnError(throwable -> {
                    })
                    .subscribe();
        } else {
            initStatusBar(com.just.agentweb.R.color.white);
            hideTitleBar();
        }
        // Observed with this activity as owner, so values arrive on the main thread while the
        // activity is active. setImagePath posts null, so null here means the login succeeded.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.error.observe(this, e -> {
            if (e == null) {
                onLoginSuccess();
            } else {
                hideLoading();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // Code 208 is not shown as an error. It leads to the verification-code screen,
                    // carrying the typed account and password.
                    if (apiException.getCode() == 208) {
                        UserTokenEntity token = new UserTokenEntity();
                        String userName = AppHelper.getTrimmedInputText(mEtUserName);
                        String userPassword = AppHelper.getTrimmedInputText(mEtUserPassword);
                        UserTableEntity tmpUserTable = new UserTableEntity();

                        // When the extra data is not a UserLoginExtraBack, no token is saved and
                        // tmpUserTable has only the account and password, with no user ID.
                        if (apiException.getExtraData() instanceof UserLoginExtraBack) {
                            UserLoginExtraBack extraData = (UserLoginExtraBack) apiException.getExtraData();
                            token.setRegionFlag(extraData.getRegionFlag());
                            String regionHost = extraData.getRegionHost();
                            // With region flag 2 the host string is comma-separated and the second
                            // entry is used; for example "a,b" becomes "b".
                            if (extraData.getRegionFlag() == 2) {
                                String[] s = regionHost.split(",");
                                regionHost = s[1];
                            }
                            token.setAccount(userName);
                            token.setRegionHost(regionHost);
                            token.setUserID(extraData.getID());
                            tmpUserTable.setUserID(extraData.getID());
                            // The token insert runs on the shared single-thread executor so the
                            // database write stays off the main thread.
                            ExecutorHelper.getInstance().singleThreadExecutor
                                    .execute(() -> UserRepo.getInstance().insertUserToken(token));
                        }
                        tmpUserTable.setAccount(userName);
                        tmpUserTable.setPassWord(userPassword);

                        AppRouter.openVerifyCode(this, tmpUserTable, false);
                    } else {
                        handleLoginError(e);
                    }
                } else {
                    handleLoginError(e);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Restores the last user as the current user, unit and token on an io thread. It then sets
        // up networking to match that token's region flag.
        UserRepo.getInstance().getLastUser()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(user -> {
                    UserRepo.getInstance().setCurrentUser(user);
                    UserRepo.getInstance().setCurrentUnit(UserRepo.getInstance().getUserUnit(user.getAccount()));
                    return UserRepo.getInstance().getUserTokenEntity(user.getUserID());
                })
                .doOnSuccess(token -> {
                    UserRepo.getInstance().setCurrentToken(token.getAccessToken());
                    // Flag 2 sets up the EU request client with the stored host. It also starts a
                    // 300000 ms (five-minute) timer that calls loggedServiceEU, whose responses
                    // and errors are discarded. Any other flag uses the default network init.
                    if (token.getRegionFlag() == 2) {
                        NetWorkManager.initEURequest(token.getRegionHost());
                        TimerHelper.startTimer(300000L, event -> {
                            EUCloudUtil.getInstance().loggedServiceEU()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .doOnNext(response -> {
                                    })
                                    .doOnError(throwable -> {
                                    })
                                    .subscribe();
                        });
                    } else {
                        NetWorkManager.getInstance().init();
                    }
                })
                .doOnError(throwable -> {})
                .subscribe();
        // Runs at once and does not wait for the background restore above to finish.
        super.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public final void showError(Throwable e) {
        // Posted to the UI thread because handleLoginError calls this from an io thread.
        runOnUiThread(() -> DialogHelper.showErrorDialog(LoginActivity.this, e));
    }

    /**
     * Also reached from handleLoginError, which posts it to the UI thread from an io thread.
     */
    public void onLoginSuccess() {
        // Reached on the main thread, either from the error observer or posted by
        // handleLoginError. The account is re-read from the input field, so the avatar is saved
        // under whatever text is typed at this moment.
        hideLoading();
        final String account = AppHelper.getTrimmedInputText(mEtUserName);
        String imagePath = viewModel.imagePath;
        Logger.INSTANCE.d(
                AppHelper.concatFour("--downloadImage--start account:", account, ", path:", imagePath));
        // The avatar is downloaded only when the login returned a non-empty image path. Download
        // and save errors are ignored and do not block navigation.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageDownloader imageDownloader = ImageDownloader.getInstance();
            Observable.<byte[]>create(emitter -> imageDownloader.downloadImage(imagePath, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(image -> AvatarUpdater.saveUserAvatar(account, image))
                    .doOnError(IgnoreErrorConsumer.INSTANCE)
                    .subscribe();
        }
        // When switching accounts, the previous account is logged out only if its token had region
        // flag 2. Without a loaded previous token, nothing is logged out.
        if (isBack && lastUserToken != null) {
            if (lastUserToken.getRegionFlag() == 2) {
                EUCloudUtil.getInstance().logOut(lastUserToken.getAccount())
                        .subscribe();
            }
        }

        // Any existing MainActivity is finished before a fresh one is opened. This screen then
        // finishes itself.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        AppRouter.openMain(getBaseContext(), true);
        AppManager.getAppManager().finishActivity(this);
    }

    public final void handleLoginError(Throwable e) {
        // With no current user or account in the repo, there is nothing to fall back to, so the
        // dialog is shown directly on the calling (main) thread.
        if (UserRepo.getInstance().getCurrentUserInfo() == null || TextUtils.isEmpty(
                UserRepo.getInstance().getCurrentAccount())) {
            DialogHelper.showErrorDialog(this, e);
        } else {
            // The fallback checks hit the local database, so they run on an io thread. Each failed
            // check reports the original login error through showError.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(r -> {
                        String account = UserRepo.getInstance().getCurrentUserInfo().getAccount();
                        UserTableEntity user = UserRepo.getInstance().getUser(account);
                        // With no stored user row for the current account, no fallback session can
                        // be built.
                        if (user == null) {
                            showError(e);
                            return;
                        }
                        UnitTableEntity unit = UserRepo.getInstance().getUserUnit(account);
                        // A user row without a unit is deleted before the error is shown.
                        if (unit == null) {
                            UserRepo.getInstance().deleteUsers(user);
                            showError(e);
                            return;
                        }

                        // If ThRepo holds results for the account, both the user and the unit rows
                        // are deleted and the error is shown.
                        if (HealthUtils.isNotEmpty(ThRepo.getInstance().getThUserResults(account))) {
                            UserRepo.getInstance().deleteUsers(user);
                            UserRepo.getInstance().deleteUnit(unit);
                            showError(e);
                            return;
                        }

                        // The token is looked up by the current user's ID. A missing token ends
                        // the fallback with the error dialog.
                        UserTokenEntity token =
                                UserRepo.getInstance().getToken(UserRepo.getInstance().getCurrentUserInfo().getUserID());
                        if (token == null) {
                            showError(e);
                            return;
                        }
                        // Token, user and unit are installed as the current session from local
                        // data.
                        UserRepo.getInstance().setCurrentToken(token.getAccessToken());
                        UserRepo.getInstance().setCurrentUser(user);
                        UserRepo.getInstance().setCurrentUnit(unit);
                        
                        // The restored session is then finished exactly like a successful network
                        // login.
                        runOnUiThread(this::onLoginSuccess);
                    }).subscribe();
        }
    }
}
