/*
 * Holds the state and network flows behind the verify-code screen, reporting results through
 * LiveData where null marks success and a Throwable marks failure. sendVerifyCode reports to
 * verifyCodeResult; confirmation errors, register and login report to registerResult.
 * onCodeCaptured marks the code confirmed and runs register when loginAfterVerify is true,
 * otherwise login, both with userEntity, which must be set beforehand. register looks up the
 * region host for the user's nation and registers the user. It then stores the token, units and
 * user locally, logs in, and uploads user info, units and default users, one step after another.
 * The static helpers compute and display the resend countdown and toggle the resend controls.
 */
package com.ellelor.business.common.register;

import android.app.Application;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.eucloud.EUCloudUtil;
import com.ellelor.network.eucloud.model.EmailVerifyModel;
import com.ellelor.network.httpbean.LoginEUModel;
import com.ellelor.network.httpbean.center.HostListJavaBean;
import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.model.CenterModel;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.request.UserManager;
import com.ellelor.network.response.Response;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;

import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.o;
import f.a.z.c_2;

import java.util.List;

/**
 * View-model for {@link VerifyCodeActivity}.
 */
public class VerifyCodeViewModel extends AndroidViewModel {

    /**
     * Outcome of confirmation errors, register and login: null for success, otherwise the error.
     */
    public final MutableLiveData<Throwable> registerResult = new MutableLiveData<>();

    /**
     * Outcome of sendVerifyCode alone, kept apart from registerResult so a resend result is never
     * read as a sign-in result.
     */
    public final MutableLiveData<Throwable> verifyCodeResult = new MutableLiveData<>();

    public c_2 disposable;

    /**
     * Set by login from the value its chain delivers; register does not touch it.
     */
    public String token;

    public UserManager userManager = new UserManager();
    /**
     * Must be set before onCodeCaptured or the validate retry path, which pass it on to register
     * or login without a null check.
     */
    public UserTableEntity userEntity;
    public boolean loginAfterVerify;

    /**
     * Once true it stays true; nothing in this class resets it.
     */
    public boolean codeConfirmed = false;

    public VerifyCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendVerifyCode(String account,String area){
        EmailVerifyModel.getVerifyCode(account,area)
                .b(a_2.c)
                .a(a_2.c)
                .a(ResponseTransformer.handleResult())
                .b((f.a.b0.c_2<Object>) r -> verifyCodeResult.postValue(null))
                .a((f.a.b0.c_2<Throwable>) verifyCodeResult::postValue)
                .c();
    }

    /**
     * The confirmation value itself is not read; only reaching this callback matters.
     */
    public void onCodeCaptured(Object ignored) {
        codeConfirmed = true;
        if (loginAfterVerify) {
            register(userEntity);
        } else {
            login(userEntity);
        }
    }

