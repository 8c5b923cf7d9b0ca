/*
 * Implements NetTsDao over a RoomDatabase. The constructor builds three statement adapters that
 * bind a NetTsEntity's fields to INSERT OR IGNORE, DELETE and UPDATE statements, and each write
 * method runs its adapter inside one transaction. The read methods bind their arguments into a
 * pooled RoomSQLiteQuery at call time and hand a Callable to RxRoom.createSingle. That Callable
 * opens a cursor, maps its columns onto a new NetTsEntity per row and closes the cursor. Delete
 * and update match rows by mac and account, the pair the adapters treat as a row's identity.
 */
package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import f.a.s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetTsDao_Impl implements NetTsDao {
  // Shared by every adapter and query in this class; all of their statements run against this
  // database.
  public final RoomDatabase __db;

  // The adapters are built once in the constructor and reused by each write call.
  public final EntityInsertionAdapter<com.ellelor.db.entity.NetTsEntity> __insertionAdapterOfNetTsEntity;

  public final EntityDeletionOrUpdateAdapter<com.ellelor.db.entity.NetTsEntity> __deletionAdapterOfNetTsEntity;

  public final EntityDeletionOrUpdateAdapter<com.ellelor.db.entity.NetTsEntity> __updateAdapterOfNetTsEntity;

  public NetTsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Columns are bound in the order of the INSERT column list: account, tsKey, tsValue, mac.
    this.__insertionAdapterOfNetTsEntity = new EntityInsertionAdapter<com.ellelor.db.entity.NetTsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `NetTsTable` (`account`,`tsKey`,`tsValue`,`mac`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.ellelor.db.entity.NetTsEntity value) {
        // A String that is null is bound with bindNull; tsValue is a primitive long, so it is
        // always bound directly.
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        if (value.getTsKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTsKey());
        }
        stmt.bindLong(3, value.getTsValue());
        if (value.getMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMac());
        }
      }
    };
    // Removes rows by the entity's mac and account. A null mac binds NULL, and since = never
    // matches NULL in SQL, such an entity deletes nothing.
    this.__deletionAdapterOfNetTsEntity = new EntityDeletionOrUpdateAdapter<com.ellelor.db.entity.NetTsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NetTsTable` WHERE `mac` = ? AND `account` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.ellelor.db.entity.NetTsEntity value) {
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
      }
    };
    // Parameters 1 to 4 carry the new column values, and 5 and 6 repeat mac and account for the
    // WHERE clause. Both come from the same entity, so an update can rewrite tsKey and tsValue but
    // never moves a row to another mac or account.
    this.__updateAdapterOfNetTsEntity = new EntityDeletionOrUpdateAdapter<com.ellelor.db.entity.NetTsEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation throws, and the enclosing transaction in
        // updateNetTsResults then rolls back.
        return "UPDATE OR ABORT `NetTsTable` SET `account` = ?,`tsKey` = ?,`tsValue` = ?,`mac` = ? WHERE `mac` = ? AND `account` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.ellelor.db.entity.NetTsEntity value) {
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        if (value.getTsKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTsKey());
        }
        stmt.bindLong(3, value.getTsValue());
        if (value.getMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMac());
        }
        if (value.getMac() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMac());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccount());
        }
      }
    };
  }

  @Override
  public void insertNetTsResults(com.ellelor.db.entity.NetTsEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls back, so either every entity in the varargs is written or none is.
    try {
      __insertionAdapterOfNetTsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNetTsResults(com.ellelor.db.entity.NetTsEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per entity, all inside this one transaction.
      __deletionAdapterOfNetTsEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNetTsResults(com.ellelor.db.entity.NetTsEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNetTsEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public s<com.ellelor.db.entity.NetTsEntity> getNetTSResult(String account, String key) {
    // This two-argument lookup has no mac condition and no ORDER BY, so when several macs share
    // the account and tsKey, the row returned is whichever one SQLite yields first.
    final String _sql = "SELECT * FROM NetTsTable WHERE account =? and tsKey = ?";
    // Arguments are bound now, when the method is called, not when the query later runs; the
    // second argument to acquire is the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The Callable runs each time the object from RxRoom.createSingle is subscribed, and each run
    // reuses the same bound statement.
    return RxRoom.createSingle(new Callable<com.ellelor.db.entity.NetTsEntity>() {
      @Override
      public com.ellelor.db.entity.NetTsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the table lacks one of the mapped columns.
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfTsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tsKey");
          final int _cursorIndexOfTsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tsValue");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final com.ellelor.db.entity.NetTsEntity _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new com.ellelor.db.entity.NetTsEntity();
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _result.setAccount(_tmpAccount);
            final String _tmpTsKey;
            _tmpTsKey = _cursor.getString(_cursorIndexOfTsKey);
            _result.setTsKey(_tmpTsKey);
            final long _tmpTsValue;
            _tmpTsValue = _cursor.getLong(_cursorIndexOfTsValue);
            _result.setTsValue(_tmpTsValue);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _result.setMac(_tmpMac);
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException that carries the SQL, so callers
          // get an error rather than null when no row matches.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping fails or the exception above is thrown.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public s<com.ellelor.db.entity.NetTsEntity> getNetTSResult(String account, String key,
      String mac) {
    // Adding mac narrows the lookup to the mac and account pair that the update and delete
    // statements also key on.
    final String _sql = "SELECT * FROM NetTsTable WHERE account =? and tsKey =? and mac =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    return RxRoom.createSingle(new Callable<com.ellelor.db.entity.NetTsEntity>() {
      @Override
      public com.ellelor.db.entity.NetTsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfTsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tsKey");
          final int _cursorIndexOfTsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tsValue");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final com.ellelor.db.entity.NetTsEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new com.ellelor.db.entity.NetTsEntity();
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _result.setAccount(_tmpAccount);
            final String _tmpTsKey;
            _tmpTsKey = _cursor.getString(_cursorIndexOfTsKey);
            _result.setTsKey(_tmpTsKey);
            final long _tmpTsValue;
            _tmpTsValue = _cursor.getLong(_cursorIndexOfTsValue);
            _result.setTsValue(_tmpTsValue);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _result.setMac(_tmpMac);
          } else {
            _result = null;
          }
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
        _statement.release();
      }
    });
  }

  @Override
  public s<List<com.ellelor.db.entity.NetTsEntity>> getNetTSResults(String account, String key) {
    final String _sql = "SELECT * FROM NetTsTable WHERE account =? and tsKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return RxRoom.createSingle(new Callable<List<com.ellelor.db.entity.NetTsEntity>>() {
      @Override
      public List<com.ellelor.db.entity.NetTsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfTsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tsKey");
          final int _cursorIndexOfTsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tsValue");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          // The list is presized to the row count; when no rows match, the result is an empty list
          // rather than the EmptyResultSetException of the single-row lookups.
          final List<com.ellelor.db.entity.NetTsEntity> _result = new ArrayList<com.ellelor.db.entity.NetTsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final com.ellelor.db.entity.NetTsEntity _item;
            _item = new com.ellelor.db.entity.NetTsEntity();
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccount(_tmpAccount);
            final String _tmpTsKey;
            _tmpTsKey = _cursor.getString(_cursorIndexOfTsKey);
            _item.setTsKey(_tmpTsKey);
            final long _tmpTsValue;
            _tmpTsValue = _cursor.getLong(_cursorIndexOfTsValue);
            _item.setTsValue(_tmpTsValue);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
