/*
 * Maps DeviceEntity objects to and from rows of DeviceTable through the Room runtime. Write
 * methods run in a database transaction and use statement adapters built once in the constructor.
 * Read methods bind their arguments to a pooled RoomSQLiteQuery, read the cursor column by column
 * into new DeviceEntity objects, and release the cursor and query in finally blocks. Rows are
 * matched by account, and single-row lookups also match deviceMac. Queries differ only in whether
 * rows with changeType 2 are excluded, whether deviceType must start with AM, and how an empty
 * result is reported.
 */
package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelor.db.entity.device.DeviceEntity;

import f.a.s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DeviceDao on one RoomDatabase. All adapters and the shared delete statement are tied
 * to that database, so an instance is only valid for the database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // The database that every adapter, shared statement and query in this class runs against. It
  // also supplies the transaction calls that the write methods wrap around the adapters.
  public final RoomDatabase __db;

  // Upserts whole entities. The adapter compiles its INSERT once and reuses the statement on later
  // calls, binding all eleven columns for each entity.
  public final EntityInsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity;

  // Deletes entities by matching the deviceMac and account pair. Only those two fields of the
  // passed entity are read; all other fields are ignored.
  public final EntityDeletionOrUpdateAdapter<DeviceEntity> __deletionAdapterOfDeviceEntity;

  // Rewrites every column of the row whose deviceMac and account equal the entity's own values.
  public final EntityDeletionOrUpdateAdapter<DeviceEntity> __updateAdapterOfDeviceEntity;

  // Reusable DELETE that matches on deviceMac alone. deleteDevice acquires it for each call and
  // must release it afterwards.
  public final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  // Only builds the adapters. No SQL is compiled or run until a DAO method first uses an adapter.
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceEntity = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity that conflicts with a stored row on a uniqueness constraint
        // replaces that row instead of failing. Placeholder order is the column order listed here,
        // so positions 1 to 11 in bind must keep this order.
        return "INSERT OR REPLACE INTO `DeviceTable` (`deviceMac`,`account`,`deviceType`,`deviceName`,`firmwareVersion`,`hardwareVersion`,`manufacture`,`modeNumber`,`protocol`,`changeType`,`DeviceTs`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // Each nullable String field is bound as SQL NULL when absent. The same null-or-string
        // pattern repeats for positions 1 to 9.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceMac());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVersion());
        }
        if (value.getHardwareVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHardwareVersion());
        }
        if (value.getManufacture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getManufacture());
        }
        if (value.getModeNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModeNumber());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProtocol());
        }
        // changeType and the timestamp are bound with bindLong and have no null branch. Positions
        // 10 and 11 match changeType and DeviceTs in the column list above.
        stmt.bindLong(10, value.getChangeType());
        stmt.bindLong(11, value.getDeviceTS());
      }
    };
    this.__deletionAdapterOfDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // A null deviceMac or account is bound as NULL. In SQL, a comparison with NULL is never
        // true, so such an entity deletes nothing.
        return "DELETE FROM `DeviceTable` WHERE `deviceMac` = ? AND `account` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        if (value.getDeviceMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceMac());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
      }
    };
    this.__updateAdapterOfDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list reuses the insert's eleven positions, and positions 12 and 13 supply the
        // WHERE key. OR ABORT makes a constraint violation throw instead of replacing a row.
        return "UPDATE OR ABORT `DeviceTable` SET `deviceMac` = ?,`account` = ?,`deviceType` = ?,`deviceName` = ?,`firmwareVersion` = ?,`hardwareVersion` = ?,`manufacture` = ?,`modeNumber` = ?,`protocol` = ?,`changeType` = ?,`DeviceTs` = ? WHERE `deviceMac` = ? AND `account` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        if (value.getDeviceMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceMac());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVersion());
        }
        if (value.getHardwareVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHardwareVersion());
        }
        if (value.getManufacture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getManufacture());
        }
        if (value.getModeNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModeNumber());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProtocol());
        }
        stmt.bindLong(10, value.getChangeType());
        stmt.bindLong(11, value.getDeviceTS());
        // The WHERE key is bound from the same getters as positions 1 and 2, so the key columns
        // are set to the values they already hold. An update therefore cannot move a device to
        // another MAC or account. For example, an entity with mac M and account A only ever
        // rewrites the row with M and A.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceMac());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccount());
        }
      }
    };
    this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The filter ignores account, so every stored row with this MAC is removed. For example,
        // if MAC M is stored under accounts A and B, both rows go.
        final String _query = "DELETE FROM DeviceTable WHERE deviceMac = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDevices(final DeviceEntity... devices) {
    // Room throws here when the call is made from inside a suspending (coroutine) transaction,
    // which this blocking method could not join.
    __db.assertNotSuspendingTransaction();
    // All entities in the array are written in one transaction. If the third of five inserts
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back the first two. An
    // empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      // Runs the shared INSERT once per element, in array order. If two elements conflict on a
      // uniqueness constraint, the later one replaces the earlier.
      __insertionAdapterOfDeviceEntity.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevices(final DeviceEntity... devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. The affected-row total that handleMultiple returns is
      // discarded, so deleting entities that are not stored is silent.
      __deletionAdapterOfDeviceEntity.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDevices(final DeviceEntity... devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities with no matching row change nothing and raise no error. A constraint failure
      // aborts the statement, the exception leaves the try block, and the whole batch rolls back.
      __updateAdapterOfDeviceEntity.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(final String deviceMac) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. The finally block releases it even
    // when execution throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
    // A null MAC binds as NULL, and the equality test never matches NULL, so nothing is deleted.
    if (deviceMac == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, deviceMac);
    }
    // The transaction covers only executeUpdateDelete. The number of removed rows is not returned.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction so the statement is never handed out again while still in
      // use.
      __preparedStmtOfDeleteDevice.release(_stmt);
    }
  }

  @Override
  public List<DeviceEntity> getUpDevices(String username) {
    // Unlike getDevices, this query keeps rows with changeType 2, so it returns every stored
    // device for the account. ORDER BY deviceTS matches the DeviceTs column because SQLite
    // identifiers are case-insensitive.
    final String _sql = "SELECT * FROM DeviceTable WHERE account=? ORDER BY deviceTS DESC";
    // Takes a query object from Room's pool, sized for one argument. It must be returned with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, and account=NULL matches no row, so the method returns an empty
    // list rather than failing.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory. Rows are read straight from
    // the live cursor, which must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. A missing column throws
      // IllegalArgumentException before any entity is built.
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfManufacture = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture");
      final int _cursorIndexOfModeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "modeNumber");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfDeviceTS = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceTs");
      // The initial capacity equals the row count, so the list does not grow while filling. A
      // cursor with zero rows yields an empty list, never null.
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      // Each row becomes a fresh DeviceEntity filled through its setters. The list keeps the
      // query's order: timestamps 300, 100 and 200 come back as 300, 200, 100.
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        _item = new DeviceEntity();
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccount(_tmpAccount);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpManufacture;
        _tmpManufacture = _cursor.getString(_cursorIndexOfManufacture);
        _item.setManufacture(_tmpManufacture);
        final String _tmpModeNumber;
        _tmpModeNumber = _cursor.getString(_cursorIndexOfModeNumber);
        _item.setModeNumber(_tmpModeNumber);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _item.setProtocol(_tmpProtocol);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpDeviceTS;
        _tmpDeviceTS = _cursor.getLong(_cursorIndexOfDeviceTS);
        _item.setDeviceTS(_tmpDeviceTS);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both steps run even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceEntity> getDevices(String username) {
    // Same mapping as getUpDevices, but rows whose changeType equals 2 are left out. A device
    // stored only with changeType 2 does not appear here.
    final String _sql = "SELECT * FROM DeviceTable WHERE account=? AND changeType != 2 ORDER BY deviceTS DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfManufacture = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture");
      final int _cursorIndexOfModeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "modeNumber");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfDeviceTS = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceTs");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        _item = new DeviceEntity();
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccount(_tmpAccount);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpManufacture;
        _tmpManufacture = _cursor.getString(_cursorIndexOfManufacture);
        _item.setManufacture(_tmpManufacture);
        final String _tmpModeNumber;
        _tmpModeNumber = _cursor.getString(_cursorIndexOfModeNumber);
        _item.setModeNumber(_tmpModeNumber);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _item.setProtocol(_tmpProtocol);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpDeviceTS;
        _tmpDeviceTS = _cursor.getLong(_cursorIndexOfDeviceTS);
        _item.setDeviceTS(_tmpDeviceTS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceEntity> getAMDevices(String username) {
    // Adds a prefix match on deviceType. SQLite's LIKE ignores ASCII case by default, so AM1 and
    // am2 both match while XAM does not. A NULL deviceType never matches.
    final String _sql = "SELECT * FROM DeviceTable WHERE account=? AND changeType != 2 AND deviceType LIKE 'AM%' ORDER BY deviceTS DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfManufacture = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture");
      final int _cursorIndexOfModeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "modeNumber");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfDeviceTS = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceTs");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        _item = new DeviceEntity();
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccount(_tmpAccount);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpManufacture;
        _tmpManufacture = _cursor.getString(_cursorIndexOfManufacture);
        _item.setManufacture(_tmpManufacture);
        final String _tmpModeNumber;
        _tmpModeNumber = _cursor.getString(_cursorIndexOfModeNumber);
        _item.setModeNumber(_tmpModeNumber);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _item.setProtocol(_tmpProtocol);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpDeviceTS;
        _tmpDeviceTS = _cursor.getLong(_cursorIndexOfDeviceTS);
        _item.setDeviceTS(_tmpDeviceTS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceEntity getDevice(String deviceMac, String username) {
    // There is no ORDER BY, and only the first matching row is read. Rows with changeType 2 are
    // treated as absent.
    final String _sql = "SELECT * FROM DeviceTable WHERE deviceMac =? AND account=? AND changeType != 2";
    // Sized for two arguments: position 1 is deviceMac and position 2 is username.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfManufacture = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture");
      final int _cursorIndexOfModeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "modeNumber");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfDeviceTS = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceTs");
      final DeviceEntity _result;
      // moveToFirst is false on an empty cursor, which leads to the null return below. Callers
      // must check for null.
      if(_cursor.moveToFirst()) {
        _result = new DeviceEntity();
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.setDeviceMac(_tmpDeviceMac);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpManufacture;
        _tmpManufacture = _cursor.getString(_cursorIndexOfManufacture);
        _result.setManufacture(_tmpManufacture);
        final String _tmpModeNumber;
        _tmpModeNumber = _cursor.getString(_cursorIndexOfModeNumber);
        _result.setModeNumber(_tmpModeNumber);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _result.setProtocol(_tmpProtocol);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _result.setChangeType(_tmpChangeType);
        final long _tmpDeviceTS;
        _tmpDeviceTS = _cursor.getLong(_cursorIndexOfDeviceTS);
        _result.setDeviceTS(_tmpDeviceTS);
      } else {
        // No row, or a row filtered out by changeType 2, both give null. A caller cannot tell
        // these two cases apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @SuppressWarnings({"unchecked","deprecation"})
  @Override
  public s<DeviceEntity> getDeviceSingle(String deviceMac, String username) {
    // Unlike getDevice, there is no changeType filter, so rows with changeType 2 are returned too.
    // Arguments are bound now, but the query runs only when RxRoom invokes the callable.
    final String _sql = "SELECT * FROM DeviceTable WHERE deviceMac =? AND account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // Because each call() reopens a cursor on the same bound statement, every invocation re-reads
    // the current table contents.
    return RxRoom.createSingle(new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() throws Exception {
        // Runs on whatever thread invokes call(). The cursor is closed in this call's finally
        // block, but the statement stays bound for later invocations.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
          final int _cursorIndexOfManufacture = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture");
          final int _cursorIndexOfModeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "modeNumber");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
          final int _cursorIndexOfDeviceTS = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceTs");
          final DeviceEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new DeviceEntity();
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _result.setDeviceMac(_tmpDeviceMac);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _result.setAccount(_tmpAccount);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _result.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _result.setDeviceName(_tmpDeviceName);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _result.setFirmwareVersion(_tmpFirmwareVersion);
            final String _tmpHardwareVersion;
            _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
            _result.setHardwareVersion(_tmpHardwareVersion);
            final String _tmpManufacture;
            _tmpManufacture = _cursor.getString(_cursorIndexOfManufacture);
            _result.setManufacture(_tmpManufacture);
            final String _tmpModeNumber;
            _tmpModeNumber = _cursor.getString(_cursorIndexOfModeNumber);
            _result.setModeNumber(_tmpModeNumber);
            final String _tmpProtocol;
            _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            _result.setProtocol(_tmpProtocol);
            final int _tmpChangeType;
            _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
            _result.setChangeType(_tmpChangeType);
            final long _tmpDeviceTS;
            _tmpDeviceTS = _cursor.getLong(_cursorIndexOfDeviceTS);
            _result.setDeviceTS(_tmpDeviceTS);
          } else {
            _result = null;
          }
          // An empty result throws EmptyResultSetException with the query's SQL text instead of
          // returning null. It reaches the caller as an error, not a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when this callable object is finalized, not after each
        // call, because call() may run again.
        _statement.release();
      }
    });
  }

  @Override
  public DeviceEntity getDeviceAll(String deviceMac, String username) {
    // Same lookup as getDeviceSingle, but blocking. It returns null when nothing matches instead
    // of throwing.
    final String _sql = "SELECT * FROM DeviceTable WHERE deviceMac =? AND account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfManufacture = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacture");
      final int _cursorIndexOfModeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "modeNumber");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfDeviceTS = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceTs");
      final DeviceEntity _result;
      // Only the first row is mapped. If nothing matches, the null branch is taken.
      if(_cursor.moveToFirst()) {
        _result = new DeviceEntity();
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.setDeviceMac(_tmpDeviceMac);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpManufacture;
        _tmpManufacture = _cursor.getString(_cursorIndexOfManufacture);
        _result.setManufacture(_tmpManufacture);
        final String _tmpModeNumber;
        _tmpModeNumber = _cursor.getString(_cursorIndexOfModeNumber);
        _result.setModeNumber(_tmpModeNumber);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _result.setProtocol(_tmpProtocol);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _result.setChangeType(_tmpChangeType);
        final long _tmpDeviceTS;
        _tmpDeviceTS = _cursor.getLong(_cursorIndexOfDeviceTS);
        _result.setDeviceTS(_tmpDeviceTS);
      } else {
        _result = null;
      }
      // A null return means no row has this MAC and account pair, whatever its changeType.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
