/*
 * Room data-access interface over the heart rate, sport report and detail, sleep report, detail
 * and summary, swim report and detail, and workout tables. Most tables have a varargs insert that
 * replaces on key conflict, an update, an upload read that pages rows by the isUpload flag up to a
 * caller-given limit, and a delete that removes the account's changeType 2 rows with a given
 * isUpload value. The sport, sleep and swim report reads, and the sport detail reads, leave out
 * rows with changeType 2. Time-range reads use strict bounds on a per-table timestamp column, so a
 * row stamped exactly at startTime or endTime is not returned.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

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

@Dao
public interface AmDao {

    /**
     * REPLACE deletes any stored row with the same primary or unique key and then inserts the new
     * one, so inserting an existing record again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmHeartRateResults(AMOfflineHeartEntity... resultEntities);

    /**
     * Each entity is matched to its row by primary key; an entity with no matching row is skipped
     * without error.
     */
    @Update()
    public void updateAmHeartRateResults(AMOfflineHeartEntity... resultEntities);

    /**
     * Both bounds are exclusive: with startTime 1000 and endTime 2000, rows at 1000 or 2000 are
     * omitted. Unlike the report reads, this does not drop changeType 2 rows, and with no ORDER BY
     * the row order is whatever SQLite yields.
     */
    @Query("SELECT * FROM AMOfflineHeartTable WHERE account =:account AND MeasureTime > :startTime AND MeasureTime < :endTime")
    public List<AMOfflineHeartEntity> getAmHeartRateByTime(String account, long startTime, long endTime);

    /**
     * Returns every heart rate row for the account, changeType 2 rows included.
     */
    @Query("SELECT * FROM AMOfflineHeartTable WHERE account =:account ")
    public List<AMOfflineHeartEntity> getAmHeartRate(String account);

    /**
     * Removes only rows that have both changeType 2 and the given isUpload value; changeType 2
     * rows with the other flag value stay.
     */
    @Query("DELETE FROM AMOfflineHeartTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmHeartRatToChangeType(String account,boolean isUpload);

    /**
     * Rows are found by the primary key of each passed entity; other fields are not compared.
     */
    @Delete
    public void deleteAmHeartRateResults(AMOfflineHeartEntity... resultEntities);

    /**
     * Returns at most limit rows with the given isUpload value. There is no ORDER BY, so which
     * rows fill the batch is not defined, and a row keeps matching until its isUpload value
     * changes.
     */
    @Query("SELECT * FROM AMOfflineHeartTable WHERE account =:account and isUpload = :isUpload limit :limit")
    public List<AMOfflineHeartEntity> getAmHeartRateUp(String account, boolean isUpload, int limit);

    //汇总
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmSportDailyResults(AMOfflineSportReportEntity... resultEntities);

    @Update()
    public void updateAmSportDailyResults(AMOfflineSportReportEntity... resultEntities);

    /**
     * Newest first by measureTime; rows with changeType 2 are left out here and in the other sport
     * report display reads.
     */
    @Query("SELECT * FROM AMOfflineSportReportTable WHERE account =:account AND changeType !=2 ORDER BY measureTime DESC")
    public List<AMOfflineSportReportEntity> getAmSportReport(String account);

    /**
     * Single-row result: Room maps the first matching row and returns null when the id is absent
     * or its row has changeType 2.
     */
    @Query("SELECT * FROM AMOfflineSportReportTable WHERE account =:account AND dataID = :id AND changeType != 2")
    public AMOfflineSportReportEntity getAmSportReportByID(String account, String id);

    @Query("SELECT * FROM AMOfflineSportReportTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime ORDER BY measureTime DESC ")
    public List<AMOfflineSportReportEntity> getAmSportReportByTime(String account, long startTime, long endTime);

    /**
     * Fixed cap of 7: the seven newest rows without changeType 2, or fewer if the account has
     * fewer.
     */
    @Query("SELECT * FROM AMOfflineSportReportTable WHERE account =:account  and changeType !=2 ORDER BY measureTime DESC limit 7 ")
    public List<AMOfflineSportReportEntity> getAmSportReportLimit(String account);

    /**
     * This upload read, unlike the display reads, does not exclude changeType 2 rows.
     */
    @Query("SELECT * FROM AMOfflineSportReportTable WHERE account =:account and isUpload = :isUpload limit :limit")
    public List<AMOfflineSportReportEntity> getAmSportReportUp(String account, boolean isUpload, int limit);

    @Query("DELETE FROM AMOfflineSportReportTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmSportReportToChangeType(String account,boolean isUpload);

    //详细
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmSportDetailsResults(AMOfflineSportDetailEntity... resultEntities);

    @Update()
    public void updateAmSportDetailsResults(AMOfflineSportDetailEntity... resultEntities);

    @Query("SELECT * FROM AMOfflineSportDetailTable WHERE account =:account AND changeType !=2 AND measureTime > :startTime AND measureTime < :endTime ORDER BY measureTime DESC")
    public List<AMOfflineSportDetailEntity> getAmSportDetailsByTime(String account, long startTime, long endTime);

    /**
     * A limit is bound, but the return type is one entity. Room maps only the first row, which
     * under DESC order is the latest measureTime strictly inside the range, and returns null when
     * none match.
     */
    @Query("SELECT * FROM AMOfflineSportDetailTable WHERE account =:account AND changeType !=2 AND measureTime > :startTime AND measureTime < :endTime ORDER BY measureTime DESC limit :limit")
    public AMOfflineSportDetailEntity getAmSportDetailsByTimeLimit(String account, long startTime, long endTime, int limit);

    @Query("SELECT * FROM AMOfflineSportDetailTable WHERE account =:account and isUpload = :isUpload limit :limit")
    public List<AMOfflineSportDetailEntity> getAmSportDetailsUp(String account, boolean isUpload, int limit);


    @Query("DELETE FROM AMOfflineSportDetailTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmSportDetailsToChangeType(String account,boolean isUpload);

    //睡眠
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insertAmSleepPeriodResults(AMOfflineSleepReportEntity... resultEntities);

    /**
     * The sleep report insert above uses IGNORE, not REPLACE. An incoming row whose key already
     * exists is dropped and the stored row kept, so a stored sleep report changes only through
     * this update.
     */
    @Update()
    public void updateAmSleepPeriodResults(AMOfflineSleepReportEntity... resultEntities);

    @Query("SELECT * FROM AMOfflineSleepReportTable WHERE account =:account AND changeType !=2 ORDER BY measureTime DESC")
    public List<AMOfflineSleepReportEntity> getAmSleepReport(String account);

    @Query("SELECT * FROM AMOfflineSleepReportTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime ORDER BY measureTime DESC ")
    public List<AMOfflineSleepReportEntity> getAmSleepReportByTime(String account, long startTime, long endTime);

    /**
     * Same seven-row cap as the sport report read, newest measureTime first.
     */
    @Query("SELECT * FROM AMOfflineSleepReportTable WHERE account =:account  and changeType !=2 ORDER BY measureTime DESC limit 7 ")
    public List<AMOfflineSleepReportEntity> getAmSleepReportLimit(String account);

    /**
     * Filters on sleepEndTime but sorts by measureTime. A report whose sleep ends inside the
     * window is returned even when its measureTime lies outside it.
     */
    @Query("SELECT * FROM AMOfflineSleepReportTable WHERE account =:account AND changeType !=2 AND sleepEndTime > :startTime AND sleepEndTime < :endTime ORDER BY measureTime DESC")
    public List<AMOfflineSleepReportEntity> getAmSleepPeriodByTime(String account, long startTime, long endTime);

    /**
     * Reads a separate summary table and matches the account against that table's own account
     * column. Bounds on sleepsummary_Endtime are exclusive, and no changeType filter applies.
     */
    @Query("SELECT * FROM TB_SleepSummary WHERE sleepsummary_iHealthCloud =:account AND sleepsummary_Endtime > :startTime AND sleepsummary_Endtime < :endTime")
    public List<AmSleepSummaryEntity> getAmSleepSummaryByTime(String account, long startTime, long endTime);

    /**
     * Replaces any stored summary row with the same key; this interface has no update or delete
     * for the summary table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmSleepSummaryResults(AmSleepSummaryEntity... resultEntities);

    @Query("SELECT * FROM AMOfflineSleepReportTable WHERE account =:account and isUpload = :isUpload limit :limit")
    public List<AMOfflineSleepReportEntity> getAmSleepPeriodUp(String account, boolean isUpload, int limit);

    @Query("SELECT * FROM AMOfflineSleepReportTable WHERE account =:account AND changeType !=2 ")
    public List<AMOfflineSleepReportEntity> getAmSleepPeriod(String account);

    /**
     * The newest sleep report without changeType 2, or null if the account has none.
     */
    @Query("SELECT * FROM AMOfflineSleepReportTable WHERE account =:account AND changeType !=2 ORDER BY measureTime DESC limit 1")
    public AMOfflineSleepReportEntity getAmSleepLastPeriod(String account);

    @Query("DELETE FROM AMOfflineSleepReportTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmSleepPeriodToChangeType(String account,boolean isUpload);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmSleepDetailsResults(AMOfflineSleepDetailEntity... resultEntities);

    @Update()
    public void updateAmSleepDetailsResults(AMOfflineSleepDetailEntity... resultEntities);

    /**
     * Same batch rule as the other upload reads: at most limit rows with the given isUpload value,
     * changeType not checked.
     */
    @Query("SELECT * FROM AMOfflineSleepDetailTable WHERE account =:account and isUpload = :isUpload limit:limit")
    public List<AMOfflineSleepDetailEntity> getAmSleepDetailUp(String account, boolean isUpload, int limit);

    @Query("DELETE FROM AMOfflineSleepDetailTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmSleepDetailToChangeType(String account,boolean isUpload);

    //游泳
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmSwimReportResults(AMOfflineSwimReportEntity... resultEntities);

    @Update()
    public void updateAmSwimReportResults(AMOfflineSwimReportEntity... resultEntities);

    /**
     * Ranges and sorts on swimEndTime instead of measureTime, latest end time first.
     */
    @Query("SELECT * FROM AMOfflineSwimReportTable WHERE account =:account AND changeType !=2 AND swimEndTime > :startTime AND swimEndTime < :endTime ORDER BY swimEndTime DESC")
    public List<AMOfflineSwimReportEntity> getAmSwimSectionByTime(String account, long startTime, long endTime);

    /**
     * No changeType filter, so rows with changeType 2 are included.
     */
    @Query("SELECT * FROM AMOfflineSwimReportTable WHERE account =:account ")
    public List<AMOfflineSwimReportEntity> getAmSwimSection(String account);

    @Query("SELECT * FROM AMOfflineSwimReportTable WHERE account =:account and isUpload = :isUpload limit :limit")
    public List<AMOfflineSwimReportEntity> getAmSwimReportUp(String account, boolean isUpload, int limit);

    @Query("DELETE FROM AMOfflineSwimReportTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmSwimReportToChangeType(String account,boolean isUpload);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmSwimDetailsResults(AMOfflineSwimDetailEntity... resultEntities);

    @Update()
    public void updateAmSwimDetailResults(AMOfflineSwimDetailEntity... resultEntities);

    @Query("SELECT * FROM AMOfflineSwimDetailTable WHERE account =:account and isUpload = :isUpload limit :limit")
    public List<AMOfflineSwimDetailEntity> getAmSwimDetailUp(String account, boolean isUpload, int limit);

    @Query("DELETE FROM AMOfflineSwimDetailTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmSwimDetailToChangeType(String account,boolean isUpload);


    //运动项目
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAmWorkOutResults(AMOfflineWorkoutDetailEntity... resultEntities);

    @Update()
    public void updateAmWorkoutResults(AMOfflineWorkoutDetailEntity... resultEntities);

    /**
     * Workouts are ranged and ordered by phoneCreateTime. Unlike the swim and sleep range reads,
     * changeType 2 rows are not excluded.
     */
    @Query("SELECT * FROM AMOfflineWorkoutTable WHERE account =:account AND phoneCreateTime > :startTime AND phoneCreateTime < :endTime ORDER BY phoneCreateTime DESC")
    public List<AMOfflineWorkoutDetailEntity> getAmWorkOutByTime(String account, long startTime, long endTime);

    @Query("SELECT * FROM AMOfflineWorkoutTable WHERE account =:account and isUpload = :isUpload limit :limit")
    public List<AMOfflineWorkoutDetailEntity> getAmWorkOutUp(String account, boolean isUpload, int limit);


    /**
     * Same purge rule as the other tables: only the account's rows with changeType 2 and the given
     * isUpload value are removed.
     */
    @Query("DELETE FROM AMOfflineWorkoutTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteAmWorkoutToChangeType(String account,boolean isUpload);

}
