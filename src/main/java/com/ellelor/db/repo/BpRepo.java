/*
 * Gives callers blood-pressure records for an account by forwarding each call to the bpDao() of
 * one AppDatabase, keeping two record kinds apart: BPOnlineEntity and BPOfflineEntity.
 * getInstance() builds a shared instance on first use from AppDatabase.getInstance(), and every
 * method after that reads the same mDatabase field. The list-taking insert, update and delete
 * methods copy the list into an array before the DAO call, while single-entity overloads pass the
 * entity straight through. No method here catches exceptions or changes threads, so DAO failures
 * and threading rules reach the caller.
 */
package com.ellelor.db.repo;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;

import java.util.List;

public class BpRepo {

    public static final String TAG = "BpRepo";

    // 简单的 Singleton
    public static BpRepo sInstance;

    /**
     * Every query and write in this class goes through this database's bpDao().
     */
    public final AppDatabase mDatabase;

    public BpRepo(AppDatabase database) {
        mDatabase = database;
    }

    /**
     * Lazy creation with two null checks. The outer check skips the lock once the instance exists.
     * The inner check, held under the class lock, stops a second thread that also passed the outer
     * check from building another instance.
     */
    public static BpRepo getInstance() {
        if (null == sInstance) {
            synchronized (BpRepo.class) {
                if (null == sInstance) {
                    AppDatabase appDatabase = AppDatabase.getInstance();
                    sInstance = new BpRepo(appDatabase);
                }
            }
        }
        return sInstance;
    }

    public List<BPOnlineEntity> getBpOnlineResults(String account) {
        return mDatabase.bpDao().getBpOnlineResults(account);
    }


    /**
     * Unlike the overload further down, this one passes no limit, so the row count is whatever the
     * one-argument DAO query returns.
     */
    public List<BPOnlineEntity> getBpOnlineLimit(String account) {
        return mDatabase.bpDao().getBpOnlineResultsLimit(account);
    }


    public BPOnlineEntity getBpOnlineResult(String accountAndID) {
        return mDatabase.bpDao().getBpOnlineResult(accountAndID);
    }

    public void insertBpOnlineResult(BPOnlineEntity bpOnlineEntity) {
        mDatabase.bpDao().insertBpOnlineResults(bpOnlineEntity);
    }

    public void updateBpOnlineResults(BPOnlineEntity bpOnlineEntity) {
        mDatabase.bpDao().updateBpOnlineResults(bpOnlineEntity);
    }

    public void deleteBpOnlineResult(BPOnlineEntity bpOnlineEntity) {
        mDatabase.bpDao().deleteBpOnlineResults(bpOnlineEntity);
    }

    /**
     * Hands the DAO the account plus a fixed true; what that flag selects is decided by the DAO
     * query.
     */
    public void deleteBPOnlineToChangeType(String account) {
        mDatabase.bpDao().deleteBPOnlineToChangeType(account, true);
    }

    public List<BPOfflineEntity> getBpOfflineResults(String account) {
        return mDatabase.bpDao().getBpOfflineResults(account);
    }

    /**
     * Copies the list in order into an array of the same size. An empty list gives a zero-length
     * array, and a null list throws NullPointerException at size(). Every list overload in this
     * class builds its array the same way.
     */
    public void insertBpOfflineResults(List<BPOfflineEntity> bpOfflineEntities) {
        int size = bpOfflineEntities.size();
        BPOfflineEntity[] arr = new BPOfflineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = bpOfflineEntities.get(i);
        }
        mDatabase.bpDao().insertBpOfflineResults(arr);
    }

    public void updateBpOfflineResults(List<BPOfflineEntity> bpOfflineEntities) {
        int size = bpOfflineEntities.size();
        BPOfflineEntity[] arr = new BPOfflineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = bpOfflineEntities.get(i);
        }
        mDatabase.bpDao().updateBpOfflineResults(arr);
    }

    /**
     * The single-entity and list overloads of this delete reach the same DAO method name, one
     * passing one entity and the other an array.
     */
    public void deleteBpOfflineResults(BPOfflineEntity bpOfflineEntity) {
        mDatabase.bpDao().deleteBpOfflineResults(bpOfflineEntity);
    }

    public void deleteBpOfflineResults(List<BPOfflineEntity> bpOfflineEntities) {
        int size = bpOfflineEntities.size();
        BPOfflineEntity[] arr = new BPOfflineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = bpOfflineEntities.get(i);
        }
        mDatabase.bpDao().deleteBpOfflineResults(arr);
    }

    public void deleteBPOfflineToChangeType(String account) {
        mDatabase.bpDao().deleteBPOfflineToChangeType(account, true);
    }

    /**
     * The three overloads pick different DAO queries: a start and end time only, the time range
     * plus an upload flag, or the flag alone with no range.
     */
    public List<BPOnlineEntity> getBpOnlineByTime(String account, long start, long end) {
        return mDatabase.bpDao().getBpOnlineResultsByTime(account, start, end);
    }

    public List<BPOnlineEntity> getBpOnlineByTime(String account, long start, long end, boolean upload) {
        return mDatabase.bpDao().getBpOnlineResultsByTime(account, start, end, upload);
    }

    public List<BPOnlineEntity> getBpOnlineByTime(String account, boolean upload) {
        return mDatabase.bpDao().getBpOnlineResultsByTime(account, upload);
    }


    /**
     * Takes no account, so the DAO call carries only the fixed false and 50 and is not narrowed to
     * one user here.
     */
    public List<BPOfflineEntity> getBpOfflineUpResults() {
        return mDatabase.bpDao().getBpOfflineResults(false, 50);
    }

    /**
     * Uses the same fixed false and 50 as getBpOfflineUpResults, but scoped to one account.
     */
    public List<BPOnlineEntity> getBpOnlineUpResultList(String account) {
        return mDatabase.bpDao().getBpOnlineUpResultList(account, false, 50);
    }

    public void deleteBpOnlineResults(List<BPOnlineEntity> bpOnlineEntities) {
        int size = bpOnlineEntities.size();
        BPOnlineEntity[] arr = new BPOnlineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = bpOnlineEntities.get(i);
        }
        mDatabase.bpDao().deleteBpOnlineResults(arr);
    }

    public void updateBpOnlineResults(List<BPOnlineEntity> bpOnlineEntities) {
        int size = bpOnlineEntities.size();
        BPOnlineEntity[] arr = new BPOnlineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = bpOnlineEntities.get(i);
        }
        mDatabase.bpDao().updateBpOnlineResults(arr);
    }

    public void insertBpOnlineResults(List<BPOnlineEntity> bpOnlineEntities) {
        int size = bpOnlineEntities.size();
        BPOnlineEntity[] arr = new BPOnlineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = bpOnlineEntities.get(i);
        }
        mDatabase.bpDao().insertBpOnlineResults(arr);
    }

    public List<BPOnlineEntity> getBpOnlineLimit(String account, int limit) {
        return mDatabase.bpDao().getBpOnlineResultsLimit(account, limit);
    }

    /**
     * The day and month variants take the same account and time bounds and differ only in the DAO
     * query they call.
     */
    public List<BPOnlineEntity> getBpResultsByDay(String account, long startTime, long endTime) {
        return mDatabase.bpDao().getBpResultsByDay(account, startTime, endTime);
    }

    public List<BPOnlineEntity> getBpResultsByMonth(String account, long startTime, long endTime) {
        return mDatabase.bpDao().getBpResultsByMonth(account, startTime, endTime);
    }

}
