/*
 * Keeps the signed-in session in memory (user, account, access token and unit) alongside the user
 * DAO calls that persist them. The user, token and unit insert and update methods set the matching
 * cached field before their DAO call, so the cache follows the last record written. When the
 * cached account or token is empty, getCurrentAccount and getCurrentToken start a chain from
 * getLastUser. That chain restores the user and, for the token, then reads its token record.
 * clearUserInfo resets all four fields, so those lazy paths run again on the next call.
 */
package com.ellelor.db.repo;

import android.text.TextUtils;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;

import app.error.silent.ErrorSink;
import app.error.silent.ErrorSinkAlt;
import app.util.AppInfo;
import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.s;
import f.a.w;

import java.util.List;

public class UserRepo
{
    public static UserRepo           sInstance;
    /**
     * Holds an empty string rather than null after clearUserInfo; the getters treat both as
     * missing through TextUtils.isEmpty.
     */
    public        String             mCurrentAccount;
    public        String             mCurrentToken;
    /**
     * Set by insertUser, updateUsers and setCurrentUser, including from the getLastUser callbacks;
     * it is null until one of these runs, and again after clearUserInfo.
     */
    public        UserTableEntity    mCurrentUser;
    /**
     * Null means no unit is cached; getCurrentUserUnit then replaces it with a default.
     */
    public        UnitTableEntity    mCurrentUserUnit;
    public final  AppDatabase        mDatabase;
    
    public UserRepo(AppDatabase database)
    {
        mDatabase = database;
    }
    
    /**
     * Lazily creates the shared repository over AppDatabase.getInstance(), with a second null
     * check under the class lock.
     */
    public static UserRepo getInstance()
    {
        if (sInstance == null)
        {
            synchronized (UserRepo.class)
            {
                if (sInstance == null)
                {
                    sInstance = new UserRepo(AppDatabase.getInstance());
                }
            }
        }
        return sInstance;
    }
    
    public List<UserTableEntity> getUsers()
    {
        return mDatabase.userDao().getUsers(true);
    }
    
    public s<UserTableEntity> getLastUser()
    {
        // Passes 1 and true to the DAO; the lazy account and token lookups below consume its
        // result.
        return mDatabase.userDao().getLastUser(1, true);
    }
    
    public UserTableEntity getUser(String account)
    {
        return mDatabase.userDao().getUser(account);
    }
    
    public List<UserTableEntity> getAllUsers()
    {
        return mDatabase.userDao().getAllUsers();
    }
    
    public void deleteUsers(UserTableEntity user)
    {
        mDatabase.userDao().deleteUsers(user);
    }
    
    /**
     * Stamps the login time and copies nation into userNation when userNation is null or empty,
     * changing the passed entity itself. It then makes the user current and publishes its nation
     * to AppInfo.userNation before inserting. Because the cache is set first, an insert that
     * throws still leaves this user current.
     */
    public void insertUser(UserTableEntity mUser)
    {
        mUser.setLoginLastTime(TimeUtils.getNowSeconds());
        if (TextUtils.isEmpty(mUser.getUserNation()))
        {
            mUser.setUserNation(mUser.getNation());
        }
        mCurrentUser = mUser;
        mCurrentAccount = mUser.getAccount();
        AppInfo.userNation = mUser.getUserNation();
        mDatabase.userDao().insertUsers(mUser);
    }
    
    /**
     * Does the same preparation as insertUser but ends in an update instead of an insert.
     */
    public void updateUsers(UserTableEntity mUser)
    {
        mUser.setLoginLastTime(TimeUtils.getNowSeconds());
        if (TextUtils.isEmpty(mUser.getUserNation()))
        {
            mUser.setUserNation(mUser.getNation());
        }
        mCurrentUser = mUser;
        mCurrentAccount = mUser.getAccount();
        AppInfo.userNation = mUser.getUserNation();
        mDatabase.userDao().updateUsers(mUser);
    }
    
    // 用户Token
    public UserTokenEntity getToken(long userID)
    {
        return mDatabase.userDao().getToken(userID);
    }
    
    public void insertUserToken(UserTokenEntity usersTokenList)
    {
        // Caches the access token before the write, so getCurrentToken returns it without a
        // database lookup.
        mCurrentToken = usersTokenList.getAccessToken();
        mDatabase.userDao().insertUsersToken(usersTokenList);
    }
    
