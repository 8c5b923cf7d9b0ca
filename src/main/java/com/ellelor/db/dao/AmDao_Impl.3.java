package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the AM offline tables. Every method first checks that it is not running inside a
 * suspending (coroutine) transaction, then either runs a shared delete statement in its own
 * transaction or maps query rows into entities.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AmDao_Impl implements AmDao {
  public final RoomDatabase __db;

  public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __deletionAdapterOfAMOfflineHeartEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmWorkoutToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmHeartRatToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepDetailToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepPeriodToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportReportToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportDetailsToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimReportToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimDetailToChangeType;

  @Override
  public void deleteAmWorkoutToChangeType(String account, boolean isUpload) {
    // This is Room's guard against blocking database use from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it must be released in the finally block.
    // Otherwise later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmWorkoutToChangeType.acquire();
    int _argIndex = 1;
    // A null account is bound as SQL NULL rather than as a string.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // Booleans are stored as 0 or 1 because SQLite has no boolean type.
    _tmp = isUpload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // setTransactionSuccessful is reached only if the delete does not throw. Otherwise
    // endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, so the statement is never handed
      // back while its work is still pending.
      __db.endTransaction();
      __preparedStmtOfDeleteAmWorkoutToChangeType.release(_stmt);
    }
  }

  @Override
  public void deleteAmHeartRatToChangeType(String account, boolean isUpload) {
    // This is the same guard against use inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmHeartRatToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is bound as 1 or 0, the way isUpload is stored.
    _tmp = isUpload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The delete runs in its own transaction and is committed only if no exception occurs.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the shared statement is released.
      __db.endTransaction();
      __preparedStmtOfDeleteAmHeartRatToChangeType.release(_stmt);
    }
  }

  @Override
  public void deleteAmHeartRateResults(AMOfflineHeartEntity... ampDatas) {
    // Adapter deletes must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its primary key inside one transaction. An empty array deletes
      // nothing. Any failure rolls back all of the deletes, so a partial batch is never committed.
      __deletionAdapterOfAMOfflineHeartEntity.handleMultiple(ampDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAmSleepDetailToChangeType(String account, boolean isUpload) {
    // This is the same guard as the other shared-statement deletes.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSleepDetailToChangeType.acquire();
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
    // The sleep-detail delete is committed only if it completes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAmSleepDetailToChangeType.release(_stmt);
    }
  }

  @Override
  public void deleteAmSleepPeriodToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSleepPeriodToChangeType.acquire();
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
    // The sleep-period delete is committed only if it completes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAmSleepPeriodToChangeType.release(_stmt);
    }
  }

  @Override
  public void deleteAmSportReportToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSportReportToChangeType.acquire();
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
    // The sport-report delete is committed only if it completes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAmSportReportToChangeType.release(_stmt);
    }
  }

  @Override
  public void deleteAmSportDetailsToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSportDetailsToChangeType.acquire();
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
    // The sport-details delete is committed only if it completes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAmSportDetailsToChangeType.release(_stmt);
    }
  }

  @Override
  public void deleteAmSwimReportToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSwimReportToChangeType.acquire();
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
    // The swim-report delete is committed only if it completes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAmSwimReportToChangeType.release(_stmt);
    }
  }

  @Override
  public void deleteAmSwimDetailToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSwimDetailToChangeType.acquire();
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
    // The swim-detail delete is committed only if it completes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAmSwimDetailToChangeType.release(_stmt);
    }
  }

  @Override
  public List<AMOfflineHeartEntity> getAmHeartRate(String account) {
    final String _sql = "SELECT * FROM AMOfflineHeartTable WHERE account =? ";
    // The pooled query is acquired with room for exactly one argument. It must be released in the
    // finally block so the pool entry can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account binds SQL NULL. Since "account = NULL" is never true, the query returns an
    // empty list rather than every row.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name and throws if the column is missing. A renamed or
      // dropped column therefore fails here instead of silently reading the wrong data.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // The list is presized to the row count, so filling it never has to grow the list.
      final List<AMOfflineHeartEntity> _result = new ArrayList<AMOfflineHeartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineHeartEntity _item;
        _item = new AMOfflineHeartEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // The account is written straight to the public field, while the other properties go
        // through setters.
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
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
        // The time zone is read as a float, so fractional offsets such as 5.5 keep their fraction.
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any nonzero value counts as uploaded. A NULL column reads as 0 and becomes false.
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineHeartEntity> getAmHeartRateByTime(String account, long startTime,
      long endTime) {
    // Both bounds are strict, so rows measured exactly at startTime or endTime are left out. For
    // example, 1000 and 2000 return only rows with times 1001 to 1999. SQLite column names ignore
    // case, so MeasureTime matches the measureTime column.
    final String _sql = "SELECT * FROM AMOfflineHeartTable WHERE account =? AND MeasureTime > ? AND MeasureTime < ?";
    // The pooled query is sized for three arguments: account, start time and end time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null account matches no row, so the result is empty whatever the time range.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // The times are bound as integers and compared in the same unit as the stored measureTime.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here before any row is read.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineHeartEntity> _result = new ArrayList<AMOfflineHeartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineHeartEntity _item;
        _item = new AMOfflineHeartEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // The account field is assigned directly, as in getAmHeartRate.
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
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
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any nonzero value means uploaded, and NULL becomes false.
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSleepDetailEntity> getAmSleepDetailUp(String account, boolean isUpload,
      int requestCount) {
    // No ORDER BY is given, so which rows fill the limit is not fixed. SQLite returns no rows when
    // requestCount is 0 and treats a negative limit as no limit, so -1 returns every matching row.
    final String _sql = "SELECT * FROM AMOfflineSleepDetailTable WHERE account =? and isUpload = ? limit?";
    // Three arguments are bound: account, upload flag and row limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null account matches no row, so the result is empty.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is bound as 1 or 0 to match the stored isUpload values.
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // The limit is bound as a parameter rather than written into the SQL text.
    _statement.bindLong(_argIndex, requestCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column order here differs from the heart table, but indices are looked up by name, so
      // the order does not matter.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSleepLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepLevel");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSleepDetailEntity> _result = new ArrayList<AMOfflineSleepDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepDetailEntity _item;
        _item = new AMOfflineSleepDetailEntity();
        final String _tmpPhoneDataID;
        // The dataID column is stored in the entity's phoneDataID property, not in a field called
        // dataID.
        _tmpPhoneDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setPhoneDataID(_tmpPhoneDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSleepLevel;
        _tmpSleepLevel = _cursor.getInt(_cursorIndexOfSleepLevel);
        _item.setSleepLevel(_tmpSleepLevel);
        final String _tmpTimeSectionID;
        _tmpTimeSectionID = _cursor.getString(_cursorIndexOfTimeSectionID);
        _item.setTimeSectionID(_tmpTimeSectionID);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any nonzero value counts as uploaded.
        _tmpIsUpload = _tmp_1 != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineHeartEntity> getAmHeartRateUp(String account, boolean isUpload,
      int requestCount) {
    // As in getAmSleepDetailUp, there is no ORDER BY. A requestCount of 0 gives an empty list and
    // a negative value removes the limit.
    final String _sql = "SELECT * FROM AMOfflineHeartTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // The upload flag is bound as 1 or 0.
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // requestCount is bound as the row limit.
    _statement.bindLong(_argIndex, requestCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws before any row is mapped.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineHeartEntity> _result = new ArrayList<AMOfflineHeartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineHeartEntity _item;
        _item = new AMOfflineHeartEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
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
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any nonzero value counts as uploaded, and NULL becomes false.
        _tmpIsUpload = _tmp_1 != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }
}
