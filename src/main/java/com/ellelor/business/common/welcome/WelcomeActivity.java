package com.ellelor.business.common.welcome;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher, also restarted by LanguageReceiver. A user whose account and token are stored
 * goes on to the main screen, which refreshes the token (mainWelcome); anyone else to login.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public int getContentViewID() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        // Nothing is drawn over the launcher screen.
        hideTitleBar();
        // getLastUser fails when no user is stored, which counts as no session.
        UserRepo.getInstance().getLastUser()
                .flatMap(user -> UserRepo.getInstance().getUserTokenEntity(user.getUserID())
                        .map(token -> !TextUtils.isEmpty(user.getAccount())
                                && !TextUtils.isEmpty(token.getAccessToken())))
                .onErrorReturnItem(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openNext);
    }

    /**
     * stored is true only when both the account and the access token are non-empty. Any failure,
     * including the token lookup, gives false. The lookup runs on the io scheduler and this runs
     * on the main thread, since it navigates.
     */
    public void openNext(boolean stored) {
        if (stored) {
            ARouter.getInstance().build("/main/main").withBoolean("mainWelcome", true).navigation(this);
        } else {
            AppRouter.openLogin(this);
        }
        // Finished in both cases, so back never returns to the launcher.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
