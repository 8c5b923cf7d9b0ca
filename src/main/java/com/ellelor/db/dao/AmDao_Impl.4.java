package com.ellelor.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for AMOfflineSleepReportTable. Every query opens its own cursor on __db and closes it
 * before returning, so no returned entity or list holds on to a cursor.
 */
public final class AmDao_Impl implements AmDao {
    public final RoomDatabase __db;

    @Override
    public AMOfflineSleepReportEntity getAmSleepLastPeriod(final String account) {
        // Only the row with the largest measureTime is kept. If two rows share that measureTime,
        // which one comes back is not fixed. Rows whose changeType is NULL are also dropped,
        // because NULL != 2 is not true in SQL.
        final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 ORDER BY measureTime DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null account is bound as SQL NULL. "account = NULL" never matches, so a null account
        // yields no row here, not every row.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // Room throws here if the call runs inside a suspending transaction on this thread, so
        // call this from plain blocking code.
        __db.assertNotSuspendingTransaction();
        // The false argument means no cancellation signal and no cursor copy. The cursor stays
        // live until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws IllegalArgumentException if the table lacks any of these columns. A schema
            // rename therefore fails here, at lookup, instead of silently filling the entity with
            // defaults.
            final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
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
            final AMOfflineSleepReportEntity _result;
            // An empty result returns null rather than an empty entity, so callers must
            // null-check.
            if(_cursor.moveToFirst()) {
                _result = new AMOfflineSleepReportEntity();
                _result.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _result.account = _cursor.getString(_cursorIndexOfAccount);
                // Primitive reads such as getInt, getLong and getDouble give 0 for a SQL NULL
                // column on SQLite cursors. A NULL here becomes 0 in the entity and cannot be told
                // apart from a stored 0.
                _result.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _result.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _result.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _result.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                // timeZone is read as a float, so fractional offsets such as 5.5 survive the read.
                _result.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _result.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _result.setAwake(_cursor.getInt(_cursorIndexOfAwake));
                _result.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
                _result.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
                _result.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
                _result.setNap(_cursor.getInt(_cursorIndexOfNap));
                _result.setSleep(_cursor.getInt(_cursorIndexOfSleep));
                _result.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
                _result.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
                _result.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
                _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                // Any nonzero stored value reads as true, for example 1, 2 or -1.
                _result.setUpload(_tmp != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both run even if mapping
            // throws, and the released statement goes back to Room's pool, so it must not be
            // touched afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AMOfflineSleepReportEntity> getAmSleepPeriod(final String account) {
        // There is no ORDER BY, so row order is whatever SQLite returns and may change with
        // indexes or data. Rows with changeType 2 or NULL are excluded, as in
        // getAmSleepPeriodByTime.
        final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null account matches nothing, so the list comes back empty.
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
            // The list is sized to the full row count up front. An empty result returns an empty
            // list, never null.
            final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AMOfflineSleepReportEntity _item;
                _item = new AMOfflineSleepReportEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setAwake(_cursor.getInt(_cursorIndexOfAwake));
                _item.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
                _item.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
                _item.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
                _item.setNap(_cursor.getInt(_cursorIndexOfNap));
                _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
                _item.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
                _item.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
                _item.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _item.setUpload(_tmp != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AMOfflineSleepReportEntity> getAmSleepPeriodByTime(final String account,
            final long startTime, final long endTime) {
        // Both bounds are exclusive. A row whose sleepEndTime equals startTime or endTime is left
        // out. For example, with start 100 and end 200, only 101 through 199 match. If startTime
        // >= endTime, the result is always empty.
        final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 AND sleepEndTime > ? AND sleepEndTime < ? ORDER BY measureTime DESC";
        // The 3 must equal the number of ? placeholders in _sql. The arguments are bound by
        // position, 1-based, in the order below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null account matches nothing, so the list is empty whatever the time range.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        // The times are compared as integers against sleepEndTime, so callers must pass the same
        // unit the rows store.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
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
            // An empty range returns an empty list, never null.
            final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AMOfflineSleepReportEntity _item;
                _item = new AMOfflineSleepReportEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setAwake(_cursor.getInt(_cursorIndexOfAwake));
                _item.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
                _item.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
                _item.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
                _item.setNap(_cursor.getInt(_cursorIndexOfNap));
                _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
                _item.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
                _item.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
                _item.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
                _item.setUpload(_tmp != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AMOfflineSleepReportEntity> getAmSleepPeriodUp(final String account,
            final boolean isUpload, final int limit) {
        // Unlike the other queries, this one does not filter on changeType, so rows with
        // changeType 2 are returned too. There is no ORDER BY, so which rows fall within the limit
        // is not fixed between calls.
        final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? and isUpload = ? limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null account matches nothing, so the list is empty.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        _argIndex = 2;
        final int _tmp;
        // true is bound as 1 and false as 0. A row storing some other nonzero value is read back
        // as uploaded, yet matches neither query value.
        _tmp = isUpload ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        // SQLite treats a negative LIMIT as no limit, so -1 returns every matching row. A limit of
        // 0 returns an empty list.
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
            // An empty result returns an empty list, never null.
            final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AMOfflineSleepReportEntity _item;
                _item = new AMOfflineSleepReportEntity();
                _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
                _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
                _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
                _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
                _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
                _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
                _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
                _item.setAwake(_cursor.getInt(_cursorIndexOfAwake));
                _item.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
                _item.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
                _item.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
                _item.setNap(_cursor.getInt(_cursorIndexOfNap));
                _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
                _item.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
                _item.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
                _item.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
                _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                // The name _tmp_1 avoids a clash with _tmp, which already holds the bound isUpload
                // flag in this method.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
                _item.setUpload(_tmp_1 != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
