/*
 * Stores a long value and a key string for each pair of MAC and account. The composite primary key
 * allows at most one row per pair. tsKey is not part of that key, so a second row for the same
 * pair with a different tsKey collides with the first.
 */
package com.ellelor.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * OverView : account和mac的ts保留
 */
@Entity(tableName = "NetTsTable", primaryKeys = {"mac", "account"})
public class NetTsEntity {

    @NonNull
    public String account;

    public long tsValue;

    @NonNull
    public String tsKey;

    @NonNull
    public String mac;

    public String getAccount() {
        return account;
    }

    public String getMac() {
        return mac;
    }

    @NonNull
    public String getTsKey() {
        return tsKey;
    }

    public long getTsValue() {
        return tsValue;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTsKey(@NonNull String tsKey) {
        this.tsKey = tsKey;
    }

    public void setTsValue(long tsValue) {
        this.tsValue = tsValue;
    }

    // Lists all four fields and prints null for any string field that is unset.
    @Override
    public String toString() {
        return new StringBuilder("NetTsEntity{")
                .append("account='").append(account).append('\'')
                .append(", tsKey='").append(tsKey).append('\'')
                .append(", tsValue=").append(tsValue)
                .append(", mac='").append(mac).append('\'')
                .append('}')
                .toString();
    }
}
