/*
 * Gives callers scale records and temperature-humidity readings for an account by forwarding each
 * call to the hsDao() of one AppDatabase. Three record kinds go through it: HSOnlineEntity,
 * HSOfflineEntity (the methods named Anonymous) and TemperatureHumidityEntity. getInstance()
 * builds one shared instance on first use from AppDatabase.getInstance(). List-taking writes copy
 * the list into an array before the DAO call, while single-entity overloads pass the entity
 * straight through. Only getHsEnvironmentResult returns LiveData; every other read returns the
 * DAO's list or entity directly.
 */
package com.ellelor.db.repo;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;

import java.util.List;

public class HsRepo {
    /**
     * Taken from the class's simple name, so it follows the class if it is renamed; used as the
     * log tag below.
     */
    public static final String TAG = HsRepo.class.getSimpleName();

    // 简单的 Singleton
    public static HsRepo sInstance;

    public final AppDatabase mDatabase;

    public HsRepo(AppDatabase database) {
        mDatabase = database;
    }

    /**
     * Two null checks: the outer one skips the lock once the instance is built, and the inner one,
     * under the class lock, keeps two threads that both saw null from building two instances.
     */
    public static HsRepo getInstance() {
        if (null == sInstance) {
            synchronized (HsRepo.class) {
                if (null == sInstance) {
                    AppDatabase appDatabase = AppDatabase.getInstance();
                    sInstance = new HsRepo(appDatabase);
                }
            }
        }
        return sInstance;
    }


    /**
     * Returns LiveData, so the caller observes the result rather than receiving a row directly.
     */
    public LiveData<TemperatureHumidityEntity> getHsEnvironmentResult(String account, String ts) {
        return mDatabase.hsDao().getHsEnvironmentResult(account, ts);
    }

    /**
     * Unlike the single lookup above, takes a tag instead of ts and returns a plain list.
     */
    public List<TemperatureHumidityEntity> getHsEnvironmentResults(String account, String tag) {
        return mDatabase.hsDao().getHsEnvironmentResults(account, tag);
    }

