/*
 * Declares the Room queries for TH readings across three tables: THOfflineTable, read per device
 * MAC; THOnlineTable, read per account or per thUserId; and THUserTable, the per-account list of
 * TH users. Every read on THOnlineTable except getThUpResults leaves out rows whose changeType is
 * 2. deleteTHOnlineToChangeType removes exactly those rows, so hidden rows stay stored until that
 * purge runs. Inserts use REPLACE, so writing an entity whose primary key already exists
 * overwrites the stored row, while @Update and @Delete match rows by primary key and skip entities
 * with no match. Upload progress is tracked through an isUpload flag that the upload queries
 * filter on.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.th.THOfflineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;

import java.util.List;

/**
 * OverView : TH日常表操作
 */
@Dao
public interface ThDao {

    /**
     * Removes offline rows whose primary key matches one of the given entities; an entity with no
     * stored match is skipped, and a call with no arguments deletes nothing.
     */
    @Delete
    void deleteThOfflineResults(THOfflineEntity... results);

    /**
     * Deletes from THOnlineTable by primary key, the same operation that deleteTsResults below
     * performs.
     */
    @Delete
    void deleteThUpResults(THOnlineEntity... results);

    @Delete
    void deleteTsResults(THOnlineEntity... results);

    /**
     * Returns one device's readings with the newest measureTime first and without changeType-2
     * rows; an unknown MAC gives an empty list.
     */
    @Query("select * from THOfflineTable where deviceMac = :mac and changeType != 2 order by measureTime desc")
    List<THOfflineEntity> getThOfflineResults(String mac);

    /**
     * 按上传状态获取TH记录
     *
     * @param account
     * @param isUpload
     * @param limit
     */
    @Query("select * from THOnlineTable where account = :account and isUpload = :isUpload " +
            "limit :limit")
    List<THOnlineEntity> getThUpResults(String account, boolean isUpload, int limit);

    /**
     * REPLACE lets the same offline reading be saved twice: SQLite deletes the row holding the
     * clashing key and writes the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThOfflineResults(THOfflineEntity... results);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThResults(THOnlineEntity... results);

    /**
     * Same REPLACE insert into THOnlineTable as insertThResults.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThUpResults(THOnlineEntity... results);

    /**
     * Rewrites stored rows found by primary key; an entity that is not yet stored is ignored
     * rather than inserted, so new readings must go through an insert first.
     */
    @Update
    void updateThResults(THOnlineEntity... results);

    /**
     * Same primary-key update as updateThResults.
     */
    @Update
    void updateThUpResults(THOnlineEntity... results);

//////////////////////////////////////////////////TH user///////////////////////////////////////////////////////

    @Query("select * from THUserTable where account = :account and isUpload = :isUpload")
    List<THUserEntity> getThUserUpResults(String account, boolean isUpload);

    /**
     * REPLACE overwrites an existing TH user that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThUserResults(THUserEntity... results);

    @Update
    void updateThUserResults(THUserEntity... results);

    /**
     * th查询根据thUserId,通过时间区间查询
     *
     * @param thUserId  thUserId
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Query("select * from THOnlineTable where thUserId = :thUserId  and changeType != 2 AND " +
            "MeasureTime >= :startTime AND MeasureTime <= :endTime ORDER BY MeasureTime DESC ")
    List<THOnlineEntity> getThResultsByThUser(String thUserId, long startTime, long endTime);

    /**
     * th查询根据thUserId,通过时间区间查询最高值
     *
     * @param thUserId  thUserId
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Query("select * from THOnlineTable where thUserId = :thUserId  and changeType != 2 AND " +
            "MeasureTime >= :startTime AND MeasureTime <= :endTime ORDER BY th DESC limit 1 ")
    THOnlineEntity getThHighestResults(String thUserId, long startTime, long endTime);

    /**
     * th查询根据thUserId,通过时间区间查询最低值
     *
     * @param thUserId  thUserId
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Query("select * from THOnlineTable where thUserId = :thUserId  and changeType != 2 AND " +
            "MeasureTime >= :startTime AND MeasureTime <= :endTime ORDER BY th ASC limit 1 ")
    THOnlineEntity getThLowestResults(String thUserId, long startTime, long endTime);

    /**
     * Returns an account's full history, newest first, excluding changeType-2 rows; an account
     * with no rows gives an empty list.
     */
    @Query("SELECT * FROM THOnlineTable WHERE account =:account  and changeType != 2 ORDER BY MeasureTime DESC ")
    List<THOnlineEntity> getThResults(String account);

