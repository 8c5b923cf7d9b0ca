package com.ellelor.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;

import java.util.ArrayList;
import java.util.List;

// Room-generated implementation of AmDao.
// Queries here read offline sport detail and sport report rows for an account.
public final class AmDao_Impl implements AmDao {
  public final RoomDatabase __db;

  @Override
  public List<AMOfflineSportDetailEntity> getAmSportDetailsByTime(String account, long startTime,
      long endTime) {
    // Both time bounds are exclusive, so a row whose measureTime equals startTime or endTime is
    // never returned. Rows with changeType 2 are left out, and the newest rows come first.
    final String _sql = "SELECT * FROM AMOfflineSportDetailTable WHERE account =? AND changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC";
    // The argument count passed to acquire must equal the number of '?' placeholders in the SQL.
    // Indexes are 1-based, so adding a filter means changing both the count and every later index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null account binds SQL NULL. "account = NULL" is never true in SQL, so a null account
    // gives an empty list, not every account's rows.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // Room checks the calling context before running a blocking query on this database, so the
    // query fails fast if that check does not pass.
    __db.assertNotSuspendingTransaction();
    // The query runs without a cancellation signal and is not wrapped in a transaction, since the
    // false flag is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything that reads the cursor sits inside try, so the cursor is closed and the statement
    // released even when a column lookup or getter throws.
    try {
      // Each lookup throws if the column is missing from the result. Renaming or dropping a column
      // in the table schema makes this method fail at run time, not at compile time.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCalories");
      final int _cursorIndexOfSumSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "sumSteps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // The list is presized to the row count. When nothing matches, an empty list is returned,
      // never null.
      final List<AMOfflineSportDetailEntity> _result = new ArrayList<AMOfflineSportDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportDetailEntity _item;
        _item = new AMOfflineSportDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // The account value is assigned to the field directly, while the other fields go through
        // setters.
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
        // timeZone is read as a float, so fractional offsets are kept.
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        // In this table calories is read as a float, but sumCalories below is read as an int. Any
        // fraction stored in sumCalories is dropped.
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpSumCalories;
        _tmpSumCalories = _cursor.getInt(_cursorIndexOfSumCalories);
        _item.setSumCalories(_tmpSumCalories);
        final int _tmpSumSteps;
        _tmpSumSteps = _cursor.getInt(_cursorIndexOfSumSteps);
        _item.setSumSteps(_tmpSumSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        // isUpload is read as an integer. Any non-zero value means true, and NULL reads as 0,
        // which means false.
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool. Neither may be
      // used after this block.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AMOfflineSportDetailEntity getAmSportDetailsByTimeLimit(String account, long startTime,
      long endTime, int limit) {
    // This uses the same filter and order as getAmSportDetailsByTime plus a LIMIT. In SQLite a
    // negative limit means no limit, and 0 returns no rows.
    final String _sql = "SELECT * FROM AMOfflineSportDetailTable WHERE account =? AND changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC limit ?";
    // There are four placeholders here: account, startTime, endTime and limit, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCalories");
      final int _cursorIndexOfSumSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "sumSteps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final AMOfflineSportDetailEntity _result;
      // Only the first row, the newest in range, is mapped. Any extra rows allowed by a limit
      // above 1 are read by the query but ignored. When no row matches, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new AMOfflineSportDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _result.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _result.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _result.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _result.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _result.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _result.setCalories(_tmpCalories);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _result.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _result.setSteps(_tmpSteps);
        final int _tmpSumCalories;
        _tmpSumCalories = _cursor.getInt(_cursorIndexOfSumCalories);
        _result.setSumCalories(_tmpSumCalories);
        final int _tmpSumSteps;
        _tmpSumSteps = _cursor.getInt(_cursorIndexOfSumSteps);
        _result.setSumSteps(_tmpSumSteps);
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
      } else {
        // Callers must handle null here; the list-returning queries give an empty list instead.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSportDetailEntity> getAmSportDetailsUp(String account, boolean isUpload,
      int limit) {
    // Unlike the other queries, this one does not filter on changeType and has no ORDER BY. Rows
    // with changeType 2 are included, and which rows fall inside the limit is up to SQLite.
    final String _sql = "SELECT * FROM AMOfflineSportDetailTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // The boolean is stored as an integer column, so it is bound as 1 or 0 to match the values the
    // readers test with "!= 0".
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // The limit is bound as a long. A negative value returns every matching row, as described for
    // getAmSportDetailsByTimeLimit.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCalories");
      final int _cursorIndexOfSumSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "sumSteps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSportDetailEntity> _result = new ArrayList<AMOfflineSportDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportDetailEntity _item;
        _item = new AMOfflineSportDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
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
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpSumCalories;
        _tmpSumCalories = _cursor.getInt(_cursorIndexOfSumCalories);
        _item.setSumCalories(_tmpSumCalories);
        final int _tmpSumSteps;
        _tmpSumSteps = _cursor.getInt(_cursorIndexOfSumSteps);
        _item.setSumSteps(_tmpSumSteps);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSportReportEntity> getAmSportReport(String account) {
    // Report rows come from a separate table, filtered by account and changeType only, with the
    // newest first. There is no time range or limit, so every matching report for the account is
    // loaded.
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? AND changeType !=2 ORDER BY measureTime DESC";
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
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      // planSteps, currentBmr and stepCalories exist only in the report table. The column indexes
      // differ from the detail queries and must not be shared between them.
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      // currentBmr and stepCalories are read as ints. Fractions stored in them are dropped.
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // note and noteTS are not fields of the report itself. They are read into the nested
      // CommentBean built at the top of the loop.
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity _item;
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        // A comment is built when either note column is non-null. It is null only when both are
        // null. If only noteTS is null, the Android cursor's getLong returns 0 for it, so noteTS
        // becomes 0.
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          final String _tmpNote;
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
          _tmpComment.setNote(_tmpNote);
          final long _tmpNoteTS;
          _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
          _tmpComment.setNoteTS(_tmpNoteTS);
        } else {
          _tmpComment = null;
        }
        // The comment is prepared before the entity is created and attached last, after the plain
        // fields are set.
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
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
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpPlanSteps;
        _tmpPlanSteps = _cursor.getInt(_cursorIndexOfPlanSteps);
        _item.setPlanSteps(_tmpPlanSteps);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpCurrentBmr;
        _tmpCurrentBmr = _cursor.getInt(_cursorIndexOfCurrentBmr);
        _item.setCurrentBmr(_tmpCurrentBmr);
        final int _tmpStepCalories;
        _tmpStepCalories = _cursor.getInt(_cursorIndexOfStepCalories);
        _item.setStepCalories(_tmpStepCalories);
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
        // Set this even when it is null, so a report with no note text or time always has a null
        // comment, never an empty one.
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Release happens in finally for this query too, so an exception while mapping a comment
      // does not leak the cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
