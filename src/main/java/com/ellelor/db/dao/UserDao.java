/*
 * Gives Room access to three account tables: UserTable, which holds login state and last login
 * time; UnitTable, read one row per account; and UserTokenTable, looked up by userID. User lists
 * are sorted by loginLastTime descending, so the most recent login comes first. Every insert here
 * uses REPLACE, so saving a record whose key already exists overwrites it.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;

import f.a.s;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * Filters on loginState before applying the limit, so limit 1 with isLogin true returns the
     * user who logged in most recently.
     */
    @Query("select * from UserTable where loginState = :isLogin order by loginLastTime desc "
            + "limit :limit")
    s<UserTableEntity> getLastUser(int limit, boolean isLogin);

    @Query("select * from UserTable order by loginLastTime desc")
    List<UserTableEntity> getAllUsers();

    /**
     * Returns null if no row has this account.
     */
    @Query("select * from UserTable where account = :account")
    UserTableEntity getUser(String account);

    @Query("select * from UserTable where loginState = :isLogin order by loginLastTime desc")
    List<UserTableEntity> getUsers(boolean isLogin);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(UserTableEntity... entities);

    @Update
    void updateUsers(UserTableEntity... entities);

    @Delete
    void deleteUsers(UserTableEntity... entities);


    @Query("select * from UnitTable where account = :account")
    UnitTableEntity getUserUnit(String account);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserUnits(UnitTableEntity... entities);

    @Update
    void updateUserUnits(UnitTableEntity... entities);

    @Delete
    void deleteUnit(UnitTableEntity... entities);

    /**
     * Runs the same query as getUserToken, but takes a long userID and returns the entity
     * directly.
     */
    @Query("select * from UserTokenTable where userID = :userID")
    UserTokenEntity getToken(long userID);

    @Query("select * from UserTokenTable where userID = :userID")
    s<UserTokenEntity> getUserToken(int userID);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsersToken(UserTokenEntity... userTokenEntities);

    @Update
    void updateUsersToken(UserTokenEntity... userTokenEntities);

    @Delete
    void deleteUsersToken(UserTokenEntity... userTokenEntities);

}
