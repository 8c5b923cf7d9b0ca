/*
 * Stores and reads blood-pressure readings in two SQLite tables through Room: BPOnlineTable for
 * one entity type, and BPOfflineTable for another that lacks the dataDay and dataMonth columns.
 * The constructor builds one statement adapter per write kind and table, plus two shared delete
 * statements, and every later call reuses them against the same RoomDatabase. Writes run inside a
 * transaction that commits only when the whole batch succeeds. Each read binds its arguments into
 * a pooled query, walks the cursor into new entity objects and closes both in a finally block.
 * Most reads skip rows whose changeType is 2, and the two bulk deletes remove only such rows.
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

import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so every adapter exists before any DAO
 * method can run. Later calls only borrow statements from these fields and never replace them.
 */
public final class BpDao_Impl implements BpDao {
    /**
     * The single database behind every adapter and query. It also supplies the transaction calls
     * and the suspending-transaction guard that each method uses.
     */
    public final RoomDatabase __db;
    /**
     * Deletes one BPOfflineTable row per entity, matched on dataID alone, so the entity's other
     * field values play no part in choosing the row.
     */
    public final EntityDeletionOrUpdateAdapter<BPOfflineEntity> __deletionAdapterOfBPOfflineEntity;
    /**
     * Deletes one BPOnlineTable row per entity, matched on dataID alone. An entity only needs a
     * correct dataID for its row to be removed.
     */
    public final EntityDeletionOrUpdateAdapter<BPOnlineEntity> __deletionAdapterOfBPOnlineEntity;
    /**
     * Writes every BPOfflineTable column from an entity with INSERT OR REPLACE, so a row that
     * conflicts on a unique key is replaced rather than making the insert fail.
     */
    public final EntityInsertionAdapter<BPOfflineEntity> __insertionAdapterOfBPOfflineEntity;
    /**
     * Writes every BPOnlineTable column, including dataDay and dataMonth, with INSERT OR REPLACE,
     * so re-inserting an entity that conflicts on a unique key overwrites the stored row.
     */
    public final EntityInsertionAdapter<BPOnlineEntity> __insertionAdapterOfBPOnlineEntity;
    /**
     * Compiled once and reused across calls. It deletes the offline rows for one account whose
     * changeType is 2 and whose upload flag equals the bound value.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteBPOfflineToChangeType;
    /**
     * The online counterpart of the statement above, with the same two placeholders: account at
     * position 1 and the upload flag at position 2.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteBPOnlineToChangeType;
    /**
     * Rewrites all columns of the BPOfflineTable row whose dataID equals the entity's dataID. With
     * UPDATE OR ABORT, a constraint violation throws instead of being skipped.
     */
    public final EntityDeletionOrUpdateAdapter<BPOfflineEntity> __updateAdapterOfBPOfflineEntity;
    /**
     * Rewrites all columns of the BPOnlineTable row with the entity's dataID, including dataDay
     * and dataMonth. A violated constraint aborts the statement and throws.
     */
    public final EntityDeletionOrUpdateAdapter<BPOnlineEntity> __updateAdapterOfBPOnlineEntity;

