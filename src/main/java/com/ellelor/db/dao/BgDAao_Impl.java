/*
 * Maps three Room tables, BGOnlineTable, BGOfflineTable and BGMedicineTable, to and from their
 * entity classes for the BgDAao interface. The constructor builds reusable insert, delete and
 * update adapters plus two shared delete statements, all over the one RoomDatabase. Each write
 * method runs one of them inside its own transaction, so a varargs batch commits or rolls back
 * together. Each read method binds its arguments into a pooled RoomSQLiteQuery, copies every
 * cursor row into a new entity, and closes the cursor and releases the query in a finally block.
 * Only takeMedicineList passes through BGTypeConverter: encoded to a string on write, decoded on
 * read.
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

import com.ellelor.db.converter.BGTypeConverter;
import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state: every field is final and set in the constructor, so one instance can
 * serve every call, and every method reaches the database only through __db or the adapters built
 * over it. Writes reuse the adapters and shared statements created once in the constructor. Reads
 * acquire their own pooled RoomSQLiteQuery on each call and hand it back before returning.
 */
public final class BgDAao_Impl implements BgDAao {
  /**
   * The database that every adapter, shared statement and query in this class runs against. Each
   * adapter was created with this same instance, so the transactions opened on it by the write
   * methods also cover the statements those adapters execute.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole BGOnlineEntity rows with INSERT OR REPLACE. Only insertBgOnlineResults uses it,
   * and always inside that method's transaction.
   */
  public final EntityInsertionAdapter<BGOnlineEntity> __insertionAdapterOfBGOnlineEntity;

  /**
   * Plays the same role for BGOfflineEntity. Its table lacks the dataDay and dataMonth columns, so
   * its statement binds 19 values instead of 21.
   */
  public final EntityInsertionAdapter<BGOfflineEntity> __insertionAdapterOfBGOfflineEntity;

  /**
   * Writes BGMedicineEntity rows. This class has no delete or update adapter for the medicine
   * table, so within it a stored medicine row changes only by being replaced on a later insert
   * with a clashing key.
   */
  public final EntityInsertionAdapter<BGMedicineEntity> __insertionAdapterOfBGMedicineEntity;

  /**
   * One converter instance shared by every bind and every cursor read that touches
   * takeMedicineList. Its toList method turns the entity's list into the String that is stored.
   * Its toString method turns the stored String back into a List<TakeMedicineEntity>.
   */
  public final BGTypeConverter __bGTypeConverter = new BGTypeConverter();

  /**
   * Deletes the BGOnlineTable row whose dataID equals the entity's dataID. Every other field of
   * the entity passed in is ignored, so a partly filled entity with only a dataID deletes just as
   * well.
   */
  public final EntityDeletionOrUpdateAdapter<BGOnlineEntity> __deletionAdapterOfBGOnlineEntity;

  /**
   * Offline counterpart of the online delete adapter. It matches BGOfflineTable rows by dataID
   * alone and ignores every other field.
   */
  public final EntityDeletionOrUpdateAdapter<BGOfflineEntity> __deletionAdapterOfBGOfflineEntity;

  /**
   * Rewrites every column of the BGOnlineTable row whose dataID matches, dataID itself included.
   * Its statement needs 22 bindings because dataID appears once in the SET list and once more in
   * the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<BGOnlineEntity> __updateAdapterOfBGOnlineEntity;

  /**
   * Offline full-row updater. It binds 19 SET columns plus the dataID key, 20 bindings in all,
   * because BGOfflineTable has no dataDay or dataMonth.
   */
  public final EntityDeletionOrUpdateAdapter<BGOfflineEntity> __updateAdapterOfBGOfflineEntity;

