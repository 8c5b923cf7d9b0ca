/*
 * Room interface for NetTsTable, which stores a long tsValue under an account, a tsKey and a mac.
 * The reads return objects built by RxRoom, and inserts skip rows that conflict.
 */
package com.ellelor.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ellelor.db.entity.NetTsEntity;

import f.a.s;

import java.util.List;

@Dao
public interface NetTsDao {
    /**
     * IGNORE leaves an existing conflicting row untouched, so this insert never changes a stored
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertNetTsResults(NetTsEntity... entity);

    @Update()
    void updateNetTsResults(NetTsEntity... entity);

    @Delete()
    void deleteNetTsResults(NetTsEntity... entity);

    @Query("SELECT * FROM NetTsTable WHERE account =:account and tsKey = :key")
    s<NetTsEntity> getNetTSResult(String account, String key);

    @Query("SELECT * FROM NetTsTable WHERE account =:account and tsKey =:key and mac =:mac")
    s<NetTsEntity> getNetTSResult(String account, String key, String mac);

    @Query("SELECT * FROM NetTsTable WHERE account =:account and tsKey = :key")
    s<List<NetTsEntity>> getNetTSResults(String account, String key);

}