    /**
     * Wires every adapter to the same database. Each createQuery supplies the SQL, and each bind
     * fills the placeholders in the column order written there, so a column list and its bind
     * sequence must always change together.
     */
    public BpDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion adapter for online readings, used only by insertBpOnlineResults. It must
        // list exactly the columns that the online read methods resolve by name.
        this.__insertionAdapterOfBPOnlineEntity = new EntityInsertionAdapter<BPOnlineEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Twenty-two columns and twenty-two placeholders. The bind method below fills
                // positions 1 to 22 in exactly this order, so a new column must be added here and
                // in bind at the matching index.
                return "INSERT OR REPLACE INTO `BPOnlineTable` (`dataID`,`account`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`noteTS`,`sys`,`dia`,`heart`,`arrhythmia`,`level`,`deviceMac`,`deviceName`,`lon`,`lat`,`isUpload`,`dataDay`,`dataMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity. Positions start at 1, as in all SQLite binding.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, BPOnlineEntity value) {
                // Nullable text values are bound with bindNull when absent, because bindString
                // rejects a null value.
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
                // account is read from the field directly, not through a getter. It is the value
                // that every account-filtered query and both bulk deletes match on, so an entity
                // stored with a null account is unreachable by those queries.
                if (value.account == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.account);
                }
                // Primitive numbers are bound unconditionally, so these columns never receive NULL
                // from this adapter; an unset value is stored as its zero.
                stmt.bindLong(3, value.getChangeType());
                stmt.bindLong(4, value.getMeasureType());
                stmt.bindLong(5, value.getMeasureTime());
                stmt.bindLong(6, value.getPhoneCreateTime());
                stmt.bindLong(7, value.getLastChangeTime());
                // timeZone is bound as a double here, while the read methods take it back with
                // getFloat.
                stmt.bindDouble(8, value.getTimeZone());
                if (value.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNote());
                }
                stmt.bindLong(10, value.getNoteTS());
                // In the online table sys and dia are bound as doubles, unlike the offline table,
                // where bindLong is used. The range filters in the queries below compare these
                // real values directly: a stored sys of 59.5 fails sys >= 60 and is excluded.
                stmt.bindDouble(11, value.getSys());
                stmt.bindDouble(12, value.getDia());
                stmt.bindLong(13, value.getHeart());
                stmt.bindLong(14, value.getArrhythmia());
                stmt.bindLong(15, value.getLevel());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDeviceName());
                }
                // Longitude and latitude are bound as doubles and read back with getDouble, so
                // these two keep the same representation in both directions.
                stmt.bindDouble(18, value.getLon());
                stmt.bindDouble(19, value.getLat());
                // The boolean is stored as 1 or 0. Reads turn it back with != 0, and the select
                // and delete methods bind their isUpload argument the same way, so all these
                // places must keep the same encoding.
                stmt.bindLong(20, value.isUpload() ? 1L : 0L);
                // dataDay and dataMonth exist only in the online table. getBpResultsByDay and
                // getBpResultsByMonth group on them, so a null here places the row in the single
                // group of null values.
                if (value.getDataDay() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDataDay());
                }
                if (value.getDataMonth() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDataMonth());
                }
            }
        };
        // The insertion adapter for offline readings. It follows the online one except for the
        // table, the integer binding of sys and dia, and the missing dataDay and dataMonth.
        this.__insertionAdapterOfBPOfflineEntity = new EntityInsertionAdapter<BPOfflineEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Twenty columns and twenty placeholders, matched one to one by positions 1 to 20
                // in bind below.
                return "INSERT OR REPLACE INTO `BPOfflineTable` (`dataID`,`account`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`noteTS`,`sys`,`dia`,`heart`,`arrhythmia`,`level`,`deviceMac`,`deviceName`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one offline entity. The position numbers must track the column list in
            // createQuery above.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, BPOfflineEntity value) {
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
                // In this table sys and dia are bound as integers, and getBpOfflineResults reads
                // them with getInt. A fractional value therefore cannot be written here through
                // this adapter.
                stmt.bindLong(11, value.getSys());
                stmt.bindLong(12, value.getDia());
                stmt.bindLong(13, value.getHeart());
                stmt.bindLong(14, value.getArrhythmia());
                stmt.bindLong(15, value.getLevel());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDeviceName());
                }
                // Coordinates stay doubles even in the offline table, where the pressure readings
                // are integers.
                stmt.bindDouble(18, value.getLon());
                stmt.bindDouble(19, value.getLat());
                // This is the last placeholder; the offline column list ends with isUpload.
                stmt.bindLong(20, value.isUpload() ? 1L : 0L);
            }
        };
        // Only the key is bound. If an entity's dataID is null, NULL is bound, and dataID = NULL
        // matches no row, so nothing is deleted for that entity.
        this.__deletionAdapterOfBPOnlineEntity = new EntityDeletionOrUpdateAdapter<BPOnlineEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // The WHERE clause uses only dataID; no account or changeType check guards this
                // delete.
                return "DELETE FROM `BPOnlineTable` WHERE `dataID` = ?";
            }

            // One placeholder, bound from getDataID.
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, BPOnlineEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
            }
        };
        // The offline counterpart of the deletion adapter above. An entity with a null dataID
        // deletes nothing.
        this.__deletionAdapterOfBPOfflineEntity = new EntityDeletionOrUpdateAdapter<BPOfflineEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Rows are matched on dataID alone, whatever device or account they belong to.
                return "DELETE FROM `BPOfflineTable` WHERE `dataID` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, BPOfflineEntity value) {
                // The same null handling as the insert path, because bindString rejects null.
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
            }
        };
        // The update adapter for online readings, used by updateBpOnlineResults through
        // handleMultiple.
        this.__updateAdapterOfBPOnlineEntity = new EntityDeletionOrUpdateAdapter<BPOnlineEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Twenty-three placeholders: 22 for the SET list in the same order as the insert
                // columns, then the 23rd for the WHERE key.
                return "UPDATE OR ABORT `BPOnlineTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`noteTS` = ?,`sys` = ?,`dia` = ?,`heart` = ?,`arrhythmia` = ?,`level` = ?,`deviceMac` = ?,`deviceName` = ?,`lon` = ?,`lat` = ?,`isUpload` = ?,`dataDay` = ?,`dataMonth` = ? WHERE `dataID` = ?";
            }

            // Fills the SET values at positions 1 to 22, then repeats dataID at position 23 for
            // the row match.
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, BPOnlineEntity value) {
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
                stmt.bindDouble(11, value.getSys());
                stmt.bindDouble(12, value.getDia());
                stmt.bindLong(13, value.getHeart());
                stmt.bindLong(14, value.getArrhythmia());
                stmt.bindLong(15, value.getLevel());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDeviceName());
                }
                stmt.bindDouble(18, value.getLon());
                stmt.bindDouble(19, value.getLat());
                stmt.bindLong(20, value.isUpload() ? 1L : 0L);
                if (value.getDataDay() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDataDay());
                }
                if (value.getDataMonth() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDataMonth());
                }
                // The WHERE key is bound from the same getDataID as position 1, so an update never
                // moves a row to a new dataID; it only rewrites the row that already holds that
                // id. A null dataID matches nothing, and the update affects zero rows.
                if (value.getDataID() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDataID());
                }
            }
        };
        // The update adapter for offline readings. It is shaped like the online one, but with
        // twenty SET columns.
        this.__updateAdapterOfBPOfflineEntity = new EntityDeletionOrUpdateAdapter<BPOfflineEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Twenty-one placeholders: 20 SET values in insert column order, then the WHERE
                // key at position 21.
                return "UPDATE OR ABORT `BPOfflineTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`noteTS` = ?,`sys` = ?,`dia` = ?,`heart` = ?,`arrhythmia` = ?,`level` = ?,`deviceMac` = ?,`deviceName` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, BPOfflineEntity value) {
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
                // sys and dia are bound as integers, as in the offline insert, so an update keeps
                // the column's integer representation.
                stmt.bindLong(11, value.getSys());
                stmt.bindLong(12, value.getDia());
                stmt.bindLong(13, value.getHeart());
                stmt.bindLong(14, value.getArrhythmia());
                stmt.bindLong(15, value.getLevel());
                if (value.getDeviceMac() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDeviceMac());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDeviceName());
                }
                stmt.bindDouble(18, value.getLon());
                stmt.bindDouble(19, value.getLat());
                stmt.bindLong(20, value.isUpload() ? 1L : 0L);
                // The same key again, for the WHERE clause, so the SET value and the match value
                // are always identical.
                if (value.getDataID() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDataID());
                }
            }
        };
        // The account and upload flag are the only bound values; changeType 2 is fixed in the SQL
        // text.
        this.__preparedStmtOfDeleteBPOnlineToChangeType = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // In SQLite, == and = compare the same way, so this matches rows whose changeType
                // equals exactly 2.
                return "DELETE FROM BPOnlineTable WHERE account = ? and changeType == 2 and isUpload = ?";
            }
        };
        // The offline counterpart, with the same two placeholders in the same order.
        this.__preparedStmtOfDeleteBPOfflineToChangeType = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only the table differs from the online delete; the account, changeType and
                // isUpload conditions are the same.
                return "DELETE FROM BPOfflineTable WHERE account = ? and changeType == 2 and isUpload = ?";
            }
        };
    }

    /**
     * Inserts every given entity inside one transaction. The adapter runs its insert statement
     * once per element, and the success flag is set only if none of them throws, so a failure part
     * way through leaves none of the batch written. An empty array commits an empty transaction.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void insertBpOnlineResults(BPOnlineEntity... results) {
        // Checked before beginTransaction, so a call made from inside a suspending Room
        // transaction fails at once instead of opening a blocking one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs INSERT OR REPLACE once per array element, in array order. If two elements
            // conflict on a unique key, the later one replaces the earlier within the same batch.
            this.__insertionAdapterOfBPOnlineEntity.insert(results);
            // Must come after the last statement. endTransaction commits only when this flag has
            // been set and rolls back otherwise.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on both success and exception, so the transaction is always closed and the
            // connection is never left inside it.
            this.__db.endTransaction();
        }
    }

    /**
     * Batch insert into BPOfflineTable, with the same all-or-nothing transaction as the online
     * insert.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void insertBpOfflineResults(BPOfflineEntity... results) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each element goes through INSERT OR REPLACE; an exception skips the success flag and
            // rolls back the earlier elements too.
            this.__insertionAdapterOfBPOfflineEntity.insert(results);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes each entity's row by dataID inside one transaction. An entity whose dataID has no
     * row simply deletes nothing and does not cause an error.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void deleteBpOnlineResults(BPOnlineEntity... results) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity and sums the affected rows, but the
            // sum is discarded because this method returns void.
            this.__deletionAdapterOfBPOnlineEntity.handleMultiple(results);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The offline batch delete, matched by dataID, with the same commit-or-rollback behaviour.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void deleteBpOfflineResults(BPOfflineEntity... results) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A throw from any single DELETE leaves the success flag unset, so the earlier
            // deletions in the batch are rolled back.
            this.__deletionAdapterOfBPOfflineEntity.handleMultiple(results);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates each entity's row by dataID inside one transaction. An entity with no matching row
     * counts as zero affected rows and raises no error. Because the statement uses OR ABORT, a
     * constraint failure throws out of handleMultiple, the flag is never set, and the whole batch
     * rolls back.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void updateBpOnlineResults(BPOnlineEntity... results) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count returned here is not passed back to the caller.
            this.__updateAdapterOfBPOnlineEntity.handleMultiple(results);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates offline rows by dataID, with the same per-batch rollback on failure.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void updateBpOfflineResults(BPOfflineEntity... results) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs one UPDATE per entity, in array order.
            this.__updateAdapterOfBPOfflineEntity.handleMultiple(results);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every online row for the account whose changeType is 2 and whose upload flag equals
     * isUpload, in a single statement. For example, with isUpload true it removes rows stored with
     * 1 and leaves those with 0; rows with any other changeType always stay.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void deleteBPOnlineToChangeType(String account, boolean isUpload) {
        this.__db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. It is handed back by release in finally, so the
        // next call can reuse it instead of compiling a new one.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBPOnlineToChangeType.acquire();
        // A null account binds NULL, and account = NULL is never true in SQL, so the delete then
        // removes nothing.
        if (account == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, account);
        }
        // The flag uses the same 1 and 0 encoding that the adapters store.
        _stmt.bindLong(2, isUpload ? 1L : 0L);
        // Arguments are bound before the transaction opens; only the execution itself runs inside
        // it.
        this.__db.beginTransaction();
        try {
            // Returns the number of deleted rows, which is discarded here.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, still inside finally, so the statement returns to the
            // shared slot even when execution throws.
            this.__preparedStmtOfDeleteBPOnlineToChangeType.release(_stmt);
        }
    }

    /**
     * The offline twin of deleteBPOnlineToChangeType: it deletes changeType 2 rows of one account
     * with the matching upload flag.
     */
    @Override // com.ellelor.db.dao.BpDao
    public void deleteBPOfflineToChangeType(String account, boolean isUpload) {
        this.__db.assertNotSuspendingTransaction();
        // The shared offline statement, released in finally below.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBPOfflineToChangeType.acquire();
        if (account == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, account);
        }
        // Bound before the transaction starts, as in the online variant.
        _stmt.bindLong(2, isUpload ? 1L : 0L);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBPOfflineToChangeType.release(_stmt);
        }
    }

    /**
     * Returns at most limit online rows for the account that have the given upload flag. Rows
     * whose changeType is 2 are included, because this query applies no changeType filter. No
     * ORDER BY is given, so the order is not fixed by the query. SQLite treats a negative LIMIT as
     * no limit, and a limit of 0 returns an empty list.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineUpResultList(String account, boolean isUpload, int limit) {
        // The argument count 3 must equal the number of ? placeholders, since the pooled query
        // object is sized for that many bound values.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOnlineTable  WHERE account = ? AND isUpload = ? limit ? ", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        // Matches the 1 or 0 stored by the adapters: true selects rows written with 1.
        _statement.bindLong(2, isUpload ? 1L : 0L);
        // The int is widened to long for binding; the value goes to SQLite unchanged.
        _statement.bindLong(3, limit);
        // Runs after binding and before the cursor opens, so the guard fires before any database
        // access.
        this.__db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal. The cursor it returns is closed in the
        // finally block below.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each column index is looked up once before the loop rather than per row. A missing
            // column throws immediately, before any entity is built.
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Pre-sized to the cursor's row count, so the list does not grow inside the loop. An
            // empty result yields an empty list, never null.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A fresh entity for each row, filled through setters, except account, which is
                // assigned as a field.
                BPOnlineEntity _item = new BPOnlineEntity();
                // getString returns null for a NULL column, so nullable text survives the round
                // trip as null.
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                // timeZone, sys and dia are read as floats in every online read, even though the
                // adapters bind them as doubles.
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                // Any nonzero integer counts as uploaded; the adapters themselves only ever write
                // 1 or 0.
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            // Returned from inside try, so the finally block still closes the cursor before the
            // caller receives the list.
            return _result;
        } finally {
            // The cursor is closed first, then the pooled query is released. Both happen even when
            // mapping throws, and the query object must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all online rows for the account except those with changeType 2, with no ORDER BY and
     * no limit.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineResultList(String account) {
        // One placeholder for the account. A null account matches no row, so the result is an
        // empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOnlineTable  WHERE account = ? and changeType !=2 ", 1);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Sized to the full filtered row count for the account, since this query has no limit.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one online row by dataID, unless its changeType is 2. Returns null when no row
     * qualifies, which also covers a null id, because NULL matches nothing.
     */
    @Override // com.ellelor.db.dao.BpDao
    public BPOnlineEntity getBpOnlineResult(String id) {
        // The id filter and the changeType exclusion together decide whether a row exists for the
        // caller.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BPOnlineTable WHERE dataID =? and changeType !=2 ", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Stays null unless the cursor has at least one row.
            BPOnlineEntity _result = null;
            // Only the first row is read; any further rows the cursor holds are ignored.
            if (_cursor.moveToFirst()) {
                _result = new BPOnlineEntity();
                _result.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _result.account = _cursor.getString(_cursorIndexOfAccount);
                _result.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _result.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _result.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _result.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _result.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _result.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _result.setNote(_cursor.getString(_cursorIndexOfNote));
                _result.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _result.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _result.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _result.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _result.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _result.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _result.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _result.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _result.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
            }
            // May be null, so callers must check the result before using it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns offline rows recorded for one device address, excluding changeType 2, newest
     * phoneCreateTime first. Account is not part of the filter, so rows from every account on that
     * device come back.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOfflineEntity> getBpOfflineResults(String macAddress) {
        // The ordering uses phoneCreateTime, not measureTime as the online reads do.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOfflineTable  WHERE deviceMac =? and changeType !=2 ORDER BY phoneCreateTime DESC", 1);
        // A null address binds NULL and matches no row.
        if (macAddress == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, macAddress);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // This table has no dataDay or dataMonth columns, so twenty indices are resolved and
            // the entities get no day or month values here.
            List<BPOfflineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOfflineEntity _item = new BPOfflineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                // sys and dia are read with getInt here, matching the integer binding used by both
                // offline adapters.
                _item.setSys(_cursor.getInt(_cursorIndexOfSys));
                _item.setDia(_cursor.getInt(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                // The same 1 or 0 decoding as the online reads.
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit offline rows with the given upload flag, across all accounts and
     * devices. Rows with changeType 2 are included, and no ORDER BY is applied.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOfflineEntity> getBpOfflineResults(boolean isUpload, int limit) {
        // Two placeholders: the flag at position 1 and the limit at position 2.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BPOfflineTable WHERE isUpload = ? limit ? ", 2);
        // Positions start at the flag here, because there is no account argument.
        _statement.bindLong(1, isUpload ? 1L : 0L);
        _statement.bindLong(2, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            // Holds at most limit entities when limit is non-negative.
            List<BPOfflineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOfflineEntity _item = new BPOfflineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getInt(_cursorIndexOfSys));
                _item.setDia(_cursor.getInt(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all online rows for the account except changeType 2, newest measureTime first, with
     * no cap on the count.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineResults(String account) {
        // The descending order means index 0 of the returned list is the latest reading.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BPOnlineTable WHERE account =? and changeType !=2 ORDER BY measureTime DESC ", 1);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Sized by the row count, which here is the account's total of non-changeType-2 rows.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most seven rows: the newest by measureTime among the account's rows that are not
     * changeType 2 and whose readings fall within sys 60 to 260 and dia 40 to 199, both ends
     * included. For example, sys 120 with dia 39 is excluded, while sys 260 with dia 199 is kept.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineResultsLimit(String account) {
        // The ranges and the cap of 7 are fixed in the SQL, so only the account is bound. Changing
        // any of them means editing this string.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOnlineTable  WHERE account =?  and changeType !=2  AND sys <= 260 AND sys >= 60 AND dia <= 199 AND dia >= 40 ORDER BY measureTime DESC limit 7 ", 1);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Holds zero to seven entities, newest first.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like the one-argument overload, but with a caller-chosen cap and no sys or dia range check,
     * so out-of-range readings are returned too. With limit 3 and five qualifying rows, the three
     * latest by measureTime come back.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineResultsLimit(String account, int limit) {
        // Two placeholders: account at position 1 and the limit at position 2.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOnlineTable  WHERE account =?  and changeType !=2 ORDER BY measureTime DESC limit ? ", 2);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        // SQLite reads a negative limit as no limit, so -1 returns every qualifying row.
        _statement.bindLong(2, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the account's online rows with measureTime strictly between startTime and endTime,
     * newest first. Both bounds are exclusive: with startTime 1000 and endTime 2000, readings at
     * 1000 or 2000 are excluded and one at 1001 is kept. If startTime is not below endTime, the
     * result is empty.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineResultsByTime(String account, long startTime, long endTime) {
        // No sys or dia range check applies here, unlike getBpResultsByDay and
        // getBpResultsByMonth.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOnlineTable  WHERE account =? AND measureTime > ? AND measureTime < ? and changeType !=2 ORDER BY measureTime DESC ", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        // The bounds are compared with measureTime values exactly as stored, so callers must pass
        // them in the same unit and from the same epoch as that column.
        _statement.bindLong(2, startTime);
        _statement.bindLong(3, endTime);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Sized to the number of rows found inside the window.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all of the account's online rows except changeType 2, sorted by measureTime in the
     * direction chosen by isAsc. The ORDER BY has two keys, and each is a CASE that yields
     * measureTime only when the flag matches and NULL otherwise.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineResultsByTime(String account, boolean isAsc) {
        // Three placeholders: the account, then the flag once for each CASE in the ORDER BY.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOnlineTable  WHERE account =? and changeType !=2 ORDER BY CASE WHEN ? = 1 THEN measureTime END ASC, CASE WHEN ? = 0 THEN measureTime END DESC", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        // The sort flag is bound once for the ascending and once for the descending key.
        _statement.bindLong(2, isAsc ? 1L : 0L);
        // Trace with isAsc true: both positions get 1, the first key sorts measureTime ascending,
        // and the second key is NULL for every row, so it has no effect. With false, the first key
        // is NULL for all rows and the second sorts measureTime descending.
        _statement.bindLong(3, isAsc ? 1L : 0L);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Pre-sized to every qualifying row, since no limit applies.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Combines the exclusive time window of the three-argument overload with the direction switch
     * of the two-argument one. Placeholders run account, start, end, then the flag twice.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpOnlineResultsByTime(String account, long startTime, long endTime, boolean isAsc) {
        // Five placeholders, so the argument count passed to acquire is 5.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  BPOnlineTable  WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY CASE WHEN ? = 1 THEN measureTime END ASC, CASE WHEN ? = 0 THEN measureTime END DESC", 5);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        // Exclusive bounds: a reading exactly at startTime or endTime is not returned.
        _statement.bindLong(2, startTime);
        _statement.bindLong(3, endTime);
        // The sort flag is bound once for the ascending and once for the descending key.
        _statement.bindLong(4, isAsc ? 1L : 0L);
        // Positions 4 and 5 feed the first and second CASE. They must receive the same value;
        // mismatched values would give ascending order or no defined order instead of following
        // isAsc.
        _statement.bindLong(5, isAsc ? 1L : 0L);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reduces the account's in-range readings to one row per distinct dataDay value. The inner
     * query applies the filters (changeType not 2, measureTime strictly inside the window, sys 60
     * to 260, dia 40 to 199) and orders by measureTime ascending. The outer GROUP BY dataDay then
     * yields one row per day, and the result is sorted newest measureTime first. For example,
     * three valid readings on one day and one on another give two entities.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpResultsByDay(String account, long startTime, long endTime) {
        // Every field of a returned entity comes from a single stored reading of that day; no
        // values are averaged or summed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM BPOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND sys <= 260 AND sys >= 60 AND dia <= 199 AND dia >= 40 ORDER BY measureTime ASC ) GROUP BY dataDay  ORDER BY measureTime DESC ", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        // Bound into the inner query, so rows outside the window never reach the grouping. A day
        // whose readings all lie outside the window produces no entity.
        _statement.bindLong(2, startTime);
        _statement.bindLong(3, endTime);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Sized to the number of day groups, not the number of readings.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                // Each entity carries the dataDay value that defined its group.
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            // Holds one entity per distinct dataDay among the filtered rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like getBpResultsByDay, but groups on dataMonth, so one entity is returned per
     * distinct month value in the window. Rows with a null dataMonth form a single group of their
     * own.
     */
    @Override // com.ellelor.db.dao.BpDao
    public List<BPOnlineEntity> getBpResultsByMonth(String account, long startTime, long endTime) {
        // Groups follow the stored dataMonth text exactly, so two rows share a group only when
        // their dataMonth strings are equal. The window bounds do not need to line up with any
        // month boundary.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM BPOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND sys <= 260 AND sys >= 60 AND dia <= 199 AND dia >= 40 ORDER BY measureTime ASC ) GROUP BY dataMonth  ORDER BY measureTime DESC ", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        // The same exclusive window as the day query. Only readings strictly inside it contribute
        // to any month.
        _statement.bindLong(2, startTime);
        _statement.bindLong(3, endTime);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
            int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
            int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
            int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
            int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
            int _cursorIndexOfSys = CursorUtil.getColumnIndexOrThrow(_cursor, "sys");
            int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
            int _cursorIndexOfArrhythmia = CursorUtil.getColumnIndexOrThrow(_cursor, "arrhythmia");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
            int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
            // Sized to the number of month groups.
            List<BPOnlineEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BPOnlineEntity _item = new BPOnlineEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setMeasureType(_cursor.getInt(_cursorIndexOfMeasureType));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _item.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
                _item.setSys(_cursor.getFloat(_cursorIndexOfSys));
                _item.setDia(_cursor.getFloat(_cursorIndexOfDia));
                _item.setHeart(_cursor.getInt(_cursorIndexOfHeart));
                _item.setArrhythmia(_cursor.getInt(_cursorIndexOfArrhythmia));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setUpload(_cursor.getInt(_cursorIndexOfIsUpload) != 0);
                // Each entity carries the dataMonth value that defined its group.
                _item.setDataDay(_cursor.getString(_cursorIndexOfDataDay));
                _item.setDataMonth(_cursor.getString(_cursorIndexOfDataMonth));
                _result.add(_item);
            }
            // One entity per distinct dataMonth among the filtered rows, or an empty list when
            // none qualify.
            return _result;
        } finally {
            // Both resources are released last, even when building an entity throws.
            _cursor.close();
            _statement.release();
        }
    }
}
