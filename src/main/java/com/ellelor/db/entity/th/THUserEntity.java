/*
 * Stores one temperature user per row of THUserTable, keyed by thUserId, and maps the same fields
 * to JSON through Gson. compareTo orders users by thIndex so that lists of them can be sorted by
 * that index.
 */
package com.ellelor.db.entity.th;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "THUserTable")
public class THUserEntity implements Serializable, Comparable<THUserEntity> {
    //体温用户id
    @PrimaryKey
    @NonNull
    @SerializedName("ThUserId")
    @ColumnInfo(name = "thUserId")
    public String thUserId;

    //账号
    @SerializedName("Account")
    @ColumnInfo(name = "account")
    public String account;

    //序号
    @SerializedName("ThIndex")
    @ColumnInfo(name = "thIndex")
    public int thIndex;

    //用户名
    @SerializedName("ThUserName")
    @ColumnInfo(name = "thUserName")
    public String thUserName;

    //上次更改时间戳
    @SerializedName("LastChangeTime")
    @ColumnInfo(name = "lastChangeTime")
    public long lastChangeTime;

    /**
     * With no annotations, this becomes both the column and the JSON key isUpload. Objects from
     * the no-argument constructor, and JSON without this key, start as true.
     */
    public boolean isUpload = true;

    @Ignore
    public THUserEntity(@NonNull String thUserId, String account, int thIndex, String thUserName, long lastChangeTime, boolean isUpload) {
        this.thUserId = thUserId;
        this.account = account;
        this.thIndex = thIndex;
        this.thUserName = thUserName;
        this.lastChangeTime = lastChangeTime;
        this.isUpload = isUpload;
    }

    /**
     * Room and Gson use this constructor. It leaves thUserId null until setThUserId is called.
     */
    public THUserEntity() {
    }

    @NonNull
    public String getThUserId() {
        return thUserId;
    }

    public void setThUserId(@NonNull String thUserId) {
        this.thUserId = thUserId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getThIndex() {
        return thIndex;
    }

    public void setThIndex(int thIndex) {
        this.thIndex = thIndex;
    }

    public String getThUserName() {
        return thUserName;
    }

    public void setThUserName(String thUserName) {
        this.thUserName = thUserName;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    @Override
    public String toString() {
        return "THUserEntity{" +
                "thUserId='" + thUserId + '\'' +
                ", account='" + account + '\'' +
                ", thIndex=" + thIndex +
                ", thUserName='" + thUserName + '\'' +
                ", lastChangeTime=" + lastChangeTime +
                ", isUpload=" + isUpload +
                '}';
    }


    /**
     * Sorts ascending by thIndex using comparisons rather than subtraction, so a case such as
     * Integer.MIN_VALUE against 1 cannot overflow into the wrong sign. For thIndex 2 against 5 it
     * returns -1. Users with equal thIndex compare as 0 whatever their ids, and a null argument
     * throws at data.getThIndex().
     */
    @Override
    public int compareTo(@NonNull THUserEntity data) {
        if (thIndex > data.getThIndex()) {
            return 1;
        } else if (thIndex < data.getThIndex()) {
            return -1;
        } else {
            return 0;
        }
    }
}
