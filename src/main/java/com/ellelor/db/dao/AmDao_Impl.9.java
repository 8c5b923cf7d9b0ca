package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.am.AmSleepSummaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AmDao over Room. Reads map each cursor row to a new entity. Each batch write runs in
 * one transaction per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AmDao_Impl implements AmDao {
  // Every method runs its reads and writes through this database. Each write method opens and ends
  // its own transaction on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AMOfflineWorkoutDetailEntity> __insertionAdapterOfAMOfflineWorkoutDetailEntity;

  public final EntityInsertionAdapter<AMOfflineHeartEntity> __insertionAdapterOfAMOfflineHeartEntity;

  public final EntityInsertionAdapter<AMOfflineSleepDetailEntity> __insertionAdapterOfAMOfflineSleepDetailEntity;

  public final EntityInsertionAdapter<AMOfflineSleepReportEntity> __insertionAdapterOfAMOfflineSleepReportEntity;

  public final EntityInsertionAdapter<AMOfflineSportReportEntity> __insertionAdapterOfAMOfflineSportReportEntity;

  public final EntityInsertionAdapter<AMOfflineSportDetailEntity> __insertionAdapterOfAMOfflineSportDetailEntity;

  public final EntityInsertionAdapter<AmSleepSummaryEntity> __insertionAdapterOfAmSleepSummaryEntity;

  public final EntityInsertionAdapter<AMOfflineSwimDetailEntity> __insertionAdapterOfAMOfflineSwimDetailEntity;

  public final EntityInsertionAdapter<AMOfflineSwimReportEntity> __insertionAdapterOfAMOfflineSwimReportEntity;

  // Update adapters write back whole entities keyed by their primary key. Insertion adapters add
  // new rows. Each entity type has one of each.
  public final EntityDeletionOrUpdateAdapter<AMOfflineWorkoutDetailEntity> __updateAdapterOfAMOfflineWorkoutDetailEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __updateAdapterOfAMOfflineHeartEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSleepDetailEntity> __updateAdapterOfAMOfflineSleepDetailEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSleepReportEntity> __updateAdapterOfAMOfflineSleepReportEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSportReportEntity> __updateAdapterOfAMOfflineSportReportEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSportDetailEntity> __updateAdapterOfAMOfflineSportDetailEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSwimReportEntity> __updateAdapterOfAMOfflineSwimReportEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSwimDetailEntity> __updateAdapterOfAMOfflineSwimDetailEntity;

  // Returns the account's workout rows created strictly between the two times, newest first.
  @Override
  public List<AMOfflineWorkoutDetailEntity> getAmWorkOutByTime(final String account,
      final long startTime, final long endTime) {
    // Both time bounds are exclusive. With startTime 1000 and endTime 2000, only rows with
    // phoneCreateTime from 1001 to 1999 are returned. A row stamped exactly on either bound is
    // left out. Results come newest first.
    final String _sql = "SELECT * FROM AMOfflineWorkoutTable WHERE account =? AND phoneCreateTime > ? AND phoneCreateTime < ? ORDER BY phoneCreateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind positions are 1-based and follow the order of the ? marks in the SQL.
    int _argIndex = 1;
    // SQL "account = NULL" is never true, so a null account binds NULL and always yields an empty
    // list rather than every account's rows.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // Blocking queries must not run on a thread inside a suspending transaction; Room checks this
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, by name, so they do not depend on
      // the column order of SELECT *. A renamed or dropped column throws here before any row is
      // read.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSpendMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "spendMinutes");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // Presized to the row count so the list does not regrow while filling. No matching rows
      // gives an empty list, never null.
      final List<AMOfflineWorkoutDetailEntity> _result = new ArrayList<AMOfflineWorkoutDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineWorkoutDetailEntity _item;
        _item = new AMOfflineWorkoutDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // account is assigned as a field directly, while the other columns go through setters.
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
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpSpendMinutes;
        _tmpSpendMinutes = _cursor.getInt(_cursorIndexOfSpendMinutes);
        _item.setSpendMinutes(_tmpSpendMinutes);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        // Any nonzero stored value reads as true, not just 1. Rows written through the boolean
        // path still round-trip exactly.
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

  // Returns at most limit workout rows for the account whose upload flag matches isUpload.
  @Override
  public List<AMOfflineWorkoutDetailEntity> getAmWorkOutUp(final String account,
      final boolean isUpload, final int limit) {
    // There is no ORDER BY, so when more than limit rows match, which rows come back is not fixed
    // by this query. In SQLite a limit of 0 returns nothing and a negative limit returns all
    // matching rows.
    final String _sql = "SELECT * FROM AMOfflineWorkoutTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // isUpload is stored as an integer, so the flag is bound as 1 or 0 to match the stored form.
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSpendMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "spendMinutes");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineWorkoutDetailEntity> _result = new ArrayList<AMOfflineWorkoutDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineWorkoutDetailEntity _item;
        _item = new AMOfflineWorkoutDetailEntity();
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
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpSpendMinutes;
        _tmpSpendMinutes = _cursor.getInt(_cursorIndexOfSpendMinutes);
        _item.setSpendMinutes(_tmpSpendMinutes);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        // Any nonzero value reads as uploaded, the same conversion as in getAmWorkOutByTime.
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
  public void insertAmHeartRateResults(final AMOfflineHeartEntity... entitys) {
    // Everything passed in one call is written in a single transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An empty
    // call writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineHeartEntity.insert(entitys);
      // Marked successful only after every entity is inserted. endTransaction in the finally block
      // then commits, or rolls back if this line was never reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAmSleepDetailsResults(final AMOfflineSleepDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSleepDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAmSleepPeriodResults(final AMOfflineSleepReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSleepReportEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAmSleepSummaryResults(final AmSleepSummaryEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAmSleepSummaryEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAmSportDailyResults(final AMOfflineSportReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSportReportEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAmSportDetailsResults(final AMOfflineSportDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSportDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAmSwimDetailsResults(final AMOfflineSwimDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSwimDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAmSwimReportResults(final AMOfflineSwimReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSwimReportEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch as the other insert methods. How a duplicate key is handled is set
  // by the insertion adapter, not here.
  @Override
  public void insertAmWorkOutResults(final AMOfflineWorkoutDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineWorkoutDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rows are matched by primary key within one transaction. An entity with no matching row changes
  // nothing and raises no error. A failure part way rolls back the earlier rows of the same call.
  @Override
  public void updateAmHeartRateResults(final AMOfflineHeartEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple applies the update to each entity in turn, inside the transaction opened
      // above.
      __updateAdapterOfAMOfflineHeartEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAmSleepDetailsResults(final AMOfflineSleepDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSleepDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAmSleepPeriodResults(final AMOfflineSleepReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSleepReportEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAmSportDailyResults(final AMOfflineSportReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSportReportEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAmSportDetailsResults(final AMOfflineSportDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSportDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAmSwimDetailResults(final AMOfflineSwimDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSwimDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAmSwimReportResults(final AMOfflineSwimReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSwimReportEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch update by primary key as the other update methods.
  @Override
  public void updateAmWorkoutResults(final AMOfflineWorkoutDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineWorkoutDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
