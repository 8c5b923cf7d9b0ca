/*
 * Stores and reads NetTsEntity rows through netTsDao() of one AppDatabase, looked up by account
 * with a tag name or with a ts key and MAC. getInstance() builds the shared instance lazily, and
 * DeviceRepo.saveDevice writes its per-device rows here in one list insert.
 */
package com.ellelor.db.repo;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.NetTsEntity;

import f.a.s;

import java.util.List;

public class NetTsRepo {

    public NetTsRepo(AppDatabase database) {
        mDatabase = database;
    }

    // 简单的 Singleton
    public static NetTsRepo sInstance;

    public final AppDatabase mDatabase;

    /**
     * Lazy creation with two null checks, the inner one under the class lock, so concurrent first
     * calls build only one instance.
     */
    public static NetTsRepo getInstance() {
        if (null == sInstance) {
            synchronized (NetTsRepo.class) {
                if (null == sInstance) {
                    AppDatabase appDatabase = AppDatabase.getInstance();
                    sInstance = new NetTsRepo(appDatabase);
                }
            }
        }
        return sInstance;
    }

    public s<NetTsEntity> getNetTSResult(String account, String tagName) {
        return mDatabase.netTsDao().getNetTSResult(account, tagName);
    }

    public s<List<NetTsEntity>> getNetTSResults(String account, String tagName) {
        return mDatabase.netTsDao().getNetTSResults(account, tagName);
    }

    public void insertNetTsResults(NetTsEntity tsEntity) {
        mDatabase.netTsDao().insertNetTsResults(tsEntity);
    }

    public void updateNetTsResults(NetTsEntity tsEntity) {
        mDatabase.netTsDao().updateNetTsResults(tsEntity);
    }

    public void deleteNetTsResults(NetTsEntity tsEntity) {
        mDatabase.netTsDao().deleteNetTsResults(tsEntity);
    }

    /**
     * Narrows the lookup to one MAC in addition to account and key; the DAO's return value is
     * passed on unchanged.
     */
    public s<NetTsEntity> getNetTSResult(String account, String tsKey, String mac) {
        return mDatabase.netTsDao().getNetTSResult(account, tsKey, mac);
    }

    /**
     * Copies the list in order into an equal-size array. An empty list, which saveDevice can pass,
     * gives the DAO a zero-length array.
     */
    public void insertNetTsResults(List<NetTsEntity> netTsEntities) {
        int size = netTsEntities.size();
        NetTsEntity[] arr = new NetTsEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = netTsEntities.get(i);
        }
        mDatabase.netTsDao().insertNetTsResults(arr);
    }

}
