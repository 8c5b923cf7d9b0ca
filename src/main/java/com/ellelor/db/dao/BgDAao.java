/*
 * Room data-access interface over three tables: BGOfflineTable, read by device MAC; BGOnlineTable,
 * read by account; and BGMedicineTable. Display reads skip rows with changeType 2. Upload reads
 * page rows by the isUpload flag, and purge deletes remove the account's changeType 2 rows with a
 * chosen isUpload value. Many BGOnlineTable reads keep only values from 20 to 600 inclusive. They
 * also split rows by mTimeType: the Before queries take the set {0,1,3,5,7} and the After queries
 * take the disjoint set {2,4,6,8}.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;

import java.util.List;

@Dao
public interface BgDAao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertBgAnonymousResults(BGOfflineEntity... resultEntities);

    @Update
    public void updateBgOfflineResults(BGOfflineEntity... resultEntities);

    /**
     * There is no account filter, so a batch can mix rows of any account, capped at limit, in no
     * defined order.
     */
    @Query("SELECT * FROM BGOfflineTable WHERE isUpload = :isUpload limit :limit ")
    public List<BGOfflineEntity> getBgOfflineResults(boolean isUpload,int limit);

    /**
     * Scoped by deviceMac, not account, while the purge below is scoped by account.
     */
    @Query("SELECT * FROM BGOfflineTable WHERE deviceMac =:mac and changeType !=2  ORDER BY measureTime DESC")
    public List<BGOfflineEntity> getBgAnonymousResults(String mac);

    @Delete
    public void deleteBgAnonymousResults(BGOfflineEntity... resultEntities);

    @Query("DELETE FROM BGOfflineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteBGOfflineToChangeType(String account, boolean isUpload);

    //注册
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertBgOnlineResults(BGOnlineEntity... resultEntities);

    @Update
    public void updateBgOnlineResults(BGOnlineEntity... resultEntities);

    /**
     * At most limit rows of the account with the given isUpload value; changeType is not checked.
     */
    @Query("SELECT * FROM  BGOnlineTable  WHERE account = :account AND isUpload = :isUpload limit :limit ")
    public List<BGOnlineEntity> getBgOnlineUpResultList(String account, boolean isUpload,int limit);

    /**
     * Looks up by dataID alone, without an account. Returns null when the id is absent or its row
     * has changeType 2.
     */
    @Query("SELECT * FROM BGOnlineTable WHERE dataID =:dataId and changeType !=2 ")
    public BGOnlineEntity getBgResult(String dataId);

    /**
     * Value bounds are inclusive: 20 and 600 pass, 19 and 601 do not. Any mTimeType is allowed.
     */
    @Query("SELECT * FROM BGOnlineTable WHERE account =:account  AND value <= 600 AND value >= 20 AND changeType !=2 ORDER BY MeasureTime DESC limit :limit ")
    public List<BGOnlineEntity> getBgResultsLimit(String account,int limit);

    /**
     * Only mTimeType 0, 1, 3, 5 or 7 match. A row with mTimeType 2 is left to the After query
     * below, and a value outside 0 to 8 matches neither.
     */
    @Query("SELECT * FROM BGOnlineTable WHERE account =:account  AND value <= 600 AND value >= 20 AND changeType !=2  AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7) ORDER BY MeasureTime DESC limit :limit ")
    public List<BGOnlineEntity> getBgResultsLimitBefore(String account,int limit);

    @Query("SELECT * FROM BGOnlineTable WHERE account =:account  AND value <= 600 AND value >= 20 AND changeType !=2  AND (mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8) ORDER BY MeasureTime DESC limit :limit ")
    public List<BGOnlineEntity> getBgResultsLimitAfter(String account,int limit);

    /**
     * Exclusive time bounds; no value range or mTimeType filter applies.
     */
    @Query("SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime ORDER BY measureTime DESC ")
    public List<BGOnlineEntity> getBgResultsByTime(String account,long startTime,long endTime);

    @Query("SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2  AND value <= 600 AND value >= 20 AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7) ORDER BY measureTime DESC ")
    public List<BGOnlineEntity> getBgOnlineResultsBefore(String account);

    /**
     * Room binds isAsc as 1 or 0. With true, the first CASE yields measureTime and the second
     * yields NULL for every row, so rows sort ascending. With false the roles swap and rows sort
     * descending.
     */
    @Query("SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2 ORDER BY CASE WHEN :isAsc = 1 THEN measureTime END ASC, CASE WHEN :isAsc = 0 THEN measureTime END DESC")
    public List<BGOnlineEntity> getBgResultsByTime(String account,boolean isAsc);


    @Query("SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2  AND value <= 600 AND value >= 20 AND ( mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8) ORDER BY measureTime DESC ")
    public List<BGOnlineEntity> getBgOnlineResultsAfter(String account);

    /**
     * The inner query filters and sorts. GROUP BY dataMonth then keeps one row per distinct
     * dataMonth value, and the outer ORDER BY lists those rows newest first. With no aggregate,
     * SQLite decides which row of each month is returned.
     */
    @Query("SELECT * FROM (SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND value <= 600 AND value >= 20 AND ( mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8)  ORDER BY measureTime DESC ) GROUP BY dataMonth  ORDER BY measureTime DESC ")
    public List<BGOnlineEntity> getBgResultsByMonthAfter(String account,long startTime,long endTime);

    @Query("SELECT * FROM (SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND value <= 600 AND value >= 20 AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7)  ORDER BY measureTime DESC ) GROUP BY dataMonth  ORDER BY measureTime DESC ")
    public List<BGOnlineEntity> getBgResultsByMonthBefore(String account,long startTime,long endTime);

    /**
     * Unlike the month reads, the day reads return every matching row, ungrouped and oldest first.
     */
    @Query("SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND value <= 600 AND value >= 20 AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7)  ORDER BY measureTime ASC ")
    public List<BGOnlineEntity> getBgResultsByDayBefore(String account,long startTime,long endTime);

    @Query("SELECT * FROM BGOnlineTable WHERE account =:account and changeType !=2 AND measureTime > :startTime AND measureTime < :endTime  AND value <= 600 AND value >= 20 AND ( mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8)  ORDER BY measureTime ASC ")
    public List<BGOnlineEntity> getBgResultsByDayAfter(String account,long startTime,long endTime);

    @Query("DELETE FROM BGOnlineTable WHERE account = :account and changeType == 2 and isUpload = :isUpload")
    public void deleteBGOnlineToChangeType(String account, boolean isUpload);

    @Delete
    public void deleteBgOnlineResults(BGOnlineEntity... resultEntities);

    //吃药
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertBGMedicineResults(BGMedicineEntity... resultEntities);

    /**
     * medicineType must match exactly; rows with changeType 2 are skipped.
     */
    @Query("SELECT * FROM BGMedicineTable WHERE account =:account and changeType !=2 and medicineType == :medicineType ")
    public List<BGMedicineEntity> getBGMedicineResults(String account,int medicineType);

}
