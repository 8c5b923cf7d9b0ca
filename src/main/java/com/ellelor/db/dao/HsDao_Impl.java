/*
 * Stores and reads rows of HSOnlineTable, HSOfflineTable and TemperatureHumidityTable through one
 * RoomDatabase. The constructor prepares every insert, delete, update and shared delete statement
 * once. Each write method runs them inside a begin, mark-successful, end transaction, so a whole
 * batch commits or rolls back together. Blocking reads bind their arguments into a pooled
 * RoomSQLiteQuery, map each cursor row to a fresh entity by column name, then close the cursor and
 * release the query in finally. Most HSOnlineTable reads skip changeType 2 rows, which the two
 * changeType deletes remove.
 */
package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings across the class; it has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HsDao_Impl implements HsDao {

    // The one database that every adapter, shared statement and query here is compiled against.
    // Write methods bracket their work with its transaction calls, and getHsEnvironmentResult
    // registers with its invalidation tracker. It is assigned once in the constructor and never
    // replaced, so every call on this DAO shares its transaction state.
    public final RoomDatabase __db;

    // INSERT OR REPLACE adapter for HSOnlineTable that binds all 25 columns. Its only user is
    // insertHsResults, which hands it the whole varargs array in one call.
    public final EntityInsertionAdapter
            <HSOnlineEntity> __insertionAdapterOfHSOnlineEntity;

    // INSERT OR REPLACE adapter for HSOfflineTable. It binds 23 columns because that table has no
    // dataDay or dataMonth. Used by insertHsAnonymousResults.
    public final EntityInsertionAdapter
            <HSOfflineEntity> __insertionAdapterOfHSOfflineEntity;

    // INSERT OR REPLACE adapter for the six TemperatureHumidityTable columns, used by
    // insertHsEnvironmentResults.
    public final EntityInsertionAdapter
            <TemperatureHumidityEntity> __insertionAdapterOfTemperatureHumidityEntity;

    // Deletes an HSOnlineTable row matched on dataID only; every other field of the passed entity
    // is ignored. Used by deleteHSOnlineResults.
    public final EntityDeletionOrUpdateAdapter
            <HSOnlineEntity> __deletionAdapterOfHSOnlineEntity;

    // Deletes an HSOfflineTable row matched on dataID. Both deleteHsAnonymousResults and
    // deleteHsAnonymousUpResults go through this one adapter, so for the same input they delete
    // exactly the same rows.
    public final EntityDeletionOrUpdateAdapter
            <HSOfflineEntity> __deletionAdapterOfHSOfflineEntity;

    // Overwrites all 25 columns of the HSOnlineTable row whose dataID equals the entity's; used by
    // updateHsResults.
    public final EntityDeletionOrUpdateAdapter
            <HSOnlineEntity> __updateAdapterOfHSOnlineEntity;

    // Overwrites all 23 columns of the HSOfflineTable row matched by dataID; used by
    // updateHsAnonymousResults.
    public final EntityDeletionOrUpdateAdapter
            <HSOfflineEntity> __updateAdapterOfHSOfflineEntity;

    // Reusable DELETE for one account's changeType 2 rows in HSOnlineTable, filtered by isUpload.
    // deleteHSOnlineToChangeType acquires it, binds both arguments and must release it afterwards.
    public final SharedSQLiteStatement __preparedStmtOfDeleteHSOnlineToChangeType;

    // Reusable DELETE for one account's changeType 2 rows in HSOfflineTable, filtered by isUpload.
    // It follows the same acquire, bind and release cycle inside deleteHSOfflineToChangeType.
    public final SharedSQLiteStatement __preparedStmtOfDeleteHSOfflineToChangeType;

    // Only wires up statement objects. Each adapter supplies its SQL text and a bind method, and
    // the SQL is compiled against the database when a statement is first acquired, so building the
    // DAO runs no query. Every adapter holds the same database passed here.
    public HsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds one HSOnlineEntity per execution; the insert call drives it once for each array
        // element.
        this.__insertionAdapterOfHSOnlineEntity
                = new EntityInsertionAdapter<HSOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // This column order fixes the placeholder numbers that bind uses: dataID is 1,
                // isUpload is 23 and dataMonth is 25. Adding or moving a column means changing
                // this list, the VALUES count and every later bind index together. With OR
                // REPLACE, a row whose key collides with an existing one deletes that row and
                // takes its place instead of failing.
                return "INSERT OR REPLACE INTO `HSOnlineTable` (`dataID`,`account`"
                        + ",`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`"
                        + ",`timeZone`,`note`,`noteTS`,`deviceMac`,`deviceName`,`weight`,`fat`,`bone`"
                        + ",`water`,`muscle`,`BMI`,`dci`,`visceraFatLevel`,`lon`,`lat`,`isUpload`,`dataDay`,`dataMonth`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 25 in column order. Every String getter is tested for null
            // and bound as SQL NULL when absent. Numeric and boolean values are bound directly, so
            // this path can never store them as NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, HSOnlineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAccount());
                }
                // changeType through lastChangeTime go in as integers. The queries read the three
                // time columns back with getLong, so they round-trip as 64-bit values, and the
                // measureTime window filters compare exactly these numbers.
                stmt.bindLong(3, value.getChangeType());
                stmt.bindLong(4, value.getMeasureType());
                stmt.bindLong(5, value.getMeasureTime());
                stmt.bindLong(6, value.getPhoneCreateTime());
                stmt.bindLong(7, value.getLastChangeTime());
                // timeZone is bound as a double, but every query reads it back with getFloat, so a
                // value survives only to float precision. For example, 5.5 comes back exactly,
                // while 0.1 returns as the nearest float to 0.1.
                stmt.bindDouble(8, value.getTimeZone());
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
                stmt.bindLong(10, value.getNoteTS());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDeviceName());
                }
                // weight through dci are bound as REAL values. The weight and fat range filters in
                // the reads compare against exactly what is bound here.
                stmt.bindDouble(13, value.getWeight());
                stmt.bindDouble(14, value.getFat());
                stmt.bindDouble(15, value.getBone());
                stmt.bindDouble(16, value.getWater());
                stmt.bindDouble(17, value.getMuscle());
                stmt.bindDouble(18, value.getBMI());
                stmt.bindDouble(19, value.getDci());
                // visceraFatLevel is the only integer among these measurement columns and is read
                // back with getInt.
                stmt.bindLong(20, value.getVisceraFatLevel());
                // lon and lat are bound as doubles and read back with getDouble, so unlike
                // timeZone they keep full double precision.
                stmt.bindDouble(21, value.getLon());
                stmt.bindDouble(22, value.getLat());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The isUpload
                // filters in getHsUpResults and in the changeType deletes bind the same 1/0
                // encoding, and reads turn any nonzero value back into true.
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(23, _tmp);
                // dataDay and dataMonth are the GROUP BY keys of the day and month reads. SQL puts
                // all NULL keys into one group, so every row stored here with a null key collapses
                // into that single group there.
                if (value.getDataDay() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDataDay());
                }
                if (value.getDataMonth() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDataMonth());
                }
            }
        };
        // Same binding scheme as the online adapter, but for the offline table, whose columns stop
        // at isUpload.
        this.__insertionAdapterOfHSOfflineEntity
                = new EntityInsertionAdapter<HSOfflineEntity>(__db) {
            @Override
            public String createQuery() {
                // 23 placeholders in the same order as the online insert up to isUpload.
                // HSOfflineTable has no dataDay or dataMonth, so offline rows never take part in
                // the day and month grouping.
                return "INSERT OR REPLACE INTO `HSOfflineTable` (`dataID`,`account`,`changeType`"
                        + ",`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`"
                        + ",`note`,`noteTS`,`deviceMac`,`deviceName`,`weight`,`fat`,`bone`,`water`"
                        + ",`muscle`,`BMI`,`dci`,`visceraFatLevel`,`lon`,`lat`,`isUpload`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders 1 to 23 carry the same fields at the same positions as the online bind;
            // only the two trailing date keys are absent.
            @Override
            public void bind(SupportSQLiteStatement stmt, HSOfflineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAccount());
                }
                // changeType is stored exactly as given; getHsAnonymousResults excludes changeType
                // 2 offline rows just as the online reads do.
                stmt.bindLong(3, value.getChangeType());
                stmt.bindLong(4, value.getMeasureType());
                stmt.bindLong(5, value.getMeasureTime());
                stmt.bindLong(6, value.getPhoneCreateTime());
                stmt.bindLong(7, value.getLastChangeTime());
                stmt.bindDouble(8, value.getTimeZone());
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
                stmt.bindLong(10, value.getNoteTS());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDeviceName());
                }
                stmt.bindDouble(13, value.getWeight());
                stmt.bindDouble(14, value.getFat());
                stmt.bindDouble(15, value.getBone());
                stmt.bindDouble(16, value.getWater());
                stmt.bindDouble(17, value.getMuscle());
                stmt.bindDouble(18, value.getBMI());
                stmt.bindDouble(19, value.getDci());
                stmt.bindLong(20, value.getVisceraFatLevel());
                stmt.bindDouble(21, value.getLon());
                stmt.bindDouble(22, value.getLat());
                final int _tmp;
                // isUpload uses the same 1/0 encoding. getHsAnonymousUpResults and
                // deleteHSOfflineToChangeType filter offline rows on this value.
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(23, _tmp);
            }
        };
        // Binds TemperatureHumidityEntity values. Unlike the HS adapters, it mixes getters with
        // direct access to public fields.
        this.__insertionAdapterOfTemperatureHumidityEntity
                = new EntityInsertionAdapter<TemperatureHumidityEntity>(__db) {
            @Override
            public String createQuery() {
                // Six placeholders in the order time, account, deviceMac, timeZone, temperature,
                // humidity. OR REPLACE swaps out any existing row that collides on a unique or
                // primary key of TemperatureHumidityTable.
                return "INSERT OR REPLACE INTO `TemperatureHumidityTable` ("
                        + "`time`,`account`,`deviceMac`,`timeZone`,`temperature`,`humidity`) "
                        + "VALUES (?,?,?,?,?,?)";
            }

            // time is read through a getter and bound first. account, timeZone, temperature and
            // humidity are public fields read directly, and deviceMac again uses a getter. Only
            // account and deviceMac can be bound as NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, TemperatureHumidityEntity value) {
                stmt.bindLong(1, value.getTime());
                // account is a filter key of both environment reads. A row stored with NULL here
                // can never be found by them, because `account = ?` is never true for NULL.
                if (value.account == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.account);
                }
                // deviceMac is the second filter key of the environment reads, so a NULL stored
                // here also leaves the row out of both of them.
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDeviceMac());
                }
                // timeZone and temperature are bound as doubles and later read with getFloat, so
                // they come back at float precision.
                stmt.bindDouble(4, value.timeZone);
                stmt.bindDouble(5, value.temperature);
                // humidity is integral on both sides: it is bound with bindLong here and read back
                // with getInt by both environment reads.
                stmt.bindLong(6, value.humidity);
            }
        };
        // Deletion adapters need only the key column, so bind touches dataID alone.
        this.__deletionAdapterOfHSOnlineEntity
                = new EntityDeletionOrUpdateAdapter<HSOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // Exactly one placeholder. Deleting by a key that has no row is not an error; the
                // statement simply affects zero rows.
                return "DELETE FROM `HSOnlineTable` WHERE `dataID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HSOnlineEntity value) {
                // A null dataID binds NULL. Because `dataID = NULL` is never true in SQL, such an
                // entity deletes nothing instead of throwing.
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
            }
        };
        // Mirror of the online deletion adapter, acting on HSOfflineTable.
        this.__deletionAdapterOfHSOfflineEntity
                = new EntityDeletionOrUpdateAdapter<HSOfflineEntity>(__db) {
            @Override
            public String createQuery() {
                // Only dataID identifies the row, so an entity carrying outdated measurement
                // values still deletes the stored row with that key.
                return "DELETE FROM `HSOfflineTable` WHERE `dataID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HSOfflineEntity value) {
                // Same NULL rule as the online delete: an entity without a dataID matches no row.
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
            }
        };
        // Full-row update for HSOnlineTable, used only through handleMultiple in updateHsResults.
        this.__updateAdapterOfHSOnlineEntity
                = new EntityDeletionOrUpdateAdapter<HSOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, dataID included, on the row whose dataID matches. Placeholder
                // 1 and the WHERE placeholder 26 both receive the entity's dataID, so the key is
                // rewritten to its own value and never changes. OR ABORT makes a constraint
                // violation throw, which skips setTransactionSuccessful in updateHsResults and
                // rolls back the whole batch.
                return "UPDATE OR ABORT `HSOnlineTable` SET `dataID` = ?,`account` = ?"
                        + ",`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?"
                        + ",`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`noteTS` = ?,`deviceMac` = ?"
                        + ",`deviceName` = ?,`weight` = ?,`fat` = ?,`bone` = ?,`water` = ?,`muscle` = ?"
                        + ",`BMI` = ?,`dci` = ?,`visceraFatLevel` = ?,`lon` = ?,`lat` = ?,`isUpload` = ?"
                        + ",`dataDay` = ?,`dataMonth` = ? WHERE `dataID` = ?";
            }

            // Placeholders 1 to 25 follow the insert order exactly. A column added to the insert
            // must be added here at the same position, and that shifts the WHERE placeholder past
            // 26.
            @Override
            public void bind(SupportSQLiteStatement stmt, HSOnlineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAccount());
                }
                stmt.bindLong(3, value.getChangeType());
                stmt.bindLong(4, value.getMeasureType());
                stmt.bindLong(5, value.getMeasureTime());
                stmt.bindLong(6, value.getPhoneCreateTime());
                stmt.bindLong(7, value.getLastChangeTime());
                stmt.bindDouble(8, value.getTimeZone());
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
                stmt.bindLong(10, value.getNoteTS());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDeviceName());
                }
                stmt.bindDouble(13, value.getWeight());
                stmt.bindDouble(14, value.getFat());
                stmt.bindDouble(15, value.getBone());
                stmt.bindDouble(16, value.getWater());
                stmt.bindDouble(17, value.getMuscle());
                stmt.bindDouble(18, value.getBMI());
                stmt.bindDouble(19, value.getDci());
                stmt.bindLong(20, value.getVisceraFatLevel());
                stmt.bindDouble(21, value.getLon());
                stmt.bindDouble(22, value.getLat());
                final int _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(23, _tmp);
                if (value.getDataDay() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDataDay());
                }
                if (value.getDataMonth() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDataMonth());
                }
                // Placeholder 26 is the WHERE key. If dataID is null, both it and placeholder 1
                // bind NULL, the WHERE never matches, and the update changes no row.
                if (value.getDataID() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDataID());
                }
            }
        };
        // Full-row update for HSOfflineTable, driven by updateHsAnonymousResults.
        this.__updateAdapterOfHSOfflineEntity
                = new EntityDeletionOrUpdateAdapter<HSOfflineEntity>(__db) {
            @Override
            public String createQuery() {
                // Same shape as the online update, with 23 SET columns. The WHERE key moves to
                // placeholder 24 because dataDay and dataMonth are absent.
                return "UPDATE OR ABORT `HSOfflineTable` SET `dataID` = ?,`account` = ?"
                        + ",`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?"
                        + ",`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`noteTS` = ?,`deviceMac` = ?"
                        + ",`deviceName` = ?,`weight` = ?,`fat` = ?,`bone` = ?,`water` = ?,`muscle` = ?"
                        + ",`BMI` = ?,`dci` = ?,`visceraFatLevel` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
            }

            // Binds 1 to 23 in insert order, then binds the key again for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, HSOfflineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAccount());
                }
                stmt.bindLong(3, value.getChangeType());
                stmt.bindLong(4, value.getMeasureType());
                stmt.bindLong(5, value.getMeasureTime());
                stmt.bindLong(6, value.getPhoneCreateTime());
                stmt.bindLong(7, value.getLastChangeTime());
                stmt.bindDouble(8, value.getTimeZone());
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
                stmt.bindLong(10, value.getNoteTS());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDeviceName());
                }
                stmt.bindDouble(13, value.getWeight());
                stmt.bindDouble(14, value.getFat());
                stmt.bindDouble(15, value.getBone());
                stmt.bindDouble(16, value.getWater());
                stmt.bindDouble(17, value.getMuscle());
                stmt.bindDouble(18, value.getBMI());
                stmt.bindDouble(19, value.getDci());
                stmt.bindLong(20, value.getVisceraFatLevel());
                stmt.bindDouble(21, value.getLon());
                stmt.bindDouble(22, value.getLat());
                final int _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(23, _tmp);
                // Placeholder 24 repeats dataID; a null key makes the update match nothing.
                if (value.getDataID() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDataID());
                }
            }
        };
        // Shared delete whose SQL has just two placeholders, so it is compiled once and rebound on
        // each deleteHSOnlineToChangeType call.
        this.__preparedStmtOfDeleteHSOnlineToChangeType
                = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes one account's HSOnlineTable rows that have changeType 2 and the
                // requested isUpload value. `==` is SQLite's alternative spelling of `=`. These
                // are the rows that the changeType !=2 filter hides from the list reads, so this
                // purges rows those reads already skip.
                final String _query = "DELETE FROM HSOnlineTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // Offline counterpart, with the same two placeholders and the same acquire and release
        // cycle.
        this.__preparedStmtOfDeleteHSOfflineToChangeType
                = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Filters HSOfflineTable by account, whereas getHsAnonymousResults looks offline
                // rows up by deviceMac. A row's account value therefore decides whether this
                // delete reaches it.
                final String _query = "DELETE FROM HSOfflineTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
    }

    // Inserts or replaces every given row in one transaction. If any insert throws,
    // setTransactionSuccessful is never reached and endTransaction rolls back the rows already
    // written in this call, so callers see all rows or none. An empty array opens and commits an
    // empty transaction.
    @Override
    public void insertHsResults(HSOnlineEntity... bodyEntities) {
        // Throws if a coroutine-based Room transaction is active but this thread is not running
        // inside it. This stops blocking writes from escaping that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its statement, then binds and executes it once per element in
            // array order, then releases it. If two entities in one call share a key, only the
            // later one remains, because the second insert replaces the first.
            __insertionAdapterOfHSOnlineEntity.insert(bodyEntities);
            // Marks the transaction for commit only after every insert has returned.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception alike; without the success mark it rolls back. If
            // an outer transaction is already open, this only closes the nested level, and the
            // final commit waits for the outer one.
            __db.endTransaction();
        }
    }

    // Same all-or-nothing insert as insertHsResults, writing HSOfflineTable through the 23-column
    // adapter.
    @Override
    public void insertHsAnonymousResults(HSOfflineEntity... bodyEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // OR REPLACE removes a colliding old row entirely, so nothing of a replaced row
            // survives except what the new entity carries.
            __insertionAdapterOfHSOfflineEntity.insert(bodyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes environment readings in one transaction. Through the six-column adapter, each element
    // becomes a new TemperatureHumidityTable row or replaces an existing one.
    @Override
    public void insertHsEnvironmentResults(TemperatureHumidityEntity... bodyEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Once committed, these rows invalidate TemperatureHumidityTable, which reruns any
            // active getHsEnvironmentResult LiveData query.
            __insertionAdapterOfTemperatureHumidityEntity.insert(bodyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the given rows by dataID in one transaction. handleMultiple runs the DELETE once per
    // entity and sums the affected counts. The sum is discarded because the method returns void,
    // so a caller cannot tell whether any row existed.
    @Override
    public void deleteHSOnlineResults(HSOnlineEntity... bodyEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Entities whose dataID has no row add zero to the count and do not stop the batch.
            // Only a thrown exception rolls back the earlier deletions of this call.
            __deletionAdapterOfHSOnlineEntity.handleMultiple(bodyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Offline twin of deleteHSOnlineResults, matching HSOfflineTable rows by dataID only.
    @Override
    public void deleteHsAnonymousResults(HSOfflineEntity... bodyEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Duplicate entities in the array do no harm: the second delete of a key finds nothing
            // and adds zero.
            __deletionAdapterOfHSOfflineEntity.handleMultiple(bodyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the very same deletion adapter as deleteHsAnonymousResults, so for a given array both
    // methods remove the same rows. The isUpload state of the passed entities does not narrow the
    // delete.
    @Override
    public void deleteHsAnonymousUpResults(HSOfflineEntity... bodyEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHSOfflineEntity.handleMultiple(bodyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites each given row in one transaction, matching on dataID. An entity with no stored row
    // is skipped silently, because an UPDATE that touches zero rows is not an error. This method
    // therefore never creates rows; insertHsResults does that.
    @Override
    public void updateHsResults(HSOnlineEntity... bodyEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // With OR ABORT, a constraint failure on any element throws out of handleMultiple. The
            // finally block then ends the transaction unmarked, and every update of the batch is
            // undone.
            __updateAdapterOfHSOnlineEntity.handleMultiple(bodyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Offline counterpart of updateHsResults, with the same behavior: missing rows are skipped,
    // and an abort rolls back the batch.
    @Override
    public void updateHsAnonymousResults(HSOfflineEntity... bodyEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfHSOfflineEntity.handleMultiple(bodyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Purges one account's changeType 2 rows whose isUpload equals type. Arguments are bound
    // before the transaction opens, and the statement runs once inside it. Example: account "u1"
    // with type true binds ("u1", 1) and removes that account's changeType 2 rows stored with
    // isUpload 1, leaving those stored with 0.
    @Override
    public void deleteHSOnlineToChangeType(String account, boolean type) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the cached compiled statement when it is free. When another caller holds
        // it, acquire compiles a fresh one, so concurrent calls never share bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHSOnlineToChangeType.acquire();
        // A null account binds NULL. `account = NULL` is never true, so nothing is deleted.
        if (account == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, account);
        }
        // Placeholder 2 is isUpload, encoded as 1 for true and 0 for false to match how the
        // adapters stored it.
        int _argIndex = 2;
        final int _tmp = type ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; that count is dropped here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in finally after endTransaction, so the cached statement is returned
            // even when the delete throws. Without it, every later call would have to compile a
            // new statement.
            __preparedStmtOfDeleteHSOnlineToChangeType.release(_stmt);
        }
    }

    // Offline counterpart of deleteHSOnlineToChangeType. It purges changeType 2 rows from
    // HSOfflineTable by account and upload flag.
    @Override
    public void deleteHSOfflineToChangeType(String account, boolean type) {
        __db.assertNotSuspendingTransaction();
        // Uses the same acquire, bind, execute, release order as the online version. Binding
        // happens outside the transaction because it only touches the statement object.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHSOfflineToChangeType.acquire();
        if (account == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, account);
        }
        int _argIndex = 2;
        // type true binds 1 and false binds 0, the values the offline adapter stores in isUpload.
        final int _tmp = type ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the statement for reuse whether or not the delete succeeded.
            __preparedStmtOfDeleteHSOfflineToChangeType.release(_stmt);
        }
    }

    // Lists an account's HSOnlineTable rows, newest measureTime first. It leaves out changeType 2
    // rows and any weight outside the inclusive range 4.989 to 255. Example: stored weights 4.98,
    // 4.989 and 80 yield only the last two. Nothing caps the count, so the list holds every
    // qualifying row.
    @Override
    public List<HSOnlineEntity> getHsResults(String account) {
        // Both weight bounds are inclusive. The other weight-filtered reads repeat the same
        // literals, so changing a bound here does not change them.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime DESC ";
        // Takes a query object from Room's shared pool, sized for one argument. It goes back to
        // the pool in finally, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null account binds NULL. Since `account = NULL` never matches, the result is an empty
        // list rather than an error.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // Checked after binding but before touching the database, so misuse throws before any
        // cursor is opened.
        __db.assertNotSuspendingTransaction();
        // maybeCopy false keeps the cursor backed by the database instead of copied into memory,
        // and the null signal means the query cannot be cancelled. The cursor therefore has to
        // stay open for the whole mapping loop.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once per call, so the mapping does not depend
            // on the column order that SELECT * returns. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Presized with the cursor's row count, so appending never regrows the list.
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row exactly once.
            // An empty result skips the loop and returns an empty list.
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                // getString yields null for a NULL column, so strings the adapters stored as NULL
                // come back as null.
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                // changeType is copied as stored. Every row reaching this point differs from 2
                // because of the WHERE clause.
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                // timeZone comes back through getFloat, which narrows the double bound by the
                // adapter to float precision.
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                // weight is read as a float. The SQL weight bounds were checked against the stored
                // value before this narrowing.
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                // lon and lat use getDouble, keeping the full precision they were bound with.
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                // Decodes the 1/0 isUpload encoding; any nonzero stored value becomes true.
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                // dataDay and dataMonth are the last two mapped columns and exist only in
                // HSOnlineTable.
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Returning from inside try still runs the finally block. The cursor is closed and the
            // query released before the caller receives the list.
            return _result;
        } finally {
            // The cursor is closed before the query is released, since the cursor was produced
            // from that query's bindings.
            _cursor.close();
            _statement.release();
        }
    }

    // Same shape as getHsResults, but it filters on fat instead of weight: an account's
    // non-changeType-2 rows with fat from 5 to 65 inclusive, newest first. Weight is not checked,
    // so a row can appear here and be missing from getHsResults, or the reverse.
    @Override
    public List<HSOnlineEntity> getFatResults(String account) {
        // Example: fat values 4.9, 5, 65 and 65.1 keep only 5 and 65.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2  AND fat <= 65 AND fat >= 5 ORDER BY measureTime DESC ";
        // The account is the only argument, so the pooled query is sized for one binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        // Runs synchronously and blocks the calling thread until SQLite has produced the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The index lookup is repeated on every call rather than cached. A schema change that
            // renames a column fails here at query time.
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                // fat is read back as a float. The 5 to 65 filter was applied in SQL before this
                // narrowing.
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                // Same isUpload decoding as every online read: zero is false, anything else is
                // true.
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // An account with no qualifying rows gets an empty, non-null list.
            return _result;
        } finally {
            // The cursor is closed even when a column lookup above throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one row per dataDay for an account's rows with measureTime strictly between
    // startTime and endTime and fat in [5, 65], newest first. There is no aggregate, so each
    // group's columns come from a single row of that group as SQLite selects it. Example: with
    // bounds 1000 and 2000, rows at 1000 and 2000 are excluded, and a row at 1500 qualifies.
    @Override
    public List<HSOnlineEntity> getFatResultsByDay(String account, long startTime, long endTime) {
        // GROUP BY runs after the WHERE filters, so a day whose rows all fall outside the fat
        // range produces no entry. Rows with a NULL dataDay form one shared group.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND fat <= 65 AND fat >= 5 GROUP BY dataDay ORDER BY measureTime DESC ";
        // Three arguments, account, startTime and endTime, matching the three placeholders from
        // left to right.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // _argIndex is set explicitly before each bind so the indices follow the placeholder order
        // in the SQL. Reordering the WHERE clause means changing these numbers too.
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        // endTime is compared with strict less-than. A caller who wants an inclusive end must pass
        // one more than the last wanted value.
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // The capacity is the number of day groups, not the number of matching rows.
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Each entry stands for one dataDay; the list is empty when no day in the window has a
            // row that passes the fat filter.
            return _result;
        } finally {
            // Cursor and pooled query are freed on every exit path, including exceptions during
            // mapping.
            _cursor.close();
            _statement.release();
        }
    }

    // Month-level version of getFatResultsByDay. It uses identical filters but groups by dataMonth
    // instead of dataDay, so it yields at most one row per month key inside the open time window.
    @Override
    public List<HSOnlineEntity> getFatResultsByMonth(String account, long startTime,
                                                     long endTime) {
        // Swapping dataDay for dataMonth is the only difference from the daily query. The online
        // adapter stores both keys, and neither exists in HSOfflineTable.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND fat <= 65 AND fat >= 5 GROUP BY dataMonth ORDER BY measureTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // startTime is exclusive: a row measured exactly at startTime is left out.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Sized by the number of month groups returned.
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Empty when every row in the window falls outside the fat range or belongs to
            // changeType 2.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every qualifying row in an open time window, without grouping: an account's
    // non-changeType-2 rows with measureTime strictly between the bounds and weight in [4.989,
    // 255], newest first. If startTime is not below endTime, no row can satisfy both comparisons
    // and the list is empty.
    @Override
    public List<HSOnlineEntity> getHsResultsByTime(String account, long startTime, long endTime) {
        // Unlike the overloads that take isAsc, this one applies the weight bounds.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // The bounds are bound as 64-bit integers so they compare directly with the integer
        // measureTime values the adapter stored.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Holds every matching row; nothing here limits the count for a wide window.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists an account's non-changeType-2 rows strictly inside the time window, in either
    // direction, with no weight or fat filter. The direction is chosen inside SQL by the isAsc
    // flag rather than by two different query strings.
    @Override
    public List<HSOnlineEntity> getHsResultsByTime(String account, long startTime, long endTime,
                                                   boolean isAsc) {
        // Each CASE yields measureTime only when its test holds, and NULL otherwise. For isAsc
        // true, the first key sorts ascending and the second is NULL for every row, so it never
        // reorders. For isAsc false, the first key is all NULL and the second sorts descending.
        // Example: times 100, 300 and 200 come back as 100, 200, 300 or as 300, 200, 100.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  ORDER BY CASE WHEN ? = 1 THEN measureTime END ASC, CASE WHEN ? = 0 THEN measureTime END DESC";
        // Five placeholders: account, startTime, endTime, and the direction flag twice.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        // The flag goes into two placeholders because each CASE has its own. If they differed, say
        // 0 then 1, both keys would be NULL and the rows would come back in no defined order.
        _argIndex = 4;
        final int _tmp;
        _tmp = isAsc ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The fifth placeholder, the second CASE test, receives the same 1/0 value as the fourth.
        _argIndex = 5;
        final int _tmp_1;
        _tmp_1 = isAsc ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp_2;
                // _tmp_2 is a separate local only because _tmp and _tmp_1 already hold the
                // direction flags; it decodes isUpload as the other reads do.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp_2 != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // The order matches the isAsc choice; an empty window gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same two-way ordering as the previous overload, but with no time window. It returns every
    // non-changeType-2 row of the account, without a weight filter, ascending or descending by
    // measureTime.
    @Override
    public List<HSOnlineEntity> getHsResultsByTime(String account, boolean isAsc) {
        // Placeholders 2 and 3 are the CASE tests. With isAsc false, the ascending key is NULL for
        // every row, and measureTime DESC decides the order.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2 ORDER BY CASE WHEN ? = 1 THEN measureTime END ASC, CASE WHEN ? = 0 THEN measureTime END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // isAsc is encoded twice as 1 or 0, once for each CASE.
        _argIndex = 2;
        final int _tmp;
        _tmp = isAsc ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        final int _tmp_1;
        _tmp_1 = isAsc ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp_2 != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // May be large, since neither a window nor a limit bounds the result.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one row per dataDay among an account's non-changeType-2 rows with measureTime
    // strictly inside the window and weight in [4.989, 255]. The day groups are ordered newest
    // first by the measureTime of the row each group keeps. The inner query does the filtering and
    // sorts ascending; the outer query groups and reorders.
    @Override
    public List<HSOnlineEntity> getHsResultsByDay(String account, long startTime, long endTime) {
        // The subquery filters and sorts ascending by measureTime. The outer GROUP BY dataDay then
        // keeps one row per day with no aggregate function, and the outer ORDER BY sorts those
        // kept rows newest first. The weight bounds are the same inclusive literals as in
        // getHsResults.
        final String _sql = "SELECT * FROM (SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime ASC ) GROUP BY dataDay ORDER BY measureTime DESC ";
        // Three placeholders, all inside the subquery: account, startTime and endTime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // The bounds fill placeholders 2 and 3 in the order they appear in the subquery's WHERE
        // clause.
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // The capacity matches the number of day groups.
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // At most one entry per distinct dataDay, including one for the NULL group if such
            // rows qualify.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Month variant of getHsResultsByDay. It uses the same filtered, ascending subquery, grouped
    // by dataMonth, and gives at most one weight-bounded row per month key in the window, newest
    // first.
    @Override
    public List<HSOnlineEntity> getHsResultsByMonth(String account, long startTime, long endTime) {
        // Only the GROUP BY key differs from the daily query. Rows stored with a NULL dataMonth
        // land in a single NULL group.
        final String _sql = "SELECT * FROM (SELECT * FROM HSOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime ASC ) GROUP BY dataMonth ORDER BY measureTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // Window bounds are exclusive on both sides, as in every time-filtered read here.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Sized by the month groups rather than by the rows the subquery matched.
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Empty when no weight-bounded row lies inside the window.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an account's newest weight-bounded rows, capped at limit. Example: five qualifying
    // rows with limit 3 return the three with the largest measureTime. SQLite treats a negative
    // LIMIT as no limit, so -1 returns every qualifying row, while 0 returns an empty list.
    @Override
    public List<HSOnlineEntity> getHsResultsLimit(String account, int limit) {
        // LIMIT applies after WHERE and ORDER BY, so the cap counts only rows that passed the
        // changeType and weight filters.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =?   AND changeType !=2  AND weight <= 255 AND weight >= 4.989 ORDER BY measureTime DESC limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // The int limit is widened to long for binding.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Holds at most limit entries when limit is positive.
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Already newest first, so index 0 is the most recent qualifying row when the list is
            // not empty.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fat-filtered counterpart of getHsResultsLimit: the newest rows with fat in [5, 65], at most
    // limit of them. Weight is not checked.
    @Override
    public List<HSOnlineEntity> getFatResultsLimit(String account, int limit) {
        // Same LIMIT behavior as the weight version: the cap applies after filtering and
        // newest-first ordering.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account =?   AND changeType !=2  AND fat <= 65 AND fat >= 5 ORDER BY measureTime DESC limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // A negative limit lifts the cap and 0 yields no rows, as in SQLite generally.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Empty when the account has no row in the fat range or limit is 0.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fetches up to limit HSOnlineTable rows of an account whose isUpload equals upStatus. Unlike
    // the other online reads, it does not exclude changeType 2, so rows awaiting the changeType
    // purge are included. No ORDER BY is given, so which rows fall under the limit follows
    // SQLite's scan order rather than any column.
    @Override
    public List<HSOnlineEntity> getHsUpResults(String account, boolean upStatus, int limit) {
        // Example: upStatus false with limit 50 binds (account, 0, 50) and returns at most 50 rows
        // stored with isUpload 0.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE account = ? and isUpload = ? limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        final int _tmp;
        // upStatus is encoded as 1 or 0 to match the isUpload values the adapters wrote.
        _tmp = upStatus ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        // The limit is the third placeholder, after the account and the flag.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<HSOnlineEntity> _result = new ArrayList<HSOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOnlineEntity _item;
                _item = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                // _tmp_1 decodes the row's isUpload because _tmp already holds the bound flag.
                // Every returned row matched upStatus in SQL, so this value always equals
                // upStatus.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp_1 != 0;
                _item.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            // Contains rows of any changeType, in scan order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists HSOfflineTable rows recorded for one deviceMac, excluding changeType 2, newest
    // phoneCreateTime first. It keys on the device rather than an account, sorts by
    // phoneCreateTime rather than measureTime, and applies no weight or time filter.
    @Override
    public List<HSOfflineEntity> getHsAnonymousResults(String deviceMac) {
        // SQL keywords are case-insensitive, so the mixed-case WhERE parses as WHERE.
        final String _sql = "SELECT * FROM HSOfflineTable WhERE deviceMac =? and changeType !=2 ORDER BY phoneCreateTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null deviceMac binds NULL and matches no row, giving an empty list.
        if (deviceMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceMac);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // Offline rows have no dataDay or dataMonth, so only 23 column indices are resolved
            // and mapped.
            final List<HSOfflineEntity> _result = new ArrayList<HSOfflineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOfflineEntity _item;
                _item = new HSOfflineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                // isUpload is decoded as in the online reads; it is the last offline column.
                _item.setUpload(_tmpIsUpload);
                _result.add(_item);
            }
            // Empty when the device has no offline rows other than changeType 2 ones.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fetches up to limit HSOfflineTable rows whose isUpload equals upStatus, across every account
    // and device, since no other filter applies. changeType 2 rows are included. There is no ORDER
    // BY, so the rows under the limit follow SQLite's scan order.
    @Override
    public List<HSOfflineEntity> getHsAnonymousUpResults(boolean upStatus, int limit) {
        // Two placeholders: the 1/0 upload flag, then the limit.
        final String _sql = "SELECT * FROM HSOfflineTable WHERE isUpload = ? limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final int _tmp;
        _tmp = upStatus ? 1 : 0;
        // The flag is the first binding; there is no account or device argument.
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // Capacity is at most limit when limit is positive.
            final List<HSOfflineEntity> _result = new ArrayList<HSOfflineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HSOfflineEntity _item;
                _item = new HSOfflineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _item.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _item.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _item.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _item.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _item.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _item.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _item.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _item.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _item.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _item.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _item.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _item.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _item.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp_1 != 0;
                _item.setUpload(_tmpIsUpload);
                _result.add(_item);
            }
            // May mix rows of many accounts and devices.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Observable latest reading for an account and device: the TemperatureHumidityTable row with
    // the largest time. Instead of querying now, it returns LiveData whose query runs when
    // observed and again after each commit that changes the table. It emits null while no row
    // matches.
    @Override
    public LiveData<TemperatureHumidityEntity> getHsEnvironmentResult(String account,
                                                                      String deviceMac) {
        // ORDER BY time DESC with limit 1 picks the newest reading; when two rows share a time,
        // SQLite picks one of them.
        final String _sql = "SELECT * FROM TemperatureHumidityTable WhERE account =? AND deviceMac =? ORDER BY time DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null account or deviceMac binds NULL and leaves the result permanently null.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        if (deviceMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceMac);
        }
        // createLiveData ties the callable to TemperatureHumidityTable, and the false flag runs it
        // outside a transaction. This method calls no assertNotSuspendingTransaction; the callable
        // runs later on Room's query executor rather than on the caller's thread.
        return __db.getInvalidationTracker().createLiveData(new String[] {"TemperatureHumidityTable"}, false, new Callable<TemperatureHumidityEntity>() {
            // The same bound query is rerun on every invalidation, so it cannot be released after
            // the first run. Release is deferred to finalize, which runs when the garbage
            // collector reclaims the callable.
            @Override
            public void finalize() {
                _statement.release();
            }

            // Runs once per evaluation, opening a new cursor on the still-bound query each time
            // and closing it in finally. The query itself is not released here.
            @Override
            public TemperatureHumidityEntity call() throws Exception {
                // maybeCopy false again; the cursor lives only for this one evaluation.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final TemperatureHumidityEntity _result;
                    // moveToFirst returns false for an empty result, and the emitted value then
                    // becomes null.
                    if(_cursor.moveToFirst()) {
                        _result = new TemperatureHumidityEntity();
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _result.setTime(_tmpTime);
                        // account, timeZone, temperature and humidity are written as public
                        // fields, matching how the insertion adapter reads them.
                        _result.account = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpDeviceMac;
                        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                        _result.setDeviceMac(_tmpDeviceMac);
                        _result.timeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                        _result.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
                        _result.humidity = _cursor.getInt(_cursorIndexOfHumidity);
                    } else {
                        _result = null;
                    }
                    // One entity or null; the LiveData delivers it to observers.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }


    // Blocking, non-observable list of every reading for an account and device, newest time first.
    // It uses the same column mapping as the LiveData query.
    @Override
    public List<TemperatureHumidityEntity> getHsEnvironmentResults(String account,
                                                                   String deviceMac) {
        // Same filter as getHsEnvironmentResult but without limit 1, so its first element, when
        // present, is a row of the newest time that query can emit.
        final String _sql = "SELECT * FROM TemperatureHumidityTable WhERE account =? AND deviceMac =? ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null account binds NULL and yields an empty list.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        if (deviceMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceMac);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
            // Presized with the count of readings for this account and device.
            final List<TemperatureHumidityEntity> _result = new ArrayList<TemperatureHumidityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TemperatureHumidityEntity _item;
                _item = new TemperatureHumidityEntity();
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                _item.timeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.temperature = _cursor.getFloat(_cursorIndexOfTemperature);
                // humidity is read with getInt, the same integral form the adapter bound.
                _item.humidity = _cursor.getInt(_cursorIndexOfHumidity);
                _result.add(_item);
            }
            // Empty, not null, when nothing matches.
            return _result;
        } finally {
            // Unlike the LiveData read, this method releases the pooled query right after one use.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one HSOnlineTable row by dataID. It returns null when no row has that dataID or
    // when the row has changeType 2. No account or weight filter applies.
    @Override
    public HSOnlineEntity getHsResult(String dataID) {
        // Without ORDER BY or a limit, if several rows shared a dataID, only the first one the
        // cursor yields would be mapped.
        final String _sql = "SELECT * FROM HSOnlineTable WHERE dataID =? and changeType !=2 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null dataID binds NULL, matches nothing, and the method returns null.
        if (dataID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dataID);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfBone = CursorUtil.getColumnIndexOrThrow(_cursor, "bone");
            final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "muscle");
            final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
            final int _cursorIndexOfDci = CursorUtil.getColumnIndexOrThrow(_cursor, "dci");
            final int _cursorIndexOfVisceraFatLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "visceraFatLevel");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Single-result form: the entity is built only when a first row exists.
            final HSOnlineEntity _result;
            // moveToFirst is used instead of a loop, so any further rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new HSOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _result.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.setAccount(_tmpAccount);
                final int _tmpChangeType;
                _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
                _result.setChangeType(_tmpChangeType);
                final int _tmpMeasureType;
                _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
                _result.setMeasureType(_tmpMeasureType);
                final long _tmpMeasureTime;
                _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
                _result.setMeasureTime(_tmpMeasureTime);
                final long _tmpPhoneCreateTime;
                _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
                _result.setPhoneCreateTime(_tmpPhoneCreateTime);
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                _result.setLastChangeTime(_tmpLastChangeTime);
                final float _tmpTimeZone;
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _result.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _result.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _result.setNoteTS(_tmpNoteTS);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _result.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _result.setDeviceName(_tmpDeviceName);
                final float _tmpWeight;
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                _result.setWeight(_tmpWeight);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                _result.setFat(_tmpFat);
                final float _tmpBone;
                _tmpBone = _cursor.getFloat(_cursorIndexOfBone);
                _result.setBone(_tmpBone);
                final float _tmpWater;
                _tmpWater = _cursor.getFloat(_cursorIndexOfWater);
                _result.setWater(_tmpWater);
                final float _tmpMuscle;
                _tmpMuscle = _cursor.getFloat(_cursorIndexOfMuscle);
                _result.setMuscle(_tmpMuscle);
                final float _tmpBMI;
                _tmpBMI = _cursor.getFloat(_cursorIndexOfBMI);
                _result.setBMI(_tmpBMI);
                final float _tmpDci;
                _tmpDci = _cursor.getFloat(_cursorIndexOfDci);
                _result.setDci(_tmpDci);
                final int _tmpVisceraFatLevel;
                _tmpVisceraFatLevel = _cursor.getInt(_cursorIndexOfVisceraFatLevel);
                _result.setVisceraFatLevel(_tmpVisceraFatLevel);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _result.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _result.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp != 0;
                _result.setUpload(_tmpIsUpload);
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _result.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _result.setDataMonth(_tmpDataMonth);
            } else {
                // No matching row yields null rather than an empty entity, so callers must check
                // for null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on both the found and not-found paths.
            _cursor.close();
            _statement.release();
        }
    }
}
