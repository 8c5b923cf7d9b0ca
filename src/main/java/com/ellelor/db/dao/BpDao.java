/*
 * Room data-access interface over BPOfflineTable, read by device MAC, and BPOnlineTable, read by
 * account. Both tables have replacing inserts, key-matched updates and deletes, upload batches
 * chosen by isUpload with a row cap, and purges of the account's changeType 2 rows. Display reads
 * skip changeType 2 rows. Several online reads keep only rows with sys from 60 to 260 and dia from
 * 40 to 199, all bounds inclusive.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;

import java.util.List;

@Dao
public interface BpDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertBpOfflineResults(BPOfflineEntity... resultEntities);

    @Update
    public void updateBpOfflineResults(BPOfflineEntity... resultEntities);


    /**
     * Newest first by phoneCreateTime, not measureTime.
     */
    @Query("SELECT * FROM  BPOfflineTable  WHERE deviceMac =:mac and changeType !=2 ORDER BY phoneCreateTime DESC")
    public List<BPOfflineEntity> getBpOfflineResults(String mac);

    /**
     * This overload selects by isUpload across all accounts instead of by MAC, capped at limit, in
     * no defined order.
     */
    @Query("SELECT * FROM BPOfflineTable WHERE isUpload = :isUpload limit :limit ")
    public List<BPOfflineEntity> getBpOfflineResults(boolean isUpload,int limit);

    @Delete
    public void deleteBpOfflineResults(BPOfflineEntity... resultEntities);

    @Query("DELETE FROM BPOfflineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteBPOfflineToChangeType(String account, boolean isUpload);


    //注册
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertBpOnlineResults(BPOnlineEntity... resultEntities);

    @Update
    public void updateBpOnlineResults(BPOnlineEntity... resultEntities);

    @Query("SELECT * FROM  BPOnlineTable  WHERE account = :account AND isUpload = :isUpload limit :limit ")
    public List<BPOnlineEntity> getBpOnlineUpResultList(String account, boolean isUpload,int limit);

    @Query("SELECT * FROM BPOnlineTable WHERE dataID =:dataID and changeType !=2 ")
    public BPOnlineEntity getBpOnlineResult(String dataID);

    /**
     * Both ranges must hold: sys 120 with dia 35 is dropped because dia is under 40. The result is
     * capped at the seven newest rows.
     */
    @Query("SELECT * FROM  BPOnlineTable  WHERE account =:account  and changeType !=2  AND sys <= 260 AND sys >= 60 AND dia <= 199 AND dia >= 40 ORDER BY measureTime DESC limit 7 ")
    public List<BPOnlineEntity> getBpOnlineResultsLimit(String account);

    /**
     * Unlike the one-argument overload, no sys or dia range applies, and the cap comes from limit.
     */
    @Query("SELECT * FROM  BPOnlineTable  WHERE account =:account  and changeType !=2 ORDER BY measureTime DESC limit :limit ")
    public List<BPOnlineEntity> getBpOnlineResultsLimit(String account,int limit);

    /**
     * With isAsc true, the first CASE returns measureTime and the second NULL, giving ascending
     * order; false gives descending. Time bounds are exclusive.
     */
    @Query("SELECT * FROM  BPOnlineTable  WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime ORDER BY CASE WHEN :isAsc = 1 THEN measureTime END ASC, CASE WHEN :isAsc = 0 THEN measureTime END DESC")
    public List<BPOnlineEntity> getBpOnlineResultsByTime(String account, long startTime, long endTime, boolean isAsc);

    @Query("SELECT * FROM  BPOnlineTable  WHERE account =:account and changeType !=2 ORDER BY CASE WHEN :isAsc = 1 THEN measureTime END ASC, CASE WHEN :isAsc = 0 THEN measureTime END DESC")
    public List<BPOnlineEntity> getBpOnlineResultsByTime(String account, boolean isAsc);

    @Query("SELECT * FROM BPOnlineTable WHERE account =:account and changeType !=2 ORDER BY measureTime DESC ")
    public List<BPOnlineEntity> getBpOnlineResults(String account);

    @Query("SELECT * FROM  BPOnlineTable  WHERE account =:account AND measureTime > :startTime AND measureTime < :endTime and changeType !=2 ORDER BY measureTime DESC ")
    public List<BPOnlineEntity> getBpOnlineResultsByTime(String account, long startTime, long endTime);

    @Query("SELECT * FROM  BPOnlineTable  WHERE account = :account and changeType !=2 ")
    public List<BPOnlineEntity> getBpOnlineResultList(String account);


    /**
     * Inner rows are sorted oldest first, then GROUP BY dataMonth keeps one row per month value.
     * The query does not fix which row of a month SQLite returns. Groups are then listed newest
     * first.
     */
    @Query("SELECT * FROM (SELECT * FROM BPOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND sys <= 260 AND sys >= 60 AND dia <= 199 AND dia >= 40 ORDER BY measureTime ASC ) GROUP BY dataMonth  ORDER BY measureTime DESC ")
    public List<BPOnlineEntity> getBpResultsByMonth(String account, long startTime, long endTime);

    /**
     * Same as the month read but grouped by dataDay, so each distinct dataDay value yields one
     * row.
     */
    @Query("SELECT * FROM (SELECT * FROM BPOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND sys <= 260 AND sys >= 60 AND dia <= 199 AND dia >= 40 ORDER BY measureTime ASC ) GROUP BY dataDay  ORDER BY measureTime DESC ")
    public List<BPOnlineEntity> getBpResultsByDay(String account, long startTime, long endTime);

    @Delete
    public void deleteBpOnlineResults(BPOnlineEntity... resultEntities);

    @Query("DELETE FROM BPOnlineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteBPOnlineToChangeType(String account, boolean isUpload);
}
