/*
 * Room queries over POOnlineTable, which holds per-account readings with a po value, and
 * POOfflineTable, whose rows are looked up by deviceMac. Display reads skip rows whose changeType
 * is 2, and some of them also require po between 1 and 100. Upload reads select on isUpload alone.
 * Writes take varargs entities, and inserts replace conflicting rows.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;

import java.util.List;

@Dao
public interface PoDao {

    /**
     * A fixed limit of 7 with the 1 to 100 po filter; the overload that takes a limit applies no
     * po filter.
     */
    @Query("SELECT * FROM POOnlineTable WHERE account =:account  and changeType !=2 AND po <= 100 AND po >= 1 ORDER BY MeasureTime DESC limit 7 ")
    List<POOnlineEntity> getPoResultsLimit(String account);

    /**
     * Both bounds are exclusive and, unlike the day and month variants, po is not range-checked.
     */
    @Query("SELECT * FROM POOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime ORDER BY measureTime DESC ")
    List<POOnlineEntity> getPoResultsByTime(String account, long startTime, long endTime);

    /**
     * MeasureTime and measureTime name the same column, since SQLite identifiers ignore case.
     * Through the two CASE keys, isAsc 1 sorts ascending and 0 sorts descending.
     */
    @Query("SELECT * FROM POOnlineTable WHERE account =:account and changeType !=2 ORDER BY CASE WHEN :isAsc = 1 THEN MeasureTime END ASC, CASE WHEN :isAsc = 0 THEN MeasureTime END DESC")
    List<POOnlineEntity> getPoResultsByTime(String account, boolean isAsc);

    @Query("SELECT * FROM POOnlineTable WHERE account =:account and changeType !=2 ORDER BY MeasureTime DESC ")
    List<POOnlineEntity> getPoResults(String account);

    /**
     * The inner ascending sort feeds a GROUP BY with no aggregate, which gives one row per
     * dataDay, but SQLite leaves undefined which row that is; the days then come newest first.
     */
    @Query("SELECT * FROM (SELECT * FROM POOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime AND po <= 100 AND po >= 1 ORDER BY measureTime ASC ) GROUP BY dataDay ORDER BY measureTime DESC ")
    List<POOnlineEntity> getPoResultsByDay(String account, long startTime, long endTime);

    @Query("SELECT * FROM (SELECT * FROM POOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime AND po <= 100 AND po >= 1 ORDER BY measureTime ASC ) GROUP BY dataMonth ORDER BY measureTime DESC ")
    List<POOnlineEntity> getPoResultsByMonth(String account, long startTime, long endTime);

    @Query("SELECT * FROM POOnlineTable WHERE account =:account  and changeType !=2 ORDER BY MeasureTime DESC limit :limit ")
    List<POOnlineEntity> getPoResultsLimit(String account, int limit);

    /**
     * This includes rows whose changeType is 2 and has no ordering, so the limit picks an
     * unspecified subset.
     */
    @Query("SELECT * FROM POOnlineTable WHERE account = :account and isUpload = :isUpload limit :limit ")
    List<POOnlineEntity> getPoUpResults(String account, boolean isUpload, int limit);

    /**
     * Returns null when no row with this dataID has a changeType other than 2.
     */
    @Query("SELECT * FROM POOnlineTable WHERE dataID =:dataId and changeType !=2 ")
    POOnlineEntity getPoResult(String dataId);

    @Query("SELECT * FROM POOfflineTable WHERE deviceMac =:mac and changeType !=2  ORDER BY measureTime DESC")
    List<POOfflineEntity> getPoAnonymousResults(String mac);

    @Query("SELECT * FROM POOfflineTable WHERE isUpload = :isUpload limit :limit ")
    List<POOfflineEntity> getPoAnonymousUpResults(boolean isUpload, int limit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPoResults(POOnlineEntity... entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPoAnonymousResults(POOfflineEntity... entity);

    @Update()
    void updatePoResults(POOnlineEntity... entity);

    @Update()
    void updatePoAnonymousResults(POOfflineEntity... entity);

    @Delete()
    void deletePoResults(POOnlineEntity... entity);

    @Delete()
    void deletePoAnonymousResults(POOfflineEntity... entity);

    @Query("DELETE FROM POOnlineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    void deletePOOnlineToChangeType(String account, boolean isUpload);//删除就账号对应的有云端ID,但是状态为删除的数据

    /**
     * Unlike the anonymous reads, which key on deviceMac, this delete selects offline rows by
     * account.
     */
    @Query("DELETE FROM POOfflineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    void deletePOOfflineToChangeType(String account, boolean isUpload);//删除就账号对应的有云端ID,但是状态为删除的数据

}
