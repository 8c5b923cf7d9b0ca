/*
 * Handles the registration steps that follow a successful register call, and reports the outcome
 * to the screen through errorData. registerUser builds a token record from the server response,
 * saves the token, a default unit and the user locally, and returns an upload of the user info.
 * syncUserUnit and uploadDefaultThUser return further uploads that send the stored unit and a
 * freshly created default TH user list. Each upload reads the current token from UserRepo, so the
 * token has to be stored first. The two instance callbacks post null on success or the error on
 * failure.
 */
package com.ellelor.business.common.register;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.List;

public class RegisterUserInfoViewModel extends ViewModel {

    /**
     * Observers read a null value as success and a non-null value as the failure that ended the
     * flow.
     */
    public MutableLiveData<Throwable> errorData = new MutableLiveData<>();

    /**
     * Saves the token, then the unit, then the user, and only then reads getCurrentToken for the
     * upload, so the upload uses whatever token UserRepo reports after the insert.
     */
    public static l_2 registerUser(String account, UserTableEntity user, UserRegisterBack response) {

        Log.i("RegisterThreePresenter", "register account: " + account);

        UserTokenEntity tokenEntity = new UserTokenEntity();
        tokenEntity.setAccount(account);
        tokenEntity.setAccessToken(response.getAccessToken());
        tokenEntity.setRefreshToken(response.getRefreshToken());

        String tempRegionHost = response.getRegionHost();
        int regionFlag = response.getRegionFlag();

        // regionFlag 为 2 时取 regionHost 中逗号后的第二个地址
        String region = tempRegionHost;
        // For a host string of "a,b" with flag 2, region becomes "b"; a host with no comma gives a
        // one-element array, and index 1 then throws ArrayIndexOutOfBoundsException.
        if (regionFlag == 2) {
            region = tempRegionHost.split(",")[1];
        }
        tokenEntity.setRegionFlag(regionFlag);
        tokenEntity.setRegionHost(region);
        tokenEntity.setUserID(response.getID());
        // The user row gets the same server ID as the token row, which links the two local
        // records.
        user.setUserID(response.getID());

        UserRepo.getInstance().insertUserToken(tokenEntity);

        UnitTableEntity unitTableEntity = new UnitTableEntity();
        // The unit starts from its network defaults and is keyed by account, not by user ID.
        unitTableEntity.setUnitNetDefult();
        unitTableEntity.setAccount(account);
        UserRepo.getInstance().insertUserUnit(unitTableEntity);

        UserRepo.getInstance().insertUser(user);

        return UserModel.userInfoUpload(account, UserRepo.getInstance().getCurrentToken(), user);
    }

    /**
     * 上传用户基本单位信息
     */
    public static l_2 syncUserUnit(String account, Response<CommonUploadBack> response) {
        // The unit sent is the one UserRepo currently holds, not a value taken from the response
        // argument.
        return UserModel.syncUserUnit(account, UserRepo.getInstance().getCurrentToken(),
                UserRepo.getInstance().getCurrentUserUnit());
    }

    /**
     * 上传用户默认的 TH 用户信息
     */
    public static l_2 uploadDefaultThUser(String account, UnitTableEntity unitTableEntity) {
        // The default TH users are created for the account first, and that list is what gets
        // uploaded.
        List<THUserEntity> userList = ThRepo.getInstance().createDefaultThUser(account);
        return ThModel.thUserUpload(account, UserRepo.getInstance().getCurrentToken(), userList);
    }

    public void onUserInfoDownloaded(CommonUploadBack result) {

        Log.i("RegisterThreePresenter", "userInfoDownload success");
        // A null value marks success for errorData observers.
        errorData.postValue(null);
    }

    public void onLoginFail(Throwable error) {
        Log.i("RegisterThreePresenter", "login end fail", error);
        // Observers receive the same throwable that was logged.
        errorData.postValue(error);
    }
}
