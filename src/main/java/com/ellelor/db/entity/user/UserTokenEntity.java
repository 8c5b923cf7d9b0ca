/*
 * Stores an access token, refresh token and region data as one Room row per numeric userID. The
 * iHealth account string is kept alongside it. Only account has a Gson key ("iHealthID"); every
 * other field maps by its own field name.
 */
package com.ellelor.db.entity.user;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The primary key is the int userID rather than account, so each userID owns exactly one row. Two
 * userIDs can therefore point to the same account string.
 */
@Entity(tableName = "UserTokenTable")
public class UserTokenEntity {
    /**
     * withings用户ID
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "userID")
    public int userID;

    /**
     * ihealth用户id
     */
    @ColumnInfo(name = "account")
    @SerializedName("iHealthID")
    public String account;

    /**
     * 访问mAccessToken
     */
    @ColumnInfo(name = "AccessToken")
    public String AccessToken;

    /**
     * 刷新mAccessToken
     */
    @ColumnInfo(name = "RefreshToken")
    public String RefreshToken;

    /**
     * withings注册地区
     */
    @ColumnInfo(name = "RegionFlag")
    public int RegionFlag;

    /**
     * withings所属域名
     */
    @ColumnInfo(name = "RegionHost")
    public String RegionHost;

    public String getAccessToken() {
        return AccessToken;
    }

    @NonNull
    public String getAccount() {
        return account;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public int getRegionFlag() {
        return RegionFlag;
    }

    public String getRegionHost() {
        return RegionHost;
    }

    public int getUserID() {
        return userID;
    }

    /**
     * The access and refresh tokens are set separately, so a caller renewing both must call both
     * setters before saving the row.
     */
    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setAccount(@NonNull String account) {
        this.account = account;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public void setRegionFlag(int regionFlag) {
        RegionFlag = regionFlag;
    }

    public void setRegionHost(String regionHost) {
        RegionHost = regionHost;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
