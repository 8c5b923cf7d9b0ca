/*
 * Wraps the database's po DAO in one shared repository, and each method forwards its arguments to
 * a single DAO call. Where the DAO takes several entities at once, the method first copies the
 * List into an array. Online results (POOnlineEntity) are looked up by user ID, by ID, by device
 * type, by time range, by day, by month, with a row limit, or by upload state. Offline results
 * (POOfflineEntity) go through the DAO's anonymous-result methods. The only state kept is the
 * shared instance and its database.
 */
package com.ellelor.db.repo;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;

import java.util.List;

public class PoRepo
{
    /**
     * Holds the instance that getInstance creates on first use; it is public and not final, so
     * other code can read or replace it directly.
     */
    public static PoRepo sInstance;
    /**
     * Every method reaches storage through poDao() on this database, which is set once in the
     * constructor.
     */
    public final AppDatabase mDatabase;
    
    public PoRepo(AppDatabase database)
    {
        mDatabase = database;
    }
    
    /**
     * The second null check inside the class lock lets a thread that waited on the lock return the
     * instance built by the thread ahead of it, instead of creating another.
     */
    public static PoRepo getInstance()
    {
        if (sInstance == null)
        {
            synchronized (PoRepo.class)
            {
                if (sInstance == null)
                {
                    sInstance = new PoRepo(AppDatabase.getInstance());
                }
            }
        }
        return sInstance;
    }
    
    // po在线结果
    public void insertPoOnlineResult(final POOnlineEntity po)
    {
        mDatabase.poDao().insertPoResults(po);
    }
    
    public void insertPoOnlineResults(final List<POOnlineEntity> poList)
    {
        // The list is copied into an array of its own size to fit the DAO's multi-entity insert.
        // An empty list gives a zero-length array, and a null list throws NullPointerException
        // before the DAO is reached.
        mDatabase.poDao().insertPoResults(poList.toArray(new POOnlineEntity[poList.size()]));
    }
    
    public void updatePoOnlineResult(final POOnlineEntity po)
    {
        mDatabase.poDao().updatePoResults(po);
    }
    
    public void updatePoOnlineResults(final List<POOnlineEntity> poList)
    {
        mDatabase.poDao().updatePoResults(poList.toArray(new POOnlineEntity[poList.size()]));
    }
    
    public void deletePoOnlineResult(final POOnlineEntity po)
    {
        mDatabase.poDao().deletePoResults(po);
    }
    
    public void deletePoOnlineResult(final List<POOnlineEntity> poList)
    {
        mDatabase.poDao().deletePoResults(poList.toArray(new POOnlineEntity[poList.size()]));
    }
    
    public void deletePOOnlineToChangeType(String poUserID)
    {
        // Passes the user ID with a fixed true flag, so callers cannot choose that flag.
        mDatabase.poDao().deletePOOnlineToChangeType(poUserID, true);
    }
    
    public POOnlineEntity getPoOnlineResult(String id)
    {
        return mDatabase.poDao().getPoResult(id);
    }
    
    public List<POOnlineEntity> getPoOnlineResults(String deviceType)
    {
        return mDatabase.poDao().getPoResults(deviceType);
    }
    
    public List<POOnlineEntity> getPoOnlineUpResults(String poUserID)
    {
        // 查询上传状态为false、数量为50的记录
        return mDatabase.poDao().getPoUpResults(poUserID, false, 50);
    }
    
    public List<POOnlineEntity> getPoOnlineByTime(String poUserID, long start, long end)
    {
        return mDatabase.poDao().getPoResultsByTime(poUserID, start, end);
    }
    
    public List<POOnlineEntity> getPoOnlineByTime(String poUserID, boolean type)
    {
        return mDatabase.poDao().getPoResultsByTime(poUserID, type);
    }
    
    /**
     * Unlike the overload below, this one leaves the row count to the DAO's own query.
     */
    public List<POOnlineEntity> getPoOnlineLimit(String poUserID)
    {
        return mDatabase.poDao().getPoResultsLimit(poUserID);
    }
    
    public List<POOnlineEntity> getPoOnlineLimit(String poUserID, int limit)
    {
        return mDatabase.poDao().getPoResultsLimit(poUserID, limit);
    }
    
    public List<POOnlineEntity> getPoResultsByDay(String poUserID, long start, long end)
    {
        return mDatabase.poDao().getPoResultsByDay(poUserID, start, end);
    }
    
    public List<POOnlineEntity> getPoResultsByMonth(String poUserID, long start, long end)
    {
        return mDatabase.poDao().getPoResultsByMonth(poUserID, start, end);
    }
    
    // po离线结果
    public void insertPoOfflineResults(final List<POOfflineEntity> po)
    {
        // Offline results are stored through the DAO's anonymous-result insert, not the online
        // insert used above.
        mDatabase.poDao().insertPoAnonymousResults(po.toArray(new POOfflineEntity[po.size()]));
    }
    
    public void deletePoOfflineToChangeType(String poUserID)
    {
        mDatabase.poDao().deletePOOfflineToChangeType(poUserID, true);
    }
    
    public void updatePoOfflineResults(final List<POOfflineEntity> po)
    {
        mDatabase.poDao().updatePoAnonymousResults(po.toArray(new POOfflineEntity[po.size()]));
    }
    
    public void deletePoOfflineResults(final List<POOfflineEntity> po)
    {
        mDatabase.poDao().deletePoAnonymousResults(po.toArray(new POOfflineEntity[po.size()]));
    }
    
    public void deletePoOfflineResults(final POOfflineEntity po)
    {
        mDatabase.poDao().deletePoAnonymousResults(po);
    }
    
    public List<POOfflineEntity> getPoOfflineResults(String apID)
    {
        return mDatabase.poDao().getPoAnonymousResults(apID);
    }
    
    public List<POOfflineEntity> getPoOfflineUpResults()
    {
        // Uses the same false upload flag and cap of 50 as the online upload query, but with no
        // user or ID filter.
        return mDatabase.poDao().getPoAnonymousUpResults(false, 50);
    }
    
}
