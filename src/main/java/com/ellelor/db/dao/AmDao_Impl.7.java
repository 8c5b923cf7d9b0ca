package com.ellelor.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AmDao_Impl implements AmDao {
  public final RoomDatabase __db;

  @Override
  public List<AMOfflineSportReportEntity> getAmSportReportLimit(final String account) {
    // Returns at most 7 rows for the account, newest measureTime first; rows whose changeType is 2
    // are left out. Fewer than 7 matching rows gives a shorter list, and none gives an empty list,
    // never null.
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =?  and changeType !=2 ORDER BY measureTime DESC limit 7 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite treats "account = NULL" as unknown, not true, so a null account binds NULL and
    // matches no rows; the result is then an empty list.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // Room rejects this blocking call if made inside a suspending transaction on the same thread,
    // because it could deadlock the coroutine's connection.
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement must both be released in the finally block below, even
    // when a column lookup throws, or the cursor leaks and the statement stays out of Room's pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop so each row read is an index access; a
      // missing column throws here before any row is mapped, so the schema and this query must
      // stay in step.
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
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      // Presizing from getCount makes the list capacity match the row count; with no rows the list
      // is simply empty.
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        // A comment object is built when either note or noteTS is non-null; only when both are
        // NULL does the entity get a null comment. If only note is set, noteTS reads as 0; if only
        // noteTS is set, note stays null.
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        final AMOfflineSportReportEntity _item;
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // The account is assigned straight to the field rather than through a setter, unlike the
        // other columns.
        _item.account=_tmpAccount;
        final int _tmpChangeType;
        // getInt, getLong, getFloat and getDouble return 0 for a NULL column, so a NULL numeric
        // column cannot be told apart from a stored zero after mapping.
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
        // timeZone is stored and read as a float, so fractional offsets survive the round trip.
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
        // isUpload is stored as an integer; any non-zero value maps to true and only 0 maps to
        // false, and a NULL value reads as false.
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        // The comment is attached last; it was read at the start of the row because both cursor
        // reads must happen while the cursor sits on this row.
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the statement is never handed
      // back to the pool while a cursor still reads through it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSportReportEntity> getAmSportReportUp(final String account, final boolean isUpload, final int limit) {
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // The boolean is bound as 1 or 0 to match how isUpload is stored and read back with "!= 0".
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // In SQLite a negative LIMIT means no upper bound, so limit = -1 returns every matching row
    // and limit = 0 returns none.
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
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        final AMOfflineSportReportEntity _item;
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account=_tmpAccount;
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
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AMOfflineSportReportEntity getAmSportReportByID(final String account,
      final String dataID) {
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? AND dataID = ? AND changeType != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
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
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final AMOfflineSportReportEntity _result;
      // Only the first row is mapped; if several rows share the account and dataID, the rest are
      // ignored and which one wins is not fixed because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        _result = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _result.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.account=_tmpAccount;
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
        final int _tmpPlanSteps;
        _tmpPlanSteps = _cursor.getInt(_cursorIndexOfPlanSteps);
        _result.setPlanSteps(_tmpPlanSteps);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _result.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _result.setSteps(_tmpSteps);
        final int _tmpCurrentBmr;
        _tmpCurrentBmr = _cursor.getInt(_cursorIndexOfCurrentBmr);
        _result.setCurrentBmr(_tmpCurrentBmr);
        final int _tmpStepCalories;
        _tmpStepCalories = _cursor.getInt(_cursorIndexOfStepCalories);
        _result.setStepCalories(_tmpStepCalories);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _result.setUpload(_tmpIsUpload);
        _result.setComment(_tmpComment);
      } else {
        // No matching row, or a null account or dataID, which never equals anything in SQL, yields
        // null rather than an empty entity, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSportReportEntity> getAmSportReportByTime(final String account,
      final long start, final long end) {
    // Both bounds are exclusive: with start = 1000 and end = 2000, rows at measureTime 1000 or
    // 2000 are left out and 1001 through 1999 are kept. If start >= end the list is empty.
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // start and end are bound as raw longs, so they must use the same unit and epoch as the stored
    // measureTime values.
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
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
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        final AMOfflineSportReportEntity _item;
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account=_tmpAccount;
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
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
