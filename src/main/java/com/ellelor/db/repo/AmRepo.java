/*
 * Wraps the AM data-access object of the shared AppDatabase, so that callers read, insert, update
 * and delete heart-rate, sleep, sport, swim and workout records through one object. getInstance
 * lazily creates a singleton that holds the database handle, and each data method fetches amDao()
 * from it anew. Arguments go to the DAO unchanged, except that the ...Up and ...ToChangeType calls
 * add fixed flag and count values. Batch writes copy the caller's list into a typed array in list
 * order, so an empty list yields an empty array and a null list throws NullPointerException at
 * size(). No method adds its own threading, caching or transaction handling.
 */
package com.ellelor.db.repo;

import com.ellelor.db.AppDatabase;
import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.am.AmSleepSummaryEntity;

import java.util.List;

@SuppressWarnings("unused")
public class AmRepo {

    /**
     * Set by getInstance on first use. Being public and non-final, other code can also read or
     * replace it directly, and getInstance would then return that value.
     */
    public static AmRepo sInstance;
    /**
     * Every query and write goes through this handle. It is fixed at construction, so one AmRepo
     * always talks to the same database.
     */
    public final AppDatabase mDatabase;

    /**
     * Public, so a repository can also be built over a given AppDatabase without touching
     * sInstance.
     */
    public AmRepo(AppDatabase database) {
        mDatabase = database;
    }

