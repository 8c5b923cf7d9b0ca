/*
 * Room queries over three tables: HSOnlineTable holds per-account measurements, HSOfflineTable
 * holds rows looked up by deviceMac, and TemperatureHumidityTable holds environment readings.
 * Display reads drop rows whose changeType is 2, and most of them also bound weight or fat. Upload
 * reads filter on isUpload alone and return up to limit rows. Writes take varargs entities;
 * inserts replace conflicting rows, and the account-wide deletes purge the changeType 2 rows
 * later.
 */
package com.ellelor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;

import java.util.List;

@Dao
public interface HsDao {

    /**
     * Weight must lie in the inclusive range 4.989 to 255; rows outside it are left out of every
     * weight list here, which lists the newest measureTime first.
     */
    @Query("SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime DESC ")
    List<HSOnlineEntity> getHsResults(String account);

    @Query("SELECT * FROM HSOnlineTable WHERE account =:account   AND changeType !=2  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime DESC limit :limit ")
    List<HSOnlineEntity> getHsResultsLimit(String account, int limit);

    /**
     * Fat readings outside 5 to 65 inclusive are dropped, independently of weight.
     */
    @Query("SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2  AND fat <= 65 AND fat >= 5 ORDER BY measureTime DESC ")
    List<HSOnlineEntity> getFatResults(String account);

    @Query("SELECT * FROM HSOnlineTable WHERE account =:account   AND changeType !=2  AND fat <= 65 AND fat >= 5 ORDER BY measureTime DESC limit :limit ")
    List<HSOnlineEntity> getFatResultsLimit(String account, int limit);

    /**
     * Both time bounds are exclusive. The GROUP BY on dataDay has no aggregate, so one row comes
     * back per day, but SQLite does not define which row of that day it is.
     */
    @Query("SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND fat <= 65 AND fat >= 5 GROUP BY dataDay ORDER BY measureTime DESC ")
    List<HSOnlineEntity> getFatResultsByDay(String account, long startTime, long endTime);

    @Query("SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND fat <= 65 AND fat >= 5 GROUP BY dataMonth ORDER BY measureTime DESC ")
    List<HSOnlineEntity> getFatResultsByMonth(String account, long startTime, long endTime);

    /**
     * The inner query sorts ascending before grouping, and that is the only ordering the per-day
     * grouping sees; the outer ORDER BY then lists the days newest first.
     */
    @Query("SELECT * FROM (SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime ASC ) GROUP BY dataDay ORDER BY measureTime DESC ")
    List<HSOnlineEntity> getHsResultsByDay(String account, long startTime, long endTime);

    @Query("SELECT * FROM (SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime ASC ) GROUP BY dataMonth ORDER BY measureTime DESC ")
    List<HSOnlineEntity> getHsResultsByMonth(String account, long startTime, long endTime);

    /**
     * Room binds isAsc as 1 or 0. With 1, the first sort key is measureTime ascending and the
     * second is NULL for every row; with 0, the first key is NULL and the second sorts descending,
     * so one flag flips the order. No weight filter applies here.
     */
    @Query("SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  ORDER BY CASE WHEN :isAsc = 1 THEN measureTime END ASC, CASE WHEN :isAsc = 0 THEN measureTime END DESC")
    List<HSOnlineEntity> getHsResultsByTime(String account, long startTime, long endTime, boolean isAsc);

    @Query("SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2 ORDER BY CASE WHEN :isAsc = 1 THEN measureTime END ASC, CASE WHEN :isAsc = 0 THEN measureTime END DESC")
    List<HSOnlineEntity> getHsResultsByTime(String account, boolean isAsc);

    @Query("SELECT * FROM HSOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime DESC ")
    List<HSOnlineEntity> getHsResultsByTime(String account, long startTime, long endTime);

    /**
     * Room returns null when no row has this dataID, or when the only match has changeType 2.
     */
    @Query("SELECT * FROM HSOnlineTable WHERE dataID =:dataID and changeType !=2 ")
    HSOnlineEntity getHsResult(String dataID);

    /**
     * There is no changeType filter and no ORDER BY, so rows with changeType 2 are included and it
     * is unspecified which rows fill the limit.
     */
    @Query("SELECT * FROM HSOnlineTable WHERE account = :userName and isUpload = :isUpload limit :limit")
    List<HSOnlineEntity> getHsUpResults(String userName, boolean isUpload, int limit);

    @Query("SELECT * FROM HSOfflineTable WhERE deviceMac =:mac and changeType !=2 ORDER BY phoneCreateTime DESC")
    List<HSOfflineEntity> getHsAnonymousResults(String mac);

    @Query("SELECT * FROM HSOfflineTable WHERE isUpload = :isUpload limit :limit")
    List<HSOfflineEntity> getHsAnonymousUpResults(boolean isUpload, int limit);

    /**
     * Room re-runs this query and emits again whenever TemperatureHumidityTable changes; limit 1
     * keeps only the row with the latest time.
     */
    @Query("SELECT * FROM TemperatureHumidityTable WhERE account =:account AND deviceMac =:mac ORDER BY time DESC limit 1")
    LiveData<TemperatureHumidityEntity> getHsEnvironmentResult(String account, String mac);

    @Query("SELECT * FROM TemperatureHumidityTable WhERE account =:account AND deviceMac =:mac ORDER BY time DESC")
    List<TemperatureHumidityEntity> getHsEnvironmentResults(String account, String mac);

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHsResults(HSOnlineEntity... entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHsAnonymousResults(HSOfflineEntity... entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHsEnvironmentResults(TemperatureHumidityEntity... entity);

    @Update()
    void updateHsResults(HSOnlineEntity... entity);

    @Update()
    void updateHsAnonymousResults(HSOfflineEntity... entity);

    @Delete()
    void deleteHSOnlineResults(HSOnlineEntity... entity);

    @Query("DELETE FROM HSOnlineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    void deleteHSOnlineToChangeType(String account, boolean isUpload);//删除就账号对应的有云端ID,但是状态为删除的数据

    @Delete()
    void deleteHsAnonymousResults(HSOfflineEntity... entity);

    /**
     * Deletes by primary key, exactly as deleteHsAnonymousResults does.
     */
    @Delete()
    void deleteHsAnonymousUpResults(HSOfflineEntity... entity);

    @Query("DELETE FROM HSOfflineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    void deleteHSOfflineToChangeType(String account, boolean isUpload);//删除就账号对应的有云端ID,但是状态为删除的数据
}