    public void updateUserToken(UserTokenEntity usersTokenList)
    {
        mCurrentToken = usersTokenList.getAccessToken();
        mDatabase.userDao().updateUsersToken(usersTokenList);
    }
    
    // 用户单位
    public UnitTableEntity getUserUnit(String userID)
    {
        return mDatabase.userDao().getUserUnit(userID);
    }
    
    public void insertUserUnit(UnitTableEntity mUnit)
    {
        // The unit becomes current before the DAO write, as in updateUserUnit below.
        mCurrentUserUnit = mUnit;
        mDatabase.userDao().insertUserUnits(mUnit);
    }
    
    public void updateUserUnit(UnitTableEntity mUnit)
    {
        mCurrentUserUnit = mUnit;
        mDatabase.userDao().updateUserUnits(mUnit);
    }
    
    public void deleteUnit(UnitTableEntity unit)
    {
        mDatabase.userDao().deleteUnit(unit);
    }
    
    // 当前用户、token、单位
    public UnitTableEntity getCurrentUserUnit()
    {
        // With no unit cached, creates one, applies setUnitNetDefult and keeps it. Later calls
        // return that same object until setCurrentUnit or clearUserInfo replaces it.
        if (mCurrentUserUnit == null)
        {
            mCurrentUserUnit = new UnitTableEntity();
            mCurrentUserUnit.setUnitNetDefult();
        }
        return mCurrentUserUnit;
    }
    
    public UserTableEntity getCurrentUserInfo()
    {
        return mCurrentUser;
    }
    
    /**
     * Unlike insertUser and updateUsers, it does not stamp the login time, publish
     * AppInfo.userNation or write to the database. It still fills userNation from nation on the
     * passed entity.
     */
    public void setCurrentUser(final UserTableEntity mUser)
    {
        if (TextUtils.isEmpty(mUser.getUserNation()))
        {
            mUser.setUserNation(mUser.getNation());
        }
        mCurrentUser = mUser;
        mCurrentAccount = mUser.getAccount();
    }
    
    public void setCurrentUnit(UnitTableEntity userUnit)
    {
        mCurrentUserUnit = userUnit;
    }
    
    public void setCurrentToken(String mToken)
    {
        mCurrentToken = mToken;
    }
    
    public void clearUserInfo()
    {
        // Account and token become empty strings, which the getters treat as missing and reload
        // from the last user.
        mCurrentUserUnit = null;
        mCurrentUser = null;
        mCurrentAccount = "";
        mCurrentToken = "";
    }
    
    public String getCurrentAccount()
    {
        if (TextUtils.isEmpty(mCurrentAccount))
        {
            // The field is set to "" first, and the method returns whatever the field holds once
            // the chain call returns. If the user arrives later through setCurrentUser, this call
            // returns "" and a later call sees the account.
            mCurrentAccount = "";
            getInstance().getLastUser().b(a_2.c).a(
                    a_2.c).b((c_2<UserTableEntity>) this::setCurrentUser)
                    .a(ErrorSinkAlt.INSTANCE).a();
        }
        return mCurrentAccount;
    }
    
    public String getCurrentToken()
    {
        if (TextUtils.isEmpty(mCurrentToken))
        {
            mCurrentToken = "";
            // Chains two lookups: setCurrentUser restores the last user, that user's ID selects
            // the token record through getUserTokenEntity, and the record's access token is stored
            // in mCurrentToken. As with the account, the returned value is the field at the moment
            // the chain call returns.
            getInstance().getLastUser().b(a_2.c).a(
                    a_2.c).a((f.a.b0.d_2) ((f.a.b0.d_2<UserTableEntity, w>) entity -> {
                        setCurrentUser(entity);
                        return getUserTokenEntity(entity.getUserID());
                    })).b((c_2<UserTokenEntity>) entity -> mCurrentToken
                            = entity.getAccessToken()).a(ErrorSink.INSTANCE)
                    .a();
        }
        return mCurrentToken;
    }
    
    /**
     * Takes an int user ID, whereas getToken takes a long; getCurrentToken uses this method.
     */
    public s<UserTokenEntity> getUserTokenEntity(int userID)
    {
        return mDatabase.userDao().getUserToken(userID);
    }
}
