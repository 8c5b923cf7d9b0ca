package com.ellelor.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link AmDao}. Reads offline swim detail and swim report rows
 * from the database and maps each cursor row onto its entity object.
 */
public final class AmDao_Impl implements AmDao {
  /**
   * This is the Room database that every query runs against.
   */
  public final RoomDatabase __db;

  /**
   * Returns up to maxCount swim detail rows for one account whose upload flag equals isUpload.
   */
  @Override
  public List<AMOfflineSwimDetailEntity> getAmSwimDetailUp(String account, boolean isUpload,
      int maxCount) {
    // LIMIT is used without ORDER BY, so when more rows match than maxCount, which rows come back
    // is up to SQLite. Callers must not rely on any particular order or subset.
    final String _sql = "SELECT * FROM AMOfflineSwimDetailTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null account is bound as SQL NULL. Because "account = NULL" never matches in SQL, a null
    // account always yields an empty list rather than every row.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // SQLite has no boolean type, so the flag is bound as 1 or 0. This must match how isUpload is
    // stored, or the filter will match nothing.
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // maxCount caps how many rows are returned. In SQLite a negative LIMIT means no cap, while
    // zero returns an empty list.
    _statement.bindLong(_argIndex, maxCount);
    // Room rejects this blocking query when it is run inside a suspending transaction, and throws
    // instead of risking a deadlock with the coroutine-held connection.
    __db.assertNotSuspendingTransaction();
    // Passing false means no cancellation signal and no cursor copy, so the whole read runs
    // synchronously on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once, before the loop, rather than once per row. A missing
      // column throws here, before any entity is built, so a schema that does not match the entity
      // fails loudly instead of silently skipping fields.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCalories");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimCutInTimeDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCutInTimeDiff");
      final int _cursorIndexOfSwimCutOutTimeDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCutOutTimeDiff");
      final int _cursorIndexOfSwimEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTimeStamp");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimProcessFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "swimProcessFlag");
      final int _cursorIndexOfSwimRoundTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimRoundTimes");
      final int _cursorIndexOfSwimStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTimeStamp");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfSwimThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimThrashTimes");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // getCount is used to presize the list so that it does not regrow. The list is empty, not
      // null, when no row matches.
      final List<AMOfflineSwimDetailEntity> _result = new ArrayList<AMOfflineSwimDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimDetailEntity _item;
        _item = new AMOfflineSwimDetailEntity();
        final String _tmpDataID;
        // getString returns null for a NULL column. The numeric getters below return 0 for NULL,
        // so a NULL number cannot be told apart from a stored zero.
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // account is assigned to the field directly rather than through a setter, unlike every
        // other column.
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
        final float _tmpTimeZone;
        // timeZone is read as a float so that fractional offsets survive, for example 5.5.
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCalories;
        _tmpSwimCalories = _cursor.getInt(_cursorIndexOfSwimCalories);
        _item.setSwimCalories(_tmpSwimCalories);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final int _tmpSwimCutInTimeDiff;
        _tmpSwimCutInTimeDiff = _cursor.getInt(_cursorIndexOfSwimCutInTimeDiff);
        _item.setSwimCutInTimeDiff(_tmpSwimCutInTimeDiff);
        final int _tmpSwimCutOutTimeDiff;
        _tmpSwimCutOutTimeDiff = _cursor.getInt(_cursorIndexOfSwimCutOutTimeDiff);
        _item.setSwimCutOutTimeDiff(_tmpSwimCutOutTimeDiff);
        final long _tmpSwimEndTimeStamp;
        _tmpSwimEndTimeStamp = _cursor.getLong(_cursorIndexOfSwimEndTimeStamp);
        _item.setSwimEndTimeStamp(_tmpSwimEndTimeStamp);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimProcessFlag;
        _tmpSwimProcessFlag = _cursor.getInt(_cursorIndexOfSwimProcessFlag);
        _item.setSwimProcessFlag(_tmpSwimProcessFlag);
        final int _tmpSwimRoundTimes;
        _tmpSwimRoundTimes = _cursor.getInt(_cursorIndexOfSwimRoundTimes);
        _item.setSwimRoundTimes(_tmpSwimRoundTimes);
        final long _tmpSwimStartTimeStamp;
        _tmpSwimStartTimeStamp = _cursor.getLong(_cursorIndexOfSwimStartTimeStamp);
        _item.setSwimStartTimeStamp(_tmpSwimStartTimeStamp);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpSwimThrashTimes;
        _tmpSwimThrashTimes = _cursor.getInt(_cursorIndexOfSwimThrashTimes);
        _item.setSwimThrashTimes(_tmpSwimThrashTimes);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        // Any nonzero stored value reads back as true, not only 1.
        _tmpUpload = _tmp_1 != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to maxCount swim report rows for one account whose upload flag equals isUpload.
   */
  @Override
  public List<AMOfflineSwimReportEntity> getAmSwimReportUp(String account, boolean isUpload,
      int maxCount) {
    // This query follows the same rules as the swim detail query: a null account matches no rows,
    // the flag is bound as 1 or 0, and with no ORDER BY the rows chosen under the limit are not
    // defined.
    final String _sql = "SELECT * FROM AMOfflineSwimReportTable WHERE account =? and isUpload = ? limit ?";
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
    _statement.bindLong(_argIndex, maxCount);
    __db.assertNotSuspendingTransaction();
    // The cursor and statement lifecycle here is the same as in the swim detail query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTime");
      final int _cursorIndexOfSwimEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTime");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimSpendTimeBackStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBackStroke");
      final int _cursorIndexOfSwimSpendTimeBreastStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBreastStroke");
      final int _cursorIndexOfSwimSpendTimeFreeStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeFreeStroke");
      final int _cursorIndexOfSwimSpendTimeUnrecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeUnrecognized");
      final int _cursorIndexOfSwimSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumCalories");
      final int _cursorIndexOfSwimSumThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumThrashTimes");
      final int _cursorIndexOfSwimSumTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumTripCount");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSwimReportEntity> _result = new ArrayList<AMOfflineSwimReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimReportEntity _item;
        _item = new AMOfflineSwimReportEntity();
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
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final long _tmpSwimStartTime;
        _tmpSwimStartTime = _cursor.getLong(_cursorIndexOfSwimStartTime);
        _item.setSwimStartTime(_tmpSwimStartTime);
        final long _tmpSwimEndTime;
        _tmpSwimEndTime = _cursor.getLong(_cursorIndexOfSwimEndTime);
        _item.setSwimEndTime(_tmpSwimEndTime);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimSpendTimeBackStroke;
        _tmpSwimSpendTimeBackStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBackStroke);
        _item.setSwimSpendTimeBackStroke(_tmpSwimSpendTimeBackStroke);
        final int _tmpSwimSpendTimeBreastStroke;
        _tmpSwimSpendTimeBreastStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBreastStroke);
        _item.setSwimSpendTimeBreastStroke(_tmpSwimSpendTimeBreastStroke);
        final int _tmpSwimSpendTimeFreeStroke;
        _tmpSwimSpendTimeFreeStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeFreeStroke);
        _item.setSwimSpendTimeFreeStroke(_tmpSwimSpendTimeFreeStroke);
        final int _tmpSwimSpendTimeUnrecognized;
        _tmpSwimSpendTimeUnrecognized = _cursor.getInt(_cursorIndexOfSwimSpendTimeUnrecognized);
        _item.setSwimSpendTimeUnrecognized(_tmpSwimSpendTimeUnrecognized);
        final float _tmpSwimSumCalories;
        // swimSumCalories is read as a float here, while the detail table reads swimCalories as an
        // int. Changing either column type means changing the getter to match.
        _tmpSwimSumCalories = _cursor.getFloat(_cursorIndexOfSwimSumCalories);
        _item.setSwimSumCalories(_tmpSwimSumCalories);
        final int _tmpSwimSumThrashTimes;
        _tmpSwimSumThrashTimes = _cursor.getInt(_cursorIndexOfSwimSumThrashTimes);
        _item.setSwimSumThrashTimes(_tmpSwimSumThrashTimes);
        final int _tmpSwimSumTripCount;
        _tmpSwimSumTripCount = _cursor.getInt(_cursorIndexOfSwimSumTripCount);
        _item.setSwimSumTripCount(_tmpSwimSumTripCount);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every swim report row for the account, with no limit, no order and no changeType
   * filter. The result is empty when account is null.
   */
  @Override
  public List<AMOfflineSwimReportEntity> getAmSwimSection(String account) {
    // With no ORDER BY, the row order is whatever SQLite produces.
    final String _sql = "SELECT * FROM AMOfflineSwimReportTable WHERE account =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, and the cursor is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTime");
      final int _cursorIndexOfSwimEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTime");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimSpendTimeBackStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBackStroke");
      final int _cursorIndexOfSwimSpendTimeBreastStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBreastStroke");
      final int _cursorIndexOfSwimSpendTimeFreeStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeFreeStroke");
      final int _cursorIndexOfSwimSpendTimeUnrecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeUnrecognized");
      final int _cursorIndexOfSwimSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumCalories");
      final int _cursorIndexOfSwimSumThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumThrashTimes");
      final int _cursorIndexOfSwimSumTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumTripCount");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSwimReportEntity> _result = new ArrayList<AMOfflineSwimReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimReportEntity _item;
        _item = new AMOfflineSwimReportEntity();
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
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final long _tmpSwimStartTime;
        _tmpSwimStartTime = _cursor.getLong(_cursorIndexOfSwimStartTime);
        _item.setSwimStartTime(_tmpSwimStartTime);
        final long _tmpSwimEndTime;
        _tmpSwimEndTime = _cursor.getLong(_cursorIndexOfSwimEndTime);
        _item.setSwimEndTime(_tmpSwimEndTime);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimSpendTimeBackStroke;
        _tmpSwimSpendTimeBackStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBackStroke);
        _item.setSwimSpendTimeBackStroke(_tmpSwimSpendTimeBackStroke);
        final int _tmpSwimSpendTimeBreastStroke;
        _tmpSwimSpendTimeBreastStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBreastStroke);
        _item.setSwimSpendTimeBreastStroke(_tmpSwimSpendTimeBreastStroke);
        final int _tmpSwimSpendTimeFreeStroke;
        _tmpSwimSpendTimeFreeStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeFreeStroke);
        _item.setSwimSpendTimeFreeStroke(_tmpSwimSpendTimeFreeStroke);
        final int _tmpSwimSpendTimeUnrecognized;
        _tmpSwimSpendTimeUnrecognized = _cursor.getInt(_cursorIndexOfSwimSpendTimeUnrecognized);
        _item.setSwimSpendTimeUnrecognized(_tmpSwimSpendTimeUnrecognized);
        final float _tmpSwimSumCalories;
        _tmpSwimSumCalories = _cursor.getFloat(_cursorIndexOfSwimSumCalories);
        _item.setSwimSumCalories(_tmpSwimSumCalories);
        final int _tmpSwimSumThrashTimes;
        _tmpSwimSumThrashTimes = _cursor.getInt(_cursorIndexOfSwimSumThrashTimes);
        _item.setSwimSumThrashTimes(_tmpSwimSumThrashTimes);
        final int _tmpSwimSumTripCount;
        _tmpSwimSumTripCount = _cursor.getInt(_cursorIndexOfSwimSumTripCount);
        _item.setSwimSumTripCount(_tmpSwimSumTripCount);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        // This local is named _tmp because this method binds no boolean parameter. In the two
        // methods above, that name is already taken by the bound isUpload value, so _tmp_1 is used
        // there instead.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns report rows for the account whose end time lies inside an open time window, newest
   * first.
   */
  @Override
  public List<AMOfflineSwimReportEntity> getAmSwimSectionByTime(String account, long startDate,
      long overDate) {
    // Only rows with swimEndTime strictly between startDate and overDate are returned, so a row
    // ending exactly on either bound is left out. Rows whose changeType is 2 are skipped, and the
    // newest swim end comes first.
    final String _sql = "SELECT * FROM AMOfflineSwimReportTable WHERE account =? AND changeType !=2 AND swimEndTime > ? AND swimEndTime < ? ORDER BY swimEndTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // startDate and overDate are compared against swimEndTime as raw longs, so they must use the
    // same unit and epoch as the stored values. For example, with startDate 100 and overDate 200,
    // only end times from 101 to 199 match.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overDate);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, and the cursor is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTime");
      final int _cursorIndexOfSwimEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTime");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimSpendTimeBackStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBackStroke");
      final int _cursorIndexOfSwimSpendTimeBreastStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBreastStroke");
      final int _cursorIndexOfSwimSpendTimeFreeStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeFreeStroke");
      final int _cursorIndexOfSwimSpendTimeUnrecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeUnrecognized");
      final int _cursorIndexOfSwimSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumCalories");
      final int _cursorIndexOfSwimSumThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumThrashTimes");
      final int _cursorIndexOfSwimSumTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumTripCount");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSwimReportEntity> _result = new ArrayList<AMOfflineSwimReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimReportEntity _item;
        _item = new AMOfflineSwimReportEntity();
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
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final long _tmpSwimStartTime;
        _tmpSwimStartTime = _cursor.getLong(_cursorIndexOfSwimStartTime);
        _item.setSwimStartTime(_tmpSwimStartTime);
        final long _tmpSwimEndTime;
        _tmpSwimEndTime = _cursor.getLong(_cursorIndexOfSwimEndTime);
        _item.setSwimEndTime(_tmpSwimEndTime);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimSpendTimeBackStroke;
        _tmpSwimSpendTimeBackStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBackStroke);
        _item.setSwimSpendTimeBackStroke(_tmpSwimSpendTimeBackStroke);
        final int _tmpSwimSpendTimeBreastStroke;
        _tmpSwimSpendTimeBreastStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBreastStroke);
        _item.setSwimSpendTimeBreastStroke(_tmpSwimSpendTimeBreastStroke);
        final int _tmpSwimSpendTimeFreeStroke;
        _tmpSwimSpendTimeFreeStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeFreeStroke);
        _item.setSwimSpendTimeFreeStroke(_tmpSwimSpendTimeFreeStroke);
        final int _tmpSwimSpendTimeUnrecognized;
        _tmpSwimSpendTimeUnrecognized = _cursor.getInt(_cursorIndexOfSwimSpendTimeUnrecognized);
        _item.setSwimSpendTimeUnrecognized(_tmpSwimSpendTimeUnrecognized);
        final float _tmpSwimSumCalories;
        _tmpSwimSumCalories = _cursor.getFloat(_cursorIndexOfSwimSumCalories);
        _item.setSwimSumCalories(_tmpSwimSumCalories);
        final int _tmpSwimSumThrashTimes;
        _tmpSwimSumThrashTimes = _cursor.getInt(_cursorIndexOfSwimSumThrashTimes);
        _item.setSwimSumThrashTimes(_tmpSwimSumThrashTimes);
        final int _tmpSwimSumTripCount;
        _tmpSwimSumTripCount = _cursor.getInt(_cursorIndexOfSwimSumTripCount);
        _item.setSwimSumTripCount(_tmpSwimSumTripCount);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