    public void register(UserTableEntity entity){
        // The network layer is initialised before the host-list request; later, initEURequest
        // receives the chosen host in the same step, before EmailVerifyModel.register is called.
        NetWorkManager.getInstance().init();
        CenterModel.getHostList(entity.getUserNation())
                .a(ResponseTransformer.handleResult())
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<HostListJavaBean, o>) hostListJavaBean -> {
                    // If no entry has hostType 1, host stays empty and that value goes to
                    // initEURequest.
                    String host = "";
                    // Later matching entries overwrite earlier ones, so the last hostType 1 entry
                    // decides the host.
                    for(HostListJavaBean.HostListBean hostListBean : hostListJavaBean.getHostList()){
                        if(hostListBean.getHostType() == 1) {
                            if (hostListBean.getRegionFlag() == 2) {
                                // With regionFlag 2 the URL holds a comma-separated pair and the
                                // second part is used, e.g. "x,y" gives y; the value needs at
                                // least two parts.
                                String[] hosts = hostListBean.getHostUrl().split(",");
                                String regionHost = hosts[0];
                                host = hosts[1];
                                continue;
                            }
                            host = hostListBean.getHostUrl();
                        }
                    }
                    NetWorkManager.initEURequest(host);
                    return EmailVerifyModel.register(entity);}))
                .a(ResponseTransformer.handleResult())
                .a((d_2) ((d_2<UserRegisterBack, o>) userRegisterBack -> {
                    // The token record comes from the registration response and is keyed by the
                    // user's account.
                    UserTokenEntity entityToken = new UserTokenEntity();
                    entityToken.setAccount(entity.getAccount());
                    entityToken.setAccessToken(userRegisterBack.getAccessToken());
                    entityToken.setRefreshToken(userRegisterBack.getRefreshToken());
                    String regionHost = userRegisterBack.getRegionHost();
                    int regionFlag = userRegisterBack.getRegionFlag();
                    // Same pair rule as the host list: with regionFlag 2, "x,y" stores y; any
                    // other flag stores the value unchanged.
                    if(regionFlag == 2){
                        String[] hosts = regionHost.split(",");
                        String regionHost1 = hosts[1];
                        regionHost = regionHost1;
                    }
                    entityToken.setRegionFlag(regionFlag);
                    entityToken.setRegionHost(regionHost);
                    entityToken.setUserID(userRegisterBack.getID());
                    // The server ID is also copied onto entity before insertUser saves it.
                    entity.setUserID(userRegisterBack.getID());
                    // The token is stored before the login and upload steps, which read
                    // UserRepo.getInstance().getCurrentToken().
                    UserRepo.getInstance().insertUserToken(entityToken);

                    UnitTableEntity entity1 = new UnitTableEntity();
                    // Default units are saved for the account; the unit-sync step below sends
                    // getCurrentUserUnit().
                    entity1.setUnitNetDefult();
                    entity1.setAccount(entity.getAccount());
                    UserRepo.getInstance().insertUserUnit(entity1);
                    UserRepo.getInstance().insertUser(entity);
                    // The remaining steps run in this order: EU login with the entity's
                    // credentials, user info upload, unit sync, then the default user upload.
                    return f.a.l_2.from(EUCloudUtil.getInstance().loginEu(entity.getAccount(),entity.getPassWord()));}))
                .a((d_2) ((d_2<LoginEUModel, o>) loginEUModel -> UserModel.userInfoUpload(entity.getAccount(), UserRepo.getInstance().getCurrentToken(), entity)))
                .a((d_2) ((d_2<Response, o>) response -> UserModel.syncUserUnit(entity.getAccount(), UserRepo.getInstance().getCurrentToken(), UserRepo.getInstance().getCurrentUserUnit())))
                .a(ResponseTransformer.handleResult())
                .a((d_2) ((d_2<UnitTableEntity, o>) unitTableEntity -> {
                    // The list from createDefaultThUser is uploaded as built, for the new account.
                    List<THUserEntity> userList = ThRepo.getInstance().createDefaultThUser(entity.getAccount());
                    return ThModel.thUserUpload(entity.getAccount(), UserRepo.getInstance().getCurrentToken(),userList);
                }))
                .b(response -> {
                    Log.i("VerifyCodeViewModel", "userInfoUpload success");
                    // Null is posted only from the callback after the default-user upload step.
                    registerResult.postValue(null);
                })
                .a((f.a.b0.c_2<Throwable>) throwable -> {
                    Log.i("VerifyCodeViewModel", "register end fail", throwable);
                    // A failed step posts its error whether or not a current token was stored.
                    registerResult.postValue(throwable);
                }).c();
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not consulted; every call builds a new VerifyCodeViewModel for the
            // stored application.
            return (T) new VerifyCodeViewModel(application);
        }
    }

    /**
     * Turns an elapsed tick count into seconds left of a 60-second window, counting the current
     * tick: 0 gives 59, 59 gives 0.
     */
    public static Long remainingSeconds(Long second) {
        return 60L - second - 1L;
    }

    /**
     * Disables and greys the resend text and shows the timer; updateCountdown with 0 reverses each
     * of these changes.
     */
    public static void disableSendButton(TextView sendNewCode, TextView timer, c_2 disposable) {
        sendNewCode.setEnabled(false);
        sendNewCode.setTextColor(Color.GRAY);
        timer.setVisibility(View.VISIBLE);
    }

    public static void updateCountdown(TextView timer, TextView sendNewCode, Long second) {
        // Zero ends the countdown: the timer is hidden and resend is re-enabled in its accent
        // colour. Any other value is shown as the number followed by the app_time_s string.
        if (second == 0) {
            timer.setVisibility(View.INVISIBLE);
            sendNewCode.setEnabled(true);
            sendNewCode.setTextColor(Color.parseColor("#4EA2DA"));
        } else {
            timer.setText(new StringBuilder(String.valueOf(second)).append(AppUtils2.getString2(R.string.app_time_s)).toString());
        }
    }

    /**
     * The value delivered to the success callback is kept in token, then null is posted; errors go
     * to registerResult as well.
     */
    public void login(final UserTableEntity user) {
        f.a.l_2.from(userManager.login(user.getAccount(), user.getPassWord(), user))
                .b(a_2.c)
                .a(a_2.c)
                .b(token -> {
                    this.token = token;
                    registerResult.postValue(null);
                }).a((f.a.b0.c_2<Throwable>) registerResult::postValue).c();
    }
}