    /**
     * 最近7条在 89.6 ~ 109.4 范围内的记录
     */
    @Query("SELECT * FROM THOnlineTable WHERE account =:account and changeType != 2  AND " +
            "th <= 109.4 AND th >= 89.6 ORDER BY MeasureTime DESC limit 7 ")
    List<THOnlineEntity> getThResultsLimit(String account);

    /**
     * Sorting happens before the limit, so limit 5 yields the five latest readings; SQLite treats
     * a negative limit as no limit.
     */
    @Query("SELECT * FROM THOnlineTable WHERE account =:account  and changeType != 2 ORDER BY MeasureTime " +
            "DESC limit :limit ")
    List<THOnlineEntity> getThResultsLimit(String account, int limit);

    /**
     * 按时间区间查询, by account
     *
     * @param account
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Query("SELECT * FROM THOnlineTable WHERE account =:account  and changeType != 2 AND " +
            "MeasureTime > :startTime AND MeasureTime < :endTime ORDER BY MeasureTime DESC ")
    List<THOnlineEntity> getThResultsByTime(String account, long startTime, long endTime);

    /**
     * 查询全部, by account
     *
     * @param account
     * @param isAsc   是否以升序排列
     */
    @Query("SELECT * FROM THOnlineTable WHERE account =:account  and changeType != 2 ORDER BY " +
            "CASE WHEN :isAsc = 1 THEN MeasureTime END ASC, " +
            "CASE WHEN :isAsc = 0 THEN MeasureTime END DESC")
    List<THOnlineEntity> getThResultsByTime(String account, boolean isAsc);

    /**
     * Uses strict bounds, so readings taken exactly at startTime or endTime are left out, unlike
     * getThResultsByThUser. The two CASE keys switch the direction: Room binds isAsc as 1 or 0, so
     * with true the first key is MeasureTime and the second is NULL for every row, giving
     * ascending order, and with false only the second, descending key varies.
     */
    @Query("SELECT * FROM THOnlineTable WHERE account =:account  and changeType != 2 AND " +
            "MeasureTime > :startTime AND MeasureTime < :endTime ORDER BY " +
            "CASE WHEN :isAsc = 1 THEN MeasureTime END ASC, " +
            "CASE WHEN :isAsc = 0 THEN MeasureTime END DESC")
    List<THOnlineEntity> getThResultsByTime(String account, long startTime, long endTime, boolean isAsc);

    /**
     * The inner select keeps readings strictly inside the window with th between 89.6 and 109.4
     * inclusive, ordered oldest first. GROUP BY dataDay then collapses them to one row per
     * distinct dataDay value, and the outer ORDER BY puts those rows newest first.
     * getThResultsByMonth repeats this with dataMonth as the grouping column.
     */
    @Query("SELECT * FROM (SELECT * FROM THOnlineTable WHERE account =:account and changeType != 2 " +
            "AND measureTime > :startTime AND measureTime < :endTime  AND th <= 109.4 AND th >= 89.6 ORDER BY measureTime ASC ) GROUP BY dataDay ORDER BY measureTime DESC ")
    List<THOnlineEntity> getThResultsByDay(String account, long startTime, long endTime);

    /**
     * th按月分组查询
     */
    @Query("SELECT * FROM (SELECT * FROM THOnlineTable WHERE account =:account and changeType != 2 " +
            "AND measureTime > :startTime AND measureTime < :endTime  AND th <= 109.4 AND th >= 89.6 ORDER BY measureTime ASC ) GROUP BY dataMonth ORDER BY measureTime DESC ")
    List<THOnlineEntity> getThResultsByMonth(String account, long startTime, long endTime);

    /**
     * Returns null when no row has this dataID or when that row's changeType is 2.
     */
    @Query("SELECT * FROM THOnlineTable WHERE dataID =:dataID and changeType != 2 ")
    THOnlineEntity getThResult(String dataID);

    /**
     * Physically deletes the account's changeType-2 rows that have the given upload flag, which
     * are the rows most online reads here already hide.
     */
    @Query("DELETE FROM THOnlineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    void deleteTHOnlineToChangeType(String account, boolean isUpload);

    /**
     * Returns an account's TH users in ascending thIndex order; an account with none gives an
     * empty list.
     */
    @Query("SELECT * FROM THUserTable WHERE account =:account ORDER BY thIndex ASC ")
    List<THUserEntity> getThUserResults(String account);

    /**
     * 查询thUserId在endTime之前的最后一条记录
     *
     * @param account
     * @param thUserId
     * @param endTime
     */
    @Query("SELECT * FROM THOnlineTable WHERE account =:account  AND thUserId =:thUserId  AND changeType != 2 AND MeasureTime < :endTime ORDER BY MeasureTime DESC limit 1 ")
    THOnlineEntity getThResultsLastByThUser(String account, String thUserId, long endTime);
}
