/*
 * Persists and reads records in two SQLite tables, POOnlineTable and POOfflineTable, by
 * implementing PoDao on top of Room. The constructor builds an insert, a delete and an update
 * adapter for each table, plus two shared delete statements, all tied to one RoomDatabase. Each
 * write method wraps its adapter or statement call in a transaction, so a batch commits or rolls
 * back as a whole. Each read method binds its arguments into a pooled RoomSQLiteQuery, runs it,
 * copies every column of each cursor row into a new entity, and closes the cursor and releases the
 * query in a finally block. Most reads skip rows whose changeType is 2, which are the rows the two
 * shared delete statements remove; the two queries filtered only by the upload flag keep them.
 */
package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one database handle and eight statement helpers, all created in the constructor and reused
 * by every call. Apart from these final fields, no method keeps state between calls.
 */
public final class PoDao_Impl implements PoDao {
    /**
     * Every query and transaction in the class runs against this handle. The adapters below were
     * given the same instance, so a write done through an adapter joins the transaction begun here
     * by the calling method.
     */
    public final RoomDatabase __db;

    /**
     * Writes POOnlineEntity objects into POOnlineTable with the INSERT OR REPLACE statement below.
     * Only insertPoResults uses it.
     */
    public final EntityInsertionAdapter<POOnlineEntity> __insertionAdapterOfPOOnlineEntity;

    /**
     * Same role for POOfflineEntity and POOfflineTable, covering the 18 columns that table shares
     * with the online one. Only insertPoAnonymousResults uses it.
     */
    public final EntityInsertionAdapter<POOfflineEntity> __insertionAdapterOfPOOfflineEntity;

    /**
     * Removes POOnlineTable rows matched by each entity's dataID; no other field of the entity is
     * read. Used by deletePoResults.
     */
    public final EntityDeletionOrUpdateAdapter<POOnlineEntity> __deletionAdapterOfPOOnlineEntity;

    /**
     * Offline counterpart of the delete adapter above, matching POOfflineTable rows by dataID.
     * Used by deletePoAnonymousResults.
     */
    public final EntityDeletionOrUpdateAdapter<POOfflineEntity> __deletionAdapterOfPOOfflineEntity;

    /**
     * Rewrites every column of the POOnlineTable row whose dataID equals the entity's dataID. Room
     * uses one adapter class for both deletes and updates, which is why the type name mentions
     * both. Used by updatePoResults.
     */
    public final EntityDeletionOrUpdateAdapter<POOnlineEntity> __updateAdapterOfPOOnlineEntity;

    /**
     * Offline counterpart of the update adapter, writing the 18 POOfflineTable columns. Used by
     * updatePoAnonymousResults.
     */
    public final EntityDeletionOrUpdateAdapter<POOfflineEntity> __updateAdapterOfPOOfflineEntity;

