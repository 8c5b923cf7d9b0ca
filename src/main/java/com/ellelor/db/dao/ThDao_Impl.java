/*
 * Stores and reads thermometer-style measurement records and their users in three SQLite tables
 * through the Room library: THOnlineTable, THOfflineTable and THUserTable. The constructor builds
 * one statement adapter per table and operation, and every instance method reuses these adapters
 * and the shared RoomDatabase. Each write method runs its adapter inside a transaction, so a batch
 * of entities is applied in full or not at all. Each read method fills a pooled query with its
 * arguments, runs it on the calling thread, and copies every row column by column into a new
 * entity. Every read of the two measurement tables except getThUpResults skips rows whose
 * changeType is 2.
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

import com.ellelor.db.entity.th.THOfflineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the ThDao interface with hand-written SQL strings whose placeholder positions must
 * stay in step with the bind calls that follow them. All fields are final and set once in the
 * constructor, so one instance can serve many calls. The instance keeps no per-call state of its
 * own; everything per call lives in local statements and cursors that each method releases before
 * it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThDao_Impl implements ThDao {
  // The database every statement is compiled against and every transaction is opened on. The
  // adapters below are created with this same object, so their writes join the transactions that
  // the DAO methods open on it.
  public final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE for THOnlineTable once and reuses it for every online row
  // written by insertThResults and insertThUpResults.
  public final EntityInsertionAdapter<THOnlineEntity> __insertionAdapterOfTHOnlineEntity;

  // Writes THUserTable rows for insertThUserResults, replacing any row that clashes on a unique
  // key.
  public final EntityInsertionAdapter<THUserEntity> __insertionAdapterOfTHUserEntity;

  // Writes THOfflineTable rows for insertThOfflineResults; its column list and bind order match
  // the online adapter exactly, only the table differs.
  public final EntityInsertionAdapter<THOfflineEntity> __insertionAdapterOfTHOfflineEntity;

  // Deletes online rows by dataID alone; it serves both deleteThUpResults and deleteTsResults, so
  // the other fields of the passed entities play no part in which row is removed.
  public final EntityDeletionOrUpdateAdapter<THOnlineEntity> __deletionAdapterOfTHOnlineEntity;

  // Deletes offline rows matched only on dataID, used by deleteThOfflineResults.
  public final EntityDeletionOrUpdateAdapter<THOfflineEntity> __deletionAdapterOfTHOfflineEntity;

  // Rewrites every column of an online row found by its dataID; shared by updateThResults and
  // updateThUpResults.
  public final EntityDeletionOrUpdateAdapter<THOnlineEntity> __updateAdapterOfTHOnlineEntity;

  // Rewrites every column of a user row located by thUserId, used by updateThUserResults.
  public final EntityDeletionOrUpdateAdapter<THUserEntity> __updateAdapterOfTHUserEntity;

  // Holds a reusable compiled DELETE for deleteTHOnlineToChangeType; unlike the entity adapters
  // its arguments are plain values, bound by the caller after acquire.
  public final SharedSQLiteStatement __preparedStmtOfDeleteTHOnlineToChangeType;

  // Builds all statement adapters up front against the given database. The adapters only hold SQL
  // and bind logic here; compiling and running happen later, when a DAO method uses them. The
  // database must be open and its schema must contain the three tables and the columns named
  // below, or the first use of an adapter fails.
  public ThDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery supplies the SQL and whose bind copies one
    // THOnlineEntity into the 24 placeholders in column order.
    this.__insertionAdapterOfTHOnlineEntity = new EntityInsertionAdapter<THOnlineEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing one on a unique or
        // primary key removes the old row first, so writing the same record twice leaves one row
        // holding the newer values. The 24 column names here fix the placeholder numbers 1 to 24
        // used by bind; adding a column means changing the list, the question marks and every
        // index below together.
        return "INSERT OR REPLACE INTO `THOnlineTable` (`dataID`,`account`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`noteTS`,`deviceMac`,`deviceName`,`lon`,`lat`,`th`,`thUserId`,`blackBody`,`thInNTC`,`thOutNTC`,`thDistance`,`thBattery`,`isUpload`,`dataDay`,`dataMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, THOnlineEntity value) {
        // String columns go through a null check because the statement needs an explicit bindNull;
        // a null dataID is stored as SQL NULL.
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        // account is read as a public field on the entity rather than through a getter, unlike the
        // other columns; the same holds for every account access in this class.
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        // Integer-valued fields are all bound with bindLong, since SQLite keeps integers in one
        // 64-bit storage class; the read side turns them back with getInt or getLong to match each
        // setter.
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getMeasureType());
        stmt.bindLong(5, value.getMeasureTime());
        stmt.bindLong(6, value.getPhoneCreateTime());
        stmt.bindLong(7, value.getLastChangeTime());
        // timeZone is written with bindDouble and later read back with getFloat, so its value
        // passes through a double in the database and returns as a float.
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
        // Longitude and latitude are bound as doubles and read back with getDouble, so they keep
        // double precision in both directions.
        stmt.bindDouble(13, value.getLon());
        stmt.bindDouble(14, value.getLat());
        // th is the value the range filters and the highest and lowest queries compare; it is
        // bound as a double here and read back with getFloat.
        stmt.bindDouble(15, value.getTh());
        if (value.getThUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getThUserId());
        }
        stmt.bindLong(17, value.getBlackBody());
        stmt.bindLong(18, value.getThInNTC());
        stmt.bindLong(19, value.getThOutNTC());
        stmt.bindLong(20, value.getThDistance());
        stmt.bindLong(21, value.getThBattery());
        // SQLite has no boolean type, so isUpload is stored as 1 for true and 0 for false; the
        // queries that filter on isUpload bind the same 0 or 1 so the stored values compare equal.
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        // dataDay and dataMonth are plain strings here, but getThResultsByDay and
        // getThResultsByMonth group on them, so rows with the same string value collapse into one
        // result there, and a NULL value forms its own group.
        if (value.getDataDay() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDataDay());
        }
        if (value.getDataMonth() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDataMonth());
        }
      }
    };
    // Anonymous adapter for THUserTable binding six columns; the same column order is repeated in
    // the update adapter, where a seventh placeholder carries the key.
    this.__insertionAdapterOfTHUserEntity = new EntityInsertionAdapter<THUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Six columns, six placeholders; the positions 1 to 6 are what bind below relies on.
        return "INSERT OR REPLACE INTO `THUserTable` (`thUserId`,`account`,`thIndex`,`thUserName`,`lastChangeTime`,`isUpload`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, THUserEntity value) {
        if (value.getThUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getThUserId());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        // thIndex is the sort key that getThUserResults orders users by, ascending.
        stmt.bindLong(3, value.getThIndex());
        if (value.getThUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThUserName());
        }
        stmt.bindLong(5, value.getLastChangeTime());
        // Same 1 or 0 encoding as the online table, so getThUserUpResults can match on it with a
        // bound integer.
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    // Same 24-column mapping as the online insertion adapter, aimed at THOfflineTable;
    // THOfflineEntity exposes the same getters, so the two bind bodies must be kept identical if a
    // column is added.
    this.__insertionAdapterOfTHOfflineEntity = new EntityInsertionAdapter<THOfflineEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE again, so re-inserting an offline record with a clashing key
        // overwrites rather than fails.
        return "INSERT OR REPLACE INTO `THOfflineTable` (`dataID`,`account`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`noteTS`,`deviceMac`,`deviceName`,`lon`,`lat`,`th`,`thUserId`,`blackBody`,`thInNTC`,`thOutNTC`,`thDistance`,`thBattery`,`isUpload`,`dataDay`,`dataMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, THOfflineEntity value) {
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
        stmt.bindDouble(13, value.getLon());
        stmt.bindDouble(14, value.getLat());
        stmt.bindDouble(15, value.getTh());
        if (value.getThUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getThUserId());
        }
        stmt.bindLong(17, value.getBlackBody());
        stmt.bindLong(18, value.getThInNTC());
        stmt.bindLong(19, value.getThOutNTC());
        stmt.bindLong(20, value.getThDistance());
        stmt.bindLong(21, value.getThBattery());
        // Boolean upload flag stored as 1 or 0, matching the online table's encoding.
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        if (value.getDataDay() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDataDay());
        }
        if (value.getDataMonth() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDataMonth());
        }
      }
    };
    // Deletion adapter whose only placeholder is dataID; for each entity handed in, at most the
    // rows with that dataID are removed.
    this.__deletionAdapterOfTHOnlineEntity = new EntityDeletionOrUpdateAdapter<THOnlineEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the only one; bind below fills it and nothing else, so other entity
        // fields never influence the delete.
        return "DELETE FROM `THOnlineTable` WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, THOnlineEntity value) {
        // SQL equality with NULL is never true, so an entity with a null dataID deletes no row at
        // all instead of failing.
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
      }
    };
    // Offline counterpart of the deletion adapter above, keyed the same way on dataID.
    this.__deletionAdapterOfTHOfflineEntity = new EntityDeletionOrUpdateAdapter<THOfflineEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `THOfflineTable` WHERE `dataID` = ?";
      }

      // A null dataID binds NULL, which matches no row, so such entities are silently skipped by
      // the delete.
      @Override
      public void bind(SupportSQLiteStatement stmt, THOfflineEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
      }
    };
    // Update adapter that writes all 24 columns and locates the row by the entity's own dataID.
    this.__updateAdapterOfTHOnlineEntity = new EntityDeletionOrUpdateAdapter<THOnlineEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint failure raise an error that stops this statement;
        // because the calling method has not yet marked its transaction successful, ending it
        // rolls back every row that batch had already changed. The SET list uses placeholders 1 to
        // 24 and the WHERE clause placeholder 25.
        return "UPDATE OR ABORT `THOnlineTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`noteTS` = ?,`deviceMac` = ?,`deviceName` = ?,`lon` = ?,`lat` = ?,`th` = ?,`thUserId` = ?,`blackBody` = ?,`thInNTC` = ?,`thOutNTC` = ?,`thDistance` = ?,`thBattery` = ?,`isUpload` = ?,`dataDay` = ?,`dataMonth` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, THOnlineEntity value) {
        // The key is bound twice: here as the new value of dataID and again at placeholder 25 as
        // the row to find, so the primary value is written back unchanged.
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
        stmt.bindDouble(13, value.getLon());
        stmt.bindDouble(14, value.getLat());
        stmt.bindDouble(15, value.getTh());
        if (value.getThUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getThUserId());
        }
        stmt.bindLong(17, value.getBlackBody());
        stmt.bindLong(18, value.getThInNTC());
        stmt.bindLong(19, value.getThOutNTC());
        stmt.bindLong(20, value.getThDistance());
        stmt.bindLong(21, value.getThBattery());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        if (value.getDataDay() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDataDay());
        }
        if (value.getDataMonth() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDataMonth());
        }
        // Placeholder 25 selects the row to update; a null dataID matches nothing, so the update
        // becomes a no-op for that entity.
        if (value.getDataID() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataID());
        }
      }
    };
    // Update adapter for users, seven placeholders: six new column values and thUserId again as
    // the key.
    this.__updateAdapterOfTHUserEntity = new EntityDeletionOrUpdateAdapter<THUserEntity>(__db) {
      @Override
      public String createQuery() {
        // thUserId appears both in SET and in WHERE, so the row is found by its current id and the
        // id is rewritten with the same value.
        return "UPDATE OR ABORT `THUserTable` SET `thUserId` = ?,`account` = ?,`thIndex` = ?,`thUserName` = ?,`lastChangeTime` = ?,`isUpload` = ? WHERE `thUserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, THUserEntity value) {
        if (value.getThUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getThUserId());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getThIndex());
        if (value.getThUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThUserName());
        }
        stmt.bindLong(5, value.getLastChangeTime());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Placeholder 7 picks the row; with a null thUserId no row matches and nothing changes.
        if (value.getThUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThUserId());
        }
      }
    };
    // A shared statement is compiled once and handed out by acquire; release returns it so later
    // calls can reuse it instead of compiling again.
    this.__preparedStmtOfDeleteTHOnlineToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows of the given account whose changeType is exactly 2 and whose upload
        // flag equals the bound value; the other read and write paths of this class exclude those
        // same changeType 2 rows from results.
        final String _query = "DELETE FROM THOnlineTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
  }

  // Removes from THOnlineTable the changeType 2 rows of one account whose isUpload matches the
  // argument. For example, isUpload true binds 1, so only changeType 2 rows of that account stored
  // with isUpload 1 go, and rows with 0 stay. A null account binds NULL, which matches no row, so
  // nothing is deleted.
  @Override
  public void deleteTHOnlineToChangeType(String account, boolean isUpload) {
    // Each method starts with this check, which fails fast when called from inside a Room
    // suspending transaction, where a blocking call on this thread would not take part in that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Acquire hands back the shared compiled statement; the matching release in the finally block
    // must run on every path or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTHOnlineToChangeType.acquire();
    int _argIndex = 1;
    // Placeholder 1 is account; a null account is bound as SQL NULL rather than throwing.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // The boolean becomes 1 or 0 so it compares equal to the integers the adapters store in
    // isUpload.
    final int _tmp = isUpload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The delete runs in its own transaction; if it is called inside an outer transaction on the
    // same database, it joins that outer one and only commits with it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows went, but the method is void, so callers cannot
      // tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the delete
      // skips that call, so the change is rolled back.
      __db.endTransaction();
      // The statement is released after the transaction ends, so it stays bound and usable until
      // the work on it is finished.
      __preparedStmtOfDeleteTHOnlineToChangeType.release(_stmt);
    }
  }

  // Deletes the given offline records by dataID in one transaction. An empty argument list runs no
  // delete and commits an empty transaction. If one delete throws, the already deleted rows of the
  // same call are restored by the rollback.
  @Override
  public void deleteThOfflineResults(THOfflineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the shared delete once per entity with that entity's dataID bound; the
      // total count it returns is dropped.
      __deletionAdapterOfTHOfflineEntity.handleMultiple(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes online records by dataID, all inside one transaction; its body and adapter are the
  // same as deleteTsResults, so both remove the same rows for the same input.
  @Override
  public void deleteThUpResults(THOnlineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound in turn; entities whose dataID is absent from the table or null
      // simply affect no row.
      __deletionAdapterOfTHOnlineEntity.handleMultiple(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same path as deleteThUpResults: the online deletion adapter keyed on dataID, one transaction
  // for the whole batch, rolled back in full if any single delete throws.
  @Override
  public void deleteTsResults(THOnlineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTHOnlineEntity.handleMultiple(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the online record with the largest th for one thUserId whose MeasureTime lies within
  // start and end, both ends included, or null when no row qualifies. For example, with rows of th
  // 36.5, 37.2 and 36.9 in range, the 37.2 row comes back. Among several rows tied at the top
  // value the query does not fix which one is returned.
  @Override
  public THOnlineEntity getThHighestResults(String thUserId, long start, long end) {
    // MeasureTime and measureTime name the same column because SQLite identifiers are
    // case-insensitive. The bounds are inclusive here, while getThResultsByTime uses strict
    // bounds.
    final String _sql = "SELECT * FROM THOnlineTable WHERE thUserId =?  and changeType !=2 AND MeasureTime >= ? AND MeasureTime <= ? ORDER BY th DESC limit 1 ";
    // The pool hands out a query object sized for three arguments; the count must match the
    // question marks in the SQL, and release in the finally block returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null thUserId binds NULL, and thUserId = NULL is never true, so the method then returns
    // null.
    if (thUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thUserId);
    }
    _argIndex = 2;
    // start and end are bound as they are; when start is greater than end, no MeasureTime can
    // satisfy both bounds and the result is null.
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread
    // before the method continues.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the table's physical column order; a missing column makes the lookup throw
      // before any entity is built.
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // The result is declared final and assigned on exactly one of the two branches below, so
      // either a filled entity or null is returned.
      final THOnlineEntity _result;
      // moveToFirst is false when the query produced no row; otherwise it positions on the single
      // row that LIMIT 1 allows.
      if(_cursor.moveToFirst()) {
        _result = new THOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _result.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // account is assigned straight to the public field, mirroring how the bind side reads it.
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
        // timeZone comes back as a float even though the adapters bind it as a double.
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
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _result.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _result.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _result.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _result.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _result.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _result.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _result.setThBattery(_tmpThBattery);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any non-zero integer reads as true, so 1 and any other non-zero value both become
        // isUpload true, and only 0 becomes false.
        _tmpIsUpload = _tmp != 0;
        _result.setUpload(_tmpIsUpload);
        final String _tmpDataDay;
        _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
        _result.setDataDay(_tmpDataDay);
        final String _tmpDataMonth;
        _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
        _result.setDataMonth(_tmpDataMonth);
      } else {
        // An empty match yields null rather than an empty entity, so callers must check for null
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally so that an exception thrown while mapping a row does not
      // leave it open.
      _cursor.close();
      // Releasing after closing the cursor returns the query object to the pool; using _statement
      // after this line would touch an object another call may already hold.
      _statement.release();
    }
  }

  // Mirror of getThHighestResults that returns the record with the smallest th in the same
  // inclusive time window for one thUserId, or null when nothing qualifies. With th values 36.5,
  // 37.2 and 36.9 in range, the 36.5 row comes back. Ties at the lowest value leave the chosen row
  // unspecified.
  @Override
  public THOnlineEntity getThLowestResults(String thUserId, long start, long end) {
    // Only the sort direction differs from the highest query: ascending th with LIMIT 1 puts the
    // minimum first.
    final String _sql = "SELECT * FROM THOnlineTable WHERE thUserId =?  and changeType !=2 AND MeasureTime >= ? AND MeasureTime <= ? ORDER BY th ASC limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (thUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thUserId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final THOnlineEntity _result;
      // One row at most is mapped because of LIMIT 1; no row means the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _result.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _result.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _result.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _result.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _result.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _result.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _result.setThBattery(_tmpThBattery);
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

  // Lists every offline record for one deviceMac, newest MeasureTime first, skipping changeType 2.
  // A null deviceMac binds NULL, which matches no row, so the list comes back empty rather than
  // null.
  @Override
  public List<THOfflineEntity> getThOfflineResults(String deviceMac) {
    // Unlike the online queries this one filters by device rather than by account or thUserId, and
    // it has no time window, so it returns all matching offline rows.
    final String _sql = "SELECT * FROM  THOfflineTable  WHERE deviceMac =? and changeType !=2 ORDER BY measureTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // getCount is used as the initial capacity; it equals the number of rows the loop will add,
      // so the list need not grow while it is filled.
      final List<THOfflineEntity> _result = new ArrayList<THOfflineEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once, and an empty
      // result skips the loop and returns an empty list.
      while(_cursor.moveToNext()) {
        final THOfflineEntity _item;
        _item = new THOfflineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Looks up one online record by dataID, returning null when none exists or when the row found
  // has changeType 2. A null id binds NULL, which matches no row, and yields null.
  @Override
  public THOnlineEntity getThResult(String id) {
    // No LIMIT is present, so if several rows shared a dataID only the first one the cursor yields
    // would be mapped; the query sets no order among them.
    final String _sql = "SELECT * FROM THOnlineTable WHERE dataID =? and changeType !=2 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final THOnlineEntity _result;
      // Only the first row is mapped; a cursor with no rows gives null.
      if(_cursor.moveToFirst()) {
        _result = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _result.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _result.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _result.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _result.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _result.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _result.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _result.setThBattery(_tmpThBattery);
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

  // Returns all online records of one account except changeType 2, newest MeasureTime first,
  // without a time window or a row limit, so the list can grow with the whole history of that
  // account.
  @Override
  public List<THOnlineEntity> getThResults(String account) {
    // Rows with equal MeasureTime have no defined order between them, since MeasureTime is the
    // only sort key.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account =?  and changeType !=2 ORDER BY MeasureTime DESC ";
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
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Returns at most one record per distinct dataDay for one account, within a strict time window
  // and with th between 89.6 and 109.4 inclusive, newest groups first. For example, three in-range
  // rows on one day and two on another give a list of two entities. start and end are exclusive: a
  // row whose measureTime equals start or end is left out.
  @Override
  public List<THOnlineEntity> getThResultsByDay(String account, long start, long end) {
    // The inner query filters and sorts by measureTime ascending; the outer GROUP BY dataDay then
    // keeps one row per day value. The group row carries bare columns with no aggregate, and
    // SQLite does not promise which row of a group supplies them, so the returned entity is one of
    // that day's readings. The outer ORDER BY then sorts the kept rows newest first.
    final String _sql = "SELECT * FROM (SELECT * FROM THOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND th <= 109.4 AND th >= 89.6 ORDER BY measureTime ASC ) GROUP BY dataDay ORDER BY measureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // Both bounds are strict here (greater than start, less than end), unlike the inclusive bounds
    // used by the thUserId queries.
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      // Each surviving group becomes one entity; its dataDay string identifies the day that group
      // stands for.
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Same as getThResultsByDay but grouped on dataMonth, so the list holds at most one record per
  // distinct month string in the strict window, with the same th range of 89.6 to 109.4 and newest
  // groups first.
  @Override
  public List<THOnlineEntity> getThResultsByMonth(String account, long start, long end) {
    // Identical filters and inner ordering to the day query; only the GROUP BY column changes, so
    // rows collapse per dataMonth value instead of per dataDay.
    final String _sql = "SELECT * FROM (SELECT * FROM THOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND th <= 109.4 AND th >= 89.6 ORDER BY measureTime ASC ) GROUP BY dataMonth ORDER BY measureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      // Each row here represents a whole dataMonth group, so the list length equals the number of
      // distinct month strings among the filtered rows.
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Lists the online records of one thUserId whose MeasureTime lies between start and end
  // inclusive, newest first, without changeType 2 rows. With start 100 and end 200, rows at 100
  // and 200 are included; getThResultsByTime with the same bounds would drop both.
  @Override
  public List<THOnlineEntity> getThResultsByThUser(String thUserId, long start, long end) {
    // Filters on thUserId rather than account, so records of one sub-user are returned no matter
    // which account they belong to.
    final String _sql = "SELECT * FROM THOnlineTable WHERE thUserId =?  and changeType !=2 AND MeasureTime >= ? AND MeasureTime <= ? ORDER BY MeasureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (thUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thUserId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      // An empty window or an unknown thUserId simply gives an empty list.
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Lists one account's online records with MeasureTime strictly between start and end, newest
  // first, without changeType 2 and without the th range filter that the day and month queries
  // apply.
  @Override
  public List<THOnlineEntity> getThResultsByTime(String account, long start, long end) {
    // Strict bounds: with start 100 and end 200, a record at 100 or at 200 is excluded, while one
    // at 150 is returned.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account =?  and changeType !=2 AND MeasureTime > ? AND MeasureTime < ? ORDER BY MeasureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Returns the newest record of one account and thUserId measured strictly before the given time,
  // or null. For example, with rows at 900, 950 and 1000 and time 1000, the row at 950 comes back,
  // since 1000 fails the strict comparison.
  @Override
  public THOnlineEntity getThResultsLastByThUser(String account, String thUserId, long time) {
    // Both account and thUserId must match; a null in either binds NULL and leads to a null
    // result.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account =?  AND thUserId =?  AND changeType !=2 AND MeasureTime < ? ORDER BY MeasureTime DESC limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (thUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, thUserId);
    }
    _argIndex = 3;
    // time is the only bound, so the search reaches back to the earliest record with no lower
    // limit.
    _statement.bindLong(_argIndex, time);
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final THOnlineEntity _result;
      // ORDER BY MeasureTime DESC with LIMIT 1 leaves the latest earlier record as the first and
      // only row.
      if(_cursor.moveToFirst()) {
        _result = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _result.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _result.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _result.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _result.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _result.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _result.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _result.setThBattery(_tmpThBattery);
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

  // Returns up to seven of an account's newest online records whose th lies between 89.6 and 109.4
  // inclusive, skipping changeType 2; fewer than seven qualifying rows give a shorter list.
  @Override
  public List<THOnlineEntity> getThResultsLimit(String account) {
    // The limit of seven is fixed in the SQL, unlike the overload further down that takes the
    // limit as an argument and also has no th filter.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account =?  and changeType !=2  AND th <= 109.4 AND th >= 89.6 ORDER BY MeasureTime DESC limit 7 ";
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
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Fetches up to limit online records of one account whose upload flag equals isUpload. Unlike
  // every other read here it does not skip changeType 2, so the changeType 2 rows show up too. A
  // limit of 0 returns an empty list, and in SQLite a negative limit means no upper bound.
  @Override
  public List<THOnlineEntity> getThUpResults(String account, boolean isUpload, int limit) {
    // There is no ORDER BY, so when more than limit rows match, which of them come back is not
    // fixed by the query.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account = ? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // isUpload becomes 1 or 0 to compare with the stored integers; the temp is named _tmp, so the
    // later read of the isUpload column uses _tmp_1.
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // The Java int limit is bound as a long; SQLite applies it to the LIMIT clause as a row count.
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
        final boolean _tmpIsUpload;
        // Separate name from the _tmp holding the bound flag above, since both live in the same
        // scope.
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

  // Returns all user records of one account ordered by thIndex ascending; a null or unknown
  // account gives an empty list.
  @Override
  public List<THUserEntity> getThUserResults(String account) {
    // thIndex sets the order; users sharing the same thIndex have no defined order between them.
    final String _sql = "SELECT * FROM THUserTable WHERE account =? ORDER BY thIndex ASC ";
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
      // Only six columns are looked up because THUserTable has the six columns written by the user
      // adapters.
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfThIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thIndex");
      final int _cursorIndexOfThUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserName");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<THUserEntity> _result = new ArrayList<THUserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THUserEntity _item;
        _item = new THUserEntity();
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpThIndex;
        _tmpThIndex = _cursor.getInt(_cursorIndexOfThIndex);
        _item.setThIndex(_tmpThIndex);
        final String _tmpThUserName;
        _tmpThUserName = _cursor.getString(_cursorIndexOfThUserName);
        _item.setThUserName(_tmpThUserName);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user records of one account whose upload flag equals isUpload, with no ordering
  // and no limit.
  @Override
  public List<THUserEntity> getThUserUpResults(String account, boolean isUpload) {
    // Two placeholders, account then the 1 or 0 flag; the pool size of 2 in acquire matches them.
    final String _sql = "SELECT * FROM THUserTable WHERE account = ? and isUpload = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfThIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thIndex");
      final int _cursorIndexOfThUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserName");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<THUserEntity> _result = new ArrayList<THUserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THUserEntity _item;
        _item = new THUserEntity();
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpThIndex;
        _tmpThIndex = _cursor.getInt(_cursorIndexOfThIndex);
        _item.setThIndex(_tmpThIndex);
        final String _tmpThUserName;
        _tmpThUserName = _cursor.getString(_cursorIndexOfThUserName);
        _item.setThUserName(_tmpThUserName);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final boolean _tmpIsUpload;
        // _tmp_1 keeps the stored-flag read apart from _tmp, which already holds the bound
        // argument.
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

  // Inserts or replaces the given offline records in one transaction; if any insert throws, none
  // of the batch stays written.
  @Override
  public void insertThOfflineResults(THOfflineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert binds each entity in turn to the same compiled statement, so a large batch compiles
      // the SQL only once.
      __insertionAdapterOfTHOfflineEntity.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces online records in one transaction; a record whose key already exists
  // overwrites the stored one rather than raising an error.
  @Override
  public void insertThResults(THOnlineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTHOnlineEntity.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same body and adapter as insertThResults, so both write the same rows for the same input.
  @Override
  public void insertThUpResults(THOnlineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTHOnlineEntity.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces user records in one transaction, with the user adapter's six columns.
  @Override
  public void insertThUserResults(THUserEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty argument list inserts nothing but still opens and commits a transaction.
      __insertionAdapterOfTHUserEntity.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites existing online records, each located by its dataID, in one transaction. Entities
  // whose dataID is not stored change nothing and raise no error, since an UPDATE that matches no
  // row is not a failure.
  @Override
  public void updateThResults(THOnlineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity runs the 25-placeholder UPDATE once; a constraint violation aborts it and the
      // finally block then rolls back the earlier updates of the batch.
      __updateAdapterOfTHOnlineEntity.handleMultiple(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same path as updateThResults, through the same adapter and with the same all-or-nothing
  // transaction.
  @Override
  public void updateThUpResults(THOnlineEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTHOnlineEntity.handleMultiple(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites user records found by thUserId, all in one transaction; a user not yet stored is left
  // absent rather than inserted.
  @Override
  public void updateThUserResults(THUserEntity... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the seven-placeholder UPDATE per entity; the count of changed rows is
      // discarded.
      __updateAdapterOfTHUserEntity.handleMultiple(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overload returning up to limit of an account's newest online records, skipping changeType 2.
  // Unlike the seven-row version it applies no th range, so out-of-range readings are included. A
  // limit of 0 gives an empty list; a negative limit places no upper bound in SQLite.
  @Override
  public List<THOnlineEntity> getThResultsLimit(String account, int limit) {
    // The limit placeholder is the second argument, so the pool size passed to acquire is 2.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account =?  and changeType !=2 ORDER BY MeasureTime DESC limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // The int limit is widened to a long for binding; any int value fits.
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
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

  // Lists an account's online records strictly between start and end, sorted by MeasureTime
  // ascending when isAsc is true and descending otherwise, skipping changeType 2.
  @Override
  public List<THOnlineEntity> getThResultsByTime(String account, long start, long end,
      boolean isAsc) {
    // The direction is chosen inside SQL because a bound value cannot stand for ASC or DESC. When
    // isAsc is true both placeholders get 1: the first CASE yields MeasureTime and sorts
    // ascending, while the second yields NULL for every row and has no effect. With false, both
    // get 0, the first key is NULL throughout, and the second sorts descending. Rows at 10, 20 and
    // 30 come back as 10, 20, 30 or 30, 20, 10.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account =?  and changeType !=2 AND MeasureTime > ? AND MeasureTime < ? ORDER BY CASE WHEN ? = 1 THEN MeasureTime END ASC, CASE WHEN ? = 0 THEN MeasureTime END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    _argIndex = 4;
    // Placeholders 4 and 5 each need the flag as 1 or 0 because each CASE compares its own
    // parameter; both must carry the same value for the ordering to work as described above.
    final int _tmp = isAsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    // The second copy of the same flag feeds the DESC branch; binding different values to 4 and 5
    // would make both CASE keys active or both inactive.
    final int _tmp_1 = isAsc ? 1 : 0;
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
        final boolean _tmpIsUpload;
        // _tmp_2 keeps the stored isUpload read apart from the two bound flags held in _tmp and
        // _tmp_1.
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

  // Lists all of an account's online records without a time window, ordered by MeasureTime
  // ascending for isAsc true and descending for false, skipping changeType 2.
  @Override
  public List<THOnlineEntity> getThResultsByTime(String account, boolean isAsc) {
    // Same CASE technique as the windowed overload: with the flag bound as 1 only the ASC key is
    // non-NULL, and with 0 only the DESC key is.
    final String _sql = "SELECT * FROM THOnlineTable WHERE account =?  and changeType !=2 ORDER BY CASE WHEN ? = 1 THEN MeasureTime END ASC, CASE WHEN ? = 0 THEN MeasureTime END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp = isAsc ? 1 : 0;
    // Placeholders 2 and 3 both receive the same 1 or 0, matching the two CASE expressions in
    // order.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isAsc ? 1 : 0;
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
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTh = CursorUtil.getColumnIndexOrThrow(_cursor, "th");
      final int _cursorIndexOfThUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "thUserId");
      final int _cursorIndexOfBlackBody = CursorUtil.getColumnIndexOrThrow(_cursor, "blackBody");
      final int _cursorIndexOfThInNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thInNTC");
      final int _cursorIndexOfThOutNTC = CursorUtil.getColumnIndexOrThrow(_cursor, "thOutNTC");
      final int _cursorIndexOfThDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "thDistance");
      final int _cursorIndexOfThBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "thBattery");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<THOnlineEntity> _result = new ArrayList<THOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final THOnlineEntity _item;
        _item = new THOnlineEntity();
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
        final float _tmpTh;
        _tmpTh = _cursor.getFloat(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpThUserId;
        _tmpThUserId = _cursor.getString(_cursorIndexOfThUserId);
        _item.setThUserId(_tmpThUserId);
        final int _tmpBlackBody;
        _tmpBlackBody = _cursor.getInt(_cursorIndexOfBlackBody);
        _item.setBlackBody(_tmpBlackBody);
        final int _tmpThInNTC;
        _tmpThInNTC = _cursor.getInt(_cursorIndexOfThInNTC);
        _item.setThInNTC(_tmpThInNTC);
        final int _tmpThOutNTC;
        _tmpThOutNTC = _cursor.getInt(_cursorIndexOfThOutNTC);
        _item.setThOutNTC(_tmpThOutNTC);
        final int _tmpThDistance;
        _tmpThDistance = _cursor.getInt(_cursorIndexOfThDistance);
        _item.setThDistance(_tmpThDistance);
        final int _tmpThBattery;
        _tmpThBattery = _cursor.getInt(_cursorIndexOfThBattery);
        _item.setThBattery(_tmpThBattery);
        final boolean _tmpIsUpload;
        // Named _tmp_2 because _tmp and _tmp_1 already hold the two bound copies of isAsc in this
        // method.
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
}
