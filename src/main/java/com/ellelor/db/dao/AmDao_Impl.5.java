package com.ellelor.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AmSleepSummaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over two tables. Every query method binds its arguments, runs a read-only query and
 * copies each cursor row into a new entity, closing the cursor and releasing the statement in a
 * finally block.
 */
public final class AmDao_Impl implements AmDao {
  public final RoomDatabase __db;

  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepReport(String uid) {
    // Rows with changeType 2 are excluded, and the newest measureTime comes first. A null uid is
    // bound as NULL, and because "account = NULL" is never true in SQL, a null uid returns an
    // empty list, not every account.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 ORDER BY measureTime DESC";
    // The argument count passed to acquire must match the number of '?' placeholders in the SQL.
    // Here that is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound with bindNull because bindString does not take null. Binding NULL
    // matches no row, so callers get an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Room rejects a blocking query made inside a suspending transaction. This check fails fast
    // instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // The false argument means the query is not wrapped in a transaction, and null means no
    // cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, before the loop. Renaming a column in the
      // entity without changing these strings throws IllegalArgumentException at this point.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // getCount sizes the list up front. If no row matches, the method returns an empty list,
      // never null.
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        final String _tmpId;
        // getString returns null for a NULL column. In contrast, getInt, getLong, getFloat and
        // getDouble turn NULL into 0, so a missing number cannot be told apart from a stored zero.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setDataID(_tmpId);
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        // The account is assigned straight to the field, while every other value goes through a
        // setter.
        _item.account = _tmpIHealthCloud;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmp_1);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmp_2;
        // The time zone is read as a float, so zones offset by a fraction of an hour keep their
        // fraction.
        _tmp_2 = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAwake);
        _item.setAwake(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAwakenTimes);
        _item.setAwakenTimes(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeepSleep);
        _item.setDeepSleep(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFallSleep);
        _item.setFallSleep(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNap);
        _item.setNap(_tmp_9);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSleep);
        _item.setSleep(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfSleepStartTime);
        _item.setSleepStartTime(_tmp_11);
        final long _tmp_12;
        _tmp_12 = _cursor.getLong(_cursorIndexOfSleepEndTime);
        _item.setSleepEndTime(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfTimeSectionID);
        _item.setTimeSectionID(_tmp_13);
        final double _tmp_14;
        _tmp_14 = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmp_14);
        final double _tmp_15;
        _tmp_15 = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmp_15);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsUpload);
        // SQLite has no boolean type. Any nonzero stored value counts as uploaded, for example 1
        // gives true and 0 gives false.
        _tmp_16 = _tmp_17 != 0;
        _item.setUpload(_tmp_16);
        _result.add(_item);
      }
      // Rows come back in the cursor's order, which is descending measureTime.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally means both happen even if a
      // column lookup throws. The statement goes back to Room's shared pool, so it must not be
      // used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepReportByTime(String mHId, long timeBegin,
      long nowDate) {
    // Both time bounds are exclusive. A row whose measureTime equals timeBegin or nowDate is left
    // out. For example, with bounds 100 and 200, times 101 through 199 match, but 100 and 200 do
    // not. If timeBegin is not less than nowDate, the result is empty. Deleted rows (changeType 2)
    // are excluded, as in getAmSleepReport.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC ";
    // Three placeholders: account, then the lower bound, then the upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null account binds NULL, which matches nothing, so the result is an empty list.
    if (mHId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mHId);
    }
    // The bind order must follow the order of the placeholders in the SQL. Swapping these two
    // bounds would reverse the time window.
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 3;
    _statement.bindLong(_argIndex, nowDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // One entity is built per row with the same column mapping as getAmSleepReport. A change to
      // the table schema must be made in all three report readers.
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setDataID(_tmpId);
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        _item.account = _tmpIHealthCloud;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmp_1);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmp_2;
        _tmp_2 = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAwake);
        _item.setAwake(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAwakenTimes);
        _item.setAwakenTimes(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeepSleep);
        _item.setDeepSleep(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFallSleep);
        _item.setFallSleep(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNap);
        _item.setNap(_tmp_9);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSleep);
        _item.setSleep(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfSleepStartTime);
        _item.setSleepStartTime(_tmp_11);
        final long _tmp_12;
        _tmp_12 = _cursor.getLong(_cursorIndexOfSleepEndTime);
        _item.setSleepEndTime(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfTimeSectionID);
        _item.setTimeSectionID(_tmp_13);
        final double _tmp_14;
        _tmp_14 = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmp_14);
        final double _tmp_15;
        _tmp_15 = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmp_15);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsUpload);
        // A nonzero isUpload value means true.
        _tmp_16 = _tmp_17 != 0;
        _item.setUpload(_tmp_16);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepReportLimit(String uId) {
    // Returns at most the seven newest non-deleted rows for the account. Because LIMIT is applied
    // after ORDER BY measureTime DESC, these are the latest seven by measure time, not seven
    // arbitrary rows. An account with fewer rows returns all of them.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =?  and changeType !=2 ORDER BY measureTime DESC limit 7 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uId binds NULL, which gives an empty list.
    if (uId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // The list holds between 0 and 7 entries because of the LIMIT in the SQL.
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setDataID(_tmpId);
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        _item.account = _tmpIHealthCloud;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmp_1);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmp_2;
        _tmp_2 = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAwake);
        _item.setAwake(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAwakenTimes);
        _item.setAwakenTimes(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeepSleep);
        _item.setDeepSleep(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFallSleep);
        _item.setFallSleep(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNap);
        _item.setNap(_tmp_9);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSleep);
        _item.setSleep(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfSleepStartTime);
        _item.setSleepStartTime(_tmp_11);
        final long _tmp_12;
        _tmp_12 = _cursor.getLong(_cursorIndexOfSleepEndTime);
        _item.setSleepEndTime(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfTimeSectionID);
        _item.setTimeSectionID(_tmp_13);
        final double _tmp_14;
        _tmp_14 = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmp_14);
        final double _tmp_15;
        _tmp_15 = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmp_15);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsUpload);
        // A nonzero isUpload value means true.
        _tmp_16 = _tmp_17 != 0;
        _item.setUpload(_tmp_16);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AmSleepSummaryEntity> getAmSleepSummaryByTime(String mHId, long timeBegin,
      long nowDate) {
    // This query reads a different table with prefixed column names. Unlike the report queries, it
    // has no ORDER BY, so the row order is whatever SQLite returns, and it has no changeType
    // filter, so rows of every change type are returned. The end-time bounds are exclusive at both
    // ends.
    final String _sql = "SELECT * FROM TB_SleepSummary WHERE sleepsummary_iHealthCloud =? AND sleepsummary_Endtime > ? AND sleepsummary_Endtime < ?";
    // Three placeholders, bound in order: account, lower end-time bound, upper end-time bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null mHId binds NULL, which matches no row.
    if (mHId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mHId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 3;
    _statement.bindLong(_argIndex, nowDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These column names must match the table exactly as spelled, including "SleepEffciency" and
      // "startime". Correcting the spelling here without also changing the schema makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_ChangeType");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_LastChangeTime");
      final int _cursorIndexOfPhoneDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_PhoneDataID");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_PhoneCreateTime");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_Lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_Lon");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_TimeZone");
      final int _cursorIndexOfSpendMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_SpendMinutes");
      final int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_SleepEffciency");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_Endtime");
      final int _cursorIndexOfStarTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_startime");
      final int _cursorIndexOfIs50Min = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_is50min");
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_iHealthCloud");
      // The list is empty, not null, when no summary falls inside the window.
      final List<AmSleepSummaryEntity> _result = new ArrayList<AmSleepSummaryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AmSleepSummaryEntity _item;
        _item = new AmSleepSummaryEntity();
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        // Summary fields are assigned directly, with no setters. A NULL numeric column is read as
        // 0.
        _item.changeType = _tmpChangeType;
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.lastChangeTime = _tmpLastChangeTime;
        final String _tmpPhoneDataId;
        _tmpPhoneDataId = _cursor.getString(_cursorIndexOfPhoneDataId);
        _item.phoneDataId = _tmpPhoneDataId;
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.phoneCreateTime = _tmpPhoneCreateTime;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lat = _tmpLat;
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.lon = _tmpLon;
        final float _tmpTimezone;
        _tmpTimezone = _cursor.getFloat(_cursorIndexOfTimezone);
        _item.timezone = _tmpTimezone;
        final int _tmpSpendMinutes;
        _tmpSpendMinutes = _cursor.getInt(_cursorIndexOfSpendMinutes);
        _item.spendMinutes = _tmpSpendMinutes;
        final int _tmpSleepEfficiency;
        _tmpSleepEfficiency = _cursor.getInt(_cursorIndexOfSleepEfficiency);
        _item.sleepEfficiency = _tmpSleepEfficiency;
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.endTime = _tmpEndTime;
        final long _tmpStarTime;
        _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime);
        _item.starTime = _tmpStarTime;
        final int _tmpIs50Min;
        // is50Min is kept as the raw int and is not turned into a boolean the way isUpload is.
        _tmpIs50Min = _cursor.getInt(_cursorIndexOfIs50Min);
        _item.is50Min = _tmpIs50Min;
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        _item.iHealthCloud = _tmpIHealthCloud;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in finally, like the other methods, so the pooled statement is returned even
      // on failure.
      _cursor.close();
      _statement.release();
    }
  }
}