    /**
     * The first null test skips the lock once the instance exists. The second test, inside the
     * lock on AmRepo.class, stops two threads that both saw null from each building a repository,
     * so AppDatabase.getInstance() is called only on that first creation.
     */
    public static AmRepo getInstance() {
        if (sInstance == null) {
            synchronized (AmRepo.class) {
                if (sInstance == null) {
                    AppDatabase database = AppDatabase.getInstance();
                    sInstance = new AmRepo(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads heart-rate rows with no time bound. userName here, like amAccount elsewhere in this
     * class, goes in as the DAO's first argument.
     */
    public List<AMOfflineHeartEntity> getAmHeartRate(String userName) {
        return mDatabase.amDao().getAmHeartRate(userName);
    }

    /**
     * last and now are passed through as the two bounds of the window. Their unit and whether the
     * ends are inclusive are set by the DAO query.
     */
    public List<AMOfflineSleepReportEntity> getAmSleepPeriodByTime(String userName, long last, long now) {
        return mDatabase.amDao().getAmSleepPeriodByTime(userName, last, now);
    }

    public List<AMOfflineSportDetailEntity> getAmSportDetailsByTime(String userName, long last, long now) {
        return mDatabase.amDao().getAmSportDetailsByTime(userName, last, now);
    }

    /**
     * Queries the same sport-detail window with a trailing argument of 1 and returns a single
     * entity instead of a list.
     */
    public AMOfflineSportDetailEntity getAmSportDetailsByTimeLimit(String amAccount, long last, long now) {
        return mDatabase.amDao().getAmSportDetailsByTimeLimit(amAccount, last, now, 1);
    }

    /**
     * The ...Up readers pass the fixed arguments false and 50. Changing them here changes every
     * caller's selection, since no overload lets a caller supply its own.
     */
    public List<AMOfflineSportDetailEntity> getAmSportDetailsUp(String amAccount) {
        return mDatabase.amDao().getAmSportDetailsUp(amAccount, false, 50);
    }

    public List<AmSleepSummaryEntity> getAmSleepSummaryByTime(String userName, long last, long now) {
        return mDatabase.amDao().getAmSleepSummaryByTime(userName, last, now);
    }

    /**
     * Copies the list element by element into an array of the same length for the DAO's
     * array-typed insert. Null elements are copied as they are, and a list of three summaries
     * becomes a three-slot array in the same order.
     */
    public void insertAmSleepSummaryResults(List<AmSleepSummaryEntity> results) {
        AmSleepSummaryEntity[] array = new AmSleepSummaryEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AmSleepSummaryEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmSleepSummaryResults(array);
    }


    public List<AMOfflineSwimReportEntity> getAmSwimSection(String userName) {
        return mDatabase.amDao().getAmSwimSection(userName);
    }

    public List<AMOfflineSwimReportEntity> getAmSwimReportUp(String amAccount) {
        return mDatabase.amDao().getAmSwimReportUp(amAccount, false, 50);
    }

    public List<AMOfflineSwimReportEntity> getAmSwimSectionByTime(String userName, long last, long now) {
        return mDatabase.amDao().getAmSwimSectionByTime(userName, last, now);
    }

    public List<AMOfflineSportReportEntity> getAmSportReportEntity(String amAccount) {
        return mDatabase.amDao().getAmSportReport(amAccount);
    }

    /**
     * Takes only the account, so any bound on the number of rows lives in the DAO query rather
     * than in an argument.
     */
    public List<AMOfflineSportReportEntity> getAmSportReportLimit(String amAccount) {
        return mDatabase.amDao().getAmSportReportLimit(amAccount);
    }

    /**
     * Looks up one sport report by account and history id; both strings reach the DAO untouched.
     */
    public AMOfflineSportReportEntity getAmSportReportByID(String amAccount, String historyId) {
        return mDatabase.amDao().getAmSportReportByID(amAccount, historyId);
    }

    public List<AMOfflineSportReportEntity> getAmSportReportByTime(String amAccount, long last, long now) {
        return mDatabase.amDao().getAmSportReportByTime(amAccount, last, now);
    }

    public List<AMOfflineSportReportEntity> getAmSportReportUp(String amAccount) {
        return mDatabase.amDao().getAmSportReportUp(amAccount, false, 50);
    }

    /**
     * Returns one sleep report rather than a list; which one counts as last is decided by the DAO
     * query.
     */
    public AMOfflineSleepReportEntity getAmSleepLastPeriod(String amAccount) {
        return mDatabase.amDao().getAmSleepLastPeriod(amAccount);
    }

    public List<AMOfflineSleepReportEntity> getAmSleepPeriod(String amAccount) {
        return mDatabase.amDao().getAmSleepPeriod(amAccount);
    }

    public List<AMOfflineSleepDetailEntity> getAmSleepDetailUp(String amAccount) {
        return mDatabase.amDao().getAmSleepDetailUp(amAccount, false, 50);
    }

    public List<AMOfflineSleepReportEntity> getAmSleepPeriodUp(String amAccount) {
        return mDatabase.amDao().getAmSleepPeriodUp(amAccount, false, 50);
    }

    public List<AMOfflineSleepReportEntity> getAmSleepReportByTime(String amAccount, long last, long now) {
        return mDatabase.amDao().getAmSleepReportByTime(amAccount, last, now);
    }

    public List<AMOfflineSleepReportEntity> getAmSleepReportEntity(String amAccount) {
        return mDatabase.amDao().getAmSleepReport(amAccount);
    }

    public List<AMOfflineSleepReportEntity> getAmSleepReportLimit(String amAccount) {
        return mDatabase.amDao().getAmSleepReportLimit(amAccount);
    }

    public List<AMOfflineSwimDetailEntity> getAmSwimDetailUp(String amAccount) {
        return mDatabase.amDao().getAmSwimDetailUp(amAccount, false, 50);
    }

    public List<AMOfflineWorkoutDetailEntity> getAmWorkOutByTime(String amAccount, long last, long now) {
        return mDatabase.amDao().getAmWorkOutByTime(amAccount, last, now);
    }

    public List<AMOfflineWorkoutDetailEntity> getAmWorkOutUp(String amAccount) {
        return mDatabase.amDao().getAmWorkOutUp(amAccount, false, 50);
    }
    public List<AMOfflineHeartEntity> getAmHeartRateUp(String amAccount) {
        return mDatabase.amDao().getAmHeartRateUp(amAccount, false, 50);
    }
    public List<AMOfflineHeartEntity> getAmHeartRateByTime(String amAccount, long last, long now) {
        return mDatabase.amDao().getAmHeartRateByTime(amAccount, last, now);
    }

    /**
     * Single-entity insert. The List overload further down copies into an array and calls the
     * DAO's array form instead; Java picks between them by argument type.
     */
    public void insertAmHeartRateResults(AMOfflineHeartEntity result) {
        mDatabase.amDao().insertAmHeartRateResults(result);
    }

    /**
     * Writes one sport report through the DAO's daily-results insert; a List overload appears near
     * the end of the class.
     */
    public void insertAmSportDailyResults(AMOfflineSportReportEntity result) {
        mDatabase.amDao().insertAmSportDailyResults(result);
    }

    public void insertAmSportDetailsResults(List<AMOfflineSportDetailEntity> results) {
        AMOfflineSportDetailEntity[] array = new AMOfflineSportDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSportDetailEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmSportDetailsResults(array);
    }

    public void insertAmSleepPeriodResults(List<AMOfflineSleepReportEntity> results) {
        AMOfflineSleepReportEntity[] array = new AMOfflineSleepReportEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSleepReportEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmSleepPeriodResults(array);
    }

    public void insertAmSleepDetailsResults(List<AMOfflineSleepDetailEntity> results) {
        AMOfflineSleepDetailEntity[] array = new AMOfflineSleepDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSleepDetailEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmSleepDetailsResults(array);
    }

    public void insertAmWorkOutResults(List<AMOfflineWorkoutDetailEntity> results) {
        AMOfflineWorkoutDetailEntity[] array = new AMOfflineWorkoutDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineWorkoutDetailEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmWorkOutResults(array);
    }

    public void insertAmSwimDetailsResults(List<AMOfflineSwimDetailEntity> results) {
        AMOfflineSwimDetailEntity[] array = new AMOfflineSwimDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSwimDetailEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmSwimDetailsResults(array);
    }

    public void insertAmSwimReportResults(List<AMOfflineSwimReportEntity> results) {
        AMOfflineSwimReportEntity[] array = new AMOfflineSwimReportEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSwimReportEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmSwimReportResults(array);
    }

    /**
     * Single-entity update that pairs with the List overload further down.
     */
    public void updateAmHeartRateResults(AMOfflineHeartEntity result) {
        mDatabase.amDao().updateAmHeartRateResults(result);
    }

    /**
     * Forwards to the DAO's updateAmSportDailyResults, so the report and daily names on the two
     * sides reach the same DAO write.
     */
    public void updateAmSportReportResults(AMOfflineSportReportEntity result) {
        mDatabase.amDao().updateAmSportDailyResults(result);
    }

    public void updateAmSportDetailsResults(List<AMOfflineSportDetailEntity> results) {
        AMOfflineSportDetailEntity[] array = new AMOfflineSportDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSportDetailEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().updateAmSportDetailsResults(array);
    }

    public void updateAmSleepPeriodResults(List<AMOfflineSleepReportEntity> results) {
        AMOfflineSleepReportEntity[] array = new AMOfflineSleepReportEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSleepReportEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().updateAmSleepPeriodResults(array);
    }

    public void updateAmSleepDetailsResults(List<AMOfflineSleepDetailEntity> results) {
        AMOfflineSleepDetailEntity[] array = new AMOfflineSleepDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSleepDetailEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().updateAmSleepDetailsResults(array);
    }

    public void updateAmWorkoutResults(List<AMOfflineWorkoutDetailEntity> results) {
        AMOfflineWorkoutDetailEntity[] array = new AMOfflineWorkoutDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineWorkoutDetailEntity item = results.get(i);
            array[i] = item;
        }

        mDatabase.amDao().updateAmWorkoutResults(array);
    }

    public void updateAmSwimDetailResults(List<AMOfflineSwimDetailEntity> results) {
        AMOfflineSwimDetailEntity[] array = new AMOfflineSwimDetailEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSwimDetailEntity item = results.get(i);
            array[i] = item;
        }

        mDatabase.amDao().updateAmSwimDetailResults(array);
    }

    public void updateAmSwimReportResults(List<AMOfflineSwimReportEntity> results) {
        AMOfflineSwimReportEntity[] array = new AMOfflineSwimReportEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSwimReportEntity item = results.get(i);
            array[i] = item;
        }

        mDatabase.amDao().updateAmSwimReportResults(array);
    }

    /**
     * Each delete...ToChangeType call passes the account plus a fixed true. The DAO decides which
     * rows that flag selects, so these wrappers delete by account and flag, not by entity.
     */
    public void deleteAmSportDetailsToChangeType(String amAccount) {
        mDatabase.amDao().deleteAmSportDetailsToChangeType(amAccount, true);
    }

    public void deleteAmSportReportToChangeType(String amAccount) {
        mDatabase.amDao().deleteAmSportReportToChangeType(amAccount, true);
    }

    public void deleteAmSleepPeriodToChangeType(String amAccount) {
        mDatabase.amDao().deleteAmSleepPeriodToChangeType(amAccount, true);
    }

    public void deleteAmSleepDetailToChangeType(String amAccount) {
        mDatabase.amDao().deleteAmSleepDetailToChangeType(amAccount, true);
    }

    public void deleteAmHeartRatToChangeType(String userName) {
        mDatabase.amDao().deleteAmHeartRatToChangeType(userName, true);
    }

    public void deleteAmWorkoutToChangeType(String userName) {
        mDatabase.amDao().deleteAmWorkoutToChangeType(userName, true);
    }

    public void deleteAmSwimDetailToChangeType(String userName) {
        mDatabase.amDao().deleteAmSwimDetailToChangeType(userName, true);
    }

    public void deleteAmSwimReportToChangeType(String userName) {
        mDatabase.amDao().deleteAmSwimReportToChangeType(userName, true);
    }

    /**
     * Deletes one given entity; the overload below deletes a batch.
     */
    public void deleteAmHeartRateResults(AMOfflineHeartEntity result) {
        mDatabase.amDao().deleteAmHeartRateResults(result);
    }

    /**
     * Batch delete using the same list-to-array copy, so an empty list hands the DAO an empty
     * array.
     */
    public void deleteAmHeartRateResults(List<AMOfflineHeartEntity> results) {
        AMOfflineHeartEntity[] array = new AMOfflineHeartEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineHeartEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().deleteAmHeartRateResults(array);
    }

    /**
     * List overload of the single heart-rate insert above. Passing a List reaches this version,
     * which calls the DAO's array form.
     */
    public void insertAmHeartRateResults(List<AMOfflineHeartEntity> results) {
        AMOfflineHeartEntity[] array = new AMOfflineHeartEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineHeartEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmHeartRateResults(array);
    }

    public void insertAmSportDailyResults(List<AMOfflineSportReportEntity> results) {
        AMOfflineSportReportEntity[] array = new AMOfflineSportReportEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSportReportEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().insertAmSportDailyResults(array);
    }

    /**
     * Batch heart-rate update, routed to the same DAO method name as the single-entity version.
     */
    public void updateAmHeartRateResults(List<AMOfflineHeartEntity> results) {
        AMOfflineHeartEntity[] array = new AMOfflineHeartEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineHeartEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().updateAmHeartRateResults(array);
    }

    /**
     * Batch form of updateAmSportReportResults, which also goes to the DAO's
     * updateAmSportDailyResults.
     */
    public void updateAmSportReportResults(List<AMOfflineSportReportEntity> results) {
        AMOfflineSportReportEntity[] array = new AMOfflineSportReportEntity[results.size()];
        for (int i = 0; i < results.size(); i ++) {
            AMOfflineSportReportEntity item = results.get(i);
            array[i] = item;
        }
        mDatabase.amDao().updateAmSportDailyResults(array);
    }

}