    /**
     * Copies the list in order into an equal-size array and logs only its length before the
     * insert. An empty list logs 0 and still calls the DAO; a null list throws at size().
     */
    public void insertHsEnvironmentResults(List<TemperatureHumidityEntity> temperatureHumidityEntities) {
        int size = temperatureHumidityEntities.size();
        TemperatureHumidityEntity[] arr = new TemperatureHumidityEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = temperatureHumidityEntities.get(i);
        }
        Log.i(TAG, " " + arr.length);
        mDatabase.hsDao().insertHsEnvironmentResults(arr);
    }


    /**
     * The fat queries come in full, limited, day and month forms, and each only forwards its
     * arguments to the DAO query of the same name.
     */
    public List<HSOnlineEntity> getFatResults(String account) {
        return mDatabase.hsDao().getFatResults(account);
    }

    public List<HSOnlineEntity> getFatResultsLimit(String account, int limit) {
        return mDatabase.hsDao().getFatResultsLimit(account, limit);
    }

    public List<HSOnlineEntity> getFatResultsByDay(String account, long startTime, long endTime) {
        return mDatabase.hsDao().getFatResultsByDay(account, startTime, endTime);
    }

    public List<HSOnlineEntity> getFatResultsByMonth(String account, long startTime, long endTime) {
        return mDatabase.hsDao().getFatResultsByMonth(account, startTime, endTime);
    }

    public List<HSOnlineEntity> getHsResults(String account) {
        return mDatabase.hsDao().getHsResults(account);
    }

    /**
     * Sends the fixed arguments false and 50 to the DAO together with the account;
     * getHsAnonymousUpResults uses the same pair with no account.
     */
    public List<HSOnlineEntity> getHsUpResults(String account) {
        return mDatabase.hsDao().getHsUpResults(account, false, 50);
    }

    public List<HSOnlineEntity> getHsResultsLimit(String account, int limit) {
        return mDatabase.hsDao().getHsResultsLimit(account, limit);
    }

    public void insertHsResults(List<HSOnlineEntity> hsOnlineEntities) {
        int size = hsOnlineEntities.size();
        HSOnlineEntity[] arr = new HSOnlineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = hsOnlineEntities.get(i);
        }
        mDatabase.hsDao().insertHsResults(arr);
    }

    /**
     * Looks up one record by a single key string named for account and date; building that key is
     * up to the caller.
     */
    public HSOnlineEntity getHsResult(String accountAndDate) {
        return mDatabase.hsDao().getHsResult(accountAndDate);
    }

    public void updateHsResults(HSOnlineEntity hsOnlineEntity) {
        mDatabase.hsDao().updateHsResults(hsOnlineEntity);
    }

    public void insertHsResult(HSOnlineEntity hsOnlineEntity) {
        mDatabase.hsDao().insertHsResults(hsOnlineEntity);
    }

    public void deleteHSOnlineResults(HSOnlineEntity hsOnlineEntity) {
        mDatabase.hsDao().deleteHSOnlineResults(hsOnlineEntity);
    }

    /**
     * Passes the account with a fixed true; what that flag selects is decided by the DAO query.
     */
    public void deleteHSOnlineToChangeType(String account) {
        mDatabase.hsDao().deleteHSOnlineToChangeType(account, true);
    }

    public List<HSOnlineEntity> getHsResultsByTime(String account, long start, long end) {
        return mDatabase.hsDao().getHsResultsByTime(account, start, end);
    }

    /**
     * Same range query as above with an extra flag; the two-argument form drops the range and
     * keeps the flag.
     */
    public List<HSOnlineEntity> getHsResultsByTime(String account, long start, long end, boolean isUpdate) {
        return mDatabase.hsDao().getHsResultsByTime(account, start, end, isUpdate);
    }

    public List<HSOnlineEntity> getHsResultsByTime(String account, boolean isUpdate) {
        return mDatabase.hsDao().getHsResultsByTime(account, isUpdate);
    }

    public List<HSOnlineEntity> getHsResultsByDay(String account, long startTime, long endTime) {
        return mDatabase.hsDao().getHsResultsByDay(account, startTime, endTime);
    }

    public List<HSOnlineEntity> getHsResultsByMonth(String account, long startTime, long endTime) {
        return mDatabase.hsDao().getHsResultsByMonth(account, startTime, endTime);
    }

    /**
     * Overload of updateHsResults(HSOnlineEntity); both call the same DAO method, this one with an
     * array.
     */
    public void updateHsResults(List<HSOnlineEntity> hsOnlineEntities) {
        int size = hsOnlineEntities.size();
        HSOnlineEntity[] arr = new HSOnlineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = hsOnlineEntities.get(i);
        }
        mDatabase.hsDao().updateHsResults(arr);
    }

    public void deleteHSOnlineResults(List<HSOnlineEntity> hsOnlineEntities) {
        int size = hsOnlineEntities.size();
        HSOnlineEntity[] arr = new HSOnlineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = hsOnlineEntities.get(i);
        }
        mDatabase.hsDao().deleteHSOnlineResults(arr);
    }

    public List<HSOfflineEntity> getHsAnonymousResults(String account) {
        return mDatabase.hsDao().getHsAnonymousResults(account);
    }

    /**
     * Not narrowed by account here, unlike getHsUpResults.
     */
    public List<HSOfflineEntity> getHsAnonymousUpResults() {
        return mDatabase.hsDao().getHsAnonymousUpResults(false, 50);
    }
    public void insertHsAnonymousResults(List<HSOfflineEntity> hsOfflineEntities) {
        int size = hsOfflineEntities.size();
        HSOfflineEntity[] arr = new HSOfflineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = hsOfflineEntities.get(i);
        }
        mDatabase.hsDao().insertHsAnonymousResults(arr);
    }

    public void updateHsAnonymousResults(List<HSOfflineEntity> hsOfflineEntities) {
        int size = hsOfflineEntities.size();
        HSOfflineEntity[] arr = new HSOfflineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = hsOfflineEntities.get(i);
        }
        mDatabase.hsDao().updateHsAnonymousResults(arr);
    }

    public void deleteHsAnonymousResults(List<HSOfflineEntity> hsOfflineEntities) {
        int size = hsOfflineEntities.size();
        HSOfflineEntity[] arr = new HSOfflineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = hsOfflineEntities.get(i);
        }
        mDatabase.hsDao().deleteHsAnonymousResults(arr);
    }

    /**
     * Single-entity form of the delete above, reaching the same DAO method.
     */
    public void deleteHsAnonymousResults(HSOfflineEntity hsOfflineEntity) {
        mDatabase.hsDao().deleteHsAnonymousResults(hsOfflineEntity);
    }

    public void deleteHSOfflineToChangeType(String account) {
        mDatabase.hsDao().deleteHSOfflineToChangeType(account, true);
    }

    /**
     * Calls its own DAO method, deleteHsAnonymousUpResults, which is separate from
     * deleteHsAnonymousResults even though the array is built the same way.
     */
    public void deleteHsAnonymousUpResults(List<HSOfflineEntity> hsOfflineEntities) {
        int size = hsOfflineEntities.size();
        HSOfflineEntity[] arr = new HSOfflineEntity[size];
        for (int i = 0; i < size; i++) {
            arr[i] = hsOfflineEntities.get(i);
        }
        mDatabase.hsDao().deleteHsAnonymousUpResults(arr);
    }
}