    /**
     * One compiled DELETE statement shared across calls to deletePOOnlineToChangeType. acquire
     * hands out the cached statement, and the caller must release it afterwards so the next call
     * can reuse it instead of compiling a new one.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeletePOOnlineToChangeType;

    /**
     * Same shared-statement arrangement for deletePOOfflineToChangeType against POOfflineTable.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeletePOOfflineToChangeType;

    /**
     * Builds all eight helpers eagerly from the given database, so any method can be called as
     * soon as the instance exists. Each helper holds only its SQL text until the first acquire,
     * when the statement is compiled.
     */
    public PoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPOOnlineEntity = new EntityInsertionAdapter<POOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that clashes with an existing one on the
                // table's primary key or a unique constraint first removes the old row. Inserting
                // an entity whose dataID is already stored therefore overwrites that row instead
                // of failing. The 20 column names fix the placeholder order that bind below must
                // follow: position 1 is dataID and position 20 is dataMonth.
                return "INSERT OR REPLACE INTO `POOnlineTable` (`dataID`,`account`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`noteTS`,`po`,`pi`,`heart`,`deviceMac`,`deviceName`,`lon`,`lat`,`isUpload`,`dataDay`,`dataMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity's fields to the 1-based placeholders in the order of the column
            // list above. String fields go through a null check because
            // SupportSQLiteStatement.bindString does not accept null, so a null String becomes SQL
            // NULL instead. Primitive fields such as changeType or measureTime can't be null and
            // are bound directly. Reordering any line here without changing the column list would
            // write values into the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, POOnlineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                // account is read as a field rather than through a getter. The read methods set it
                // the same way.
                if (value.account == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.account);
                }
                // Positions 3 to 7 are ints and longs bound with bindLong. An int is widened to
                // long, so its value is stored unchanged.
                stmt.bindLong(3, value.getChangeType());
                stmt.bindLong(4, value.getMeasureType());
                stmt.bindLong(5, value.getMeasureTime());
                stmt.bindLong(6, value.getPhoneCreateTime());
                stmt.bindLong(7, value.getLastChangeTime());
                // timeZone is bound with bindDouble, which widens the float the getter returns.
                // The read methods narrow it back with getFloat, so a float value round-trips
                // unchanged.
                stmt.bindDouble(8, value.getTimeZone());
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
                stmt.bindLong(10, value.getNoteTS());
                stmt.bindLong(11, value.getPo());
                // pi takes the same float-to-double path as timeZone, while po and heart are bound
                // as whole numbers with bindLong.
                stmt.bindDouble(12, value.getPi());
                stmt.bindLong(13, value.getHeart());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDeviceName());
                }
                stmt.bindDouble(16, value.getLon());
                stmt.bindDouble(17, value.getLat());
                // SQLite has no boolean type, so isUpload is stored as 1 for true and 0 for false.
                // The query methods use the same 0/1 encoding when binding isUpload or isDesl
                // arguments, and reads turn any nonzero stored value back into true.
                final int _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(18, _tmp);
                // dataDay and dataMonth exist only in POOnlineTable. getPoResultsByDay and
                // getPoResultsByMonth group on them, so a null here puts the row in one group with
                // the other rows whose value is null.
                if (value.getDataDay() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDataDay());
                }
                if (value.getDataMonth() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDataMonth());
                }
            }
        };
        this.__insertionAdapterOfPOOfflineEntity = new EntityInsertionAdapter<POOfflineEntity>(__db) {
            @Override
            public String createQuery() {
                // Offline column list: the first 18 columns of the online list, in the same order,
                // without dataDay and dataMonth. Positions 1 to 18 therefore mean the same thing
                // in both tables. INSERT OR REPLACE overwrites a stored row with the same key, as
                // it does for the online table.
                return "INSERT OR REPLACE INTO `POOfflineTable` (`dataID`,`account`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`noteTS`,`po`,`pi`,`heart`,`deviceMac`,`deviceName`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Mirrors the online binder for positions 1 to 18 and stops there. A column added to
            // POOfflineTable needs both a new name in the list above and a matching bind at the
            // next position, or the placeholder count and the bound values will disagree.
            @Override
            public void bind(SupportSQLiteStatement stmt, POOfflineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                if (value.account == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.account);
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
                stmt.bindLong(11, value.getPo());
                stmt.bindDouble(12, value.getPi());
                stmt.bindLong(13, value.getHeart());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDeviceName());
                }
                stmt.bindDouble(16, value.getLon());
                stmt.bindDouble(17, value.getLat());
                final int _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(18, _tmp);
            }
        };
        this.__deletionAdapterOfPOOnlineEntity = new EntityDeletionOrUpdateAdapter<POOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletes only the rows whose dataID equals the entity's. An entity with no stored
                // row counts as zero affected rows and raises no error.
                return "DELETE FROM `POOnlineTable` WHERE `dataID` = ?";
            }

            // Only dataID is bound. A null dataID binds SQL NULL, and since `dataID = NULL` is
            // never true in SQL, such an entity deletes nothing.
            @Override
            public void bind(SupportSQLiteStatement stmt, POOnlineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
            }
        };
        this.__deletionAdapterOfPOOfflineEntity = new EntityDeletionOrUpdateAdapter<POOfflineEntity>(__db) {
            @Override
            public String createQuery() {
                // Offline delete, keyed on dataID like the online one, with the same outcomes for
                // a missing row or a null key.
                return "DELETE FROM `POOfflineTable` WHERE `dataID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, POOfflineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
            }
        };
        this.__updateAdapterOfPOOnlineEntity = new EntityDeletionOrUpdateAdapter<POOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and throws if a write breaks a constraint.
                // updatePoResults then skips setTransactionSuccessful, so the whole batch rolls
                // back. There are 21 placeholders: 20 for the SET list, in insert order, and the
                // last for the WHERE key.
                return "UPDATE OR ABORT `POOnlineTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`noteTS` = ?,`po` = ?,`pi` = ?,`heart` = ?,`deviceMac` = ?,`deviceName` = ?,`lon` = ?,`lat` = ?,`isUpload` = ?,`dataDay` = ?,`dataMonth` = ? WHERE `dataID` = ?";
            }

            // Positions 1 to 20 repeat the insert binder, so the SET list writes every column.
            // Position 21, bound last, selects the row to change.
            @Override
            public void bind(SupportSQLiteStatement stmt, POOnlineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                if (value.account == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.account);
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
                stmt.bindLong(11, value.getPo());
                stmt.bindDouble(12, value.getPi());
                stmt.bindLong(13, value.getHeart());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDeviceName());
                }
                stmt.bindDouble(16, value.getLon());
                stmt.bindDouble(17, value.getLat());
                final int _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(18, _tmp);
                if (value.getDataDay() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDataDay());
                }
                if (value.getDataMonth() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDataMonth());
                }
                // The WHERE key comes from the same getDataID as position 1, so the row is found
                // by the entity's current dataID and SET writes that same value back. Example: an
                // entity with dataID "a" and po 97 rewrites every column of row "a". If no row "a"
                // exists, nothing changes and no error is raised, and a null dataID matches no
                // row.
                if (value.getDataID() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDataID());
                }
            }
        };
        this.__updateAdapterOfPOOfflineEntity = new EntityDeletionOrUpdateAdapter<POOfflineEntity>(__db) {
            @Override
            public String createQuery() {
                // Offline update with 19 placeholders: 18 for the SET list and the 19th for the
                // WHERE key. It follows the same OR ABORT rule as the online update.
                return "UPDATE OR ABORT `POOfflineTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`noteTS` = ?,`po` = ?,`pi` = ?,`heart` = ?,`deviceMac` = ?,`deviceName` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, POOfflineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                if (value.account == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.account);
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
                stmt.bindLong(11, value.getPo());
                stmt.bindDouble(12, value.getPi());
                stmt.bindLong(13, value.getHeart());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDeviceName());
                }
                stmt.bindDouble(16, value.getLon());
                stmt.bindDouble(17, value.getLat());
                final int _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(18, _tmp);
                // Key for the WHERE clause, bound from the same getter as position 1, so the
                // offline update also matches on the entity's current dataID.
                if (value.getDataID() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDataID());
                }
            }
        };
        // Unlike the entity adapters, these shared statements have no bind method. The calling DAO
        // method binds account and the upload flag itself before each execution.
        this.__preparedStmtOfDeletePOOnlineToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the given account whose changeType is 2 and whose isUpload
                // equals the bound flag. `==` is SQLite's alternative spelling of `=`. These are
                // the same rows that most read methods filter out with changeType != 2.
                final String _query = "DELETE FROM POOnlineTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePOOfflineToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Offline version of the same delete, applied to POOfflineTable. Offline reads in
                // this class select by deviceMac or the upload flag, but this delete selects by
                // account.
                final String _query = "DELETE FROM POOfflineTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or overwrites all given entities inside one transaction. Either every row is written
     * or, if any insert throws, none are kept. An empty argument array runs an empty transaction
     * and writes nothing.
     */
    @Override
    public void insertPoResults(POOnlineEntity... entitys) {
        // Room's check throws an IllegalStateException when this blocking call comes from a
        // coroutine context inherited from a suspending transaction without being inside that
        // transaction. Every method here runs this check before any database work.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter loops over the array, binding and executing one compiled statement per
            // entity. All executions join the transaction begun above.
            __insertionAdapterOfPOOnlineEntity.insert(entitys);
            // Marking success before endTransaction is what makes endTransaction commit. If insert
            // throws, this line is skipped and the finally block rolls back every row of the
            // batch.
            __db.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction is closed on both the success and the exception
            // path, committing only when setTransactionSuccessful ran.
            __db.endTransaction();
        }
    }

    /**
     * Offline counterpart of insertPoResults, with the same all-or-nothing transaction and the
     * same replace-on-conflict rule.
     */
    @Override
    public void insertPoAnonymousResults(POOfflineEntity... entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPOOfflineEntity.insert(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the POOnlineTable row of each entity by dataID, all in one transaction. Entities
     * with no stored row are skipped without error.
     */
    @Override
    public void deletePoResults(POOnlineEntity... entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and executes the delete once per entity and returns the total
            // rows affected. This method discards that count, so callers cannot tell how many rows
            // were removed.
            __deletionAdapterOfPOOnlineEntity.handleMultiple(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Offline delete by dataID, with the same transaction and the same silent skip of unknown
     * keys.
     */
    @Override
    public void deletePoAnonymousResults(POOfflineEntity... entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfPOOfflineEntity.handleMultiple(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each entity's row in one transaction. Example: with three entities where the second
     * update aborts on a constraint, the exception propagates and setTransactionSuccessful is
     * skipped. The first entity's change is then rolled back too.
     */
    @Override
    public void updatePoResults(POOnlineEntity... entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As on the delete path, the affected-row count from handleMultiple is dropped, so an
            // entity whose dataID has no row is not reported.
            __updateAdapterOfPOOnlineEntity.handleMultiple(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Offline update, with the same rollback of the whole batch when one statement aborts.
     */
    @Override
    public void updatePoAnonymousResults(POOfflineEntity... entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPOOfflineEntity.handleMultiple(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the account's POOnlineTable rows that have changeType 2 and the given isUpload flag,
     * using the shared statement. A null account binds NULL, which matches no row, so nothing is
     * deleted.
     */
    @Override
    public void deletePOOnlineToChangeType(String account, boolean isUpload) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released only in the finally block below.
        // Between those points no other call is handed this same compiled statement; a concurrent
        // call gets a freshly compiled one instead.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePOOnlineToChangeType.acquire();
        int _argIndex = 1;
        if (account == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, account);
        }
        // Positions follow the SQL: 1 is account, and 2 is the isUpload flag encoded as 1 or 0.
        _argIndex = 2;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of deleted rows. The count is ignored here,
            // and zero matches is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is handed back only once its
            // work is committed or rolled back. Skipping the release would leave the cached
            // statement marked in use, and every later call would compile its own.
            __preparedStmtOfDeletePOOnlineToChangeType.release(_stmt);
        }
    }

    /**
     * Offline twin of deletePOOnlineToChangeType, with the same binding order, transaction and
     * release sequence against its own shared statement.
     */
    @Override
    public void deletePOOfflineToChangeType(String account, boolean isUpload) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePOOfflineToChangeType.acquire();
        int _argIndex = 1;
        if (account == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, account);
        }
        _argIndex = 2;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePOOfflineToChangeType.release(_stmt);
        }
    }

    /**
     * Returns the POOfflineTable rows recorded for one deviceMac, skipping changeType 2, with the
     * newest measureTime first. The list is never null: no matching rows, or a null deviceMac
     * (since `deviceMac = NULL` is never true), give an empty list.
     */
    @Override
    public List<POOfflineEntity> getPoAnonymousResults(String deviceMac) {
        final String _sql = "SELECT * FROM POOfflineTable WHERE deviceMac =? and changeType !=2  ORDER BY measureTime DESC";
        // Takes a query object from Room's pool sized for one argument. The argument count must
        // equal the number of ? marks, and the finally block returns the object with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceMac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceMac);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copied one, and null means no cancellation
        // signal. The cursor stays open against the database until it is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop instead of per row.
            // SELECT * returns every table column, and a missing name throws
            // IllegalArgumentException rather than reading the wrong column.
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // Sized from getCount, so the list does not need to grow while rows are appended.
            final List<POOfflineEntity> _result = new ArrayList<POOfflineEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // and an empty result skips the loop entirely.
            while (_cursor.moveToNext()) {
                final POOfflineEntity _item;
                _item = new POOfflineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                // account is written straight to the field, matching how the binders read it,
                // while every other column goes through a setter.
                _item.account = _tmpAccount;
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
                // getFloat narrows the stored REAL back to the float type the setter takes,
                // reversing the bindDouble used when writing.
                _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.setNote(_tmpNote);
                final long _tmpNoteTS;
                _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
                _item.setNoteTS(_tmpNoteTS);
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                // Any nonzero stored value counts as uploaded; for example, 1 gives true and 0
                // gives false.
                _tmpIsUpload = _tmp != 0;
                _item.setUpload(_tmpIsUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, so the result rows are freed
            // first. Both steps run even when mapping throws, so neither the cursor nor the pooled
            // query object is left open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one POOnlineTable row by dataID. It returns null when no row exists, when the row
     * has changeType 2, or when dataID is null.
     */
    @Override
    public POOnlineEntity getPoResult(String dataID) {
        // changeType !=2 makes a row with changeType 2 look absent, so it yields the same null as
        // an unknown dataID.
        final String _sql = "SELECT * FROM POOnlineTable WHERE dataID =? and changeType !=2 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final POOnlineEntity _result;
            // moveToFirst is false for an empty result, which leads to the null return. When it is
            // true, only the first row is mapped, and any further rows with the same dataID are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _result.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _result.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _result.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _result.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _result.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _result.setDeviceName(_tmpDeviceName);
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every POOnlineTable row of the account except those with changeType 2, newest
     * measureTime first. An unknown or null account yields an empty list.
     */
    @Override
    public List<POOnlineEntity> getPoResults(String account) {
        // MeasureTime and measureTime name the same column, because SQLite matches identifiers
        // without regard to case.
        final String _sql = "SELECT * FROM POOnlineTable WHERE account =? and changeType !=2 ORDER BY MeasureTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Unlike the offline reads, online reads also resolve and copy dataDay and dataMonth,
            // so every column the insert writes comes back into the entity.
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter and order as getPoResults, but capped by the caller's row count. Example:
     * setting_limit_num 5 with 12 matching rows returns the 5 with the largest measureTime. A
     * value of 0 returns an empty list, and a negative value makes SQLite apply no limit.
     */
    @Override
    public List<POOnlineEntity> getPoResultsLimit(String account, int setting_limit_num) {
        final String _sql = "SELECT * FROM POOnlineTable WHERE account =?  and changeType !=2 ORDER BY MeasureTime DESC limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // The int limit is widened to long for binding. Placeholder 2 sits in the LIMIT clause,
        // after the account at position 1.
        _statement.bindLong(_argIndex, setting_limit_num);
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // LIMIT is applied inside SQLite, so for a non-negative limit getCount is already no
            // larger than setting_limit_num.
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the account's rows, other than changeType 2, measured strictly between startTime and
     * endTime, newest first. Both bounds are exclusive: with startTime 1000 and endTime 2000, rows
     * at 1000 or 2000 are left out and a row at 1001 is kept. When endTime is not greater than
     * startTime plus 1, no whole-number time fits and the list is empty.
     */
    @Override
    public List<POOnlineEntity> getPoResultsByTime(String account, long startTime, long endTime) {
        final String _sql = "SELECT * FROM POOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // startTime goes to position 2 and endTime to position 3, the order in which the two ?
        // marks appear in the WHERE clause.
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // The list holds one entity per stored measurement in the window, with no grouping,
            // unlike getPoResultsByDay.
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overload that returns all the account's rows except changeType 2, sorted by measureTime in a
     * direction chosen at run time. The flag fills two placeholders in ORDER BY. With isDesl true
     * both become 1, so the first CASE yields measureTime, sorted ascending, and the second yields
     * NULL for every row, which adds nothing. With isDesl false the first CASE is NULL for every
     * row and the second sorts newest first.
     */
    @Override
    public List<POOnlineEntity> getPoResultsByTime(String account, boolean isDesl) {
        final String _sql = "SELECT * FROM POOnlineTable WHERE account =? and changeType !=2 ORDER BY CASE WHEN ? = 1 THEN MeasureTime END ASC, CASE WHEN ? = 0 THEN MeasureTime END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        final int _tmp;
        // The same flag is bound twice because each ? in the SQL is a separate parameter.
        // Positions 2 and 3 carry the same 1 or 0, so exactly one CASE produces values.
        _tmp = isDesl ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        final int _tmp_1;
        _tmp_1 = isDesl ? 1 : 0;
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                // Named _tmp_2 only because _tmp and _tmp_1 already hold the bound flag values in
                // this method. Here it holds the stored isUpload value of the current row.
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overload with a fixed cap: returns at most the 7 newest rows of the account whose po lies
     * from 1 to 100 inclusive, excluding changeType 2. Example: rows with po 0, 101 or NULL are
     * skipped, so if only 4 rows qualify the list has 4 entries.
     */
    @Override
    public List<POOnlineEntity> getPoResultsLimit(String account) {
        // The limit 7 and the po bounds are written into the SQL, so only account is bound and the
        // pooled query is acquired for one argument.
        final String _sql = "SELECT * FROM POOnlineTable WHERE account =?  and changeType !=2 AND po <= 100 AND po >= 1 ORDER BY MeasureTime DESC limit 7 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // For this query getCount is never above 7, because of the fixed LIMIT.
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to setting_limit_num POOfflineTable rows whose isUpload equals the flag, across
     * all accounts and devices and including changeType 2. There is no ORDER BY, so SQLite decides
     * which rows fill the limit. As with the other limits, 0 gives an empty list and a negative
     * value means no cap.
     */
    @Override
    public List<POOfflineEntity> getPoAnonymousUpResults(boolean isUpload, int setting_limit_num) {
        final String _sql = "SELECT * FROM POOfflineTable WHERE isUpload = ? limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final int _tmp;
        // isUpload is encoded as 1 or 0 at position 1 and the limit goes to position 2, matching
        // the order of the ? marks.
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, setting_limit_num);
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // POOfflineTable has no dataDay or dataMonth, so only these 18 indices are resolved
            // and the offline mapping ends with isUpload.
            final List<POOfflineEntity> _result = new ArrayList<POOfflineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOfflineEntity _item;
                _item = new POOfflineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                _item.setLon(_tmpLon);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final boolean _tmpIsUpload;
                // Named _tmp_1 because _tmp already holds the bound upload flag. Here it holds the
                // row's stored value.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
                _tmpIsUpload = _tmp_1 != 0;
                _item.setUpload(_tmpIsUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to setting_limit_num POOnlineTable rows of one account whose isUpload equals the
     * flag. Unlike the other account reads, it keeps changeType 2 rows and has no ORDER BY. A null
     * account yields an empty list.
     */
    @Override
    public List<POOnlineEntity> getPoUpResults(String account, boolean isUpload,
            int setting_limit_num) {
        // Three placeholders, in order: account, the 1 or 0 upload flag, and the row limit.
        final String _sql = "SELECT * FROM POOnlineTable WHERE account = ? and isUpload = ? limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        final int _tmp;
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, setting_limit_num);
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // The row mapping is the same as in the other online reads, so a changeType 2 row
            // returned here still carries its changeType, and callers can tell it apart.
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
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
                final String _tmpDataDay;
                _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
                _item.setDataDay(_tmpDataDay);
                final String _tmpDataMonth;
                _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
                _item.setDataMonth(_tmpDataMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most one row per dataDay, newest day first. Only the account's rows with
     * changeType other than 2, measureTime strictly between startTime and endTime, and po from 1
     * to 100 are considered.
     */
    @Override
    public List<POOnlineEntity> getPoResultsByDay(String account, long startTime, long endTime) {
        // The inner SELECT filters the rows and sorts them by measureTime ascending. The outer
        // GROUP BY dataDay then collapses each day to a single output row whose columns all come
        // from one row of that group, since no aggregate is used. Rows with a null dataDay form
        // one group together. The final ORDER BY sorts the surviving rows by their measureTime,
        // largest first.
        final String _sql = "SELECT * FROM (SELECT * FROM POOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? AND po <= 100 AND po >= 1 ORDER BY measureTime ASC ) GROUP BY dataDay ORDER BY measureTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // dataDay is read back as stored, so callers can see which day group each returned row
            // stands for.
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // getCount here is the number of distinct dataDay groups, not the number of raw
            // measurements in the window.
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as getPoResultsByDay, but collapsing on dataMonth, which gives at most one row per
     * month within the time window, newest month first.
     */
    @Override
    public List<POOnlineEntity> getPoResultsByMonth(String account, long startTime, long endTime) {
        // Uses the same filters and inner ascending sort as the day query; only the GROUP BY
        // column differs. Rows with a null dataMonth also fall into one shared group.
        final String _sql = "SELECT * FROM (SELECT * FROM POOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? AND po <= 100 AND po >= 1 ORDER BY measureTime ASC ) GROUP BY dataMonth ORDER BY measureTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
            final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
            final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            final List<POOnlineEntity> _result = new ArrayList<POOnlineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final POOnlineEntity _item;
                _item = new POOnlineEntity();
                final String _tmpDataID;
                _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
                _item.setDataID(_tmpDataID);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.account = _tmpAccount;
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
                final int _tmpPo;
                _tmpPo = _cursor.getInt(_cursorIndexOfPo);
                _item.setPo(_tmpPo);
                final float _tmpPi;
                _tmpPi = _cursor.getFloat(_cursorIndexOfPi);
                _item.setPi(_tmpPi);
                final int _tmpHeart;
                _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
                _item.setHeart(_tmpHeart);
                final String _tmpDeviceMac;
                _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
                _item.setDeviceMac(_tmpDeviceMac);
                final String _tmpDeviceName;
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                _item.setDeviceName(_tmpDeviceName);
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
            // The list is empty, not null, when no month has a qualifying row, because the loop
            // above adds nothing.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