  /**
   * Compiled once and handed out through acquire and release. Each call deletes one account's
   * BGOnlineTable rows whose changeType is 2 and whose isUpload equals the flag given.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBGOnlineToChangeType;

  /**
   * Offline version of the shared delete statement: same account, changeType 2 and isUpload
   * filter, run against BGOfflineTable.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBGOfflineToChangeType;

  /**
   * Builds every adapter and shared statement against the given database. The anonymous subclasses
   * only supply query text and binding logic; the adapters run them later, when a write method
   * calls them.
   */
  public BgDAao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order must match the column list in createQuery position by position: placeholder n
    // receives the n-th listed column. Adding or moving a column means editing the SQL and these
    // bindings in step, or values land in the wrong columns without any error.
    this.__insertionAdapterOfBGOnlineEntity = new EntityInsertionAdapter<BGOnlineEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing one on a unique constraint
        // replaces the stored row instead of failing. Inserting an entity whose key already exists
        // therefore overwrites the stored reading rather than raising an error, and every column
        // takes the new entity's values.
        return "INSERT OR REPLACE INTO `BGOnlineTable` (`dataID`,`account`,`isUpload`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`deviceMac`,`deviceName`,`lon`,`lat`,`value`,`mTimeType`,`mealNote`,`takeMedicineList`,`sportNote`,`dataDay`,`dataMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BGOnlineEntity value) {
        // Nullable String fields are bound with bindNull rather than bindString, because the
        // framework's bindString rejects a null value. The same null check repeats for every
        // String column below.
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        // account is read as a field, not through a getter as the other columns are. The read
        // methods set it the same way, by assigning the field.
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        // SQLite has no boolean type, so isUpload is stored as 1 for true and 0 for false. The
        // reads turn any non-zero value back into true. The isUpload = ? filters in the queries
        // bind flags with the same 1/0 mapping, so the two sides agree.
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Integer and long properties are bound straight with bindLong, with no null branch, so
        // these columns always receive a number from the entity.
        stmt.bindLong(4, value.getChangeType());
        stmt.bindLong(5, value.getMeasureType());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindLong(7, value.getPhoneCreateTime());
        stmt.bindLong(8, value.getLastChangeTime());
        // timeZone, lon, lat and value are bound as doubles. timeZone and value are later read
        // back with getFloat, so those two reach the entity at single precision whatever was
        // stored.
        stmt.bindDouble(9, value.getTimeZone());
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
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
        // lon and lat are bound as doubles and read back with getDouble, so unlike timeZone and
        // value they keep full double precision through a round trip.
        stmt.bindDouble(13, value.getLon());
        stmt.bindDouble(14, value.getLat());
        stmt.bindDouble(15, value.getValue());
        // mTimeType is stored as a plain integer. The read queries select it by fixed sets, 2, 4,
        // 6 and 8 in the After family and 0, 1, 3, 5 and 7 in the Before family. A value outside 0
        // to 8 is stored but never returned by those filtered reads.
        stmt.bindLong(16, value.getMTimeType());
        if (value.getMealNote() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMealNote());
        }
        // takeMedicineList is the only column stored through the converter. If toList returns null
        // the column is stored as NULL. On read, the raw String, possibly null, goes back through
        // toString.
        final String _tmp_1;
        _tmp_1 = __bGTypeConverter.toList(value.getTakeMedicineList());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getSportNote() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSportNote());
        }
        // dataDay and dataMonth exist only in BGOnlineTable. The month queries further down group
        // on dataMonth, so every row stored with a NULL dataMonth falls into one shared group
        // there.
        if (value.getDataDay() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDataDay());
        }
        if (value.getDataMonth() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDataMonth());
        }
      }
    };
    // Mirrors the online insert adapter for BGOfflineTable. It stops after sportNote because this
    // table stores no dataDay or dataMonth.
    this.__insertionAdapterOfBGOfflineEntity = new EntityInsertionAdapter<BGOfflineEntity>(__db) {
      @Override
      public String createQuery() {
        // 19 columns and 19 placeholders; the binder below must fill positions 1 to 19 in exactly
        // this order.
        return "INSERT OR REPLACE INTO `BGOfflineTable` (`dataID`,`account`,`isUpload`,`changeType`,`measureType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`note`,`deviceMac`,`deviceName`,`lon`,`lat`,`value`,`mTimeType`,`mealNote`,`takeMedicineList`,`sportNote`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BGOfflineEntity value) {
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
        final int _tmp;
        // Offline rows store the upload flag as 1 or 0 like online rows. getBgOfflineResults later
        // filters on this column with the same mapping.
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getChangeType());
        stmt.bindLong(5, value.getMeasureType());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindLong(7, value.getPhoneCreateTime());
        stmt.bindLong(8, value.getLastChangeTime());
        stmt.bindDouble(9, value.getTimeZone());
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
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
        stmt.bindDouble(15, value.getValue());
        stmt.bindLong(16, value.getMTimeType());
        if (value.getMealNote() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMealNote());
        }
        final String _tmp_1;
        // The same shared converter encodes the offline list, so both reading tables hold
        // takeMedicineList in the same string form.
        _tmp_1 = __bGTypeConverter.toList(value.getTakeMedicineList());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getSportNote() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSportNote());
        }
      }
    };
    // Medicine rows use a column order of their own, with phoneCreateTime ahead of changeType and
    // timeZone after lat. Positions here therefore do not line up with the reading tables'
    // adapters and must not be copied from them.
    this.__insertionAdapterOfBGMedicineEntity = new EntityInsertionAdapter<BGMedicineEntity>(__db) {
      @Override
      public String createQuery() {
        // 14 placeholders. medicineType, in the last position, is the value getBGMedicineResults
        // later filters on with medicineType == ?.
        return "INSERT OR REPLACE INTO `BGMedicineTable` (`dataID`,`account`,`phoneCreateTime`,`changeType`,`lastChangeTime`,`lon`,`lat`,`timeZone`,`pillName`,`information`,`price`,`buyAddress`,`company`,`medicineType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BGMedicineEntity value) {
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
        // Times and changeType are bound directly with bindLong. price, at position 11, is bound
        // as a double and later read back with getFloat.
        stmt.bindLong(3, value.getPhoneCreateTime());
        stmt.bindLong(4, value.getChangeType());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindDouble(6, value.getLon());
        stmt.bindDouble(7, value.getLat());
        stmt.bindDouble(8, value.getTimeZone());
        if (value.getPillName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPillName());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInformation());
        }
        stmt.bindDouble(11, value.getPrice());
        if (value.getBuyAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBuyAddress());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCompany());
        }
        stmt.bindLong(14, value.getMedicineType());
      }
    };
    // Delete adapters bind only the key. For each entity, handleMultiple executes the DELETE with
    // just that entity's dataID filled in.
    this.__deletionAdapterOfBGOnlineEntity = new EntityDeletionOrUpdateAdapter<BGOnlineEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BGOnlineTable` WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BGOnlineEntity value) {
        // A null dataID binds NULL. dataID = NULL is never true in SQL, so such an entity deletes
        // nothing and raises no error.
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
      }
    };
    // Offline counterpart of the delete adapter above, keyed on dataID in BGOfflineTable.
    this.__deletionAdapterOfBGOfflineEntity = new EntityDeletionOrUpdateAdapter<BGOfflineEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BGOfflineTable` WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BGOfflineEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
      }
    };
    // Used by updateBgOnlineResults. Each entity overwrites all 21 columns of the row it matches,
    // so every column takes the entity's in-memory value; nothing is kept from the stored row.
    this.__updateAdapterOfBGOnlineEntity = new EntityDeletionOrUpdateAdapter<BGOnlineEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict and raises an error. Inside
        // the caller's transaction that error skips setTransactionSuccessful, so the whole batch
        // rolls back. An entity whose dataID matches no row updates nothing and raises nothing.
        return "UPDATE OR ABORT `BGOnlineTable` SET `dataID` = ?,`account` = ?,`isUpload` = ?,`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`deviceMac` = ?,`deviceName` = ?,`lon` = ?,`lat` = ?,`value` = ?,`mTimeType` = ?,`mealNote` = ?,`takeMedicineList` = ?,`sportNote` = ?,`dataDay` = ?,`dataMonth` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BGOnlineEntity value) {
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
        // Updates write isUpload just as inserts do. Updating from an entity whose flag is false
        // therefore sets the stored row back to 0, even if it was 1 before.
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getChangeType());
        stmt.bindLong(5, value.getMeasureType());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindLong(7, value.getPhoneCreateTime());
        stmt.bindLong(8, value.getLastChangeTime());
        stmt.bindDouble(9, value.getTimeZone());
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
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
        stmt.bindDouble(15, value.getValue());
        stmt.bindLong(16, value.getMTimeType());
        if (value.getMealNote() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMealNote());
        }
        final String _tmp_1;
        // An update re-encodes the entire list and replaces the stored string. Medicine entries
        // are not merged with what the row held before.
        _tmp_1 = __bGTypeConverter.toList(value.getTakeMedicineList());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getSportNote() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSportNote());
        }
        if (value.getDataDay() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDataDay());
        }
        if (value.getDataMonth() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDataMonth());
        }
        // Position 22 is the WHERE key. It reads the same getter as position 1, so the matched row
        // is rewritten with the dataID it already had and keeps its identity.
        if (value.getDataID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDataID());
        }
      }
    };
    // Offline update: 19 SET columns followed by the dataID key at position 20.
    this.__updateAdapterOfBGOfflineEntity = new EntityDeletionOrUpdateAdapter<BGOfflineEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BGOfflineTable` SET `dataID` = ?,`account` = ?,`isUpload` = ?,`changeType` = ?,`measureType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`note` = ?,`deviceMac` = ?,`deviceName` = ?,`lon` = ?,`lat` = ?,`value` = ?,`mTimeType` = ?,`mealNote` = ?,`takeMedicineList` = ?,`sportNote` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BGOfflineEntity value) {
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
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getChangeType());
        stmt.bindLong(5, value.getMeasureType());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindLong(7, value.getPhoneCreateTime());
        stmt.bindLong(8, value.getLastChangeTime());
        stmt.bindDouble(9, value.getTimeZone());
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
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
        stmt.bindDouble(15, value.getValue());
        stmt.bindLong(16, value.getMTimeType());
        if (value.getMealNote() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMealNote());
        }
        final String _tmp_1;
        _tmp_1 = __bGTypeConverter.toList(value.getTakeMedicineList());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getSportNote() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSportNote());
        }
        // Position 20 is the WHERE key, taken from the same dataID written at position 1.
        if (value.getDataID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDataID());
        }
      }
    };
    // SharedSQLiteStatement hands out one compiled DELETE, which deleteBGOnlineToChangeType binds
    // afresh on each call. Every acquire must be paired with a release in that method's finally
    // block so the statement is returned.
    this.__preparedStmtOfDeleteBGOnlineToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with changeType 2 are removed, and only for one account and one isUpload
        // state. A call with upload true leaves that account's changeType 2 rows that have
        // isUpload 0 in place. changeType == 2 uses SQLite's double-equals form, which means the
        // same as =.
        final String _query = "DELETE FROM BGOnlineTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // Offline version with the same account, changeType and isUpload filter. The offline reads in
    // this class select by deviceMac or by isUpload, but this purge selects by account.
    this.__preparedStmtOfDeleteBGOfflineToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BGOfflineTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts any number of online readings as one unit. If any row fails, the exception skips
   * setTransactionSuccessful, and endTransaction rolls back every row of this call, including rows
   * written before the failure.
   */
  @Override
  public void insertBgOnlineResults(final BGOnlineEntity... bgOnlineEntities) {
    // Throws if called while a suspending Room transaction is active, as Room requires for
    // blocking calls. Every public method in this class makes the same check before it touches the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each entity in turn on its one compiled statement, in
      // argument order. A later entity with the same key as an earlier one in the same call
      // replaces it.
      __insertionAdapterOfBGOnlineEntity.insert(bgOnlineEntities);
      // Reached only if the insert did not throw. Without this call endTransaction would roll the
      // inserts back instead of committing them.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always ended. The inserts commit
      // only when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch insert for BGOfflineTable. The offline statement has no dataDay or
   * dataMonth columns, so nothing after sportNote is stored.
   */
  @Override
  public void insertBgAnonymousResults(final BGOfflineEntity... bgOfflineEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBGOfflineEntity.insert(bgOfflineEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Medicine rows go through the same all-or-nothing insert. A BGMedicineEntity with a clashing
   * key replaces the stored row.
   */
  @Override
  public void insertBGMedicineResults(final BGMedicineEntity... medicineEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBGMedicineEntity.insert(medicineEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the given online readings by dataID in one transaction. An entity whose dataID matches
   * no row removes nothing, and the rest of the batch still commits.
   */
  @Override
  public void deleteBgOnlineResults(final BGOnlineEntity... bgOnlineEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows it affected. This method returns void and
      // discards that count, so callers learn nothing about how many readings were removed.
      __deletionAdapterOfBGOnlineEntity.handleMultiple(bgOnlineEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Offline counterpart: one DELETE per entity by dataID, committed together or not at all.
   */
  @Override
  public void deleteBgAnonymousResults(final BGOfflineEntity... bgOfflineEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBGOfflineEntity.handleMultiple(bgOfflineEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each matching online row in full. All entities take effect or none do, because an
   * abort from any one of them rolls the whole batch back.
   */
  @Override
  public void updateBgOnlineResults(final BGOnlineEntity... bgOnlineEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates run in argument order. If two entities in one call share a dataID, the row ends up
      // with the values of the last one.
      __updateAdapterOfBGOnlineEntity.handleMultiple(bgOnlineEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Offline full-row update, committed as one unit like the online version.
   */
  @Override
  public void updateBgOfflineResults(final BGOfflineEntity... bgOfflineEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBGOfflineEntity.handleMultiple(bgOfflineEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one account's changeType 2 online rows that carry the given upload flag. The arguments
   * are bound before the transaction opens, and the statement is released in finally whether or
   * not the delete succeeds.
   */
  @Override
  public void deleteBGOnlineToChangeType(final String account, final boolean upload) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled DELETE. The release call in the finally block below
    // hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBGOnlineToChangeType.acquire();
    int _argIndex = 1;
    // A null account binds NULL. account = NULL matches no row, so a call with a null account
    // deletes nothing.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // true binds 1 and false binds 0, the same mapping the insert and update adapters use when
    // they store isUpload.
    _tmp = upload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not used here. Matching
      // zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and also when the delete throws, so the shared statement is
      // returned for the next call.
      __preparedStmtOfDeleteBGOnlineToChangeType.release(_stmt);
    }
  }

  /**
   * Same purge for BGOfflineTable: an account's rows with changeType 2 and the given upload flag,
   * deleted in one transaction.
   */
  @Override
  public void deleteBGOfflineToChangeType(final String account, final boolean upload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBGOfflineToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = upload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBGOfflineToChangeType.release(_stmt);
    }
  }

  /**
   * Returns one account's readings whose mTimeType is 2, 4, 6 or 8, newest measureTime first. It
   * leaves out changeType 2 rows and values outside 20 to 600. Its Before counterpart takes
   * mTimeType 0, 1, 3, 5 and 7, so together the two cover exactly 0 to 8.
   */
  @Override
  public List<BGOnlineEntity> getBgOnlineResultsAfter(final String account) {
    // Both value bounds are inclusive: a value of 20 or 600 is kept, while 19.9 or 600.5 is
    // dropped. Only account is a placeholder; the value range and the type codes are fixed in the
    // text, so changing them means editing this string.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2  AND value <= 600 AND value >= 20 AND ( mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8) ORDER BY measureTime DESC ";
    // The 1 is the number of placeholders in the SQL. It must match, because RoomSQLiteQuery sizes
    // its binding slots from it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor over every matching row. No cancellation signal is
    // passed, so the query cannot be cancelled from outside once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so no per-row name lookups
      // are needed. A missing column throws here instead of returning -1, so a mismatch between
      // this code and the table shows up at once.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // Presized to the row count so the list does not grow while it fills. A query with no
      // matches returns an empty list, never null.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once, in the order
      // produced by the SQL ORDER BY.
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        // A new entity for each row. Its fields are filled one by one from the matching columns,
        // so every column of the table needs a setter or a public field on the entity.
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        // Any non-zero stored integer reads as true, not only 1.
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        // timeZone was bound as a double but is read with getFloat, so a fractional offset comes
        // back rounded to float precision.
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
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
        final float _tmpValue;
        // value is read at float precision. The 20 to 600 filter ran in SQL on the stored value
        // before this narrowing, so a stored 600.0000001 is already excluded and never reaches the
        // entity.
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        // The raw stored String is read first, then decoded by the converter's toString into the
        // entity's list. A NULL column hands null to the converter.
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
        final String _tmpDataDay;
        _tmpDataDay = _cursor.getString(_cursorIndexOfDataDay);
        _item.setDataDay(_tmpDataDay);
        final String _tmpDataMonth;
        _tmpDataMonth = _cursor.getString(_cursorIndexOfDataMonth);
        _item.setDataMonth(_tmpDataMonth);
        _result.add(_item);
      }
      // Returned only after the loop finishes; the finally block still closes the cursor
      // afterwards.
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or a converter call
      // throws, so a failed read does not leave the cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as getBgOnlineResultsAfter, but for mTimeType 0, 1, 3, 5 and 7, newest first.
   */
  @Override
  public List<BGOnlineEntity> getBgOnlineResultsBefore(final String account) {
    // Example: an account with two readings, one with mTimeType 1 and value 120 and one with
    // mTimeType 2 and value 110, gets only the first here and only the second from the After
    // query.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2  AND value <= 600 AND value >= 20 AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7) ORDER BY measureTime DESC ";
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
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Looks up one online reading by dataID. It returns null when no row has that id, or when the
   * only matching row has changeType 2. Unlike the list queries, it applies no value range or
   * mTimeType filter.
   */
  @Override
  public BGOnlineEntity getBgResult(final String id) {
    // No LIMIT or ORDER BY: if several rows matched, only the first one the cursor yields is
    // returned.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE dataID =? and changeType !=2 ";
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
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      final BGOnlineEntity _result;
      // moveToFirst is false on an empty cursor, which is the path that returns null. A null id
      // also ends up there, because dataID = NULL matches nothing.
      if(_cursor.moveToFirst()) {
        _result = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _result.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _result.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _result.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _result.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _result.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _result.setSportNote(_tmpSportNote);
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

  /**
   * Lists the offline readings recorded for one deviceMac, newest measureTime first, leaving out
   * changeType 2 rows. It applies no value range or mTimeType filter and does not look at account.
   */
  @Override
  public List<BGOfflineEntity> getBgAnonymousResults(final String deviceMac) {
    // A null deviceMac binds NULL and yields an empty list, since an equality test against NULL is
    // never true.
    final String _sql = "SELECT * FROM BGOfflineTable WHERE deviceMac =? and changeType !=2  ORDER BY measureTime DESC";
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
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      // BGOfflineTable has no dataDay or dataMonth columns, so neither index is looked up and no
      // setter for them is called on the offline entities.
      final List<BGOfflineEntity> _result = new ArrayList<BGOfflineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOfflineEntity _item;
        _item = new BGOfflineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to size offline rows whose isUpload matches the flag, across all accounts and
   * devices. It is one of only two reads here that do not exclude changeType 2, so rows with that
   * value are returned as well.
   */
  @Override
  public List<BGOfflineEntity> getBgOfflineResults(final boolean isUpload, final int size) {
    // No ORDER BY, so which rows fill the limit, and in what order, follows SQLite's scan rather
    // than measureTime.
    final String _sql = "SELECT * FROM BGOfflineTable WHERE isUpload = ? limit ? ";
    // Two placeholders: the 1/0 upload flag first, then the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // size goes to LIMIT. 0 returns an empty list, and SQLite treats a negative limit as no limit,
    // so every matching row comes back.
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      // Presized from getCount, which LIMIT already caps at size.
      final List<BGOfflineEntity> _result = new ArrayList<BGOfflineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOfflineEntity _item;
        _item = new BGOfflineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        // Named _tmp_1 because _tmp already holds the bound filter flag in this method. This one
        // is the row's own stored isUpload.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_1 != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        // Offline values are also read at float precision, though no offline query in this class
        // filters on value.
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_2);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to size online rows of one account whose isUpload matches. There is no changeType,
   * value or mTimeType filter and no ordering, so changeType 2 rows can be included.
   */
  @Override
  public List<BGOnlineEntity> getBgOnlineUpResultList(final String account, final boolean isUpload,
      final int size) {
    // Three placeholders, bound in this order: account, the 1/0 flag, then the limit.
    final String _sql = "SELECT * FROM  BGOnlineTable  WHERE account = ? AND isUpload = ? limit ? ";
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
    // As with the offline batch read, a negative size returns every matching row and 0 returns
    // none.
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // Capacity is at most size, because LIMIT caps the cursor before the loop runs.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_1 != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_2);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Lists one account's medicine rows of one medicineType, leaving out changeType 2 rows, in no
   * set order.
   */
  @Override
  public List<BGMedicineEntity> getBGMedicineResults(final String account, final int type) {
    // type is compared with == against medicineType; a type that no stored row uses yields an
    // empty list.
    final String _sql = "SELECT * FROM BGMedicineTable WHERE account =? and changeType !=2 and medicineType == ? ";
    // Two placeholders: account, then type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfPillName = CursorUtil.getColumnIndexOrThrow(_cursor, "pillName");
      final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAddress");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfMedicineType = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineType");
      // One entity per medicine row. None of the reading columns such as isUpload, value or
      // takeMedicineList is read here, and the converter is not used.
      final List<BGMedicineEntity> _result = new ArrayList<BGMedicineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGMedicineEntity _item;
        _item = new BGMedicineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpPillName;
        _tmpPillName = _cursor.getString(_cursorIndexOfPillName);
        _item.setPillName(_tmpPillName);
        final String _tmpInformation;
        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        _item.setInformation(_tmpInformation);
        final float _tmpPrice;
        // price was bound as a double and is read here with getFloat, so it reaches the entity at
        // float precision.
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpBuyAddress;
        _tmpBuyAddress = _cursor.getString(_cursorIndexOfBuyAddress);
        _item.setBuyAddress(_tmpBuyAddress);
        final String _tmpCompany;
        _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        _item.setCompany(_tmpCompany);
        final int _tmpMedicineType;
        _tmpMedicineType = _cursor.getInt(_cursorIndexOfMedicineType);
        _item.setMedicineType(_tmpMedicineType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest limit readings of one account with values from 20 to 600 and changeType
   * other than 2, of any mTimeType. For example, limit 3 over five qualifying rows measured at 10,
   * 20, 30, 40 and 50 returns those at 50, 40 and 30, in that order.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsLimit(final String account, final int limit) {
    // MeasureTime in the ORDER BY names the same column as measureTime, because SQLite identifiers
    // are case-insensitive. LIMIT applies after filtering and ordering, so the cap counts only
    // qualifying rows.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =?  AND value <= 600 AND value >= 20 AND changeType !=2 ORDER BY MeasureTime DESC limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // A negative limit returns all qualifying rows; 0 returns none.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // Holds at most limit entries, already newest first from SQL; the loop keeps that order.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Like getBgResultsLimit, but restricted to mTimeType 2, 4, 6 or 8, so the limit counts only
   * rows of those types.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsLimitAfter(final String account, final int limit) {
    // Uses the same filters and ordering as getBgOnlineResultsAfter plus a LIMIT. With a limit at
    // least as large as the number of qualifying rows, both return the same list.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =?  AND value <= 600 AND value >= 20 AND changeType !=2  AND (mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8) ORDER BY MeasureTime DESC limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // At most limit entries, newest first, in the order the cursor delivers them.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Before counterpart: the newest limit readings with mTimeType 0, 1, 3, 5 or 7, with the same
   * value range and changeType exclusion.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsLimitBefore(final String account, final int limit) {
    // With a limit at least as large as the number of qualifying rows, this returns the same list
    // as getBgOnlineResultsBefore.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =?  AND value <= 600 AND value >= 20 AND changeType !=2  AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7) ORDER BY MeasureTime DESC limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // At most limit entries, newest first, exactly as the SQL ordered them.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Lists one account's online readings, excluding changeType 2, ordered by measureTime in a
   * direction chosen at run time. There is no value or mTimeType filter, so readings outside 20 to
   * 600 appear here.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsByTime(final String account, final boolean ascending) {
    // The direction is chosen inside the SQL. When 1 is bound, the first CASE yields measureTime
    // and sorts ascending, while the second yields NULL for every row and cannot reorder. When 0
    // is bound, the first key is NULL for all rows, leaving the second to sort measureTime
    // descending. Rows with equal measureTime have no set relative order.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2 ORDER BY CASE WHEN ? = 1 THEN measureTime END ASC, CASE WHEN ? = 0 THEN measureTime END DESC";
    // Three placeholders: account, then the direction flag twice, once for each CASE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is bound to both CASE placeholders. With ascending true both get 1, so times 30, 10
    // and 20 come back as 10, 20, 30; with false both get 0 and they come back as 30, 20, 10.
    _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // The list follows whichever order the CASE keys produced; the loop does not re-sort.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        // _tmp_2 holds the row's stored isUpload; _tmp and _tmp_1 already hold the two bound
        // direction flags.
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_2 != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_3);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Overload of getBgResultsByTime that takes a measureTime window instead of a direction. Results
   * come newest first, changeType 2 rows are left out, and there is no value or mTimeType filter.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsByTime(final String account, final long start,
      final long end) {
    // Both bounds are exclusive: with start 1000 and end 2000, readings at 1001 and 1999 are
    // returned and readings at exactly 1000 or 2000 are not. If end is at most start plus 1, no
    // whole measureTime fits and the list is empty.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // start and end are compared in whatever units measureTime is stored in; this method does no
    // conversion.
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // Newest first within the window, in the order set by the SQL.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Returns one account's readings with mTimeType 2, 4, 6 or 8 and values from 20 to 600 strictly
   * inside the window from start to end. They come oldest first, unlike the other reading lists,
   * which sort newest first.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsByDayAfter(final String account, final long start,
      final long end) {
    // ORDER BY ASC here, so a window holding readings at 1500 and 1200 returns 1200 then 1500. The
    // window bounds are exclusive, as in the plain time-range query.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND value <= 600 AND value >= 20 AND ( mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8)  ORDER BY measureTime ASC ";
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
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // Filled oldest first, as the ascending ORDER BY delivers the rows.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Before counterpart of getBgResultsByDayAfter, for mTimeType 0, 1, 3, 5 and 7, also oldest
   * first within the exclusive window.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsByDayBefore(final String account, final long start,
      final long end) {
    // Same filters as the After day query except the mTimeType set; changing the value range means
    // editing both strings to keep the two in line.
    final String _sql = "SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND value <= 600 AND value >= 20 AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7)  ORDER BY measureTime ASC ";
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
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // Oldest first, matching the ascending ORDER BY.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Returns at most one reading per dataMonth for one account within the exclusive window, limited
   * to mTimeType 2, 4, 6 or 8 and values from 20 to 600. The months are ordered newest first by
   * the measureTime of the row picked for each.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsByMonthAfter(final String account, final long start,
      final long end) {
    // The inner SELECT filters and sorts; the outer GROUP BY dataMonth collapses each month to one
    // row. Because the outer select lists bare columns, SQLite fills each group's columns from one
    // of that month's rows. Rows with a NULL dataMonth form a single group of their own.
    final String _sql = "SELECT * FROM (SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND value <= 600 AND value >= 20 AND ( mTimeType == 2  OR mTimeType == 4  OR mTimeType == 6  OR mTimeType == 8)  ORDER BY measureTime DESC ) GROUP BY dataMonth  ORDER BY measureTime DESC ";
    // Three placeholders despite the nested SELECT, because all of them sit in the inner query.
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
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // One entity per distinct dataMonth: a window spanning three months, with qualifying
      // readings in each, yields three entries.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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

  /**
   * Before counterpart of the month grouping, for mTimeType 0, 1, 3, 5 and 7, with the same
   * window, value range and one-row-per-month result.
   */
  @Override
  public List<BGOnlineEntity> getBgResultsByMonthBefore(final String account, final long start,
      final long end) {
    // Same nesting: filter and sort inside, one row per dataMonth outside, and a final ordering by
    // that row's measureTime, newest first.
    final String _sql = "SELECT * FROM (SELECT * FROM BGOnlineTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ?  AND value <= 600 AND value >= 20 AND ( mTimeType == 0  OR mTimeType == 1  OR mTimeType == 3  OR mTimeType == 5  OR mTimeType == 7)  ORDER BY measureTime DESC ) GROUP BY dataMonth  ORDER BY measureTime DESC ";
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
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfMTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mTimeType");
      final int _cursorIndexOfMealNote = CursorUtil.getColumnIndexOrThrow(_cursor, "mealNote");
      final int _cursorIndexOfTakeMedicineList = CursorUtil.getColumnIndexOrThrow(_cursor, "takeMedicineList");
      final int _cursorIndexOfSportNote = CursorUtil.getColumnIndexOrThrow(_cursor, "sportNote");
      final int _cursorIndexOfDataDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dataDay");
      final int _cursorIndexOfDataMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dataMonth");
      // Holds one entity per distinct dataMonth among the qualifying rows, in the outer query's
      // order.
      final List<BGOnlineEntity> _result = new ArrayList<BGOnlineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BGOnlineEntity _item;
        _item = new BGOnlineEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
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
        final float _tmpValue;
        _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpMTimeType;
        _tmpMTimeType = _cursor.getInt(_cursorIndexOfMTimeType);
        _item.setMTimeType(_tmpMTimeType);
        final String _tmpMealNote;
        _tmpMealNote = _cursor.getString(_cursorIndexOfMealNote);
        _item.setMealNote(_tmpMealNote);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTakeMedicineList);
        final List<TakeMedicineEntity> _tmpTakeMedicineList;
        _tmpTakeMedicineList = __bGTypeConverter.toString(_tmp_1);
        _item.setTakeMedicineList(_tmpTakeMedicineList);
        final String _tmpSportNote;
        _tmpSportNote = _cursor.getString(_cursorIndexOfSportNote);
        _item.setSportNote(_tmpSportNote);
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
      // Released last, after the cursor is closed, so a later acquire can reuse the pooled query
      // object.
      _statement.release();
    }
  }
}
