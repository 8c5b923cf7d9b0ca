/*
 * Gives shared access to the th DAO for three kinds of record: per-user slots (THUserEntity),
 * online results (THOnlineEntity) and offline results (THOfflineEntity). Most methods forward
 * straight to one DAO call and turn lists into arrays for batch insert, update and delete.
 * createDefaultThUser is the only method with its own logic: it builds five user slots for an ID,
 * writes them through insertThUserResults and returns that same list. Online results can be read
 * by ID, by user, by time range with or without a type flag, by day, by month, with a limit, or as
 * the single highest and lowest in a range.
 */
package com.ellelor.db.repo;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.th.THOfflineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;

import app.helpers.AppHelper;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ThRepo
{
    public static ThRepo sInstance;
    public       List<THUserEntity> mThUserEntityList;
    public final AppDatabase        mDatabase;
    
    public ThRepo(AppDatabase database)
    {
        mDatabase = database;
    }
    
    /**
     * Creates the repository on first call from AppDatabase.getInstance(). The inner null check
     * under the class lock makes a waiting thread reuse the instance already built.
     */
    public static ThRepo getInstance()
    {
        if (sInstance == null)
        {
            synchronized (ThRepo.class)
            {
                if (sInstance == null)
                {
                    sInstance = new ThRepo(AppDatabase.getInstance());
                }
            }
        }
        return sInstance;
    }
    
    // 用户
    
    public void insertThUserResults(final List<THUserEntity> th)
    {
        // An empty list reaches the DAO as a zero-length array, while a null list throws before
        // the DAO call.
        mDatabase.thDao().insertThUserResults(th.toArray(new THUserEntity[th.size()]));
    }
    
    public void updateThUserResult(final THUserEntity th)
    {
        mDatabase.thDao().updateThUserResults(th);
    }
    
    public void updateThUserResults(final List<THUserEntity> th)
    {
        mDatabase.thDao().updateThUserResults(th.toArray(new THUserEntity[th.size()]));
    }
    
    public List<THUserEntity> getThUserUpResults(String thUserID)
    {
        // Differs from getThUserResults only by the fixed false passed as the DAO's second
        // argument.
        return mDatabase.thDao().getThUserUpResults(thUserID, false);
    }
    
    public List<THUserEntity> getThUserResults(String thUserID)
    {
        return mDatabase.thDao().getThUserResults(thUserID);
    }
    
    /**
     * Builds five slots with indexes 0 to 4. Each slot gets the ID thUserID + "IH" + index, the
     * owner thUserID, its index, a name built from "U" and index + 1, the current time in seconds
     * and false. For thUserID "abc" the IDs run from "abcIH0" to "abcIH4" and the names take 1 to
     * 5. If this runs twice for one user, the same five IDs are submitted again, and the DAO's
     * conflict handling decides what happens.
     */
    public List<THUserEntity> createDefaultThUser(String thUserID)
    {
        List<THUserEntity> addList = new ArrayList<>();
        for (int i = 0; i < 5; i++)
        {
            // The time is read once per slot, so timestamps can differ by a second if the loop
            // crosses a second boundary.
            THUserEntity thUserEntity = new THUserEntity(thUserID + "IH" + i, thUserID, i,
                    AppHelper.newBuilder("U").append(i + 1).toString(), TimeUtils.getNowSeconds(),
                    false);
            addList.add(thUserEntity);
        }
        // The slots are written in one batch before return, so the caller receives the list that
        // was just persisted.
        insertThUserResults(addList);
        return addList;
    }
    
    // Th在线结果
    
    public void insertThResult(final THOnlineEntity th)
    {
        mDatabase.thDao().insertThResults(th);
    }
    
    public void insertThResults(final List<THOnlineEntity> th)
    {
        mDatabase.thDao()
                .insertThResults(th.toArray(new THOnlineEntity[th.size()]));
    }
    
    public void updateThResult(final THOnlineEntity bp)
    {
        mDatabase.thDao().updateThResults(bp);
    }
    
    public void updateThResults(final List<THOnlineEntity> th)
    {
        mDatabase.thDao().updateThResults(th.toArray(new THOnlineEntity[th.size()]));
    }
    
    public void deleteThResult(final THOnlineEntity th)
    {
        // Online deletes go through the DAO method named deleteTsResults, for both the single and
        // the batch form.
        mDatabase.thDao().deleteTsResults(th);
    }
    
    public void deleteThResults(final List<THOnlineEntity> th)
    {
        mDatabase.thDao().deleteTsResults(th.toArray(new THOnlineEntity[th.size()]));
    }
    
    public void deleteThOnlineToChangeType(String thUserID)
    {
        mDatabase.thDao().deleteTHOnlineToChangeType(thUserID, true);
    }
    
    public THOnlineEntity getThResult(String thID)
    {
        return mDatabase.thDao().getThResult(thID);
    }
    
    public List<THOnlineEntity> getThResults(String thUserID)
    {
        return mDatabase.thDao().getThResults(thUserID);
    }
    
    public List<THOnlineEntity> getThUpResults(String thUserID)
    {
        // Fetches at most 50 of this user's results with the upload flag false, the same arguments
        // PoRepo's upload query passes.
        return mDatabase.thDao().getThUpResults(thUserID, false, 50);
    }
    
    public List<THOnlineEntity> getThResultsByThUser(String thUserID, long start, long end)
    {
        return mDatabase.thDao().getThResultsByThUser(thUserID, start, end);
    }
    
    public THOnlineEntity getThResultsLastByThUser(String bloodPressure, String code,
                                                   long nowSeconds)
    {
        // Returns one entity, not a list. The two strings and nowSeconds reach the DAO unchanged
        // and in this order.
        return mDatabase.thDao().getThResultsLastByThUser(bloodPressure, code, nowSeconds);
    }
    
    public List<THOnlineEntity> getThResultsByTime(String bloodPressure, long start, long end)
    {
        return mDatabase.thDao().getThResultsByTime(bloodPressure, start, end);
    }
    
    public List<THOnlineEntity> getThResultsByTime(String thUserID, long start, long end,
                                                   boolean type)
    {
        // The type flag narrows the range query; the two-argument overload below applies the flag
        // with no time range.
        return mDatabase.thDao().getThResultsByTime(thUserID, start, end, type);
    }
    
    public List<THOnlineEntity> getThResultsByTime(String thUserID, boolean type)
    {
        return mDatabase.thDao().getThResultsByTime(thUserID, type);
    }
    
    public List<THOnlineEntity> getThResultsLimit(String bloodPressureUserID)
    {
        return mDatabase.thDao().getThResultsLimit(bloodPressureUserID);
    }
    
    public List<THOnlineEntity> getThResultsLimit(String thUserID, int limit)
    {
        return mDatabase.thDao().getThResultsLimit(thUserID, limit);
    }
    
    public THOnlineEntity getThHighestResults(String thUserID, long start, long end)
    {
        // Together with getThLowestResults, this gives the extreme single results for one user
        // between start and end.
        return mDatabase.thDao().getThHighestResults(thUserID, start, end);
    }
    
    public THOnlineEntity getThLowestResults(String thUserID, long start, long end)
    {
        return mDatabase.thDao().getThLowestResults(thUserID, start, end);
    }
    
    public List<THOnlineEntity> getThResultsByDay(String thUserID, long start, long end)
    {
        return mDatabase.thDao().getThResultsByDay(thUserID, start, end);
    }
    
    public List<THOnlineEntity> getThResultsByMonth(String thUserID, long start, long end)
    {
        return mDatabase.thDao().getThResultsByMonth(thUserID, start, end);
    }
    
    // Th离线结果
    public void insertThOfflineResults(final List<THOfflineEntity> th)
    {
        // Batch insert of offline results, converted from the list the same way as the online
        // batches.
        mDatabase.thDao()
                .insertThOfflineResults(th.toArray(new THOfflineEntity[th.size()]));
    }
    
    public void deleteThOfflineResults(final List<THOfflineEntity> th)
    {
        mDatabase.thDao()
                .deleteThOfflineResults(th.toArray(new THOfflineEntity[th.size()]));
    }
    
    public List<THOfflineEntity> getThOfflineResults(String id)
    {
        // Looks up offline results by the given ID.
        return mDatabase.thDao().getThOfflineResults(id);
    }
}
