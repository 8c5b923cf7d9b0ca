/*
 * Wraps the blood-glucose DAO of the shared AppDatabase for offline, online and medicine records,
 * using the same lazily created singleton pattern as AmRepo. Reads that take a unit flag choose
 * between the DAO's paired Before and After queries. The single-entity online insert and update
 * stamp day and month fields from the measure time before writing. Batch writes copy lists into
 * arrays for the DAO's array-typed methods.
 */
package com.ellelor.db.repo;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;

import app.util.TimeUtils;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class BgRepo {

    public static BgRepo sInstance;
    public final AppDatabase mDatabase;

    public BgRepo(AppDatabase database) {
        mDatabase = database;
    }

    /**
     * Same double-checked creation as AmRepo: the locked second check keeps concurrent first
     * callers from building two repositories.
     */
    public static BgRepo getInstance() {
        if (sInstance == null) {
            synchronized (BgRepo.class) {
                if (sInstance == null) {
                    AppDatabase database = AppDatabase.getInstance();
                    sInstance = new BgRepo(database);
                }
            }
        }
        return sInstance;
    }

    public List<BGMedicineEntity> getBGMedicineResults(String userName, int limit) {
        return mDatabase.bgDao().getBGMedicineResults(userName, limit);
    }

    /**
     * Offline reads route to the DAO's Anonymous-named method, so the wrapper name and the DAO
     * name differ for the same call.
     */
    public List<BGOfflineEntity> getBgOfflineResults(String userName) {
        return mDatabase.bgDao().getBgAnonymousResults(userName);
    }

    /**
     * Takes no account argument; the DAO receives only the fixed values false and 50.
     */
    public List<BGOfflineEntity> getBgOfflineUpResults() {
        return mDatabase.bgDao().getBgOfflineResults(false, 50);
    }

    /**
     * true selects the DAO's After query and false its Before query. The by-day and limit readers
     * below keep the same mapping.
     */
    public List<BGOnlineEntity> getBgOnlineResults(String userName, boolean unit) {
        if (unit) {
            return mDatabase.bgDao().getBgOnlineResultsAfter(userName);
        }
        return mDatabase.bgDao().getBgOnlineResultsBefore(userName);
    }

    public BGOnlineEntity getBgResult(String userName) {
        return mDatabase.bgDao().getBgResult(userName);
    }

    /**
     * The test is negated, but the mapping is the same as in the other unit branches: false
     * selects "Before" and true "After".
     */
    public List<BGOnlineEntity> getBgResultsByMonth(String userName, long start, long end, boolean unit) {
        if (!unit) {
            return mDatabase.bgDao().getBgResultsByMonthBefore(userName, start, end);
        }

        return mDatabase.bgDao().getBgResultsByMonthAfter(userName, start, end);

    }

    public List<BGOnlineEntity> getBgResultsByDay(String userName, long start, long end, boolean unit) {
        if (unit) {
            return mDatabase.bgDao().getBgResultsByDayAfter(userName, start, end);
        }

        return mDatabase.bgDao().getBgResultsByDayBefore(userName, start, end);

    }

    /**
     * Overload without a unit flag, which calls a separate DAO query instead of choosing Before or
     * After.
     */
    public List<BGOnlineEntity> getBgResultsLimit(String userName, int limit) {
        return mDatabase.bgDao().getBgResultsLimit(userName, limit);
    }

    public List<BGOnlineEntity> getBgResultsLimit(String userName, int limit, boolean unit) {
        if (!unit) {
            return mDatabase.bgDao().getBgResultsLimitBefore(userName, limit);
        }

        return mDatabase.bgDao().getBgResultsLimitAfter(userName, limit);
    }

    public List<BGOnlineEntity> getBgResultsByTime(String userName, long start, long end) {
        return mDatabase.bgDao().getBgResultsByTime(userName, start, end);
    }

    /**
     * Unlike the other unit readers, this passes unit straight to a single DAO query rather than
     * choosing between two.
     */
    public List<BGOnlineEntity> getBgResultsByTime(String userName, boolean unit) {
        return mDatabase.bgDao().getBgResultsByTime(userName, unit);
    }

    public List<BGOnlineEntity> getBgOnlineUpResultList(String userName) {
        return mDatabase.bgDao().getBgOnlineUpResultList(userName, false, 50);
    }

    /**
     * Copies the list in order into an array for the DAO's Anonymous insert.
     */
    public void insertBgOfflineResults(List<BGOfflineEntity> results) {
        BGOfflineEntity[] array = new BGOfflineEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            BGOfflineEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.bgDao().insertBgAnonymousResults(array);
    }

    public void insertBgOnlineResult(BGOnlineEntity result) {
        // measureTime is multiplied by 1000 to give milliseconds for Date, and the 1000L literal
        // keeps this in long arithmetic. A measureTime of 86400 becomes 86,400,000 ms, one day
        // after the epoch. TimeUtils formats the day and month strings, and they are set on the
        // passed entity itself, so the caller's object changes before the insert.
        Date date = new Date(result.getMeasureTime()*1000L);
        result.setDataDay(TimeUtils.formatDate(date));
        result.setDataMonth(TimeUtils.formatYearMonth(date));
        mDatabase.bgDao().insertBgOnlineResults(result);
    }

    /**
     * The list form stores entries as they are. It does not derive dataDay or dataMonth; only the
     * single-entity insert and update fill those fields.
     */
    public void insertBgOnlineResults(List<BGOnlineEntity> results) {
        BGOnlineEntity[] array = new BGOnlineEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            BGOnlineEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.bgDao().insertBgOnlineResults(array);
    }

    public void insertBGMedicineResults(BGMedicineEntity element) {
        mDatabase.bgDao().insertBGMedicineResults(element);
    }

    public void insertBGMedicineResults(List<BGMedicineEntity> results) {
        BGMedicineEntity[] array = new BGMedicineEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            BGMedicineEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.bgDao().insertBGMedicineResults(array);
    }

    public void updateBgOfflineResults(List<BGOfflineEntity> results) {
        BGOfflineEntity[] array = new BGOfflineEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            BGOfflineEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.bgDao().updateBgOfflineResults(array);
    }

    /**
     * Recomputes dataDay and dataMonth from measureTime the same way as the single insert, so a
     * changed measure time also moves the record's day and month.
     */
    public void updateBgOnlineResults(BGOnlineEntity result) {
        Date date = new Date(result.getMeasureTime()*1000L);
        result.setDataDay(TimeUtils.formatDate(date));
        result.setDataMonth(TimeUtils.formatYearMonth(date));
        mDatabase.bgDao().updateBgOnlineResults(result);
    }

    public void updateBgOnlineResults(List<BGOnlineEntity> results) {
        BGOnlineEntity[] array = new BGOnlineEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            BGOnlineEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.bgDao().updateBgOnlineResults(array);
    }

    /**
     * Passes the account with a fixed true flag; which rows that flag picks is set in the DAO.
     */
    public void deleteBGOfflineToChangeType(String userName) {
        mDatabase.bgDao().deleteBGOfflineToChangeType(userName, true);
    }

    public void deleteBGOnlineToChangeType(String userName) {
        mDatabase.bgDao().deleteBGOnlineToChangeType(userName, true);
    }

    public void deleteBgOnlineResults(List<BGOnlineEntity> results) {
        BGOnlineEntity[] array = new BGOnlineEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            BGOnlineEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.bgDao().deleteBgOnlineResults(array);
    }

    /**
     * Goes to the DAO's Anonymous delete, matching the Anonymous-named offline insert and read
     * above.
     */
    public void deleteBgOfflineResults(List<BGOfflineEntity> results) {
        BGOfflineEntity[] array = new BGOfflineEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            BGOfflineEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.bgDao().deleteBgAnonymousResults(array);
    }
}
