/*
 * Logs a user in and pulls that user's profile data into local storage, all on the RxJava io
 * scheduler. login picks the network set-up from the token stored for the account, then always
 * runs loginApi5. loginApi5 stores the returned token, and only then can downloadInfo run, because
 * each request in it reads the current token from UserRepo. downloadInfo fetches user info, unit
 * settings and TH users in that order. The avatar field is written during user-info saving and
 * emitted as the chain's final value.
 */
package com.ellelor.network.request;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.eucloud.EUCloudUtil;
import com.ellelor.network.httpbean.LoginEUModel;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.user.UserLogInBack;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.HealthUtils;
import app.logging.Logger;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class UserManager {

    /**
     * Holds the server avatar found by saveUserInfo, or "" when the stored avatar is not older;
     * downloadInfo emits it as its single result.
     */
    public AtomicReference<String> avatar = new AtomicReference<>("");

    public Observable<String> login(String account, String pwd, UserTableEntity oneUser) {
        // Observable.just(1) only starts the chain; the value is never read, and the lookups below
        // run on an io thread.
        return Observable.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(integer -> {
            UserTableEntity currentUser = null;
            // Matching ignores case, and the last matching stored user wins if several match.
            for (UserTableEntity entity : UserRepo.getInstance().getAllUsers()) {
                if (account.equalsIgnoreCase(entity.getAccount())) {
                    currentUser = entity;
                }
            }
            if (currentUser != null) {
                UserRepo.getInstance().setCurrentUser(currentUser);
            } else {
                UserRepo.getInstance().clearUserInfo();
            }
            // With no caller-supplied user and no stored match, there is no stored region, so the
            // default network set-up is used.
            if (oneUser == null && currentUser == null) {
                NetWorkManager.getInstance().init();
                return Observable.just(new LoginEUModel());
            } else {
                UserTokenEntity userToken = null;
                if (oneUser != null && oneUser.getUserID() > 0) {
                    userToken = UserRepo.getInstance().getToken(oneUser.getUserID());
                }
                // This assignment runs after the oneUser lookup, so the matched stored user's
                // token takes precedence over oneUser's.
                if (currentUser != null && currentUser.getUserID() > 0) {
                    userToken = UserRepo.getInstance().getToken(currentUser.getUserID());
                }

                if (userToken == null) {
                    NetWorkManager.getInstance().init();
                    return Observable.just(new LoginEUModel());
                } else {
                    // Region flag 2 means the token saved a regional host, so requests are pointed
                    // at that host and the regional login runs first.
                    if (userToken.getRegionFlag() == 2) {
                        NetWorkManager.initEURequest(userToken.getRegionHost());
                        return loginEU(account, pwd);
                    } else {
                        NetWorkManager.getInstance().init();
                        return Observable.just(new LoginEUModel());
                    }
                }
            }
        }).flatMap(o -> {
            // The first stage's emitted value is ignored; the main login runs once for each item
            // it emits, after the network set-up above.
            return loginApi5(account, pwd);
        });
    }


    private Observable<String> loginApi5(String account, String pwd) {
        // handleResult unwraps the Response and fails the stream unless ResultMessage is "100", so
        // saveToken only sees successful logins.
        return UserModel.logIn(account, pwd)
                .compose(ResponseTransformer.handleResult())
                .flatMap(userLogInBack -> {
                    saveToken(account, userLogInBack);
                    return downloadInfo(account, pwd);
                });
    }

    private void saveToken(String userName, UserLogInBack loginBack) {
        UserTokenEntity entity = new UserTokenEntity();
        entity.setAccount(userName);
        entity.setAccessToken(loginBack.getAccessToken());
        entity.setRefreshToken(loginBack.getRefreshToken());
        entity.setUserID(loginBack.getID());
        String region = loginBack.getRegionHost();
        int regionFlag = loginBack.getRegionFlag();
        // For flag 2 the host arrives comma-separated and only the second part is stored: "x,y"
        // becomes "y". Split expects at least two parts here.
        if (regionFlag == 2) {
            region = region.split(",")[1];
        }
        entity.setRegionFlag(regionFlag);
        entity.setRegionHost(region);
        UserRepo.getInstance().insertUserToken(entity);
    }

    /**
     * 登录普通超云
     *
     * @param userName user name
     * @param pwd      password
     */
    private Observable<Object> loginEU(String userName, String pwd) {
        // The cast widens LoginEUModel to Object so login's two branches yield the same Observable
        // type.
        return EUCloudUtil.getInstance().loginEu(userName, pwd)
                .flatMap((Function<LoginEUModel, Observable<Object>>) euModel -> {
                    return Observable.just(euModel);
                });
    }

    @SuppressLint("CheckResult")
    public Observable<String> downloadInfo(String account, String pwd) {
        // Steps are chained, so each request starts only after the previous result was saved.
        // Every call re-reads the token saved by saveToken.
        return UserModel.userInfoDownload(account, UserRepo.getInstance().getCurrentToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .flatMap(entity -> {
                    saveUserInfo(account, pwd, entity);
                    return UserModel.syncUserUnit(account, UserRepo.getInstance().getCurrentToken(), null);
                })
                .compose(ResponseTransformer.handleResult())
                .flatMap(entity -> {
                    // The account is set on the downloaded unit entity because saveUserUnit looks
                    // up the stored unit by that account.
                    entity.setAccount(account);
                    saveUserUnit(entity);
                    return ThModel.thUserDownload(account, UserRepo.getInstance().getCurrentToken());
                })
                .compose(ResponseTransformer.handleResult())
                .flatMap(back -> {
                    handleThUser(back, account);
                    return Observable.just(avatar.get());
                });
    }


    private void saveUserInfo(String account, String pwd, @NonNull UserTableEntity data) {
        data.setPassWord(pwd);
        // Zero weight or height is kept as is (unset); other values are clamped, for example 3
        // becomes 4.989 and 300 becomes 255.
        if (data.getWeight() != 0) {
            float mWeight = data.getWeight();
            if (mWeight < 4.989f) {
                mWeight = 4.989f;
            } else if (mWeight > 255) {
                mWeight = 255;
            }
            data.setWeight(mWeight);
        }
        if (data.getHeight() != 0) {
            float h = data.getHeight();
            // Height is bounded to 50..255, so 40 becomes 50.
            if (h < 50) {
                h = 50;
            } else if (h > 255) {
                h = 255;
            }
            data.setHeight(h);
        }

        // With no stored user, or one without avatar data, the download is inserted and its avatar
        // is always reported.
        if (UserRepo.getInstance().getCurrentUserInfo() == null || UserRepo.getInstance().getCurrentUserInfo().getAvatarBean() == null) {
            UserRepo.getInstance().insertUser(data);
            avatar.set(data.getAvatarBean().getAvatar());
        } else {

            // The server avatar is reported only when its timestamp is newer than the stored one;
            // equal or older timestamps report "".
            if (UserRepo.getInstance().getCurrentUserInfo().getAvatarBean().getAvatarTS() < data.getAvatarBean().getAvatarTS()) {
                String dataAvatar = data.getAvatarBean().getAvatar();
                avatar.set(dataAvatar);
            } else {
                avatar.set("");
            }
            UserRepo.getInstance().updateUsers(data);
        }
    }

    private void saveUserUnit(UnitTableEntity data) {

        // A null unit is replaced by the default unit settings before storing.
        if (data == null) {
            data = new UnitTableEntity();
            data.setUnitNetDefult();
        }
        UnitTableEntity entity = UserRepo.getInstance().getUserUnit(data.getAccount());
        if (entity == null) {
            UserRepo.getInstance().insertUserUnit(data);
        } else {
            // An existing stored unit is merged with the download through handleUnit rather than
            // overwritten.
            UserRepo.getInstance().insertUserUnit(entity.handleUnit(data));
        }

    }

    /**
     * Merges cloud TH users with the local ones for the account. Cloud-only users are inserted,
     * matched users keep whichever side changed later, and an account with none on either side
     * gets a default TH user.
     */
    private void handleThUser(CommonDownloadBack<THUserEntity> userBack, String account) {
        Logger.log.info("---handleThUser---");
        List<THUserEntity> cloudList = userBack.getData();
        List<THUserEntity> localList = ThRepo.getInstance().getThUserResults(account);
        // A null cloud list is left unsorted and handled as empty below.
        if (cloudList != null) {
            Collections.sort(cloudList);
        }
        if (HealthUtils.isNotEmpty(cloudList)) {
            // Local empty and cloud non-empty: the whole sorted cloud list is inserted.
            if (!HealthUtils.isNotEmpty(localList)) {
                Logger.error("---handleThUser---云端数据为!!!!NULL，本地数据为NULL");
                ThRepo.getInstance().insertThUserResults(cloudList);
            } else {

                Logger.error("---handleThUser---云端数据为!!!!NULL，本地为!!!!!NULL");
                // Pairs entries by thUserId; a cloud user that the phone lacks is stored as it
                // comes.
                List<THUserEntity> added = new ArrayList<>();
                for (int i = 0; i < cloudList.size(); i++) {
                    THUserEntity cEntity = cloudList.get(i);
                    THUserEntity szEntity = null;
                    // The scan runs to the end, so if two local entries share an id, the last one
                    // is used.
                    for (THUserEntity entity : localList) {
                        if (entity.getThUserId().equals(cEntity.getThUserId())) {
                            szEntity = entity;
                        }
                    }
                    if (szEntity == null) {
                        added.add(cEntity);
                        continue;
                    }
                    // Ties go to the cloud copy. A newer cloud copy overwrites name and time and
                    // sets upload true. A newer local copy sets upload false, which the log text
                    // calls pending upload.
                    if (cEntity.getLastChangeTime() >= szEntity.getLastChangeTime()) {
                        Logger.error("---handleThUser---云端数据为!!!!NULL，本地为!!!!!NULL, 云端数据比较新，保存到本地数据");
                        szEntity.setThUserName(cEntity.getThUserName());
                        szEntity.setLastChangeTime(cEntity.getLastChangeTime());
                        szEntity.setUpload(true);
                    } else {
                        Logger.error("---handleThUser---云端数据为!!!!NULL，本地为!!!!!NULL, 本地数据比较新，设置为待上传");
                        szEntity.setUpload(false);
                    }
                }
                // The whole local list is written back, including local users with no cloud match,
                // which stay unchanged.
                ThRepo.getInstance().updateThUserResults(localList);
                ThRepo.getInstance().insertThUserResults(added);
            }
        } else {
            // Both sides empty: a default TH user is created for the account.
            if (!HealthUtils.isNotEmpty(localList)) {
                Logger.error("---handleThUser---云端数据为NULL，本地数据为NULL,创建默认体温用户数据");
                ThRepo.getInstance().createDefaultThUser(account);
            } else {
                Logger.error("---handleThUser---云端数据为NULL，本地数据为!!!!!!!NULL");
            }
        }
    }
}
